/*
 * Builds share text for each platform for a shop, taking the title and logo from the shop passed
 * in. setShareInfo writes a title and body per platform and, for ShortMessage and Link, swaps in
 * the shop's personalised domain. It then passes the URL through
 * ShareMappingConstants.appendShareUrl and appends it to the body on SinaWeibo, TencentWeibo,
 * ShortMessage and Link.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.share_sdk.ShareMappingConstants;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;
import java.util.List;

/**
 * 店铺分享
 */
public class ShopShare implements  ICustomShareFields{

    private MutiShareFields mutiFields = null;
    private Shop shop = null;

    /**
     * The shop is stored before initData, so it is already set for any setSelf call that initData
     * leads to.
     */
    public ShopShare(List<Platform> platforms,Shop shop){
        this.shop = shop;
        this.mutiFields = new MutiShareFields(this);
        mutiFields.initData(platforms);
    }

    @Override
    public void setSelf(String platPlatform, BaseShareFields sharePlatform) {
        setShareInfo(platPlatform,sharePlatform);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }

    public void setShareInfo(String platform,BaseShareFields sharePlatform) {
        String title = "";
        String content = "";
        // The link comes from the application's current shop rather than from the shop passed in,
        // while the title and logo come from the passed shop.
        String url = MdSellerApplication.getInstance().getShop().getLocation();
        String iconUrl = shop.getLogo();
        if (Wechat.NAME.equals(platform)) {
            title = "这是我的萌小店，快进来逛逛，好货多多，有惊喜哟！";
            content = "" + shop.getTitle();
        } else if (WechatMoments.NAME.equals(platform)) {
            title = "【我的萌小店：" + shop.getTitle() + "】客官快进来逛逛，好货多多，有惊喜哟！";
            content = "";
        } else if (SinaWeibo.NAME.equals(platform)) {
            content = "【我的萌小店：" + shop.getTitle() + "】客官快点击链接进来逛逛，好货多多，会有惊喜哟！也请客官帮忙多多宣传哈！";
        } else if (QZone.NAME.equals(platform)) {
            title = "我的萌小店：" + shop.getTitle();
            content = "客官快进来逛逛，好货多多，会有惊喜哟！";
        } else if (QQ.NAME.equals(platform)) {
            title = "我的萌小店：" + shop.getTitle();
            content = "客官快进来逛逛，好货多多，会有惊喜哟！";
        } else if (TencentWeibo.NAME.equals(platform)) {
            content = "【我的萌小店：" + shop.getTitle() + "】客官快进来逛逛，好货多多，有惊喜哟！";
        } else if (ShortMessage.NAME.equals(platform)) {
            content = "这是我的萌小店：" + shop.getTitle() + "，点击链接直接进入，好货多多，会有惊喜哟：";
            // When a personalised domain exists, the configured suffix is appended and the result
            // replaces the domain of the link. An empty domain keeps the original location.
            if(!Util.isEmpty(shop.getPersonalized_domain())){
                String domain = shop.getPersonalized_domain();
                domain += MdSellerApplication.getInstance().getConfig().getSuffix_string();//添加后缀
                url = AnalysisURLUtil.replaceDomain(url, domain);
            }
        }else if(Link.NAME.equals(platform)){
            content = "这是我的萌小店：" + shop.getTitle() + "，点击链接直接进入，好货多多，会有惊喜哟：";
            if(!Util.isEmpty(shop.getPersonalized_domain())){
                String domain = shop.getPersonalized_domain();
                domain += MdSellerApplication.getInstance().getConfig().getSuffix_string();//添加后缀
                url = AnalysisURLUtil.replaceDomain(url, domain);
            }
        }
        else if(QRCode.NAME.equals(platform)){
            content = shop.getTitle()+",好货多多";
        }
        // Platforms with no branch above keep an empty title and body, and QRCode keeps an empty
        // title. appendShareUrl adjusts the URL per platform before it is appended to the body on
        // the four text-only platforms.
        url = ShareMappingConstants.appendShareUrl(url,platform);
        if (SinaWeibo.NAME.equals(platform)) {
            content = content + url;
        } else if (TencentWeibo.NAME.equals(platform)) {
            content = content + url;
        } else if (ShortMessage.NAME.equals(platform)) {
            content = content + url;
        }else if(Link.NAME.equals(platform)){
            content = content + url;
        }

        sharePlatform.setTitle(title);
        // The same title is written as both the title and the subtitle, and the logo is always
        // sent as an image URL regardless of platform.
        sharePlatform.setSubTitle(title);
        sharePlatform.setText(content);
        sharePlatform.setTitleUrl(url);
        sharePlatform.setUrl(url);

        sharePlatform.setImageUrl(iconUrl);
    }
}
