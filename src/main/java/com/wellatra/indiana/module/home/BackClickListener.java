/*
 * Finishes the activity hosting the fragment. When the fragment is detached, getActivity returns
 * null and the tap is ignored.
 */
package com.wellatra.indiana.module.home;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 返回：关闭夺宝首页
 */
class BackClickListener implements View.OnClickListener {
    final Fragment fragment;

    BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
