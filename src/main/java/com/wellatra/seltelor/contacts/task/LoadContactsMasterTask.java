/*
 * Loads a master contact from the local contacts store and always returns success. An empty
 * groupId selects getMaster, and any other value selects getMasterFormGroup. The result is passed
 * on without a null check, so receivers may get null.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class LoadContactsMasterTask extends ITask {

	private String groupId;

	public LoadContactsMasterTask(int taskId, String groupId) {
		super(taskId);
		this.groupId = groupId;
	}

	@Override
	public MSG doTask() {
		ContactsOperation contactsOperation = new ContactsOperation();
		ContactsObjectV3 result = null;
		if (Util.isEmpty(groupId)) {
			result = contactsOperation.getMaster();
		} else {
			result = contactsOperation.getMasterFormGroup(groupId);
		}
		return new MSG(true, result);
	}

}
