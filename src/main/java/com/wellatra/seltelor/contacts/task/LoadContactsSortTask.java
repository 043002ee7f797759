/*
 * Loads up to limit partners from the local contacts store. The flag and the limit go straight to
 * getPartnerListByContributionOrPartnerNum. A null result is swapped for an empty list, so a
 * successful MSG always carries a list.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;

import java.util.ArrayList;
import java.util.List;

public class LoadContactsSortTask extends ITask {

	private boolean iShopContribution;
	private int limit;

	public LoadContactsSortTask(int taskId, boolean iShopContribution,
			int limit) {
		super(taskId);
		this.iShopContribution = iShopContribution;
		this.limit = limit;
	}

	@Override
	public MSG doTask() {
		ContactsOperation contactsOperation = new ContactsOperation();
		List<ContactsObjectV3> dateList = contactsOperation.getPartnerListByContributionOrPartnerNum(iShopContribution, limit);
		if (dateList == null) {
			dateList = new ArrayList<ContactsObjectV3>();
		}
		return new MSG(true, dateList);
	}

}
