// Stand-in for the face-verification SDK's HTTP request (com.webank.mbank.wehttp.WeReq): no verification service can be reached here, so every request fails through BaseCallback.onFailed on the main thread.
package com.webank.mbank.wehttp;

import com.webank.normal.thread.ThreadOperate;

import java.io.IOException;

public class WeReq implements Runnable {

    private String url;
    private BaseCallback callback;

    public WeReq(String url, BaseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void execute() {
        ThreadOperate.runOnUiThreadDelay(this, 0);
    }

    @Override
    public void run() {
        String msg = "face verification service unreachable: " + url;
        callback.onFailed(this, -1, 0, msg, new IOException(msg));
    }
}
