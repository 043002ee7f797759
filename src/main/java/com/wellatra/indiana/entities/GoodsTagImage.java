/*
 * Serializable read-only tag image data: an icon_url, an icon_opacity_url and a typeLessThanTen
 * flag that reads false on a new instance.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class GoodsTagImage implements Serializable {
    private String icon_opacity_url;
    private String icon_url;
    private boolean typeLessThanTen;

    public String getIcon_opacity_url() {
        return icon_opacity_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public boolean isTypeLessThanTen() {
        return typeLessThanTen;
    }
}
