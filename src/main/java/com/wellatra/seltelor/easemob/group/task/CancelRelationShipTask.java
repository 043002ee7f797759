/*
 * Ends a partner or master/apprentice relation with another shop through a blocking REST call and,
 * if no error text comes back, removes the local traces of it: the refresh-message rows for the
 * contact's IM id, the contact row for its shop id, and the master shop id held on the current
 * shop.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class CancelRelationShipTask extends ITask {
    private ContactsObjectV3 contactsObjectV3;

	/**
     * 解除 伙伴/师徒 关系
	 * @param taskId ,
     * @param contactsObjectV3
	 */
	public CancelRelationShipTask(int taskId, ContactsObjectV3 contactsObjectV3) {
		super(taskId);
        this.contactsObjectV3 = contactsObjectV3;
    }

	@Override
	public MSG doTask() {
        // The shop id keys both the server call and the local contact delete, so it is required;
        // imucUid is not checked here.
        if (contactsObjectV3 == null || Util.isEmpty(contactsObjectV3.getShopId())) {
            return new MSG(false, "参数为空");
        }
		String[] errMsg = new String[1];
		// A type token supplies the response type to the callback, which reports failure through
		// errMsg[0]; the loading indicator is switched off.
		EasemobRestUsage.cancelRelationShipSync(context, contactsObjectV3.getShopId(), new CancelRelationShipCallback(this, context, new CancelRelationShipTypeToken(this).getType(), errMsg).setShowLoading(false));
		
		if (!Util.isEmpty(errMsg[0])) {
			return new MSG(false, errMsg[0]);
		}
		
		//删聊天记录
		RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
		// Messages are keyed by the contact's IM id, while the contact row below is keyed by shop
		// id.
		refreshMessageOperation.delByImucId(contactsObjectV3.getImucUid());
		//删好友列表
		ContactsOperation contactsOperation = new ContactsOperation();
		contactsOperation.delByShopId(contactsObjectV3.getShopId());
		//mastershopid 重置为null;
		MdSellerApplication.getInstance().getShop().setMaster_shop_id(null);
		
		// Reached only when the server reported no error; the master shop id is cleared whatever
		// kind of relation was cancelled.
		return new MSG(true, "解除成功");
	}

}
