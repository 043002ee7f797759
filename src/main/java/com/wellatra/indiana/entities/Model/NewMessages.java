package com.wellatra.indiana.entities.Model;

import java.io.Serializable;

public class NewMessages implements Serializable {
    private String desc;
    private String segue;
    private String title;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getSegue() {
        return segue;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
