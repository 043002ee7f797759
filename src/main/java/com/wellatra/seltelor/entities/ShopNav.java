/*
 * Holds template_id with a getter and setter, and update_time with a setter alone, so update_time
 * is never read back here.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ShopNav implements Serializable {
    private String template_id;
    private String update_time;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
