package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Serializable holder for a single url string, readable through its getter.
 */
public class ShareImagesJsonObject implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
