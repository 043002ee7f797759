/*
 * Receives ShareSDK results for one of two login screens, and the constructor used decides which
 * field is set. A user-info result passes the platform's stored name and icon to that screen's
 * setInfo and then to its checkThirdPartUUid, on the UI thread. An error or a cancel shows the
 * same failure toast.
 */
package com.wellatra.seltelor;

import android.app.Activity;

import com.wellatra.seltelor.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Receives the third-party user after authorisation and hands name, avatar and id to the login
 * screen on the main thread.
 */
class ThirdPlatformListener implements PlatformActionListener {
    final MainEntryActivity entryActivity;
    final WxLoginActivity wxLoginActivity;

    ThirdPlatformListener(MainEntryActivity activity) {
        this.entryActivity = activity;
        this.wxLoginActivity = null;
    }

    ThirdPlatformListener(WxLoginActivity activity) {
        this.entryActivity = null;
        this.wxLoginActivity = activity;
    }

    private Activity getActivity() {
        // With a non-null constructor argument exactly one field is set, so this returns that
        // screen.
        return wxLoginActivity != null ? wxLoginActivity : entryActivity;
    }

    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
        // Results of other actions are dropped.
        if (action != Platform.ACTION_USER_INFOR) {
            return;
        }
        // The screen's views are touched, so the work runs on its UI thread, not on the callback's
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String userIcon = platform.getDb().getUserIcon();
                String userName = platform.getDb().getUserName();
                if (wxLoginActivity != null) {
                    wxLoginActivity.setInfo(userName, userIcon);
                    wxLoginActivity.checkThirdPartUUid(platform);
                } else {
                    entryActivity.setInfo(userName, userIcon);
                    entryActivity.checkThirdPartUUid(platform);
                }
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Only an error clears the stored account, so the next try starts authorisation anew.
        platform.removeAccount();
        ToastUtil.showCenterForBusiness(getActivity(), getActivity().getString(R.string.denglushibai));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtil.showCenterForBusiness(getActivity(), getActivity().getString(R.string.denglushibai));
    }
}
