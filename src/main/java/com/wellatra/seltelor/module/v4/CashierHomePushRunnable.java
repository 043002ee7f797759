/*
 * Task that checks whether PushSDKManager holds any push ids, hands their count to the cashier
 * home activity, and tracks attempts in the activity's shared counters.
 */
package com.wellatra.seltelor.module.v4;

import com.wellatra.seltelor.push.PushSDKManager;

class CashierHomePushRunnable
implements Runnable {

    final CashierHomeActivity activity;

    CashierHomePushRunnable(final CashierHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PushSDKManager.getInstance().getPushIdMap().size() > 0) {
            // 获取到pushId后执行具体业务
            activity.pushPushIds(PushSDKManager.getInstance().getPushIdMap().size());
            activity.pushCount++;
        }
        activity.count++;
        // 检测超过25次后停止本轮检测
        if (activity.count > 25) {
            activity.matrixGridView.removeCallbacks(this);
        }
    }
}
