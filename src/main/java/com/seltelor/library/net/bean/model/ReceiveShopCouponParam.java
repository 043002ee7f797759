/*
 * Serializable parameters for claiming a shop coupon: an activity id and a merchant id, set
 * through setters, with no getters defined.
 */
package com.seltelor.library.net.bean.model;

import java.io.Serializable;

public class ReceiveShopCouponParam implements Serializable {

    private String activityId;/*领券活动id*/
    private String merchantId;

    public ReceiveShopCouponParam() {

    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
