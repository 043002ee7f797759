/*
 * Handles the first-page reply for VShopMessageActivity. After the inherited success handling, a
 * body that BaseRestUsage accepts is parsed by the holder and isOver is cleared. The items are
 * stored with save(false, ...) and the pull animation ends.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class VShopMessageRefreshResponseHandler extends IJsonHttpResponseHandler {

    final VShopMessageActivity activity;

    VShopMessageRefreshResponseHandler(final VShopMessageActivity owner,final boolean flag){
        super(flag);
        activity = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if(BaseRestUsage.isSuccess(response)){
            List<VShopMessageObject> temp = activity.holder.parse(response);
            activity.isOver = false;
            activity.holder.save(false,temp);
            activity.listView.onRefreshComplete();

            // Must come after save, because updateAllData rebuilds the visible list from
            // holder.list().
            activity.updateAllData();
        }
    }
}
