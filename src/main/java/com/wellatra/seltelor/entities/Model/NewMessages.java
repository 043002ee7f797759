/*
 * Read-only message entry with description, image, title and url strings plus a GlobalPageSegue;
 * there are no setters, so every getter returns null until the fields are filled.
 */
package com.wellatra.seltelor.entities.Model;

import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.io.Serializable;

public class NewMessages implements Serializable {
    private String desc;
    private String img;
    private GlobalPageSegue segue;
    private String title;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
