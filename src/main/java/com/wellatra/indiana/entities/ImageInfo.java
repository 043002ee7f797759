/*
 * Serializable image reference holding a path and an optional orientation string; only the path is
 * readable, and the one-argument constructor leaves orientation null.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String orientation;
    private String path;

    public ImageInfo(String path) {
        this.path = path;
    }

    public ImageInfo(String orientation, String path) {
        this.orientation = orientation;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
