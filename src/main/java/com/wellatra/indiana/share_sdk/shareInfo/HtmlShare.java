/*
 * Builds per-platform share fields from a page's share data, a map from a key to a WebViewShare.
 * setSelf finds the entry for a platform name through ShareMappingConstants and makes the link and
 * image absolute against the configured H5 base URL. It then adjusts the text for a few platforms
 * and writes only non-empty values into that platform's BaseShareFields.
 */
package com.wellatra.indiana.share_sdk.shareInfo;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.share_sdk.ShareMappingConstants;
import com.wellatra.indiana.share_sdk.links.Link;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

public class HtmlShare implements ICustomShareFields {
    private MutiShareFields mutiFields = null;
    private HashMap<String, WebViewShare> shareMap = null;

    public HtmlShare(List<Platform> pfList, HashMap<String, WebViewShare> shareMap) {
        this.shareMap = shareMap;
        mutiFields = new MutiShareFields(this);
        mutiFields.initData(pfList);
    }

    @Override
    public void setSelf(String name, BaseShareFields bfs) {
        // With no entry for this platform's key, its fields stay empty.
        WebViewShare info = shareMap.get(ShareMappingConstants.getKeyByPlatform(name));
        if (info == null) {
            return;
        }
        String baseUrl = IndApplication.getInstance().getConfig().getHbase_url();
        // A missing title or description becomes an empty string, so the concatenations below
        // never insert "null".
        String title = info.getTitle() == null ? "" : info.getTitle();
        String text = info.getDesc() == null ? "" : info.getDesc();
        // Relative links and image URLs get the H5 base URL prepended.
        String link = info.getLink() != null ? (info.getLink().contains("http") ? info.getLink() : baseUrl + info.getLink()) : "";
        String imgUrl = TextUtils.isEmpty(info.getImgUrl()) ? null : (info.getImgUrl().contains("http") ? info.getImgUrl() : baseUrl + info.getImgUrl());
        // Weibo gets title and link as its text; SMS and Link append the link to the text.
        if (SinaWeibo.NAME.equals(name)) {
            text = title + link;
        } else if (ShortMessage.NAME.equals(name) || Link.NAME.equals(name)) {
            text = text + link;
        }
        if (!TextUtils.isEmpty(title)) {
            bfs.setTitle(title);
        }
        if (!TextUtils.isEmpty(text)) {
            bfs.setText(text);
        }
        // The same link serves as both titleUrl and url.
        if (!TextUtils.isEmpty(link)) {
            bfs.setTitleUrl(link);
            bfs.setUrl(link);
        }
        if (imgUrl != null) {
            bfs.setImageUrl(imgUrl);
        }
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }
}
