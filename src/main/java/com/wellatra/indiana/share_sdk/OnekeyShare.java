/*
 * Collects share settings through setters; show then drops hidden names from ShareUtil's default
 * platforms and opens PlatformListFakeActivity with this object as its callback. The panel calls
 * back onPlatformSelected or onPanelCancel. A selection either goes to the IndirectListener or
 * becomes ShareSDK ShareParams built from the BaseShareFields stored under the platform's name.
 * This object is also each platform's PlatformActionListener, so the toasts and ShareUtil.onResult
 * come from here. The setters must run before show, because show reads hiddenPlatforms,
 * shareProfitMode and shareTip only once.
 */
package com.wellatra.indiana.share_sdk;

import android.content.Context;
import android.text.SpannableString;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.wellatra.indiana.share_sdk.shareInfo.BaseShareFields;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the share panel and shares the prepared parameters to the platform chosen there; the
 * result goes back through ShareUtil.onResult.
 */
public class OnekeyShare implements PlatformActionListener {
    private Context context;
    /**
     * Keyed by the value Platform.getName returns; a chosen platform without an entry ends as a
     * failed share.
     */
    private HashMap<String, BaseShareFields> shareParams;
    private ArrayList<String> hiddenPlatforms = new ArrayList<String>();
    private PlatformListFakeActivity.IndirectListener indirectListener;
    /**
     * Only when true is shareTip passed to the panel; otherwise the panel gets null and shows no
     * tip.
     */
    private boolean shareProfitMode;
    private SpannableString shareTip;

    public OnekeyShare(Context context) {
        this.context = context;
    }

    public void setShareParams(HashMap<String, BaseShareFields> shareParams) {
        this.shareParams = shareParams;
    }

    public void addHiddenPlatform(String name) {
        hiddenPlatforms.add(name);
    }

    public void setIndirectListener(PlatformListFakeActivity.IndirectListener indirectListener) {
        this.indirectListener = indirectListener;
    }

    public void setShareProfitMode(boolean shareProfitMode) {
        this.shareProfitMode = shareProfitMode;
    }

    public void setShareTip(SpannableString shareTip) {
        this.shareTip = shareTip;
    }

    public void show(Context context) {
        // Replaces the constructor context, so the toasts in the listener callbacks use the
        // context that opened the panel.
        this.context = context;
        List<Platform> platforms = new ArrayList<Platform>();
        for (Platform platform : ShareUtil.getDefaultPlatforms()) {
            // Null entries are skipped, and names match exactly, e.g. adding "SinaWeibo" hides
            // only a platform whose getName returns that same string.
            if (platform != null && !hiddenPlatforms.contains(platform.getName())) {
                platforms.add(platform);
            }
        }
        new PlatformListFakeActivity(context, platforms, shareProfitMode ? shareTip : null, this).show();
    }

    void onPlatformSelected(Platform platform) {
        // An indirect listener takes precedence over shareParams and gets a one-element list; no
        // result is reported from here in that case.
        if (indirectListener != null) {
            List<Platform> list = new ArrayList<Platform>();
            list.add(platform);
            indirectListener.onClick(list);
        } else if (shareParams != null && shareParams.get(platform.getName()) != null) {
            HashMap<Platform, HashMap<String, Object>> map = new HashMap<Platform, HashMap<String, Object>>();
            map.put(platform, shareParams.get(platform.getName()).getShareParamsMap());
            share(map);
        } else {
            ShareUtil.onResult(false);
        }
    }

    void onPanelCancel() {
        ShareUtil.onResult(false);
    }

    public void share(HashMap<Platform, HashMap<String, Object>> shareData) {
        for (Map.Entry<Platform, HashMap<String, Object>> entry : shareData.entrySet()) {
            Platform platform = entry.getKey();
            platform.setPlatformActionListener(this);
            platform.share(new Platform.ShareParams(entry.getValue()));
            // For a custom platform, success is reported as soon as share returns; Link, for
            // example, copies to the clipboard and calls no listener itself.
            if (platform instanceof CustomPlatform) {
                ShareUtil.onResult(true);
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtil.show(context, "分享成功");
        ShareUtil.onResult(true);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        ToastUtil.show(context, "分享失败");
        ShareUtil.onResult(false);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtil.show(context, "取消分享");
        ShareUtil.onResult(false);
    }
}
