/*
 * Subscriber entry with read-only aid, head_img, name, status and update_time strings; lastMsg is
 * the one field that also has a setter.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import java.io.Serializable;

public class SubscriberInfo implements Serializable {
    private String aid;
    private String head_img;
    private String lastMsg;
    private String name;
    private String status;
    private String update_time;

    public String getAid() {
        return aid;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    /**
     * Lets callers replace the last message text on an existing entry without rebuilding it.
     */
    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
