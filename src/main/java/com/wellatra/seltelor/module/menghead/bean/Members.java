/*
 * Holds one member's title, subtitle and title icon URL, exposed through read-only getters.
 */
package com.wellatra.seltelor.module.menghead.bean;

import com.seltelor.library.net.bean.model.base.BaseObject;

/**
 * 团员
 */
public class Members extends BaseObject {

    private String title;
    private String subtitle;
    /**
     * This is a URL string, and loading the image is left to the caller.
     */
    private String titleIconUrl;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitleIconUrl() {
        return titleIconUrl;
    }
}
