/*
 * Fetches a group's details by id through a blocking REST call and checks whether the current
 * user's IM id is among the returned members. The group is written to the local database only in
 * that case, so groups the user only views are not stored. On success it returns a two-element
 * list with the membership flag first and the group second. Failures return an unsuccessful MSG
 * with UI refresh off and, for server errors, the error code.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取群详情
 */
public class GetChatGroupTask extends ITask {
	/**
	 * Passed on to the server request; it stays false when the two-argument constructor is used.
	 */
	private boolean isIgnoreUserDetail = false;//是否忽略群成员详细信息
	private String groupId;

	/**
	 * 获取群信息
	 *
	 * @param taskId
	 * @param groupId 群ID
	 */
	public GetChatGroupTask(int taskId, String groupId) {
		super(taskId);
		this.groupId = groupId;
	}

	/**
	 * 获取群信息
	 *
	 * @param taskId
	 * @param groupId 群ID
	 * @param isIgnoreUserDetail 是否忽略群成员详细信息
	 */
	public GetChatGroupTask(int taskId, String groupId, boolean isIgnoreUserDetail) {
		super(taskId);
		this.groupId = groupId;
		this.isIgnoreUserDetail = isIgnoreUserDetail;
	}

	@Override
	public MSG doTask() {
		if (Util.isEmpty(groupId)) {
			return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
		}
		String[] errMsg = new String[1];
		String[] errCode = new String[1];
		ChatGroup[] chatGroup = new ChatGroup[1];
		// The second id argument is null here; results come back through the one-element arrays.
		EasemobRestUsage.getGroupSync(context, groupId, null, isIgnoreUserDetail, new GetChatGroupCallback(this, null, ChatGroup.class, chatGroup, errCode, errMsg).setCallIM(true));

		if (!Util.isEmpty(errMsg[0])) {
            return new MSG(false, errMsg[0]).setCode(errCode[0]).setIsCallSuperRefreshUI(false);
		}

		if (chatGroup[0] == null) {
			return new MSG(false, "获取群信息失败").setIsCallSuperRefreshUI(false);
		}

		boolean isContainsMyId = false;
		// A null member list means the user is treated as not a member.
		if (chatGroup[0].getGroupUsersDto() == null) {
			isContainsMyId = false;
		} else {
			for (ChatGroupUser chatGroupUser : chatGroup[0].getGroupUsersDto()) {
				// An empty current IM id never matches, so in that case the group is never saved.
				if (!Util.isEmpty(EasemobHolder.getInstance().getImucUid()) && EasemobHolder.getInstance().getImucUid().equals(chatGroupUser.getImucUid())) {
					isContainsMyId = true;
					break;
				}
			}
		}
		//是群成员，入库
		if (isContainsMyId) {
			ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
			chatGroupOperation.addOrUpdateBatchChatGroup(Arrays.asList(chatGroup));
		}

		List<Object> list = new ArrayList<Object>();
		// Autoboxed Boolean at index 0, the group at index 1.
		list.add(isContainsMyId);
		list.add(chatGroup[0]);
		return new MSG(true, list);
	}

}
