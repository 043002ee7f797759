/*
 * Model of the title, desc, link and imgUrl strings for sharing, readable only through getters;
 * WebViewShareMapTypeToken parses a map of these keyed by string.
 */
package com.wellatra.indiana.webview.Model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * What to share on one channel.
 */
public class WebViewShare extends BaseObject {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
