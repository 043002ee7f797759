/*
 * Checks whether a shop is open in a view-less activity and runs the caller's Runnable only if the
 * server confirms it. startCheck puts the Runnable in the static mDestRun before starting the
 * activity with the shop id. refreshUI then either runs it and finishes, or shows a closed-shop
 * dialog handled by CheckShopStateDialogListener. cleanAndFinish clears mDestRun; other result
 * codes reaching refreshUI are ignored.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.CheckShopStateResp;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.D;

/**
 * 店铺状态检测工具
 */
public class CheckShopStateTool extends BaseActivity {
    private static Runnable mDestRun = null;
    private String mShopId;
    private static final int TASK_CHECK_SHOP_STATE = 3001;
    private static final String EXTRA_SHOP_ID = "shop_id";

    public static void startCheck(Context orignContext, Runnable run, String shopId) {
        mDestRun = run;
        CheckShopStateTool.startActivity(orignContext, shopId);
    }

    public static void startActivity(Context orignContext, String shopId) {
        Intent intent = new Intent(orignContext, CheckShopStateTool.class);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        orignContext.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mShopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        checkShopState();
    }

    @Override
    public void refreshUI(int resultCode, MSG msg) {
        super.refreshUI(resultCode, msg);
        switch (resultCode) {
            case TASK_CHECK_SHOP_STATE: {
                // A failed request or an empty object finishes without running the Runnable.
                if (msg.getIsSuccess() && msg.getObj() != null) {
                    CheckShopStateResp resp = (CheckShopStateResp) msg.getObj();
                    // A false processResult keeps the activity open behind a dialog with the
                    // server's returnMsg, and mDestRun is not cleared on this path.
                    if (resp == null || !resp.isProcessResult()) {
                        showShopCloseDialog(resp.getReturnMsg());
                        return;
                    }
                    if (mDestRun != null) {
                        mDestRun.run();
                    }
                    cleanAndFinish();
                } else {
                    cleanAndFinish();
                }
                break;
            }
        }
    }

    private void checkShopState() {
        UserRestUsage.checkShopState(TASK_CHECK_SHOP_STATE, getIdentification(), this, mShopId);
    }

    final void cleanAndFinish() {
        mDestRun = null;
        finish();
    }

    private void showShopCloseDialog(String msg) {
        // No title; the buttons are the cancel string resource and a contact-customer-service
        // label.
        D.show(this, null, msg, getResources().getString(R.string.quxiao), "咨询客服",
                new CheckShopStateDialogListener(this));
    }
}
