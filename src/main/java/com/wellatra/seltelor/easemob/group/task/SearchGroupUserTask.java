/*
 * Pages through a group's members, 100 per run, returning the group, the owner's member record and
 * the current page. The first run loads the group and the owner record into fields. Later runs on
 * the same instance reuse them and only move the offset on.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupUserTask extends ITask{

	private ChatGroupUserOperation chatGroupUserOperation;
	private String easeGroupId;
	private ChatGroup chatGroup;
	private int modeType;
	private ChatGroupUser chatGroupUser;
	private int start = 0;
	private int total;
	
	/**
	 * @param modeType 1.自己不显示在列表中
	 */
	public SearchGroupUserTask(int taskHandleResponse,String easeGroupId,int modeType) {
		super(taskHandleResponse);
		this.easeGroupId = easeGroupId;
		this.modeType = modeType;
		chatGroupUserOperation = new ChatGroupUserOperation();
		total = 100;
	}

	@Override
	public MSG doTask() {
		if(Util.isEmpty(easeGroupId))
		{
			return new MSG(false, "GroupId为空").setIsCallSuperRefreshUI(false);
		}
		else
		{
			if(chatGroup == null)
			{
				chatGroup = new ChatGroupOperation().queryByEaseId(easeGroupId);
				if(chatGroup == null)
				{
					return new MSG(false, "群不存在").setIsCallSuperRefreshUI(false);
				}
				chatGroupUser = chatGroupUserOperation.queryByImucUid(easeGroupId, chatGroup.getOwnerImucId());
				// In mode 1 the owner record is dropped when the owner is the logged-in user,
				// which makes the second result element null.
				if(chatGroupUser != null && modeType == 1 && chatGroupUser.getImucUid().equals(EasemobHolder.getInstance().getImucUid()))
					chatGroupUser = null;
			}
		
			List<ChatGroupUser> chatGroupUsers;
			// Mode 1 passes the logged-in uid, or "''" when none is known, as the last argument.
			// Other modes always pass "''". The owner's id is passed in both cases.
			if(modeType == 1)
				chatGroupUsers = chatGroupUserOperation.queryByGroupMore(easeGroupId,chatGroup.getOwnerImucId(),start,total,Util.isEmpty(EasemobHolder.getInstance().getImucUid()) ? "''" :EasemobHolder.getInstance().getImucUid());
			else
				chatGroupUsers = chatGroupUserOperation.queryByGroupMore(easeGroupId,chatGroup.getOwnerImucId(),start,total,"''");
			// start moves on only after a non-empty page, for example 0 then 100. An empty page
			// leaves it unchanged.
			if(chatGroupUsers != null && chatGroupUsers.size() >0)
				start += total;
			// The result is positional: the group, then the owner record (possibly null), then the
			// page list (possibly null).
			List<Object> objects = new ArrayList<Object>();
			objects.add(chatGroup);
			objects.add(chatGroupUser);
			objects.add(chatGroupUsers);
			return new MSG(true, objects);
		}
	}

}
