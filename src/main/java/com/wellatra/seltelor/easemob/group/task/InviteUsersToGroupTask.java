/*
 * Invites contacts to a chat group through a synchronous REST call, then mirrors the invitation
 * into local storage and builds the tip text shown in the group. The callback fills a response
 * list and a list of ids reported as already joined; an empty response list ends the task as a
 * failure. For each remaining contact the loop appends a name to the tip, stores a new group-user
 * relation when none exists, and queues a user row when the user is unknown locally. It then
 * raises the stored member count, saves a group command message, refreshes the group name and
 * icon, and returns these results in one list.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserRelationOperation;
import com.wellatra.seltelor.easemob.EaseUtils;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ChatGroupUserRelation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.InviteUsersResponse;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: InviteUsersToGroupTask
 * @Description: 邀请好友到群聊
 */
public class InviteUsersToGroupTask extends ITask {
	/**
	 * Both its easemob id and its group id must be non-empty, or doTask fails before any network
	 * call.
	 */
	private ChatGroup chatGroup;
	private List<ContactsObjectV3> contactsObjectV3List;

	public InviteUsersToGroupTask(int contextId,
			ChatGroup chatGroup,
			List<ContactsObjectV3> contactsObjectV3List) {
		super(contextId);
		this.chatGroup = chatGroup;
		this.contactsObjectV3List = contactsObjectV3List;
	}
	
