/*
 * Holds template_id, update_time and a ShopDecorationValue; ShopFacade extends it.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ShopCover implements Serializable {
    private String template_id;
    private String update_time;
    private ShopDecorationValue value;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    /**
     * update_time has a setter but no getter here, so it can be written but not read back through
     * this class.
     */
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public ShopDecorationValue getValue() {
        return value;
    }

    public void setValue(ShopDecorationValue value) {
        this.value = value;
    }
}
