/*
 * Fixed list of share channel names, looked up by position.
 */
package com.wellatra.indiana.webview.Model;

import java.io.Serializable;

public class WebViewShareChannel implements Serializable {

    private static final String[] shareChannel = new String[] { "weixin",
            "timeline", "weibo", "qzone", "qq", "qweibo", "yixin", "ytimeline",
            "renren", "message", "copy", "qrcode" };

    public static String getChannelByIndex(int i) {
        // Valid indexes are 0 to 11; e.g. 1 gives "timeline", while -1 or 12 give null.
        if (i < 0 || i >= shareChannel.length) {
            return null;
        }
        return shareChannel[i];
    }

    public WebViewShareChannel() {
    }

}
