/*
 * Authorization callback that opens the self-run goods add screen whenever it is invoked. The pid,
 * charging mode and check values it receives are ignored.
 */
package com.wellatra.seltelor.shopmamager;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.market.AddSelfRunActivity;

/**
 * 授权回调，打开添加自营商品页面
 */
class ShopManagerAddSelfRunAuthCallback implements CheckAuthStateTool.CheckAuthCallback {
    final ShopManagerActivity activity;
    ShopManagerAddSelfRunAuthCallback(ShopManagerActivity ac) {
        this.activity = ac;
    }

    @Override
    public void execute(String pid, String chargingMode, String check) {
        AddSelfRunActivity.startAddActivity(activity);
    }

}
