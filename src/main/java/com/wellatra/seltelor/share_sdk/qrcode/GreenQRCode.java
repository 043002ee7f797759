/*
 * A ShareSDK custom platform that turns a share request into one of three QR screens, chosen by
 * extra entries in the share-parameter map. A globalPageSegue entry whose destination names
 * ShareQRCodeTypesActivity opens that activity with the segue's web URL. Without a segue, a
 * non-empty qrCodeUrl opens the same activity with that URL. Otherwise CreatedQRCodeActivity is
 * started to encode the share URL, with the text, subtitle and image URL as its extras.
 */
package com.wellatra.seltelor.share_sdk.qrcode;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.icenter.ShareQRCodeTypesActivity;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.HashMap;

public class GreenQRCode extends CustomPlatform {
    public static final String NAME = GreenQRCode.class.getSimpleName();
    private Context mContext = null;
    public GreenQRCode(Context context) {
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
        return 46;
    }

	public void share(final Platform.ShareParams params) {

        L.e("qrcode");

        HashMap<String, Object> map = params.toMap();

        final String url = params.getUrl();
        final String text = params.getText();
        // A missing subTitle becomes an empty string; a value that is not a String would throw
        // ClassCastException on the cast.
        final String subTitle = map.get("subTitle") != null ? (String) map.get("subTitle") : "";
        final String imageUrl = params.getImageUrl();
        GlobalPageSegue globalPageSegue = (GlobalPageSegue) map.get("globalPageSegue");
        String qrCodeUrl = "";
        if(map.get("qrCodeUrl") != null){
        	qrCodeUrl = (String) map.get("qrCodeUrl");
        }
        //绿色二维码中的 二维码页。
        if (globalPageSegue != null) {
            // An empty dest is filled from the class name, which changes the segue object held in
            // the params map.
            if (Util.isEmpty(globalPageSegue.getDest())) {
                globalPageSegue.setDest(globalPageSegue.getDestClassName());
            }
            String destActivity = null;
            // Only the part before the first pipe is compared, so "ShareQRCodeTypesActivity|x"
            // still matches.
            String[] temData = globalPageSegue.getDest().split("\\|");
            if (temData != null && temData.length != 0) {
                destActivity = temData[0];
            }

            // Any other destination opens nothing, and the qrCodeUrl branch is not tried.
            if ("ShareQRCodeTypesActivity".equals(destActivity)) {
                ShareQRCodeTypesActivity.startActivity(mContext, "邀请二维码", globalPageSegue.getSugueWebUrl());
            }
        }else{
        	//判断是否是跳转到外部的 二维码 分享。
        	
        	if(!TextUtils.isEmpty(qrCodeUrl)){
        		ShareQRCodeTypesActivity.startActivity(mContext, "二维码", qrCodeUrl);
        	}else
            {
        		// 生成绿色二维码 分享
                Intent intent = new Intent(mContext,CreatedQRCodeActivity.class);
                // The flag lets startActivity work when mContext is not an Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", url);
                intent.putExtra("message", text);
    			intent.putExtra("subTitle", subTitle);
    			intent.putExtra("iconUrl", imageUrl);
                mContext.startActivity(intent);
            }
        	
        }
    }
}
