/*
 * Searches the local members of the chat group with the given easemob id for entries matching the
 * similar text. Neither argument is checked, and the task always reports success. The query time
 * is logged, and a null result is swapped for an empty list, so receivers can iterate it directly.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.List;

public class SimilarFromGroupUserTask extends ITask {
	
	private String easemobId;
	private String similarTxt;
	
	public SimilarFromGroupUserTask(int taskId,String easemobId,String similarTxt) {
		super(taskId);
		this.easemobId = easemobId;
		this.similarTxt = similarTxt;
	}
	
	@Override
	public MSG doTask() {
		long l = System.currentTimeMillis();
		ChatGroupUserOperation userOperation = new ChatGroupUserOperation();
    	List<ChatGroupUser> result = userOperation.queryAllByEasemobIdAndSmilerTxt(easemobId,similarTxt);
    	L.wd("-----SimilarFromGroupUserTask useTime:"+(System.currentTimeMillis()-l));
		if (result == null) {
			result = new ArrayList<ChatGroupUser>();
		}
		return new MSG(true, result);
	}

}
