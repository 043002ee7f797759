/*
 * Request object extending BaseRequest that adds a single code string, set through its setter.
 */
package com.wellatra.seltelor.entities.Model;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetAdInfo extends BaseRequest {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