	@Override
	public MSG doTask() {
		MSG _msg;
		if(chatGroup == null || Util.isEmpty(chatGroup.getEasemobId()) ||  Util.isEmpty(chatGroup.getGroupId()) ||
				contactsObjectV3List == null || contactsObjectV3List.size() == 0){
			_msg = new MSG(Boolean.valueOf(false), "参数异常");
			return _msg;
		}
		// Contacts without an imuc id are dropped here, so an input made only of such contacts
		// fails below without calling the server.
		List<String> imucIds = new ArrayList<String>();
		for(ContactsObjectV3 contactsObjectV3 : contactsObjectV3List){
			if(!Util.isEmpty(contactsObjectV3.getImucUid())){
				imucIds.add(contactsObjectV3.getImucUid());
			}
		}
		if(imucIds.size() == 0){
			_msg = new MSG(Boolean.valueOf(false), "imucId数据为空");
			return _msg;
		}
		
		List<InviteUsersResponse> data = new ArrayList<InviteUsersResponse>();
		final List<String> joinedList = new ArrayList<String>();
		// The call is synchronous, so data and joinedList are already filled by the callback when
		// it returns and can be read directly below.
		EasemobRestUsage.inviteUsersToGroupSync(context, chatGroup.getGroupId(), "1", imucIds,
				new InviteUsersToGroupCallback(this, null, InviteUsersResponse.class, data, joinedList).setCallIM(true));
		

		if (data.size() == 0) {// 邀请失败
			_msg = new MSG(Boolean.valueOf(false), "邀请失败");
			return _msg;
		}
		
		ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
		ChatGroupUserRelationOperation chatGroupUserRelationOperation = new ChatGroupUserRelationOperation();
		ChatGroupUserOperation chatGroupUserOperation = new ChatGroupUserOperation();
		List<ChatGroupUserRelation> chatGroupUserRelations = new ArrayList<ChatGroupUserRelation>();
		List<ChatGroupUser> chatGroupUsers = new ArrayList<ChatGroupUser>();
		List<ChatGroupUser> result = new ArrayList<ChatGroupUser>();
		StringBuffer actionContent = new StringBuffer();
		// index counts contacts written into the tip, while total is the size of the whole input,
		// including contacts the loop skips.
		int index = 0;
		int total = contactsObjectV3List.size();
		// New relations get create times one apart above the group's current maximum, so they
		// order after existing members in loop order; with a maximum of 1000 and three new members
		// they get 1001, 1002 and 1003.
		long maxCreateTime = chatGroupUserRelationOperation
				.getMaxCreateDate(chatGroup.getEasemobId());
		for(int i=0; i<total; i++){
			ContactsObjectV3 item = contactsObjectV3List.get(i);
			if(Util.isEmpty(item.getImucUid())){
				continue;
			}
			// The signed-in user is never named in the tip and never stored as a relation or user
			// here.
			if(item.getImucUid().equals(EasemobHolder.getInstance().getImucUid())){
				continue;
			}
			// Contacts reported as already joined are skipped; if such a contact is the last one
			// and the tip ends with the separator, the separator is replaced by the closing phrase
			// so the sentence still ends.
			if(joinedList.size() > 0 && joinedList.contains(item.getImucUid())){
				if(actionContent.length() > 0 && actionContent.toString().endsWith("、") && i==total-1){
					actionContent.delete(actionContent.length() - 1, actionContent.length());
					actionContent.append("加入了群聊");
				}
				continue;
			}
			// The tip names at most 15 contacts: with 20 new contacts, names for index 0 to 14 are
			// appended and the closing phrase follows the fifteenth, while the other five only
			// raise index but are still stored below.
			if(total <= 15){
				if(index == 0){
					actionContent.append("你邀请");
				}
				actionContent.append(item.getName()+"、");
				if(index == total - 1){
					actionContent.delete(actionContent.length() - 1, actionContent.length());
					actionContent.append("加入了群聊");
				}
				index = index + 1;
			}else{
				if(index < 15){
					if(index == 0){
						actionContent.append("你邀请");
					}
					actionContent.append(item.getName()+"、");
					if(index == 14){
						actionContent.delete(actionContent.length() - 1, actionContent.length());
						actionContent.append("加入了群聊");
					}
				}
				index = index + 1;
			}
			// result collects only users whose relation was missing, so the member count below
			// grows only by newly related users.
			if(!chatGroupUserRelationOperation.isExitsByImucIdEaseId(
					chatGroup.getEasemobId(), item.getImucUid())){
				maxCreateTime = maxCreateTime + 1;
				ChatGroupUserRelation relation = new ChatGroupUserRelation();
				relation.setGroupId(chatGroup.getGroupId());
				relation.setEasemobId(chatGroup.getEasemobId());
				relation.setUserImucId(item.getImucUid());
				relation.setUserShopId(item.getShopId());
				relation.setCreateDate(String.valueOf(maxCreateTime));
				relation.setCreateDate(String.valueOf(maxCreateTime));
				chatGroupUserRelations.add(relation);
				result.add(getChatGroupUser(item));
			}
			// Checked separately from the relation, so a user already known locally still gets a
			// relation in this group without a second user row.
			if(!chatGroupUserOperation.isExitsByImucId(item.getImucUid())){
				chatGroupUsers.add(getChatGroupUser(item));
			}
		}
		if(chatGroupUserRelations.size() != 0){
			chatGroupUserRelationOperation.addOrUpdateList(chatGroupUserRelations);
		}
		if(chatGroupUsers.size() != 0){
			chatGroupUserOperation.addOrUpdateList(chatGroupUsers);
		}
		// Example: a stored count of 5 and 3 new relations gives "8", written both to the
		// in-memory group and to the database.
		int groupNewCount = chatGroup.getAffiliationsCountInt() + result.size();
		chatGroup.setAffiliationsCount(String.valueOf(groupNewCount));
		chatGroupOperation.updateAffiliationsCount(
				chatGroup.getEasemobId(), String.valueOf(groupNewCount));
		EaseMessageObject cmdEaseMessageObject = EaseUtils.saveGroupCMDMsg(
				chatGroup.getEasemobId(), "groupCmdInvite", actionContent.toString());
		// 当群名称为默认 自动更新群名称
		if(chatGroup.isDefaultName()){
			// updateBatchGroupName fills arrays; its first entry, if any, becomes the in-memory
			// group name returned to the caller.
			List<String> arrays = new ArrayList<String>();
			chatGroupOperation.updateBatchGroupName(chatGroup.getEasemobId(), arrays);
			if(arrays.size() != 0){
				chatGroup.setGroupName(arrays.get(0));
			}
			
		}
		
		// 自动更新群头像
		List<String> arrays = new ArrayList<String>();
		// The icon is refreshed on every successful invite, whether or not the name is the default
		// one.
		chatGroupOperation.updateBatchGroupIcon(chatGroup.getEasemobId(), arrays);
		if(arrays.size() != 0){
			chatGroup.setIcon(arrays.get(0));
		}
		// Callers read the list by position: command message first, then the newly related users,
		// then the updated group.
		List<Object> resultList = new ArrayList<Object>();
		resultList.add(cmdEaseMessageObject);
		resultList.add(result);
		resultList.add(chatGroup);
		_msg = new MSG(Boolean.valueOf(true), resultList);
		return _msg;
	}
	
	
	/**
	 * Copies the contact's fields into a new ChatGroupUser; each call makes a separate instance,
	 * so the result list and the local user list never share an object.
	 */
	private ChatGroupUser getChatGroupUser(ContactsObjectV3 item){
		ChatGroupUser chatGroupUser = new  ChatGroupUser();
		chatGroupUser.setImucUid(item.getImucUid());
		chatGroupUser.setHeadImgUrl(item.getAvatar());
		chatGroupUser.setNickName(item.getName());
		chatGroupUser.setShopId(item.getShopId());
		chatGroupUser.setPhoneNo(item.getPhoneNum());
		chatGroupUser.setContactRemarkName(item.getRemarkName());
		return chatGroupUser;
	}

}
