// Stand-in for the XG push SDK (not served by any registry): only the members this project calls.
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private String content;

    XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
