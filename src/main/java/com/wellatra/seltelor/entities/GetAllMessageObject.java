/*
 * Request with a settable message_type and an int records count that is readable but never set
 * here, so it stays 0 unless filled from outside.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetAllMessageObject extends BaseRequest {
    private String message_type;
    private int records;

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public int getRecords() {
        return records;
    }
}
