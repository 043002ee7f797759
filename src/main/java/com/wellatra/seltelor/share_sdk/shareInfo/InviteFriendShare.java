/*
 * Builds fixed invitation texts for sharing the app, producing one BaseShareFields per platform,
 * each linking to the URL held by OtherHolder. MutiShareFields calls setSelf for each platform
 * during the constructor, so mContext has to be set first. Every call decodes the bundled app logo
 * and saves it to a file. Wechat, WechatMoments and SinaWeibo use that file path, while QZone, QQ
 * and TencentWeibo use a fixed remote image URL.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.share_sdk.ShareMappingConstants;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.utils.FileHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 邀请好友分享
 */
public class InviteFriendShare implements ICustomShareFields {

    private Context mContext;
    private MutiShareFields mutiFields;
    public static final String NAME = InviteFriendShare.class.getSimpleName();

    public InviteFriendShare(Context context, List<Platform> pfList) {
        this.mContext = context;
        mutiFields = new MutiShareFields(this);
        mutiFields.initData(pfList);
    }


    @Override
    public void setSelf(String name, BaseShareFields bfs) {
        setShareInfo(name, bfs);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }

    public void setShareInfo(String platformName, BaseShareFields bfs) {
        // The link is computed once per call and tagged for the platform by appendShareUrl, before
        // the platform branch is chosen.
        String url = ShareMappingConstants.appendShareUrl(OtherHolder.getHolder().getUrl(), platformName);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo);
        // The logo file is saved for every platform, including branches below that never read
        // bitmapPath.
        String bitmapPath = FileHelper.saveBitmap(bitmap);

        if (Wechat.NAME.equals(platformName)) {
            String title = "给你推荐一款超棒APP——萌店，手机开萌店，赚钱又方便！";
            String desc = "手机免费开店，0元代销商品，分享赚取佣金，实时管理订单……点击直接下载";

            bfs.setTitle(title);
            bfs.setText(desc);
            bfs.setUrl(url);
            bfs.setImagePath(bitmapPath);
        } else if (WechatMoments.NAME.equals(platformName)) {
            String title = "【手机开萌店，赚钱又方便】一个手机免费开店、无需进货发货的APP";

            bfs.setTitle(title);
            bfs.setUrl(url);
            bfs.setImagePath(bitmapPath);
        } else if (SinaWeibo.NAME.equals(platformName)) {
            // The link is appended to the text, and this branch sets no separate URL.
            String text1 = "【手机开萌店，赚钱又方便！】给大家推荐一款超棒的APP：手机免费开店，0元代销商品，分享赚取佣金，实时管理订单……从此你也可以轻松做店主啦！恩恩，还在等什么，赶紧点击链接下载注册吧！" + url;
            bfs.setText(text1);
            bfs.setImagePath(bitmapPath);
        } else if (QZone.NAME.equals(platformName)) {
            String title = "萌店，一个无需进货发货的开店APP";
            String desc = "给大家推荐一款超棒的APP：手机免费开店，0元代销商品，分享赚取佣金，实时管理订单……点击直接下载";

            bfs.setTitle(title);
            bfs.setText(desc);
            bfs.setUrl(url);

            // QZone, QQ and TencentWeibo take this remote image URL instead of the saved logo
            // file.
            bfs.setImageUrl("http://tp3.sinaimg.cn/5386096590/180/40075494199/0");
        } else if (QQ.NAME.equals(platformName)) {
            String title = "给你推荐一款超棒的手机开店APP";
            String description = "萌店，一个无需进货发货的开店APP，点击直接下载";

            bfs.setTitle(title);
            bfs.setText(description);
            bfs.setUrl(url);

            bfs.setImageUrl("http://tp3.sinaimg.cn/5386096590/180/40075494199/0");
        } else if (TencentWeibo.NAME.equals(platformName)) {
            String text1 = "【手机开萌店，赚钱又方便！】给大家推荐一款超棒的APP：手机免费开店，0元代销商品，分享赚取佣金，实时管理订单……从此你也可以轻松做店主啦！恩恩，还在等什么，赶紧点击链接下载注册吧！" + url;
            bfs.setText(text1);
            bfs.setImageUrl("http://tp3.sinaimg.cn/5386096590/180/40075494199/0");
        } else if (ShortMessage.NAME.equals(platformName)) {
            String text = "【手机开萌店，赚钱又方便！】我向你推荐一款超棒的APP：手机免费开店，0元代销商品，分享赚取佣金，实时管理订单……从此你也可以轻松做店主啦！恩恩，还在等什么，赶紧点击链接下载注册吧！" + url;
            bfs.setText(text);
        } else if (Link.NAME.equals(platformName)) {
            String text = "【手机开萌店，赚钱又方便！】我向你推荐一款超棒的APP：手机免费开店，0元代销商品，分享赚取佣金，实时管理订单……从此你也可以轻松做店主啦！恩恩，还在等什么，赶紧点击链接下载注册吧！" + url;
            bfs.setText(text);
        } else if (QRCode.NAME.equals(platformName)) {
            // The QR target sets no URL here; it gets a title, a subtitle and a second decode of
            // the app logo as its bitmap.
            bfs.setTitle("手机开萌店,赚钱又方便");
            bfs.setSubTitle("扫描下面二维码下载注册萌店");
            bfs.setQrcodeBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo));
        }
    }
}
