/*
 * When run, resumes the view pager's automatic paging by calling startAutoSwitch on the activity.
 */
package com.wellatra.seltelor.shopmamager;

/**
 * 首页版式
 * View pager 自动切换下一页
 */
class ShopDecorationAutoSwitchTask implements Runnable {

    final ShopDecorationActivity activity;
    ShopDecorationAutoSwitchTask(ShopDecorationActivity ac) {
        this.activity = ac;
    }


    public void run() {
        activity.startAutoSwitch();
    }
}//end class
