/*
 * Carries two string values, one and suc, on top of BaseRequest; the accessors only store and
 * return them.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CommissionPintuan extends BaseRequest {


    private String one;
    private String suc;

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getSuc() {
        return suc;
    }

    public void setSuc(String suc) {
        this.suc = suc;
    }
}
