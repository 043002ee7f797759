/*
 * Posts a batch of stored event records to the report endpoint in one request. The batch is
 * wrapped with a send time, the current milliseconds as a string.
 */
package com.wellatra.seltelor.push.rbi;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.database.model.RbiModel;
import com.wellatra.seltelor.entities.Model.RbisReq;
import com.wellatra.seltelor.httpclient.BaseV2RestUsage;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;

import java.util.List;

public class RbiRestUsage extends BaseV2RestUsage {
    private static final String UPLOAD_DBI = "/prettyStoreApp/msgpoint/report";

    public static void uploadDbis(Context context, int taskCode, String id, List<RbiModel> list) {
        RbisReq req = new RbisReq();
        req.setCtime(System.currentTimeMillis() + "");
        req.setMsgList(list);
        // The task code and id go into the response handler so the reply can be matched to its
        // caller. RbiService passes its upload code and its own identification, and checks that
        // code in refreshUI.
        executeRequestSync(context, UPLOAD_DBI, req, new GsonHttpResponseHandler(taskCode, id, BaseObject.class));
    }
}
