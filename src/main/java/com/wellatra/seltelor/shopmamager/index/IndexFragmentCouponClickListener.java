/*
 * Bridges coupon-row clicks to the login gate. Each pid is wrapped in a new CouponReceiveRunnable
 * and handed to CheckLoginTool.startActivity along with the fragment's activity.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.view.View;

import com.wellatra.seltelor.CheckLoginTool;

class IndexFragmentCouponClickListener implements ShopCouponAdapter.OnItemClickLitener {

    final IndexFragment outerFragment;

    IndexFragmentCouponClickListener(IndexFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onItemClick(View view, final String pid) {
        CheckLoginTool.startActivity(outerFragment.getActivity(), new CouponReceiveRunnable(this, pid));
    }


}
