/*
 * BaseRequest payload that carries only a message_type string, set through its single setter.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetDelMessageByTypeObject extends BaseRequest {
    private String message_type;

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }
}
