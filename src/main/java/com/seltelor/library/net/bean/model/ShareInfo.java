/*
 * Wraps a single ShareChannel under the property name webViewShareMap; the value is a ShareChannel
 * object, not a java.util.Map.
 */
package com.seltelor.library.net.bean.model;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

public class ShareInfo extends BaseObject {
    private ShareChannel webViewShareMap;

    public ShareChannel getWebViewShareMap() {
        return webViewShareMap;
    }

    public void setWebViewShareMap(ShareChannel webViewShareMap) {
        this.webViewShareMap = webViewShareMap;
    }
}
