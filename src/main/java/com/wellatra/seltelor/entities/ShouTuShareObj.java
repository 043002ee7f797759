/*
 * Request body built on BaseRequest that adds one share_url field, filled through its setter.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ShouTuShareObj extends BaseRequest {
    private String share_url;

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
