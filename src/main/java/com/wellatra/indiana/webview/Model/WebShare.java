/*
 * Pairs picture info with a map of share content keyed by channel; both are null until set.
 */
package com.wellatra.indiana.webview.Model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.HashMap;

public class WebShare extends BaseObject {
    /**
     * 图片信息
     */
    private PictureInfo info = null;
    /**
     * 按分享渠道存放的分享内容
     */
    private HashMap<String, WebViewShare> share = null;

    public PictureInfo getInfo() {
        return info;
    }

    public void setInfo(PictureInfo info) {
        this.info = info;
    }

    public HashMap<String, WebViewShare> getShare() {
        return share;
    }

    public void setShare(HashMap<String, WebViewShare> share) {
        this.share = share;
    }
}
