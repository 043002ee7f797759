/*
 * Request bean wrapping a single EarnResultResponse in the field xinshouzhuan, null until its
 * setter runs.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ZhuanTypeInfo extends BaseRequest {
    private  EarnResultResponse  xinshouzhuan;

    public EarnResultResponse getXinshouzhuan() {
        return xinshouzhuan;
    }

    public void setXinshouzhuan(EarnResultResponse xinshouzhuan) {
        this.xinshouzhuan = xinshouzhuan;
    }
}
