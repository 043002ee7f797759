package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.GetAllMessageObject;
import com.wellatra.seltelor.entities.GetDelMessageByTypeObject;
import com.wellatra.seltelor.entities.GetNoticeAllObject;
import com.wellatra.seltelor.entities.GetTotalMessageObject;
import com.wellatra.seltelor.entities.Model.WrapperMessageContent;
import com.wellatra.seltelor.entities.resp.DelMessageResp;
import com.wellatra.seltelor.holders.GlobalHolder;

/**
 * Static helpers for the message endpoints. Some take the caller's own CustomResponseHandler and
 * send the caller's request object as is; others build a GsonHttpResponseHandler from taskId and
 * tag. allMessage uses executeRequest, while allNotice(Context, …) and totalMessage use the
 * inherited post.
 */
public class MessageRestUsage extends BaseV2RestUsage {
    /**
     * 消息列表
     */
    private static final String MESSAGE_GET_ALL_MESSAGE_RELATIVE_URL = "/message/getmessageall";

    /**
     * 消息详情
     */
    private static final String MESSAGE_GET_ALL_NOTICE_RELATIVE_URL = "/message/getnoticeall";

    /**
     * 总未读数
     */
    private static final String MESSAGE_TOTAL_MESSAGE_RELATIVE_URL = "/message/totalmessage";

    /**
     * 根据type删除消息
     */
    private static final String DEL_MESSAGE_BY_TYPE = "/message/delmessagebytype";


    public static void allMessage(Context context, GetAllMessageObject object, CustomResponseHandler handler) {
        executeRequest(context, MESSAGE_GET_ALL_MESSAGE_RELATIVE_URL, object, handler);
    }

    public static void allNotice(Context context, GetNoticeAllObject object, CustomResponseHandler handler) {
        post(context, MESSAGE_GET_ALL_NOTICE_RELATIVE_URL, object, handler);
    }

    /**
     * Uses the same path as the handler-taking allNotice, but sends through executeRequest and
     * parses the answer into WrapperMessageContent.
     */
    public static void allNotice(int taskid, String tag, Context context, GetNoticeAllObject object) {
        executeRequest(context, MESSAGE_GET_ALL_NOTICE_RELATIVE_URL, object,
                new GsonHttpResponseHandler(taskid, tag, WrapperMessageContent.class, false));
    }

    public static void totalMessage(Context context, GetTotalMessageObject object, CustomResponseHandler handler) {
        post(context, MESSAGE_TOTAL_MESSAGE_RELATIVE_URL, object, handler);
    }

    //删除消息
    public static void delMessageByType(int taskid, Context mContext, String tag, String type) {
        // shop_id comes from the signed-in user, so GlobalHolder must hold a user before this is
        // called.
        GetDelMessageByTypeObject object = new GetDelMessageByTypeObject();
        object.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        object.setMessage_type(type);
        executeRequest(mContext, DEL_MESSAGE_BY_TYPE, object,
                new GsonHttpResponseHandler(taskid, tag, DelMessageResp.class, false)
                        .setIsCallSuperRefreshUI(false));
    }
}
