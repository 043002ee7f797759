/*
 * A ShareSDK custom platform that routes a share request to a QR screen in the same three-way
 * order as GreenQRCode: a globalPageSegue entry first, then a non-empty qrCodeUrl, then
 * CreatedQRCodeActivity for the share URL. It differs from GreenQRCode in the segue branch. There
 * the destination is compared whole, with no fallback to the class name, and
 * ShareQRCodeTypesActivity receives the share URL rather than the segue's web URL.
 */
package com.wellatra.seltelor.share_sdk.qrcode;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.icenter.ShareQRCodeTypesActivity;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.HashMap;

public class QRCode extends CustomPlatform {
    public static final String NAME = QRCode.class.getSimpleName();
    private Context mContext = null;
    public QRCode(Context context) {
        super(context);
        this.mContext = context;
    }

    public String getName() {
        return NAME;
    }

    protected boolean checkAuthorize(int i, Object o) {
        return false;
    }


    public int getSortId() {
        return 41;
    }

	public void share(final Platform.ShareParams params) {

        L.e("qrcode");

        HashMap<String, Object> map = params.toMap();

        final String url = params.getUrl();
        final String text = params.getText();
        final String subTitle = map.get("subTitle") != null ? (String) map.get("subTitle") : "";
        final String imageUrl = params.getImageUrl();
        GlobalPageSegue globalPageSegue = (GlobalPageSegue) map.get("globalPageSegue");
        String qrCodeUrl = "";
        if(map.get("qrCodeUrl") != null){
        	qrCodeUrl = (String) map.get("qrCodeUrl");
        }

        if (globalPageSegue != null) {

            // The match must be exact: "ShareQRCodeTypesActivity|x" or a null dest opens nothing.
            if ("ShareQRCodeTypesActivity".equals(globalPageSegue.getDest())) {
                ShareQRCodeTypesActivity.startActivity(mContext, "邀请二维码", url);
            }

        }else{
        	// Reached only when there is no segue; an empty or missing qrCodeUrl falls through to
        	// generating the code locally.
        	if(!TextUtils.isEmpty(qrCodeUrl)){
        		ShareQRCodeTypesActivity.startActivity(mContext, "二维码", qrCodeUrl);
        	}else
            {
        		// 生成绿色二维码 分享
                Intent intent = new Intent(mContext,CreatedQRCodeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // These keys must match the ones CreatedQRCodeActivity.initUI reads.
                intent.putExtra("url", url);
                intent.putExtra("message", text);
    			intent.putExtra("subTitle", subTitle);
    			intent.putExtra("iconUrl", imageUrl);
                mContext.startActivity(intent);
            }
        	
        }
    }
}
