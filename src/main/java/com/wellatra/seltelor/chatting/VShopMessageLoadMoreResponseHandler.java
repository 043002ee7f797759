/*
 * Handles the next-page reply for VShopMessageActivity. After the inherited success handling, a
 * body that BaseRestUsage accepts is parsed by the holder. An empty page sets isOver. The items
 * are stored with save(true, ...), the pull animation ends and updateAllData rebuilds the list
 * from the holder.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class VShopMessageLoadMoreResponseHandler extends IJsonHttpResponseHandler {

    final VShopMessageActivity activity;

    VShopMessageLoadMoreResponseHandler(final VShopMessageActivity owner,final boolean flag){
        super(flag);
        activity = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if(BaseRestUsage.isSuccess(response)){
            List<VShopMessageObject> temp = activity.holder.parse(response);
            // isOver is only set here, never cleared; the refresh handler clears it.
            if(temp.size() < 1){
                activity.isOver = true;
            }
            activity.holder.save(true,temp);
            activity.listView.onRefreshComplete();

            activity.updateAllData();
        }
    }
}
