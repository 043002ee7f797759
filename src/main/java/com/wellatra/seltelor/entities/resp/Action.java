package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class Action implements Serializable {
    private String segue;
    private String title;

    public String getSegue() {
        return segue;
    }

    public String getTitle() {
        return title;
    }
}
