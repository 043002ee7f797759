/*
 * Searches shops by keyword page by page through a synchronous REST call and tags each hit with
 * its relation to the signed-in user from local data. A found local contact marked as friend tags
 * the shop as friend; a shop with no local contact but a local operation of status 1 is tagged as
 * awaiting verification. The possibly null list of shops is returned.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.LocalOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.LocalOperateObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ShopExpand;
import com.wellatra.seltelor.entities.resp.ShopSearchExpandResp;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;

/**
 * @ClassName: SearchFriendTask
 * @Description: 好友关系查找
 */
public class SearchFriendTask extends ITask{
	/**
	 * Package-private raw search response, cast to ShopSearchExpandResp; while it is null the task
	 * succeeds with a null list.
	 */
	Object result;
	private String pageNum;
	private String pageSize;
	private String keyWorld;
	public SearchFriendTask(int contextId, String pageNum, String pageSize, String keyWorld) {
		super(contextId);
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.keyWorld = keyWorld;
	}
	
	@Override
	public MSG doTask() {
		MSG _msg;
		// Only null arguments are rejected; empty strings are passed on to the server.
		if(pageNum == null || pageSize == null || keyWorld == null){
			_msg = new MSG(Boolean.valueOf(false), "参数异常").setIsCallSuperRefreshUI(false);
			return _msg;
		}
		
		final String err[] = new String[1];
		ShopRestUsage.searchSync(context, pageNum, pageSize, keyWorld,
				new SearchFriendCallback(this, null, 
						ShopSearchExpandResp.class, err));
		// A server error is returned without turning off the super UI refresh, unlike the argument
		// check above.
		if(!Util.isEmpty(err[0])){
			_msg = new MSG(Boolean.valueOf(false), err[0]);
			return _msg;
		}
		
		
		ContactsOperation contactsOperation = new ContactsOperation();
		LocalOperation localOperation = new LocalOperation();
		
		ArrayList<ShopExpand> list = null;
		if(result != null){
			ShopSearchExpandResp shopSearchResp = (ShopSearchExpandResp)result;
			list = shopSearchResp.getData();

			if(list!=null){
				for(ShopExpand shop:list){
					String shopId = shop.getShop_id();
					if(!TextUtils.isEmpty(shopId)){
						// A contact found locally but not a friend keeps the shop's relation
						// unchanged; the pending operation lookup runs only when no contact is
						// found.
						ContactsObjectV3 objectV3 = contactsOperation.getContactObjectByShopId(shopId);
						if(objectV3!=null){
							if(objectV3.isFriend()){
								shop.setRelation("好友");
							}							
						} else{
							LocalOperateObject operateObject = localOperation.getOperationObject(shop.getShop_id());
							if(operateObject != null && operateObject.getStatus() == 1){
								shop.setRelation("等待验证");
							}
						}
					}
				}
			}
		}
		
		
		// list is null when there was no response or the response had no data.
		_msg = new MSG(Boolean.valueOf(true), list);
		return _msg;
	}

}
