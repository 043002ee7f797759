/*
 * Handles the first-page reply for VShopMessageActivity2. After the inherited success handling
 * runs, a body that BaseRestUsage accepts is parsed by the activity's holder. The handler then
 * clears isOver, stores the items with save(false, ...), ends the pull animation and redraws the
 * list from the holder.
 */
package com.wellatra.seltelor.chatting;

import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class VShopMessage2RefreshResponseHandler extends IJsonHttpResponseHandler {

    final VShopMessageActivity2 activity;

    /**
     * flag is passed unchanged to the IJsonHttpResponseHandler constructor.
     */
    VShopMessage2RefreshResponseHandler(final VShopMessageActivity2 owner,final boolean flag){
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

            activity.updateAllData();
        }
    }
}
