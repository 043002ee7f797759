/*
 * Read-only coupon summary with a title, picture URL, pid, int status and a list of extra info
 * strings. getExtInfo returns the held list itself, not a copy.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class Coupon implements Serializable {
    private List<String> extInfo;
    private String pictureUrl;
    private String pid;
    private String title;
    private int status;

    public List<String> getExtInfo() {
        return extInfo;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
