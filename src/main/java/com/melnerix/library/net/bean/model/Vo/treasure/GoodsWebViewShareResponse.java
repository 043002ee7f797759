/*
 * Carries only a String-keyed map of WebViewShare entries, which is null until assigned.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;

public class GoodsWebViewShareResponse extends BaseObject {
    public HashMap<String, WebViewShare> webViewShareMap;
}
