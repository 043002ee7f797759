/*
 * Loads one page of friends who belong to a contacts group, from the local store. offset and limit
 * are passed straight to the query, which takes them in a different order from the constructor
 * (groupId first). The query time is logged, and a null result becomes an empty list, so success
 * always carries a list.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.List;

public class LoadGroupContactsTask extends ITask {

	private String groupId;
	private int offset;
	private int limit;

	public LoadGroupContactsTask(int taskId, int offset,int limit, String groupId) {
		super(taskId);
		this.offset = offset;
		this.limit = limit;
		this.groupId = groupId;
	}

	@Override
	public MSG doTask() {
		long l = System.currentTimeMillis();
		final ContactsOperation contactsOperation = new ContactsOperation();
		List<ContactsObjectV3> result = contactsOperation
				.getFriendsListJoinGroup(groupId, offset, limit);
		L.wd("-----LoadGroupContactsTask useTime:"+(System.currentTimeMillis()-l));
		if (result == null) {
			result = new ArrayList<ContactsObjectV3>();
		}
		return new MSG(true, result);
	}
}
