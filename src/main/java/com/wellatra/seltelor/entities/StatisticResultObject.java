/*
 * Request object pairing a statistic value with an x value; both are strings, so numeric use needs
 * the caller to parse them.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class StatisticResultObject extends BaseRequest {

    private String static_num;

    private String x; //用作横坐标的字段

    public String getStatic_num() {
        return static_num;
    }

    public void setStatic_num(String static_num) {
        this.static_num = static_num;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }
}
