/*
 * Fills the share fields for each platform for a partner promotion, reading every text, link and
 * image from the OtherHolder singleton. setShareInfo picks one of three builders: setNewPartner
 * when the holder's response carries a share block, setDoubleEleven when the active type is 1, and
 * setInvitePartner otherwise. Each builder picks a title and body per platform and makes a QR-code
 * image for SinaWeibo. It passes the URL through ShareMappingConstants.appendShareUrl and appends
 * that URL to the body on SinaWeibo, TencentWeibo, ShortMessage and Link.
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
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GenQrcodeView;

import java.util.HashMap;
import java.util.List;

public class PartnerShare implements ICustomShareFields{

    private Context context = null;
    private MutiShareFields mutiFields = null;

    /**
     * The context is stored before initData runs, so it is already available to any setSelf call
     * that initData leads to. The builders need it to render the QR-code view and to decode the
     * fallback drawable.
     */
    public PartnerShare(Context context,List<Platform> platforms){
        this.context = context;
        this.mutiFields = new MutiShareFields(this);
        mutiFields.initData(platforms);
    }

    /**
     * Hook from ICustomShareFields that fills one platform's fields by delegating to setShareInfo.
     * platPlatform is the platform NAME constant that every comparison below tests against.
     */
    @Override
    public void setSelf(String platPlatform, BaseShareFields sharePlatform) {
        setShareInfo(platPlatform,sharePlatform);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }

    /**
     * 设置推广信息
     *
     * @param sharePlatform
     */
    public void setShareInfo(String platform,BaseShareFields sharePlatform) {

        // A non-null share block in the holder's response takes priority over the active type.
        // Both checks read the same singleton, so the holder must be populated before any fields
        // are built.
        if(OtherHolder.getHolder().getResp() != null && OtherHolder.getHolder().getResp().getShare()!=null){
            setNewPartner(platform,sharePlatform);

        }else {
            // Active type 1 selects the double-eleven campaign text. Any other value falls through
            // to the invite text, which is indexed by money type.
            if (OtherHolder.getHolder().getActiveTpye() == 1) {
                setDoubleEleven(platform,sharePlatform);

            } else {
                setInvitePartner(platform,sharePlatform);
            }
        }
    }

    /**
     * 设置推广信息
     * @param sharePlatform
     */
    private void setNewPartner(String platform, BaseShareFields sharePlatform) {
        // The share image prefers the holder's share image and falls back to its picture when the
        // share image is empty.
        String url = OtherHolder.getHolder().getUrl();
        String iconUrl = "";
        if (!TextUtils.isEmpty(OtherHolder.getHolder().getShareImg())) {
            iconUrl = OtherHolder.getHolder().getShareImg();
        } else {
            iconUrl = OtherHolder.getHolder().getPicture();
        }
        String title = OtherHolder.getHolder().getMainTitle();
        // Wechat, QZone and QQ show the main title plus the subtitle. SinaWeibo, TencentWeibo,
        // ShortMessage and Link drop the title and use the merged title as the body.
        // WechatMoments, handled separately below, puts the merged title in the title and leaves
        // the body empty. Any other platform keeps the main title with an empty body.
        String content = "";
        if (Wechat.NAME.equals(platform)) {
            content = OtherHolder.getHolder().getSubTitle();
        } else if (QZone.NAME.equals(platform)) {
            content = OtherHolder.getHolder().getSubTitle();
        } else if (QQ.NAME.equals(platform)) {
            content = OtherHolder.getHolder().getSubTitle();
        } else if (SinaWeibo.NAME.equals(platform)) {
            title = "";
            content = OtherHolder.getHolder().getMergeTitle();
        } else if (TencentWeibo.NAME.equals(platform)) {
            title = "";
            content = OtherHolder.getHolder().getMergeTitle();
        } else if (ShortMessage.NAME.equals(platform)) {
            title = "";
            content = OtherHolder.getHolder().getMergeTitle();
        } else if (Link.NAME.equals(platform)) {
            title = "";
            content = OtherHolder.getHolder().getMergeTitle();
        }

        if (WechatMoments.NAME.equals(platform)) {
            title = OtherHolder.getHolder().getMergeTitle();
            content = "";

        }

        if (QZone.NAME.equals(platform)) {
            if (iconUrl.indexOf("file://") == 0) {
                iconUrl = iconUrl.substring("file://".length(), iconUrl
                        .length());
            }
        } else if (QQ.NAME.equals(platform)) {
            if (iconUrl.indexOf("file://") == 0) {
                iconUrl = iconUrl.substring("file://".length(), iconUrl
                        .length());
            }
        } else if (TencentWeibo.NAME.equals(platform)) {
            if (iconUrl.indexOf("file://") == 0) {
                iconUrl = iconUrl.substring("file://".length(), iconUrl
                        .length());
            }
        } else if (ShortMessage.NAME.equals(platform)) {
            // ShortMessage and Link get a fixed lead-in phrase so that the URL appended below
            // follows it directly.
            content += "猛戳";
        }else if(Link.NAME.equals(platform)){
            content += "猛戳";
        }else if (SinaWeibo.NAME.equals(platform)) {
            // SinaWeibo shares a freshly saved QR-code bitmap instead of the holder image. The
            // returned path is later set through setImagePath rather than setImageUrl.
            iconUrl = new GenQrcodeView(context).saveBitmap();
            L.e("[Share][GenQrcodeView] = " + iconUrl);
        }
        // The platform-adjusted URL fills both link fields and, on the four text-only platforms,
        // also becomes the tail of the body with no separator. For example, body "abc" with url U
        // becomes "abcU".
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

        L.e("title = " + title + ", content = " + content + ", url = " + url + ", iconUrl = " + iconUrl);

        sharePlatform.setTitle(title);
        sharePlatform.setText(content);
        sharePlatform.setTitleUrl(url);
        sharePlatform.setUrl(url);
        // Only SinaWeibo receives its icon as a local image path; every other platform, including
        // those reaching the final else, receives it as an image URL.
        if (Wechat.NAME.equals(platform)) {
            sharePlatform.setImageUrl(iconUrl);
        } else if (QZone.NAME.equals(platform)) {
            sharePlatform.setImageUrl(iconUrl);
        } else if (WechatMoments.NAME.equals(platform)) {
            sharePlatform.setImageUrl(iconUrl);
        } else if (QQ.NAME.equals(platform)) {
            sharePlatform.setImageUrl(iconUrl);
        } else if (SinaWeibo.NAME.equals(platform)) {
            sharePlatform.setImagePath(iconUrl);
        } else {
            sharePlatform.setImageUrl(iconUrl);
        }
    }

    /**
     * 设置推广信息
     *
     * @param sharePlatform
     */
    private void setInvitePartner(String platform, BaseShareFields sharePlatform) {

        // The money type is used directly as the first index into OtherHolder.mShareWithTitle and
        // mShareWithNoTitle, so it must be a valid row for both tables. Column 0 of the titled
        // table is the title and column 1 the body, while column 0 of the untitled table is the
        // single-line text.
        int type = OtherHolder.getHolder().getMoneyType();
        String url = OtherHolder.getHolder().getUrl();
        String iconUrl = OtherHolder.getHolder().getPicture();
        String title = (String) OtherHolder.mShareWithTitle[type][0];
        String content = "";
        if (Wechat.NAME.equals(platform)) {
            content = (String) OtherHolder.mShareWithTitle[type][1];
        } else if (QZone.NAME.equals(platform)) {
            content = (String) OtherHolder.mShareWithTitle[type][1];
        } else if (QQ.NAME.equals(platform)) {
            content = (String) OtherHolder.mShareWithTitle[type][1];
        } else if (SinaWeibo.NAME.equals(platform)) {
            title = "";
            content = (String) OtherHolder.mShareWithNoTitle[type][0];
        } else if (TencentWeibo.NAME.equals(platform)) {
            title = "";
            content = (String) OtherHolder.mShareWithNoTitle[type][0];
        } else if (ShortMessage.NAME.equals(platform)) {
            title = "";
            content = (String) OtherHolder.mShareWithNoTitle[type][0];
        }else if (Link.NAME.equals(platform)) {
            title = "";
            content = (String) OtherHolder.mShareWithNoTitle[type][0];
        }

        if (WechatMoments.NAME.equals(platform)) {
            title = (String) OtherHolder.mShareWithNoTitle[type][0];
            content = "";
        }

        if (QZone.NAME.equals(platform)) {
            if (iconUrl != null && iconUrl.indexOf("file://") == 0) {
                iconUrl = iconUrl.substring("file://".length(), iconUrl
                        .length());
            }
        } else if (QQ.NAME.equals(platform)) {
            if (iconUrl != null && iconUrl.indexOf("file://") == 0) {
                iconUrl = iconUrl.substring("file://".length(), iconUrl
                        .length());
            }
        } else if (TencentWeibo.NAME.equals(platform)) {
            if (iconUrl != null && iconUrl.indexOf("file://") == 0) {
                iconUrl = iconUrl.substring("file://".length(), iconUrl
                        .length());
            }
        } else if (ShortMessage.NAME.equals(platform)) {
            content += "猛戳";
        }else if(Link.NAME.equals(platform)){
            content += "猛戳";
        }else if (SinaWeibo.NAME.equals(platform)) {
            iconUrl = new GenQrcodeView(context).saveBitmap();
            L.e("[Share][GenQrcodeView] = " + iconUrl);
        }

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

        L.e("title = " + title + ", content = " + content + ", url = " + url + ", iconUrl = " + iconUrl);

        sharePlatform.setTitle(title);
        sharePlatform.setText(content);
        sharePlatform.setTitleUrl(url);
        sharePlatform.setUrl(url);
        // Every platform receives the icon through setImagePath here, whereas setNewPartner uses
        // setImageUrl for all platforms except SinaWeibo.
        sharePlatform.setImagePath(iconUrl);
    }

    /**
     * Builds the double-eleven campaign text from row 3 of the holder's share tables, filling in
     * the holder's number through getDoubleElevenContent. Titled platforms get the short fallback
     * text, while the text-only platforms and WechatMoments get the long one.
     */
    private void setDoubleEleven(String platform, BaseShareFields sharePlatform) {
        String url = OtherHolder.getHolder().getUrl();
        String title = "";
        String content = "";
        String iconUrl = "";

        title = (String) OtherHolder.mShareWithTitle[3][0];
        if (Wechat.NAME.equals(platform)) {
            content = getDoubleElevenContent((String) OtherHolder.mShareWithTitle[3][1], false);
        } else if (QZone.NAME.equals(platform)) {
            content = getDoubleElevenContent((String) OtherHolder.mShareWithTitle[3][1], false);
        } else if (QQ.NAME.equals(platform)) {
            content = getDoubleElevenContent((String) OtherHolder.mShareWithTitle[3][1], false);
        } else if (SinaWeibo.NAME.equals(platform)) {
            title = "";
            content = getDoubleElevenContent((String) OtherHolder.mShareWithNoTitle[3][0], true);
        } else if (TencentWeibo.NAME.equals(platform)) {
            title = "";
            content = getDoubleElevenContent((String) OtherHolder.mShareWithNoTitle[3][0], true);
        } else if (ShortMessage.NAME.equals(platform)) {
            title = "";
            content = getDoubleElevenContent((String) OtherHolder.mShareWithNoTitle[3][0], true);
        }else if (Link.NAME.equals(platform)) {
            title = "";
            content = getDoubleElevenContent((String) OtherHolder.mShareWithNoTitle[3][0], true);
        }
        if (WechatMoments.NAME.equals(platform)) {
            title = getDoubleElevenContent((String) OtherHolder.mShareWithNoTitle[3][0], true);
            content = "";
            iconUrl = "";
        }

        if (ShortMessage.NAME.equals(platform)) {
            content += "猛戳";
            iconUrl = "";
        }else if(Link.NAME.equals(platform)){
            content += "猛戳";
            iconUrl = "";
        }else if (SinaWeibo.NAME.equals(platform)) {
            iconUrl = new GenQrcodeView(context).saveBitmap();
            L.e("[Share][GenQrcodeView] = " + iconUrl);
        }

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
        sharePlatform.setText(content);
        sharePlatform.setTitleUrl(url);
        sharePlatform.setUrl(url);
        // iconUrl starts empty and only the SinaWeibo branch fills it, so every other platform
        // takes the else path. There, the bundled add_icon drawable is decoded, written to the
        // file system, and its file path is shared. The bitmap is recycled after saving because
        // only the written file is needed.
        if (!Util.isEmpty(iconUrl)) {
            sharePlatform.setImagePath(iconUrl);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.add_icon);
            iconUrl = FileHelper.saveBitmapToFileSystem(bitmap);
            bitmap.recycle();
            sharePlatform.setImagePath(iconUrl);
        }
    }

    /**
     * When the holder's number is positive, String.format substitutes it into the table text's
     * placeholder; for example, a number of 5 yields that text with 5 in place. At zero or below
     * the format is ignored and a fixed sentence is returned, the longer one when canSdcardPath is
     * true.
     */
    private String getDoubleElevenContent(String format, boolean canSdcardPath) {
        String value = "";
        int count = OtherHolder.getHolder().getNumber();
        if (count > 0) {
            value = String.format(format, count);
        } else {
            if (canSdcardPath) {
                value = "11.11萌店购物节，汪涵喊你抢亿元现金红包！最高可领2000元，快快来领吧！";
            } else {
                value = "最高可领2000元，快快来领吧！";
            }
        }
        return value;
    }
}
