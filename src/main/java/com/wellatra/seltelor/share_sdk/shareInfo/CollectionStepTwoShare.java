/*
 * Builds share content for a collection request from the item held by AddVirtualHolder and the
 * current shop's logo, producing one BaseShareFields per platform. The constructor passes the
 * platform list to MutiShareFields, which calls setSelf for each platform and stores the filled
 * fields by platform name, so all content is built before the constructor returns. setShareInfo
 * chooses the title, text, link and image by comparing the platform name with each SDK platform's
 * NAME. Every link comes from ShareMappingConstants.appendShareUrl with that platform name.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.holders.AddVirtualHolder;
import com.wellatra.seltelor.share_sdk.ShareMappingConstants;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;
import java.util.List;

public class CollectionStepTwoShare implements ICustomShareFields {

    private Context mContext;
    private MutiShareFields mutiFields;
    public static final String NAME = CollectionStepTwoShare.class.getSimpleName();

    public CollectionStepTwoShare(Context context, List<Platform> pfList){
        // This must be assigned before initData runs, because the setSelf callbacks it triggers
        // read mContext for resources and strings.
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

    /**
     * Fills bfs in place for one platform. A name that matches no branch leaves bfs as it was
     * constructed, and MutiShareFields still stores it.
     */
    public void setShareInfo(String platformName, BaseShareFields bfs) {
        AddVirtualHolder holder = AddVirtualHolder.getHolder();
        String url = "";
        String shopLogo;
        // When no shop is loaded the logo is empty, which makes the Wechat and SinaWeibo branches
        // use the bundled app logo instead.
        if (MdSellerApplication.getInstance().getShop() == null) {
            shopLogo = "";
        } else {
            shopLogo = MdSellerApplication.getInstance().getShop().getLogo();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo);
        if (Wechat.NAME.equals(platformName)) {
            // For example, name "Cup" and price 9.9 give the title "Cup: ¥ 9.9", and the price is
            // joined as whatever getPrice returns.
            String title = holder.getName() + ": ¥ " + holder.getPrice();
            String desc = mContext.getString(R.string.woxiangnifaqishoukuandianjizhijie_, "");
            url = ShareMappingConstants.appendShareUrl(holder.getUrl(), platformName);
            // With no shop logo, the app logo is written to a file and read back through
            // extractThumbNail at 100 by 100 as the image data, and its file path is also kept.
            if (Util.isEmpty(shopLogo)) {
                String bitmapPath = FileHelper.saveBitmap(bitmap);
                Bitmap thumb = FileHelper.extractThumbNail(bitmapPath, 100, 100, true);
                bfs.setImageData(thumb);
                bfs.setImagePath(bitmapPath);
            } else {
                bfs.setImageUrl(shopLogo);
            }

            bfs.setTitle(title);
            bfs.setText(desc);
            bfs.setUrl(url);


        } else if (SinaWeibo.NAME.equals(platformName)) {
            String content = "【" + holder.getName() + "：¥ " + holder.getPrice() + "】我向你发起好友收款，点击链接直接付款哦!";

            // Despite its name, this holds the whole post: the bracketed item line followed by the
            // share link.
            String url1 = content + ShareMappingConstants.appendShareUrl(holder.getUrl(), platformName);

            if (Util.isEmpty(shopLogo)) {
                String bitmapPath = FileHelper.saveBitmap(bitmap);
                Bitmap thumb = FileHelper.extractThumbNail(bitmapPath, 100, 100, true);
                bfs.setImageData(thumb);
            } else {
                bfs.setImageUrl(shopLogo);
            }

            bfs.setText(url1);

        } else if (TencentWeibo.NAME.equals(platformName)) {
            String content = "【" + holder.getName() + "：¥ " + holder.getPrice() + "】我向你发起好友收款，点击链接直接付款哦!";

            String url1 = content + ShareMappingConstants.appendShareUrl(holder.getUrl(), platformName);
            bfs.setText(url1);
            // This is set even when shopLogo is empty, because this branch has no app-logo
            // fallback.
            bfs.setImageUrl(shopLogo);


        } else if (Link.NAME.equals(platformName)) {
            // The Link target carries only the URL, with no title or price.
            String content = ShareMappingConstants.appendShareUrl(holder.getUrl(), platformName);
            bfs.setText(content);
        } else if (QQ.NAME.equals(platformName)) {
            String title = holder.getName() + ": ¥ " + holder.getPrice();
            String desc = mContext.getString(R.string.woxiangnifaqishoukuandianjizhijie_, "");
            url = ShareMappingConstants.appendShareUrl(holder.getUrl(), platformName);

            bfs.setTitle(title);
            bfs.setText(desc);
            // QQ receives the same link as both the title link and the target URL.
            bfs.setTitleUrl(url);
            bfs.setUrl(url);
            bfs.setImageUrl(shopLogo);
        } else if (QRCode.NAME.equals(platformName)) {
            String title = holder.getName() + "：¥ " + holder.getPrice();
            url = ShareMappingConstants.appendShareUrl(holder.getUrl(), platformName);
            bfs.setTitle(title);
            bfs.setSubTitle("扫描下面二维码直接付款哦！");
            bfs.setUrl(url);
            // Here the shop logo string goes into the image path rather than the image URL, and it
            // is empty when no shop is loaded.
            bfs.setImagePath(shopLogo);
        } else if (ShortMessage.NAME.equals(platformName)) {
            String title = holder.getName() + ": ¥ " + holder.getPrice();
            String desc = mContext.getString(R.string.woxiangnifaqishoukuandianjizhijie_, "");
            url = ShareMappingConstants.appendShareUrl(holder.getUrl(), platformName);

            // The message body has three lines: the title, the resource text, then the link.
            String content = title + "\n" + desc + "\n" + url;
            bfs.setText(content);

        }

    }
}
