/*
 * Removes a set of members from a group on the server, then updates the local copy to match: the
 * member count, the member relations, a tip message recording the removal, and the group name and
 * icon. Only members with a non-empty IM id are sent and unlinked, but the count is reduced by the
 * size of the whole list. A successful result is a three-element list holding the saved tip
 * message, the removed users and the updated group, in that order, and callers read it by
 * position.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserRelationOperation;
import com.wellatra.seltelor.easemob.EaseUtils;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class DelUsersFromGroupTask extends ITask {
	private ChatGroup chatGroup;
	private List<ChatGroupUser> chatGroupUserList;

	/**
	 * 删除群成员
	 * @param taskId
	 * @param chatGroup
	 * @param chatGroupUserList 删除的群成员对象
	 */
	public DelUsersFromGroupTask(int taskId, ChatGroup chatGroup, List<ChatGroupUser> chatGroupUserList) {
		super(taskId);
		this.chatGroup = chatGroup;
		this.chatGroupUserList = chatGroupUserList;
	}

	@Override
	public MSG doTask() {
		// Both ids are required: groupId is used for the server call and easemobId is the key for
		// every local update.
		if (chatGroup == null || Util.isEmpty(chatGroup.getEasemobId()) || Util.isEmpty(chatGroup.getGroupId()) || chatGroupUserList == null || chatGroupUserList.size() == 0) {
			return new MSG(false, "参数异常");
		}

		List<String> imucIdList = new ArrayList<String>();
		for (ChatGroupUser chatGroupUser : chatGroupUserList) {
			if (!Util.isEmpty(chatGroupUser.getImucUid())) {
				imucIdList.add(chatGroupUser.getImucUid());
			}
		}
		// Fails before any server call when no member in the list has an IM id.
		if (imucIdList.size() == 0) {
			return new MSG(false, "imucId数据为空");
		}

		String[] errorMsg = new String[1];
		// The group owner's IM id is sent along with the group id and the members to remove.
		EasemobRestUsage.delUsersFromGroupSync(context, chatGroup.getGroupId(), chatGroup.getOwnerImucId(), imucIdList, new DelUsersFromGroupCallback(this, null, String.class, errorMsg).setCallIM(true));

		if (!Util.isEmpty(errorMsg[0])) {
			return new MSG(false, errorMsg[0]);
		}

		ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
		ChatGroupUserRelationOperation chatGroupUserRelationOperation = new ChatGroupUserRelationOperation();

		//更新群人数
		int newAffiliationsCount = chatGroup.getAffiliationsCountInt() - chatGroupUserList.size();
		if (newAffiliationsCount > 0) {
			chatGroup.setAffiliationsCount(String.valueOf(newAffiliationsCount));
			chatGroupOperation.updateAffiliationsCount(chatGroup.getEasemobId(), String.valueOf(newAffiliationsCount));
		}

		//删除群成员关系记录
		chatGroupUserRelationOperation.delBatchByImucId(chatGroup.getEasemobId(), imucIdList);

		//添加移群事件
		StringBuffer stringBuffer = new StringBuffer();
		int size = chatGroupUserList.size();
		int i = 0;
		for (ChatGroupUser chatGroupUser : chatGroupUserList) {
			if (Util.isEmpty(chatGroupUser.getImucUid())) {
				continue;
			}
			// i counts only members with an IM id while size is the whole list length, so the
			// helper sees positions out of the full size; a false return stops adding names.
			if (!EaseUtils.spliceDelUserGroupTipMsg("你", chatGroupUser.getNickName(), i++, size, stringBuffer)) {
				break;
			}
		}
		// Saved locally as a group command message of type groupCmdOut, carrying the joined tip
		// text.
		EaseMessageObject easeMessage = EaseUtils.saveGroupCMDMsg(chatGroup.getEasemobId(), "groupCmdOut", stringBuffer.toString());

		//刷新群名称
		if (chatGroup.isDefaultName()) {
			List<String> groupNameList = new ArrayList<String>();
			chatGroupOperation.updateBatchGroupName(chatGroup.getEasemobId(), groupNameList);
			if (groupNameList.size() != 0) {
				chatGroup.setGroupName(groupNameList.get(0));
			}
		}

		//刷新群头像
		List<String> iconList = new ArrayList<String>();
		// The icon is refreshed the same way for every group, whether or not it has a default
		// name.
		chatGroupOperation.updateBatchGroupIcon(chatGroup.getEasemobId(), iconList);
		if (iconList.size() != 0) {
			chatGroup.setIcon(iconList.get(0));
		}

		// Order matters to callers: the message comes first, then the removed users, then the
		// group.
		List<Object> objList = new ArrayList<Object>();
		objList.add(easeMessage);
		objList.add(chatGroupUserList);
		objList.add(chatGroup);

		return new MSG(true, objList);
	}

}
