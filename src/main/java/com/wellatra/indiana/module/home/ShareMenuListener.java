/*
 * Handles the share item in the home page's top-right menu. It shares whatever map is stored as
 * the tag of the fragment's more-menu view.
 */
package com.wellatra.indiana.module.home;

import android.view.View;

import com.wellatra.indiana.utils.MoreMenuListPopWindow;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;

/**
 * 首页右上角菜单：分享
 */
class ShareMenuListener implements MoreMenuListPopWindow.OnItemClickListener {
    final IndianaFragment fragment;

    ShareMenuListener(IndianaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int menuId, View anchorView) {
        Object tag = fragment.moreDropDownView.getTag();
        // The tag is filled elsewhere, so a missing tag or one that is not a HashMap makes the
        // click do nothing. The cast is unchecked, so the values are taken to be WebViewShare.
        // menuId is not read.
        if (tag instanceof HashMap) {
            ShareUtil.directShare(fragment.getActivity(), (HashMap<String, WebViewShare>) tag);
        }
    }
}
