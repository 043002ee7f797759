/*
 * Opens the page described by the clicked view's tag. Views whose tag is not a GlobalPageSegue,
 * including views with no tag, ignore the tap.
 */
package com.wellatra.indiana.module.adapter;

import android.view.View;

import com.wellatra.indiana.utils.SegueUtils;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

/**
 * 公告：打开公告带的页面
 */
class NoticeClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;

    NoticeClickListener(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof GlobalPageSegue) {
            SegueUtils.goProductDetail(v.getContext(), (GlobalPageSegue) v.getTag());
        }
    }
}
