// Stand-in for the Easemob IM SDK 2.x (not served by any registry): the connection listener; no IM server connects here, so it is never called.
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
