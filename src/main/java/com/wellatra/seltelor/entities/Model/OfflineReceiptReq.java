/*
 * Request object for an offline receipt that carries scene id, QR code, payment amount, payment
 * number and wid, all as strings.
 */
package com.wellatra.seltelor.entities.Model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class OfflineReceiptReq extends BaseObject {
    /**
     * No field has an initialiser, so each is null until its setter runs.
     */
    private String sceneId;
    private String qrcode;
    /**
     * The amount is kept as a string, so no rounding or numeric validation happens here.
     */
    private String pay_amount;
    private String payment_no;
    private String wid;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
