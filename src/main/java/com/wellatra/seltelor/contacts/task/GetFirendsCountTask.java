/*
 * Counts contacts in the local store: partners when the model is MODEL_PARTNER, and friends for
 * any other model, null included. The count and the time the query took are logged, and the count
 * is returned in a successful MSG.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;

public class GetFirendsCountTask extends ITask {
	
	private ContactsBaseAdapter$Model model;
	
	public GetFirendsCountTask(int taskId,ContactsBaseAdapter$Model model) {
		super(taskId);
		this.model = model;
	}

	@Override
	public MSG doTask() {
		int ret = 0;
		ContactsOperation contactsOperation = new ContactsOperation();
		long l = System.currentTimeMillis();
		if (model == ContactsBaseAdapter$Model.MODEL_PARTNER) {
			ret = contactsOperation.getPartnerCount().intValue();
		} else {
			ret = contactsOperation.getFirendCount().intValue();
		}
		L.wd("-----getFirendsCountTask getFirendsCount ret:"+ret+" useTime:"+(System.currentTimeMillis()-l));
		return new MSG(true, ret);
	}

}
