/*
 * Coupon requests share one entry point, getCoupon, whose request code picks the endpoint, the
 * fields copied into a CouponGet and the reply type. A separate call fetches activity data with an
 * empty BaseEntities body.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.ActivityForAppDoubleone;
import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.CouponGet;

/**
 * 优惠券api
 */
public class CouponRestUsage extends BaseV2RestUsage {
    private static final String COUPON_GET_URL = "/coupon/getcoupons";
    private static final String COUPON_INACTIVE_NUMBER_GET_URL = "/coupon/getwaitcouponsphone";
    private static final String COUPON_COUNT_GET_URL = "/coupon/coupontotal";
    private static final String SINGLE_COUPON_GET_URL = "/coupon/getcouponone";
    /**
     * These are the request codes getCoupon recognises. Any other code matches no case, so nothing
     * is sent.
     */
    private static final int REQ_ALL_COUPONS = 1001;
    private static final int REQ_SINGLE_COUPON = 1002;
    private static final int REQ_COUPON_COUNT = 1005;
    private static final int REQ_INACTIVE_COUNT = 1006;

    private static final String URL_COUPON_ACTIVITY_FOR_APP_DOUBLEONE = "/coupon/getactivityforappdoubleone";
    public static void activityForAppDoubleone(int requestCode, String tag, Context context) {
        executeRequest(context, URL_COUPON_ACTIVITY_FOR_APP_DOUBLEONE, new BaseEntities(),
                new GsonHttpResponseHandler(requestCode, tag, ActivityForAppDoubleone.class, false));
    }

    public static void getCoupon(int requestCode, String tag, Context context, String pageNum, String pageSize, String couponSn, String keyword) {
        CouponGet couponGet = new CouponGet();

        // Example: code 1001 with page "1" and size "10" posts page, size and keyword to
        // COUPON_GET_URL, while code 1005 posts an empty CouponGet to the count path.
        switch (requestCode) {
            case REQ_ALL_COUPONS:
                // Only the list case sets paging, and couponSn is ignored here.
                couponGet.setPage_num(pageNum);
                couponGet.setPage_size(pageSize);
                couponGet.setKeyword(keyword);
                executeRequest(context, COUPON_GET_URL, couponGet,
                        new GsonHttpResponseHandler(requestCode, tag, new CouponListType().getType(), false));
                break;
            case REQ_SINGLE_COUPON:
                // With a null couponSn no request is sent, so no reply arrives for this code. The
                // inactive-count case below behaves the same way.
                if (couponSn != null) {
                    couponGet.setCouponSn(couponSn);
                    couponGet.setKeyword(keyword);
                    executeRequest(context, SINGLE_COUPON_GET_URL, couponGet,
                            new GsonHttpResponseHandler(requestCode, tag, new SingleCouponType().getType(), false));
                }
                break;
            case REQ_COUPON_COUNT:
                // The count request ignores every argument and sends an empty CouponGet.
                executeRequest(context, COUPON_COUNT_GET_URL, couponGet, new GsonHttpResponseHandler(requestCode, tag, new CouponCountType().getType(), false));
                break;
            case REQ_INACTIVE_COUNT:

                if (couponSn != null) {
                    couponGet.setCouponSn(couponSn);
                    couponGet.setKeyword(keyword);
                    executeRequest(context, COUPON_INACTIVE_NUMBER_GET_URL, couponGet,
                            new GsonHttpResponseHandler(requestCode, tag, new InactiveCouponType().getType(), false));
                }
                break;
        }
    }
}
