/*
 * Refreshes profile data for every IM user id found in stored messages, at most once per 30
 * seconds. The ids are sent in batches of 100 through synchronous requests. Each response handler
 * writes the returned profiles back through the same RefreshMessageOperation. The timestamp is
 * saved after all batches, whether or not they succeeded.
 */
package com.wellatra.seltelor.home.task;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.database.SettingSimpleDB;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MyErrorMessage;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.httpclient.ObjectHttpResponseHandler;
import com.wellatra.seltelor.task.ITask;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UpdateUserInfosTask extends ITask {

	public UpdateUserInfosTask(int taskId) {
		super(taskId);
	}


	@Override
	public MSG doTask() {
		if (context != null) {
			long tampTime = SettingSimpleDB.getLong(context, "UPDATE_IM_USER_LAST_TIME_STAMP");
			// -1 counts as no earlier run. Example: a run 20000 ms ago is within the 30000 ms
			// window, so the task stops early.
			if (tampTime != -1 && (System.currentTimeMillis() - tampTime) <= 1000 * 30) {
				return new MSG(false, "缓存未过期").setIsCallSuperRefreshUI(false);
			}
		}
		RefreshMessageOperation rmo = new RefreshMessageOperation();
		List<String> imucUids = rmo.queryIMUserId();
		if(imucUids != null && imucUids.size() != 0){
			List<List<String>> subList = UpdateUserInfosTask.subList100(imucUids);
			if(subList != null && subList.size() != 0){
				for(List<String> list:subList){
					EasemobRestUsage.getMutilUserInfoSync(context, list, null, new UserInfosResponseHandler(null, new UserListType().getType(), rmo).setCallIM(true));
				}
			}
		}
		if (context != null) {
			// Without a context, neither the throttle check nor this store happens, so every run
			// fetches.
			SettingSimpleDB.store(context, "UPDATE_IM_USER_LAST_TIME_STAMP", Long.valueOf(System.currentTimeMillis()));
		}
		return new MSG(true, "更新IM用户信息");
	}
	
	// 按每组100个切分
	public static List<List<String>> subList100(List<String> oldList){
		List<List<String>> list = new ArrayList<List<String>>();
		if(oldList == null || oldList.size() == 0){
			return new ArrayList<List<String>>();
		}
		try{
			int size = oldList.size();
			int perCount = 100;
			for(int i = 0; i < size; i = i + perCount){
				int nextStop = i + perCount;
				if(nextStop >= size){
					nextStop = size;
				}
				list.add(oldList.subList(i, nextStop));
			}
		} catch(Exception e){
			list.clear();
			list.add(oldList);
		}
		return list;
	}

	class UserListType extends TypeToken<List<GetUserObject>> {

	}

	class UserInfosResponseHandler extends ObjectHttpResponseHandler {

		private RefreshMessageOperation operation;

		public UserInfosResponseHandler(String rootNode, Type type, RefreshMessageOperation operation) {
			super(rootNode, type);
			this.operation = operation;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void processOthers(Object obj, Serializable tag) {
			List<GetUserObject> users = (List<GetUserObject>) obj;
			// An empty or null response leaves the stored data unchanged.
			if (users != null && users.size() != 0) {
				operation.updateUserInfos(users);
			}
		}

		@Override
		protected void processFailure(MyErrorMessage[] errorMessages) {
		}

	}
	
}
