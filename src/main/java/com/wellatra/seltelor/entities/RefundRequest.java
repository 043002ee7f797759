/*
 * Write-only request extending BaseRequest with an order number and refundAmount, both strings
 * stored as given.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class RefundRequest extends BaseRequest {
    private String number;
    private String refundAmount;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
}
