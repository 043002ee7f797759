/*
 * A second custom ShareSDK platform that sends share requests to ShareQRCodeTypesActivity, reading
 * the same inputs as GreenQRCode but with narrower rules. A segue's dest must equal the activity
 * name exactly, and the share url, not a segue url, is passed on. Without a segue, only a
 * non-empty qrCodeUrl opens a screen, so a request with neither opens nothing.
 */
package com.wellatra.indiana.share_sdk.qrcode;

import android.content.Context;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;

import com.wellatra.indiana.icenter.ShareQRCodeTypesActivity;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.HashMap;

/**
 * 分享平台二维码
 */

public class QRCode extends CustomPlatform {

    public static final String NAME = QRCode.class.getSimpleName();
    private Context mContext = null;

    /**
     * @param context 应用程序上下文环境
     */
    public QRCode(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getSortId() {
        return 41;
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
        String desc = shareParams.getText();
        String subTitle = "";
        if(map.get("subTitle") != null){
            subTitle = (String)map.get("subTitle");
        }
        String img = shareParams.getImageUrl();
        GlobalPageSegue segue = (GlobalPageSegue)map.get("globalPageSegue");
        String qrCodeUrl = "";
        if(map.get("qrCodeUrl") != null){
            qrCodeUrl = (String)map.get("qrCodeUrl");
        }
        if(segue != null){
            // Unlike GreenQRCode, there is no split on '|' and no fallback to the class name, so a
            // dest with any suffix matches nothing.
            if ("ShareQRCodeTypesActivity".equals(segue.getDest())) {
                ShareQRCodeTypesActivity.startActivity(mContext, "邀请二维码", url);
            }
        } else {
            if(!TextUtils.isEmpty(qrCodeUrl)){
                ShareQRCodeTypesActivity.startActivity(mContext, "二维码", qrCodeUrl);
            }
        }
    }
}
