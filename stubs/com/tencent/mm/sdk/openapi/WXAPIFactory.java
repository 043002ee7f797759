// Stand-in for the old WeChat SDK (not served by any registry): WeChat can't be reached here, so the API it makes carries no WeChat request or response: nothing is registered or sent (a payment stays unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi();
    }

    private static class WXApi implements IWXAPI {

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Unlike WeChat's SDK, this never calls the handler's onResp.
            return false;
        }

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
