/*
 * Keeps a VShopMessageActivity2 reference but overrides no callbacks, so replies get only the
 * inherited IJsonHttpResponseHandler handling.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

class VShopMessage2CountResponseHandler extends IJsonHttpResponseHandler {

    final VShopMessageActivity2 activity;

    VShopMessage2CountResponseHandler(final VShopMessageActivity2 owner){
        activity = owner;
    }
}
