package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.MDMessageData;

/**
 * Sends the message-list request with a handler that parses the answer into MDMessageData;
 * MessageRestUsage.allMessage uses the same path but leaves parsing to the caller's handler.
 */
public class MessageRestUsageV2 extends BaseV2RestUsage {
    /**
     * 消息列表
     */
    private static final String MESSAGE_GET_ALL_MESSAGE_RELATIVE_URL = "/message/getmessageall";
    
    public static void getAllMessage(int taskid, String tag, Context context, GetAllMessageObject object) {
    	executeRequest(context, MESSAGE_GET_ALL_MESSAGE_RELATIVE_URL, object,
                new GsonHttpResponseHandler(taskid, tag, MDMessageData.class, false));
    }

}
