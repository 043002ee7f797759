/*
 * Pulls every chat group the current IM user belongs to, 20 per request, and stores each page in
 * the local group table. Before a page is stored, any group whose member list lacks the current
 * user gets a member record built from the logged-in user and shop. The synchronous request fills
 * responseDataObj through GroupListResponseHandler, and the loop reads that field right after the
 * call.
 */
package com.wellatra.seltelor.home.task;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MyErrorMessage;
import com.wellatra.seltelor.entities.ResponseDataObj;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.httpclient.ObjectHttpResponseHandler;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class HandleGroupListTask extends ITask {

	public HandleGroupListTask(int taskId) {
		super(taskId);
	}


	/**
	 * Page number sent to the server; it is also used in the stop test below.
	 */
	private int start = 0;
	/**
	 * Page size sent with each request.
	 */
	private int total = 20;

	ResponseDataObj<ChatGroup> responseDataObj;
	
	@Override
	public MSG doTask() {
		ChatGroupOperation groupOperation = new ChatGroupOperation();
		
		// 分页拉取群组，群成员里没有自己时补上自己，再入库
		do{
			// The call is synchronous, so processOthers has already stored the page, or left the
			// field null on failure, by the time the next line runs.
			EasemobRestUsage.listUserGroupSync(context, EasemobHolder.getInstance().getImucUid(), start + "", total + "", new GroupListResponseHandler(null, new GroupListType().getType()).setCallIM(true));
			if(responseDataObj != null && responseDataObj.getData() != null){	
				for(ChatGroup cg:responseDataObj.getData()){
					boolean isContain = false;
					// A group with no member list gets an empty one, so the current user is always
					// appended to it.
					if(cg.getGroupUsersDto() == null || cg.getGroupUsersDto().size() == 0){
						cg.setGroupUsersDto(new ArrayList<ChatGroupUser>());
					} else {
						for(ChatGroupUser cgu:cg.getGroupUsersDto()){
							if((!Util.isEmpty(cgu.getImucUid())) && cgu.getImucUid().equals(EasemobHolder.getInstance().getImucUid())){
								isContain = true;
								break;
							}
						}
					}
					if(!isContain){
						ChatGroupUser cgu = new ChatGroupUser();
						cgu.setImucUid(EasemobHolder.getInstance().getImucUid());
						cgu.setShopId(GlobalHolder.getHolder().getUser().shop_id);
						cgu.setPhoneNo(GlobalHolder.getHolder().getUser().mobile);
						cgu.setMdNo(MdSellerApplication.getInstance().getShop().getShop_key());
						cgu.setHeadImgUrl(MdSellerApplication.getInstance().getShop().getAvatar());
						cgu.setNickName(MdSellerApplication.getInstance().getShop().getNickname());
						cgu.setCreateDate(System.currentTimeMillis() + "");
						cgu.setUpdateDate(System.currentTimeMillis() + "");
						cg.getGroupUsersDto().add(cgu);
					}
				}
				groupOperation.addOrUpdateBatchChatGroup(responseDataObj.getData());
				// Stops after the page that reaches the server's total. Example: a total of 45
				// ends on page 2, because 45 <= 60 while 45 > 40.
				if(responseDataObj.getTotalNumber() <= (start + 1) * total){
					break;
				}
				// Clearing the field makes a failed request on the next page end the loop instead
				// of reusing this page.
				responseDataObj = null;
				start++;
			} else {
				break;
			}
		}while (true);
		
		return new MSG(true, "群组处理成功");
	}
	
	/**
	 * The anonymous-subclass form lets Gson read the generic type ResponseDataObj<ChatGroup>.
	 */
	class GroupListType extends TypeToken<ResponseDataObj<ChatGroup>> {
		
	}
	
	class GroupListResponseHandler extends ObjectHttpResponseHandler {

		public GroupListResponseHandler(String rootNode, Type type) {
			super(rootNode, type);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void processOthers(Object obj, Serializable tag) {
			responseDataObj = ((ResponseDataObj<ChatGroup>)obj);
		}

		@Override
		protected void processFailure(MyErrorMessage[] errorMessages) {
		}
		
	}
	
}
