/*
 * Static entry points for the "hermes" activity service. Each one passes its request bean to the
 * inherited executeRequest with the service name "hermes" and a GsonSoaHttpResponseHandler. That
 * handler parses the responseVo field into the named result class, or a Type, and reports to the
 * UI controller registered under flagID, tagged with taskID.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.melnerix.library.net.bean.model.Business.Hermes.BizContainer;
import com.melnerix.library.net.bean.model.GetHomeTaskInfoList;
import com.melnerix.library.net.bean.model.GetShareChannelTaskInfoList;
import com.melnerix.library.net.bean.model.GetTaskShareInfo;
import com.melnerix.library.net.bean.model.ShareInfo;
import com.melnerix.library.net.bean.model.ShareResponse;
import com.melnerix.library.net.bean.model.UserSigninTask;
import com.melnerix.library.net.bean.model.Vo.Hermes.HermesIndexVo;
import com.melnerix.library.net.bean.model.Vo.Hermes.SignRecordsVo;
import com.melnerix.library.net.bean.model.Vo.Hermes.SigninDetalVo;
import com.melnerix.library.net.bean.req.GetShareTaskDetails;
import com.melnerix.library.net.bean.req.GetShareTaskReportStatistics;
import com.melnerix.library.net.bean.req.GetUserSigninTaskRecords;

/**
 * 赫耳墨斯活动 Service
 */
public class HermesServiceRestUsage extends BaseV3RestUsage {

    /**
     * 活动中心
     */
    public static void index(Context context, int taskID, String flagID,GetHomeTaskInfoList getHomeTaskInfoListReq){
        // The trailing false hides the loading indicator; isCallSuperRefreshUI keeps its default
        // of true.
        executeRequest(context, "hermes", getHomeTaskInfoListReq, new GsonSoaHttpResponseHandler<HermesIndexVo>(taskID, flagID, HermesIndexVo.class, false));
    }

    /**
     * 分享产生的收益
     */
    public static void getSharedProfitList(Context context, int taskID, String flagID,GetShareChannelTaskInfoList getShareChannelTaskInfoListReq){
        executeRequest(context, "hermes",getShareChannelTaskInfoListReq, new GsonSoaHttpResponseHandler<BizContainer>(taskID, flagID,BizContainer.class, false));
    }

    /**
     * 用户签到记录列表
     */
    public static void getUserSigninTaskRecords(Context context, int taskID, String flagID,GetUserSigninTaskRecords getUserSigninTaskRecordsReq){
        executeRequest(context, "hermes", getUserSigninTaskRecordsReq, new GsonSoaHttpResponseHandler<SignRecordsVo>(taskID, flagID, SignRecordsVo.class, false));
    }


    /**
     * 查询活动详情
     */
    public static void getShareTaskDetails(Context context, int taskID, String flagID,GetShareTaskDetails getShareTaskDetailsReq){
        // This is the only call in this file that shows the loading indicator.
        executeRequest(context, "hermes", getShareTaskDetailsReq, new GsonSoaHttpResponseHandler<SigninDetalVo>(taskID, flagID, SigninDetalVo.class, true));
    }

    /**
     * 用户接受活动
     */
    public static void acceptTask(Context context, int taskID, String flagID,GetTaskShareInfo getTaskShareInfoReq){
        executeRequest(context, "hermes",  getTaskShareInfoReq, new GsonSoaHttpResponseHandler<ShareInfo>(taskID, flagID, ShareInfo.class, false));
    }

    /**
     * 用户分享或签到
     */
    public static void  taskResponse(Context context, int taskID, String flagID,UserSigninTask userSigninTaskReq){
        executeRequest(context, "hermes",  userSigninTaskReq, new GsonSoaHttpResponseHandler<ShareResponse>(taskID, flagID, ShareResponse.class, false));
    }

    /**
     * 获取HomeTask分享统计
     */
    public static void  getShareTaskReportStatistics(Context context, int taskID, String flagID,GetShareTaskReportStatistics userSigninTaskReq){
        // Passes a Type rather than a Class, so the handler takes its Type branch; if that Type is
        // not a plain Class, the empty-payload shortcut throws inside its try and full parsing is
        // used.
        executeRequest(context, "hermes", userSigninTaskReq, new GsonSoaHttpResponseHandler<>(taskID, flagID, new ShareTaskReportStatisticsType().getType(), false));
    }
}
