/*
 * Deletes a friend on the server by its IM id and, only when no error text comes back, removes the
 * local contact row by shop id and both stored message sets for that IM id. It returns either a
 * success MSG with a fixed text or the server's error text.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class DelFriendContactTask extends ITask {
    private ContactsObjectV3 contactsObjectV3;

	/**
     * 删除好友
	 * @param taskId ,
     * @param contactsObjectV3
	 */
	public DelFriendContactTask(int taskId, ContactsObjectV3 contactsObjectV3) {
		super(taskId);
        this.contactsObjectV3 = contactsObjectV3;
    }

	@Override
	public MSG doTask() {
        // Only the object itself is checked; an empty imucUid or shopId still goes to the server
        // call and the deletes.
        if (contactsObjectV3 == null) {
            return new MSG(false, "参数异常");
        }
		String[] errMsg = new String[1];
		// Blocking call; the callback reports failure through errMsg[0], which is checked right
		// after.
		EasemobRestUsage.deleteFriendSync(context, contactsObjectV3.getImucUid(), "0", new DeleteFriendCallback(this, null, String.class, errMsg).setCallIM(true));
		
		if (!Util.isEmpty(errMsg[0])) {
			return new MSG(false, errMsg[0]);
		}
	
		RefreshMessageOperation roi = new RefreshMessageOperation();
		EaseMessageOperation imo = new EaseMessageOperation();
		ContactsOperation contactsOperation = new ContactsOperation();
		// Local cleanup runs only after the server delete succeeded, so a failed request leaves
		// the contact and its chat history in place.
		contactsOperation.delByShopId(contactsObjectV3.getShopId());
		roi.delByImucId(contactsObjectV3.getImucUid());
		imo.deleteByUserId(contactsObjectV3.getImucUid());
		
		return new MSG(true, "删除成功");
	}

}
