/*
 * Builds share content from per-platform WebViewShare entries, producing one BaseShareFields per
 * platform. shareMap must be set before MutiShareFields is created, because initData calls setSelf
 * straight away and each call looks up the platform in that map. Relative links and image URLs are
 * completed with the configured base URL.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.share_sdk.ShareMappingConstants;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.utils.FileHelper;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

public class HtmlShare implements ICustomShareFields {
    private MutiShareFields mutiFields = null;
    private HashMap<String, WebViewShare> shareMap = null;

    public HtmlShare(List<Platform> pfList, HashMap<String, WebViewShare> shareMap){
        // Assigned first, because the setSelf callbacks triggered two lines below read shareMap,
        // which would otherwise still be null.
        this.shareMap = shareMap;
        mutiFields = new MutiShareFields(this);
        mutiFields.initData(pfList);
    }

    @Override
    public void setSelf(String name, BaseShareFields bfs) {
        setShareInfo(name,bfs);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }

    public void setShareInfo(String platform, BaseShareFields bfs) {
        // Platform names are translated into the map's keys, and a platform with no entry gets no
        // content at all.
        String key = ShareMappingConstants.getKeyByPlatform(platform);

        WebViewShare info = shareMap.get(key);
        if(info!=null){
            String base_url = MdSellerApplication.getInstance().getConfig().getHbase_url();
            String _text;
            String _title;
            String _link;
            String _imgurl = null;
            GlobalPageSegue globalPage = null;

            _title = info.getTitle() == null ? "" :  info.getTitle();
            _text = info.getDesc() == null ? "" : info.getDesc();
            // A link that contains "http" is kept whole; otherwise base_url is prefixed, so
            // "/item/3" becomes base_url + "/item/3". A null link becomes empty.
            _link = info.getLink() != null ? (info.getLink().contains("http") ? info.getLink() : base_url+info.getLink()) : "";
            _imgurl = TextUtils.isEmpty(info.getImgUrl()) ? null : (info.getImgUrl().contains("http") ? info.getImgUrl() : base_url+info.getImgUrl());
            globalPage = info.getGlobalPageSegue();
            // Weibo posts use the title plus the link and drop the description, while SMS and Link
            // append the link to the description.
            if(SinaWeibo.NAME.equals(platform) || TencentWeibo.NAME.equals(platform)){
                _text = _title + _link;
            }else if(ShortMessage.NAME.equals(platform) || Link.NAME.equals(platform)){
                _text = _text + _link;
            }

            // Empty values are skipped, which leaves whatever BaseShareFields held before.
            if(!TextUtils.isEmpty(_title)){
                bfs.setTitle(_title);
                bfs.setSubTitle(_title);
            }
            if(!TextUtils.isEmpty(_text)){
                bfs.setText(_text);
            }
            if(!TextUtils.isEmpty(_link)){
                bfs.setTitleUrl(_link);
                bfs.setUrl(_link);
            }
            bfs.setGlobalPageSegue(globalPage);
            if(_imgurl == null){
                setAppLogo(bfs);
            }else{
                bfs.setImageUrl(_imgurl);
            }
            // This runs after the logo fallback, so an image path supplied by the entry replaces
            // the app logo path.
            if(!TextUtils.isEmpty(info.getImagePath()))
                bfs.setImagePath(info.getImagePath());
        }
    }

    private void setAppLogo(BaseShareFields bfs){

        // Only builds the path to a logo file; nothing in this class writes that file.
        bfs.setImagePath(FileHelper.getLogoBitmapPath() + "/seltelor_applogo.jpg");

    }
}
