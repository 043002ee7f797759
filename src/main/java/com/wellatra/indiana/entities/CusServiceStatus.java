/*
 * A Serializable holder of the merchant, sub-merchant and customer-service ids plus the service
 * nickname, used as the status field of CusServiceResponse. It has only plain getters and setters,
 * with no validation.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * 针对当前用户的商家客服的状态
 */
public class CusServiceStatus implements Serializable {
    /**
     * 商家Id
     */
    private String merchantId;
    /**
     * 商家客服Id
     */
    private String cusServiceId;
    /**
     * Set independently of merchantId; nothing here ties the two values together or checks either
     * of them.
     */
    private String subMerchantId;
    /**
     * 商家客服名
     */
    private String nickName;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCusServiceId() {
        return cusServiceId;
    }

    public void setCusServiceId(String cusServiceId) {
        this.cusServiceId = cusServiceId;
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    public void setSubMerchantId(String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
