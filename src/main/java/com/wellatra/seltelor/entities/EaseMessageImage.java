/*
 * Read-only image pair: a full file URL and a small image URL, neither assigned by the class.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class EaseMessageImage implements Serializable {
    private String fileUrl;
    private String smallImageUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }
}
