package com.wellatra.seltelor.httpclient;

/**
 * Intent keys shared by the Vker goods screens: a goods.GoodsMainActivity start carries its
 * entities.GoodsForegroundInfo under one of the two keys, which tells a mall (direct-buy or
 * self-pickup) goods from a Vker (Paihuo) goods.
 */
public final class GlobalDefine {

    /**
     * The string values are the extras' keys, so both the sender and the receiver of an Intent
     * must use these constants.
     */
    public static final String KEY_MALLGOODS = "key_mallgoods";
    public static final String KEY_VKERGOODS = "key_vkergoods";

    private GlobalDefine() {
    }
}
