/*
 * Each run of the same instance returns the next page of online chat groups, 100 per page,
 * together with the total group count. The count is queried on the first run and cached in
 * groupCount.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupListTask extends ITask {

	private String groupCount;
	private int start = 0;
	private int total;
	public SearchGroupListTask(int taskHandleResponse) {
		super(taskHandleResponse);
		total = 100;
	}

	@Override
	public MSG doTask() {
		ChatGroupOperation operation = new ChatGroupOperation();
		if(Util.isEmpty(groupCount))
			groupCount = String.valueOf(operation.queryGroupCount());
		List<ChatGroup> chatGroups = operation.queryAllByOnLine(start,total);
		// The offset advances only after a non-empty page. For example, runs fetch rows from 0 and
		// then from 100, which leaves start at 200. A third run at 200 that comes back empty
		// leaves start at 200.
		if(chatGroups != null && chatGroups.size() >0)
			start += total;
		// The result is positional: index 0 holds the count string and index 1 holds the page
		// list, which may be null.
		List<Object> objects = new ArrayList<Object>();
		objects.add(groupCount);
		objects.add(chatGroups);
		return new MSG(true,objects);
	}

}
