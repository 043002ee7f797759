/*
 * Maps each share target among three names: the key used in share data, the channel tag appended
 * to shared links, and the ShareSDK platform name. ShareNameArray holds one row per target, with
 * columns at INDEX_KEY, INDEX_CHANNEL and INDEX_PLATFORM. The lookup methods scan it linearly.
 * appendShareUrl uses the channel lookup to tag a URL with the platform it is shared to.
 */
package com.wellatra.seltelor.share_sdk;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.multiImage.MultiPicture;
import com.wellatra.seltelor.share_sdk.qrcode.GreenQRCode;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.share_sdk.sendToFriend.SendToFriend;
import com.wellatra.seltelor.utils.Util;

/**
 * Description:  分享映射
 */
public class ShareMappingConstants {
    /**
     * Column positions within each ShareNameArray row. Every row is written in this key, channel,
     * platform order.
     */
    public static final int INDEX_KEY = 0;
    public static final int INDEX_CHANNEL = 1;
    public static final int INDEX_PLATFORM = 2;

    /**
     * 朋友圈
     */
    public static final String KEY_WECHAT_FRIEDN = "timeline";
    public static final String CHANNEL_APPWXCYC = "appwxcyc";
    /**
     * 微信好友
     */
    public static final String KEY_WECHAT = "weixin";
    public static final String CHANNEL_APPWXFRI = "appwxfri";
    /**
     * qzone
     */
    public static final String KEY_QZONE = "qzone";
    public static final String CHANNEL_APPQZONE = "appqzone";
    /**
     * qq
     */
    public static final String KEY_QQ = "qq";
    public static final String CHANNEL_APPQQ = "appqq";
    /**
     * 多图
     */
    public static final String KEY_MULTI = "multi";
    public static final String CHANNEL_APPMULTI = "appmulti";
    /**
     * 新浪微博
     */
    public static final String KEY_SINA = "weibo";
    public static final String CHANNEL_APPSNWB = "appsnwb";
    /**
     * 短信
     */
    public static final String KEY_SMS = "message";
    public static final String CHANNEL_APPSIM = "appsim";
    /**
     * 复制链接
     */
    public static final String KEY_LINK = "copy";
    public static final String CHANNEL_APPPASTE = "apppaste";
    /**
     * 二维码
     */
    public static final String KEY_QRCODE = "qrcode";
    public static final String CHANNEL_APPEWM = "appewm";
    /**
     * 绿色二维码
     */
    public static final String KEY_GREENQRCODE = "greenqrcode";
    /**
     * Same value as CHANNEL_APPEWM, so both QR code rows carry one channel. A lookup by that
     * channel resolves to the later row, GreenQRCode.
     */
    public static final String CHANNEL_APPGEWM = "appewm";
    /**
     * 给好友
     */
    public static final String KEY_SEND_TO_FRIEDN = "md";
    public static final String CHANNEL_APPMD = "appmd";



    /**
     * Row order matters only where values repeat, since every lookup below keeps the last matching
     * row.
     */
    public static final String[][] ShareNameArray = {{KEY_SEND_TO_FRIEDN, CHANNEL_APPMD, SendToFriend.NAME},
            {KEY_WECHAT_FRIEDN, CHANNEL_APPWXCYC, WechatMoments.NAME},
            {KEY_WECHAT, CHANNEL_APPWXFRI, Wechat.NAME},
            {KEY_QZONE, CHANNEL_APPQZONE, QZone.NAME},
            {KEY_QQ, CHANNEL_APPQQ, QQ.NAME},
            {KEY_MULTI, CHANNEL_APPMULTI, MultiPicture.NAME},
            {KEY_SINA, CHANNEL_APPSNWB, SinaWeibo.NAME},
            {KEY_SMS, CHANNEL_APPSIM, ShortMessage.NAME},
            {KEY_LINK, CHANNEL_APPPASTE, Link.NAME},
            {KEY_QRCODE, CHANNEL_APPEWM, QRCode.NAME},
            {KEY_GREENQRCODE, CHANNEL_APPGEWM, GreenQRCode.NAME}};

    public static String getKeyByPlatform(Platform platform) {
        return getKeyByPlatform(platform.getName());
    }

    /**
     * Scans all rows without stopping, so the last match wins. Returns an empty string when no row
     * matches. name must not be null, because equals is called on it.
     */
    public static String getKeyByPlatform(String name) {
        String key = "";
        for (int i = 0; i < ShareNameArray.length; i++) {
            if (name.equals(ShareNameArray[i][INDEX_PLATFORM])) {
                key = ShareNameArray[i][INDEX_KEY];
            }
        }
        return key;
    }

    /**
     * Example: Wechat.NAME gives appwxfri. QRCode.NAME and GreenQRCode.NAME both give appewm. An
     * unknown name gives an empty string.
     */
    public static String getShareChannelByPlatform(String name) {
        String channel = "";
        for (int i = 0; i < ShareNameArray.length; i++) {
            if (name.equals(ShareNameArray[i][INDEX_PLATFORM])) {
                channel = ShareNameArray[i][INDEX_CHANNEL];
            }
        }
        return channel;
    }

    public static String getPlatformByKey(String key) {
        String platform = "";
        for (int i = 0; i < ShareNameArray.length; i++) {
            if (key.equals(ShareNameArray[i][INDEX_KEY])) {
                platform = ShareNameArray[i][INDEX_PLATFORM];
            }
        }
        return platform;
    }

    /**
     * Example: appewm matches both QR rows and returns GreenQRCode.NAME from the later one.
     * appwxcyc returns WechatMoments.NAME.
     */
    public static String getPlatformByChannel(String channelInfo) {
        String platform = "";
        for (int i = 0; i < ShareNameArray.length; i++) {
            if (channelInfo.equals(ShareNameArray[i][INDEX_CHANNEL])) {
                platform = ShareNameArray[i][INDEX_PLATFORM];
            }
        }
        return platform;
    }

    /**
     * 将分享链接与渠道拼接，并返回最终的url
     */
    public static String appendShareUrl(String url, String platformName) {
        // A url that Util.isEmpty reports as empty yields an empty string, not a tagged link.
        if (Util.isEmpty(url)) {
            return "";
        } else {
            String channelInfo = getShareChannelByPlatform(platformName);
            // Joins with & when the url already has a query, and with ? otherwise. For
            // Wechat.NAME, /item becomes /item?channelInfo=appwxfri, and /item?id=7 becomes
            // /item?id=7&channelInfo=appwxfri. An unknown platform leaves the value empty, giving
            // channelInfo= with nothing after it.
            if (url.contains("?")) {
                url = url + "&";
            } else {
                url = url + "?";
            }
            url = url + "channelInfo=" + channelInfo;
            return url;
        }
    }
}
