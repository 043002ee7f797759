/*
 * Reads the contact title-group counts from the local contacts store and returns them unchanged,
 * in a successful MSG.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;

import java.util.List;

public class ContactsPinyinGroupTask extends ITask {

	public ContactsPinyinGroupTask(int taskId) {
		super(taskId);
	}

	@Override
	public MSG doTask() {
		List pinyinGroup = new ContactsOperation().getGroupTitleCount();
		return new MSG(true,pinyinGroup);
	}

}
