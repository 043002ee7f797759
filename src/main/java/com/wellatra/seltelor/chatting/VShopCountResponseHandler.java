/*
 * Handler passed to the cleanCounts request of VShopMessageActivity; it adds no callbacks beyond
 * those it inherits from IJsonHttpResponseHandler.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

class VShopCountResponseHandler extends IJsonHttpResponseHandler {

    final VShopMessageActivity activity;

    VShopCountResponseHandler(final VShopMessageActivity owner){
        activity = owner;
    }
}
