/*
 * Serializable holder of a single image string, exposed through its getter only.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class SlideShowImage implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
