/*
 * Bean under BeanName notice with a startup int that starts at 0 and a wid string that starts
 * null.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;

@BeanName("notice")
public class CouponUnuseParam {
    private int startup=0;
    private String wid;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public int getStartup() {
        return startup;
    }

    public void setStartup(int startup) {
        this.startup = startup;
    }
}
