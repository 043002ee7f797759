/*
 * Request bean tagged @BeanName("getCrainCoupon") that carries an int hit count and a long
 * timestamp. Both start at 0 and are read and written only through plain getters and setters, with
 * no range check.
 */
package com.seltelor.library.net.bean.model.Business.Coupon;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.seltelor.library.net.annotation.BeanName;

/**
 * 领取优惠券
 *
 */
@BeanName("getCrainCoupon")
public class GetCrainCoupon extends BaseObject {

    /** 送出零钱的个数*/
    private   int   hitNum  = 0;
    /**时间戳*/
    private   long  timeStamp = 0;

    public int getHitNum() {
        return hitNum;
    }

    public void setHitNum(int hitNum) {
        this.hitNum = hitNum;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
