/*
 * Holds an ApplyFriend and builds per-platform share fields for it through MutiShareFields as soon
 * as it is constructed. The helper calls back setSelf for each platform name, and setSelf forwards
 * to setShareInfo; getMutiMap then exposes the resulting map. encodeQrcode separately renders the
 * friend's share link as a black-and-white QR bitmap.
 */
package com.wellatra.indiana.share_sdk.shareInfo;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;
import com.wellatra.indiana.entities.ApplyFriend;
import com.wellatra.indiana.share_sdk.qrcode.IQRCodeWriter;
import com.wellatra.indiana.utils.Util;

import java.util.HashMap;
import java.util.List;

public class ApplyFriendShare implements ICustomShareFields {

    public static final String NAME = ApplyFriendShare.class.getSimpleName();
    
    private Context mContext = null;
    private MutiShareFields mutiFields = null;
    private ApplyFriend applyFriend = null;
    
    public ApplyFriendShare(Context context, List<Platform> platforms, ApplyFriend applyFriend) {
        mContext = context;
        // Assigned before initData because initData calls setSelf on this object during
        // construction.
        this.applyFriend = applyFriend;
        mutiFields = new MutiShareFields(this);
        mutiFields.initData(platforms);
    }
    
    /**
     * Returns null when the share link is empty or encoding fails; otherwise each pixel is set one
     * by one, so 200 by 200 means 40,000 setPixel calls.
     */
    public Bitmap encodeQrcode(int width, int height) {
        Bitmap bit = null;
        if(!Util.isEmpty(applyFriend.getShareLink())) {
            IQRCodeWriter writer = new IQRCodeWriter();
            try {
                BitMatrix matrix = writer.encode(applyFriend.getShareLink(), BarcodeFormat.QR_CODE, width, height);
                Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 使用ARGB_8888格式能呈现最佳的显示效果
                for (int x = 0; x < width; x++) { // width
                    for (int y = 0; y < height; y++) { // height
                        boolean result = matrix.get(x, y); // 如果对应位置上的boolean值为true
                        // Modules set in the matrix become opaque black (0xff000000) and unset
                        // ones become opaque white (0xffffffff).
                        bm.setPixel(x, y, ((result == true) ? 0xff000000 : 0xffffffff)); // boolean值为true的地方为黑色
                    }
                }
                bit = bm;
            } catch (WriterException e) {
                // The failure is only printed, and the method returns null.
                e.printStackTrace();
            }
        }
        return bit;
    }

    @Override
    public void setSelf(String name, BaseShareFields sbShareFields) {
        setShareInfo(name, sbShareFields);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }
    
    public void setShareInfo(String name, BaseShareFields baseSbField) {
    
    }

}
