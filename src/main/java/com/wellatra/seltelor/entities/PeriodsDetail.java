/*
 * Serializable holder for one period: a numeric periodsId, its periods text and a GlobalPageSegue
 * for navigation.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.io.Serializable;

/**
 * Description : 商品期详情页的实体类
 */
public class PeriodsDetail implements Serializable {
    /**
     * Primitive long, so it is 0 until set, separate from the periods string.
     */
    private long periodsId;
    private String periods;
    private GlobalPageSegue segue;

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    public long getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(long periodsId) {
        this.periodsId = periodsId;
    }
}
