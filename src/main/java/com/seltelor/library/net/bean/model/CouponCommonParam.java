/*
 * Serializable coupon request parameters holding a merchant id and a page number. Both are set
 * only through setters, and page stays 0 until set.
 */
package com.seltelor.library.net.bean.model;

import java.io.Serializable;

/**
 * 优惠券请求公共参数
 */
public class CouponCommonParam implements Serializable {

    private String merchantId;/*正式商户id*/
    private int page;

    public CouponCommonParam() {

    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
