/*
 * Fills the per-platform share fields for an invitation to become a friend. The constructor keeps
 * the ApplyFriend and gives this object to MutiShareFields, whose map getMutiMap exposes. setSelf,
 * from ICustomShareFields, forwards a platform's fields to setShareInfo. setShareInfo writes a
 * title, text, link and logo for each supported platform. Weibo gets a QR code image of the share
 * link instead, and SMS gets the friend's phone number.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.wellatra.seltelor.entities.ApplyFriend;
import com.wellatra.seltelor.share_sdk.qrcode.IQRCodeWriter;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;
import java.util.List;

public class ApplyFriendShare implements ICustomShareFields {
    public static final String NAME = ApplyFriendShare.class.getSimpleName();
    private ApplyFriend applyFriend;
    private MutiShareFields mutiFields;

    public ApplyFriendShare(Context context, List<Platform> platforms, ApplyFriend applyFriend) {
        this.applyFriend = applyFriend;
        // applyFriend is stored before initData runs, so any setShareInfo call made during it
        // already sees the friend.
        mutiFields = new MutiShareFields(this);
        mutiFields.initData(platforms);
    }

    /**
     * Returns null when the share link is empty or encoding throws; otherwise each set matrix cell
     * becomes a black pixel and each clear one white, so a 300 by 300 code costs 90,000 setPixel
     * calls.
     */
    public Bitmap encodeQrcode(int width, int height) {
        Bitmap bitmap = null;
        if (!Util.isEmpty(applyFriend.getShareLink())) {
            IQRCodeWriter qrCodeWriter = new IQRCodeWriter();
            try {
                BitMatrix matrix = qrCodeWriter.encode(applyFriend.getShareLink(),
                        BarcodeFormat.QR_CODE, width, height);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public void setSelf(String platformName, BaseShareFields shareFields) {
        setShareInfo(platformName, shareFields);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }

    public void setShareInfo(String platformName, BaseShareFields shareFields) {
        // With no friend the fields are left untouched and only a log line is written.
        if (applyFriend == null) {
            L.e(" 没有拿到值 ==================> ");
        } else {
            String shareLink = applyFriend.getShareLink();
            // The Wechat, Moments, QZone and QQ branches share this logo file; Weibo and SMS do
            // not use it.
            String logoImagePath = FileHelper.getLogoBitmapPath() + "/seltelor_applogo.jpg";
            if (Wechat.NAME.equals(platformName)) {
                shareFields.setTitle("我在萌小店，快下载APP成为我的好友吧！");
                shareFields.setText("超好用的开店工具，支持海外手机号注册，提现快速到账。快来和我一起赚钱吧！");
                shareFields.setUrl(shareLink);
                shareFields.setImagePath(logoImagePath);
            } else if (WechatMoments.NAME.equals(platformName)) {
                // Moments gets the title and text joined into the title alone, with no separate
                // text set.
                shareFields.setTitle("我在萌小店，快下载APP成为我的好友吧！" + "超好用的开店工具，支持海外手机号注册，提现快速到账。快来和我一起赚钱吧！");
                shareFields.setUrl(shareLink);
                shareFields.setImagePath(logoImagePath);
            } else if (QZone.NAME.equals(platformName)) {
                shareFields.setTitle("我在萌小店，快下载APP成为我的好友吧！");
                shareFields.setText("超好用的开店工具，支持海外手机号注册，提现快速到账，快来和我一起赚钱吧！");
                // QZone and QQ also set titleUrl to the same link as url.
                shareFields.setTitleUrl(shareLink);
                shareFields.setUrl(shareLink);
                shareFields.setImagePath(logoImagePath);
            } else if (QQ.NAME.equals(platformName)) {
                shareFields.setTitle("我在萌小店，快下载APP成为我的好友吧！");
                shareFields.setText("超好用的开店工具，支持海外手机号注册，提现快速到账，快来和我一起赚钱吧！");
                shareFields.setUrl(shareLink);
                shareFields.setTitleUrl(shareLink);
                shareFields.setImagePath(logoImagePath);
            } else if (SinaWeibo.NAME.equals(platformName)) {
                shareFields.setText("我在萌小店！超好用的开店工具，支持海外手机号注册，提现快速到账。快下载APP成为我的好友吧！下载地址：http://download" +
                        ".example/app");
                // 生成二维码图片的 path
                String imgPath = FileHelper.saveBitmap(encodeQrcode(300, 300));
                shareFields.setImagePath(imgPath);
            } else if (ShortMessage.NAME.equals(platformName)) {
                // The SMS is addressed to the friend's phone. Platform names not matched by any
                // branch get no fields set at all.
                shareFields.setAddress(applyFriend.getPhone());
                shareFields.setText("我在萌小店！超好用的开店工具，支持海外手机号注册，提现快速到账。快下载APP成为我的好友吧！下载地址：" +
                        "http://download.example/app");
            }
        }
    }
}
