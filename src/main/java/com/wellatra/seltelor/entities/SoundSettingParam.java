/*
 * Request body built on BaseRequest with four string fields: biz_type, node, scope and value. Each
 * field is filled through its own setter. No getters are declared, so nothing in this class reads
 * the values back.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class SoundSettingParam extends BaseRequest {
    private String biz_type;
    private String node;
    private String scope;
    private String value;

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
