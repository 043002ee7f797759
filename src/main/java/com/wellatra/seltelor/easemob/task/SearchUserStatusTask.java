/*
 * Background task that loads the stored contact record for a chat partner by imuc id and returns
 * it inside a successful MSG.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * 查询聊天对象的好友状态(备注名, 是否被拉黑/删除)
 */
public class SearchUserStatusTask extends ITask {

	private String imucId;

	public SearchUserStatusTask(int taskId, String imucId) {
		super(taskId);
		this.imucId = imucId;
	}

	@Override
	public MSG doTask() {
		// An empty id returns a failed MSG with a parameter-error text and skips the database.
		if (Util.isEmpty(imucId)) {
			return new MSG(false, "参数异常");
		}
		ContactsObjectV3 contactsObject = new ContactsOperation().queryBeenByImucId(imucId);
		// Success is reported whatever the query returns, so callers must check the object itself.
		return new MSG(true, contactsObject);
	}
}
