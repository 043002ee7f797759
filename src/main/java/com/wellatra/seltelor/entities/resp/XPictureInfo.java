package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class XPictureInfo implements Serializable {
    private String index;
    private String segue;
    private String status;
    private String subtitle;
    private String title;

    public String getIndex() {
        return index;
    }

    public String getSegue() {
        return segue;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
