/*
 * A custom ShareSDK platform that turns a share request into one of three QR code screens. share
 * reads the url, text and image url, plus the map keys subTitle, globalPageSegue and qrCodeUrl. A
 * segue takes priority, then a ready-made qrCodeUrl. Only when neither is present does it build
 * the code itself, in CreatedQRCodeActivity.
 */
package com.wellatra.indiana.share_sdk.qrcode;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;

import com.wellatra.indiana.icenter.ShareQRCodeTypesActivity;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.HashMap;

/**
 * 分享平台二维码
 */

public class GreenQRCode extends CustomPlatform {

    public static final String NAME = GreenQRCode.class.getSimpleName();
    /**
     * Kept so that share can start activities; it need not be an Activity context.
     */
    private Context mContext = null;

    /**
     * @param context 应用程序上下文环境
     */
    public GreenQRCode(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getSortId() {
        return 46;
    }

    @Override
    protected boolean checkAuthorize(int i, Object o) {
        return false;
    }

    @Override
    public void share(Platform.ShareParams shareParams) {
        L.e("qrcode");
        HashMap<String, Object> map = shareParams.toMap();
        String url = shareParams.getUrl();
        String text = shareParams.getText();
        String subTitle = "";
        if (map.get("subTitle") != null) {
            subTitle = (String) map.get("subTitle");
        }
        String imageUrl = shareParams.getImageUrl();
        GlobalPageSegue segue = (GlobalPageSegue) map.get("globalPageSegue");
        String qrCodeUrl = "";
        if (map.get("qrCodeUrl") != null) {
            qrCodeUrl = (String) map.get("qrCodeUrl");
        }
        if (segue != null) {
            // An empty dest is filled from the class name, so the passed segue is changed in place
            // before its dest is read.
            if (Util.isEmpty(segue.getDest())) {
                segue.setDest(segue.getDestClassName());
            }
            // Only the part before the first '|' names the target: 'ShareQRCodeTypesActivity|x'
            // matches, while any other first part starts nothing.
            String[] split = segue.getDest().split("\\|");
            String activityName = null;
            if (split != null && split.length != 0) {
                activityName = split[0];
            }
            if ("ShareQRCodeTypesActivity".equals(activityName)) {
                ShareQRCodeTypesActivity.startActivity(mContext, "邀请二维码", segue.getSugueWebUrl());
            }
        } else {
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                ShareQRCodeTypesActivity.startActivity(mContext, "二维码", qrCodeUrl);
            } else {
                Intent intent = new Intent(mContext, CreatedQRCodeActivity.class);
                // Needed because mContext need not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These keys must match the ones CreatedQRCodeActivity reads in afterViews.
                intent.putExtra("url", url);
                intent.putExtra("message", text);
                intent.putExtra("subTitle", subTitle);
                intent.putExtra("iconUrl", imageUrl);
                mContext.startActivity(intent);
            }
        }
    }
}
