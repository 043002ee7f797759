// Stand-in for the Easemob IM SDK 2.x (not served by any registry): only the members this project calls.
package com.easemob.chat;

public class EMChat {

    private static EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    public void init(android.content.Context context) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setAppInited() {
    }
}
