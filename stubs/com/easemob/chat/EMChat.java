// Stand-in for the Easemob IM SDK 2.x (not served by any registry): only the members this project calls.
package com.easemob.chat;

public class EMChat {

    private static EMChat instance = new EMChat();

    private boolean appInited;

    public static EMChat getInstance() {
        return instance;
    }

    public void setAppInited() {
        appInited = true;
    }
}
