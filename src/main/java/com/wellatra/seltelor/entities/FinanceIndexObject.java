/*
 * BaseRequest payload with pn and wid strings, both set-only and unchecked.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class FinanceIndexObject extends BaseRequest {
    private String pn;
    private String wid;

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
