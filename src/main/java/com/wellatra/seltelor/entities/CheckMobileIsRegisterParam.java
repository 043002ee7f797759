/*
 * Request carrying a validType and an array of ids, both set-only. setIds stores the caller's
 * array itself, without copying it.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CheckMobileIsRegisterParam extends BaseRequest {
    private String validType;
    private String[] ids;

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }
}
