package com.wellatra.seltelor.shopmamager.house;

import android.view.View;

/**
 * "搬另一家": back to the move-house start to pick another shop.
 */
class MoveAnotherShopClickListener implements View.OnClickListener {
    final SelectGoodsNeedMoveActivity_3_0 activity;

    MoveAnotherShopClickListener(SelectGoodsNeedMoveActivity_3_0 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MoveHouseActivity.startActivity(activity);
        activity.finish();
    }
}
