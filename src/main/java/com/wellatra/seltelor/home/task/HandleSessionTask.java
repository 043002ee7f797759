/*
 * For a customer-service account with active sessions, looks up each session's customer IM id and
 * marks that user's stored messages as belonging to an active session, tagged with the session id.
 * Each lookup is synchronous, and the response handler receives the session as its tag. The
 * session list is then cleared whatever each lookup returned. The result message never asks for a
 * UI refresh.
 */
package com.wellatra.seltelor.home.task;

import com.wellatra.seltelor.adapters.MessageBaseAdapter;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.CusServiceActiveSessions;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MyErrorMessage;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.httpclient.ObjectHttpResponseHandler;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class HandleSessionTask extends ITask {

	public HandleSessionTask(int taskId) {
		super(taskId);
	}


	@Override
	public MSG doTask() {
		MSG msg = null;
		List<CusServiceActiveSessions> csas = EasemobHolder.getInstance().getActivitySessionList();
		if(EasemobHolder.getInstance().isCusService() && csas != null && csas.size() != 0){
			
			for(CusServiceActiveSessions css:csas){
				// The session rides along as the request tag so processOthers can read its id.
				EasemobRestUsage.getSingleUserInfoSync(context, css.getCustomerImucId(), EasemobHolder.getInstance().getImucUid(), new UserInfoResponseHandler(null, GetUserObject.class, css).setCallIM(true));
			}
			// Cleared even when some lookups failed, so those sessions are not retried here.
			EasemobHolder.getInstance().clearActivitySessionList();
			msg = new MSG(true, "处理成功").setIsCallSuperRefreshUI(false);
		} else {
			msg = new MSG(false, "不是客服身份或没有活动会话数据").setIsCallSuperRefreshUI(false);
		}
		return msg;
	}

	class UserInfoResponseHandler extends ObjectHttpResponseHandler {
	
		public UserInfoResponseHandler(String rootNode, Type type, CusServiceActiveSessions tag) {
			super(rootNode, type, tag);
		}
	
		@Override
		protected void processOthers(Object obj, Serializable tag) {
			CusServiceActiveSessions css = (CusServiceActiveSessions)tag;
			GetUserObject guo = ((GetUserObject)obj);
			// A response without an IM id changes nothing.
			if(!Util.isEmpty(guo.getImucUid())){
				refreshMessageOperation.updateMessageStatusByImucUid(guo.getImucUid(), MessageBaseAdapter.ConversationType.CONVERSATION_TYPE_ACTIVE_SESSION + "", css.getId() + "");
			}
		}
	
		@Override
		protected void processFailure(MyErrorMessage[] errorMessages) {
			Util.LOG_E("HandleSessionTask", "IM用户ID转换成天店用户ID失败!");
		}
		
	}
	
	/**
	 * Shared by every response handler created in doTask.
	 */
	RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
}
