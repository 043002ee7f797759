// Stand-in for the Easemob IM SDK 2.x (not served by any registry): the listener the app registers for chat events; no IM server sends events here.
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
