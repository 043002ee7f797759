// Stand-in for the MiPush SDK (not served by any registry): only the members this project calls.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;

    MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
