/*
 * Asks the server which numbers in a batch belong to registered shops and turns the answer into
 * one flat, sectioned list for display. Registered shops are annotated from local contacts (friend
 * state, shop key) and from local operation records (status). Unregistered numbers get their local
 * status appended after a '#'. Each section starts with a plain header string, so the returned
 * list mixes String headers, RegisterShop objects and number strings in order.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.LocalOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.LocalOperateObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.CheckMobileIsRegisterResp;
import com.wellatra.seltelor.entities.resp.CheckMobileIsRegisterResp.RegisterShop;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量查询手机号码是否注册
 */
public class CheckMobileTask extends ITask {
	/**
	 * Parsed response, read only after the synchronous call and cast to CheckMobileIsRegisterResp;
	 * this class itself never assigns it.
	 */
	Object result;
	private String[] ids;
	private String validType;
	
	public CheckMobileTask(int taskId, String[] ids, String validType) {
		super(taskId);
		this.ids = ids;
		this.validType = validType;
	}

	@Override
	public MSG doTask() {
		// A null array is rejected, but an empty one is still sent to the server.
		if (ids == null) {
			return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
		}
		List<Object> registerObject = null;
		String[] errMsg = new String[1];
		UserRestUsage.checkMobileRegisterSync(context, ids, validType, new CheckMobileCallback(this, null, CheckMobileIsRegisterResp.class, errMsg));
		
		if (!Util.isEmpty(errMsg[0])) {
			return new MSG(false, errMsg[0]);
		}
		
		if (result != null) {
			LocalOperation localOperation = new LocalOperation();
			ContactsOperation contactsOperation = new ContactsOperation();
			//已注册与未注册的号码分组放入列表
			registerObject = new ArrayList<Object>();
			ArrayList<RegisterShop> registe = ((CheckMobileIsRegisterResp)result).getShop();
			if (registe != null && registe.size() > 0) {
				registerObject.add("添加Ta们为好友");
				for (RegisterShop shop : registe) {
					//是否是好友
					ContactsObjectV3 contact = contactsOperation.getContactObjectByShopId(shop.getShop_id());
					if(contact != null){
						// Partners and masters count as friends, so they are treated as already
						// added.
						shop.setIsFriend(contact.isFriend() || contact.isPartner() || contact.isMaster());//伙伴、师徒也算好友
						shop.setShopKey(contact.getShopKey());
					} else {
						shop.setIsFriend(false);
					}
					//添加本地操作对象是否存在
					shop.setStatus(0);
					LocalOperateObject obj = localOperation.getOperationObject(shop.getShop_id());
					if(obj != null){//如果有本地数据，显示状态
						shop.setStatus(obj.getStatus());
						// A friend is listed only when its local status is 1; a non-friend is
						// always listed below, so no shop is added twice.
						if(shop.isFriend() && shop.getStatus() == 1){//是好友获取显示已通知
							registerObject.add(shop);
						}
					}
					if(!shop.isFriend()){
						registerObject.add(shop);
					}
				}
			}
			
			String[] noregiste = ((CheckMobileIsRegisterResp)result).getNoshop();
			if (noregiste != null && noregiste.length > 0) {
				registerObject.add("邀请Ta们加入萌店");
				for (int i = 0; i < noregiste.length; i++) {
					// Encodes the number and its status as 'number#status', with status defaulting
					// to 0.
					String ph = noregiste[i]+"#0";
					//如果有本地数据，显示状态
					LocalOperateObject obj = localOperation.getOperationObject(noregiste[i]);
					if(obj != null){
						// Swaps the trailing default digit for the stored status, e.g. '123#0'
						// with status 2 becomes '123#2'.
						ph = ph.substring(0, ph.length() - 1)+obj.getStatus();
					}
					L.e(" 未注册 ===> ", ph);
					registerObject.add(ph);
				}
			}
		}
		
		// The list is null when result was null, even though the MSG reports success.
		return new MSG(true, registerObject);
	}
	
}
