/*
 * Coupon-claim action that runs through the login gate. It asks the owning IndexFragment to
 * request the coupon for the fragment's shop aid. It then records a statistics event with the
 * current page name, that aid, the signed-in user's shop_id and the coupon id.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.istatistics.IStatistics;

class CouponReceiveRunnable implements Runnable {

    final IndexFragmentCouponClickListener outerCouponListener;

    final String couponId;

    CouponReceiveRunnable(IndexFragmentCouponClickListener listener, String pid) {
        this.outerCouponListener = listener;
        this.couponId = pid;
    }

    @Override
    public void run() {

        outerCouponListener.outerFragment.requestRecieveShopCoupon(couponId, outerCouponListener.outerFragment.aid);
        // The statistics call reads the user from GlobalHolder, so it relies on a signed-in user
        // being present when this runs.
        IStatistics.getInstance(outerCouponListener.outerFragment.getActivity()).pageStatisticWhitShopIndexCouponReceive(MdSellerApplication.getInstance().getPageName(), outerCouponListener.outerFragment.aid, GlobalHolder.getHolder().getUser().shop_id, couponId);
    }
}
