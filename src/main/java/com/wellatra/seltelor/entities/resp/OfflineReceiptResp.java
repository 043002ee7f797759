/*
 * Holds a payment receipt: identifiers, a time, a float amount, a list of pay items and a picture.
 * isSucces turns the string status into a boolean; the other methods just store and return fields.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance with a non-null list or material succeeds only when OfflinePayItem and
 * PictureInfo are serializable.
 */
public class OfflineReceiptResp implements Serializable {
    private String url;
    private String logo;
    private List<OfflinePayItem> payment_list;
    private String payment_no;
    private String payment_status; //"1":成功 其他：失败
    private String pay_time;
    /**
     * A float that defaults to 0.0; binary floats approximate most decimal amounts, so 0.1 is
     * stored as the nearest representable value rather than exactly.
     */
    private float pay_amount;
    private PictureInfo material;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<OfflinePayItem> getPayment_list() {
        return payment_list;
    }

    public void setPayment_list(List<OfflinePayItem> payment_list) {
        this.payment_list = payment_list;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public float getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(float pay_amount) {
        this.pay_amount = pay_amount;
    }

    public PictureInfo getMaterial() {
        return material;
    }

    public void setMaterial(PictureInfo material) {
        this.material = material;
    }

    /**
     * Calls equals on the literal, so a null status gives false instead of throwing; only the
     * exact text "1" counts, so "01", " 1" and "1.0" all give false.
     */
    public boolean isSucces(){
        return "1".equals(payment_status);
    }

}
