/*
 * Sends a new remark for a contact to the server and, only when the callback reports no error,
 * stores the remark on the contact and saves it to the local contacts table.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * @ClassName: ModifyFriendRemarkTask
 * @Description: 修改好友备注
 */
public class ModifyFriendRemarkTask extends ITask{
	private ContactsObjectV3 contactsObjectV3;
	private String remark;
	public ModifyFriendRemarkTask(int contextId,ContactsObjectV3 contactsObjectV3,String remark) {
		super(contextId);
		this.contactsObjectV3 = contactsObjectV3;
		this.remark = remark;
	}

	@Override
	public MSG doTask() {
		MSG _msg;
		if(contactsObjectV3 == null){
			_msg = new MSG(Boolean.valueOf(false), "参数异常");
			return _msg;
		}
		final String err[] = new String[1];
		// The relation type is sent as its string form; the remark is passed on as given,
		// including null or empty.
		EasemobRestUsage.addFriendRemarkSync(context, contactsObjectV3.getImucUid(), 
				remark, String.valueOf(contactsObjectV3.getRelationType()),
				new ModifyFriendRemarkCallback(this, null, ContactsObjectV3.class, err).setCallIM(true));
		if(!Util.isEmpty(err[0])){
			_msg = new MSG(Boolean.valueOf(false), err[0]);
			return _msg;
		}
		// The local copy changes only after the server call succeeds, so local and server remarks
		// stay in step on failure.
		contactsObjectV3.setRemarkName(remark);
		ContactsOperation contactsOperation = new ContactsOperation();
		contactsOperation.addOrUpdateContactsObjectV3(contactsObjectV3);
		_msg = new MSG(Boolean.valueOf(true),"更新成功");
		return _msg;
	}

}
