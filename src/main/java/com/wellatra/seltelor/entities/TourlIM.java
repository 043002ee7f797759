/*
 * Request body built on BaseRequest carrying two strings, data and tourl. Each is set through its
 * own setter, and neither has a getter here.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class TourlIM extends BaseRequest {
    private String data;
    private String tourl;

    public void setData(String data) {
        this.data = data;
    }

    public void setTourl(String tourl) {
        this.tourl = tourl;
    }
}
