/*
 * Alert item handler that calls openWeChat on the share activity for any item except position -1,
 * which is ignored.
 */
package com.wellatra.seltelor.goodstuff;

import com.wellatra.seltelor.view.alertview.AlertView;

class WeChatItemClickListener implements AlertView.OnItemClickListener {
    final MultiImageShareActivity activity;

    WeChatItemClickListener(MultiImageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (position != -1) {
            activity.openWeChat();
        }
    }
}
