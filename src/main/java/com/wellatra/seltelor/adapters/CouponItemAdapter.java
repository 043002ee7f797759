/*
 * Card pack coupon list adapter that adds nothing to CouponCommonAdapter except a package name
 * field, which stays null until setPackageName is called.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;

import com.wellatra.seltelor.icenter.cardpack.CouponCommonAdapter;

/**
 * 卡包优惠券列表适配器
 */
public class CouponItemAdapter extends CouponCommonAdapter {

    private String packageName;

    public CouponItemAdapter(Activity context) {
        super(context);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
