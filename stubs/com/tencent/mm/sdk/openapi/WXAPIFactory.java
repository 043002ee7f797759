// Stand-in for the old WeChat SDK (not served by any registry): WeChat can't be reached here, so the API it makes carries no WeChat request or response.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi();
    }

    private static class WXApi implements IWXAPI {

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
