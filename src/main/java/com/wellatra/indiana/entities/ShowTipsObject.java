package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Its two constructors fill different field sets: one takes closeLocation with back and front
 * images, the other viewId, back image, title and descr. Fields the chosen constructor skips stay
 * 0 or null, and the class declares no getters.
 */
public class ShowTipsObject implements Serializable {
    private int closeLocation;
    private String backImageUrl;
    private String frontImageUrl;
    private int viewId;
    private String title;
    private String descr;

    public ShowTipsObject(int closeLocation, String backImageUrl, String frontImageUrl) {
        this.closeLocation = closeLocation;
        this.backImageUrl = backImageUrl;
        this.frontImageUrl = frontImageUrl;
    }

    public ShowTipsObject(int viewId, String backImageUrl, String title, String descr) {
        this.viewId = viewId;
        this.backImageUrl = backImageUrl;
        this.title = title;
        this.descr = descr;
    }
}
