/*
 * Loads one chat group from the local database by its ease id and builds a result for display. It
 * stores the current user's nickname remark for that group on the application object. It then
 * attaches the group's member list, with the logged-in user's own entry showing the shop's
 * nickname and avatar. doTask returns a MSG holding either a failure text or the filled ChatGroup.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.application.MdSellerApplication;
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

public class SearchGroupInfoTask extends ITask{
	private String easeGroupId;
	public SearchGroupInfoTask(int taskHandleResponse, String easeGroupId) {
		super(taskHandleResponse);
		this.easeGroupId = easeGroupId;
	}

	@Override
	public MSG doTask() {
		if(Util.isEmpty(easeGroupId))
		{
			return new MSG(false, "easeGroupId为空");
		}
		else
		{
			ChatGroup chatGroup = new ChatGroupOperation().queryByEaseId(easeGroupId);
			if(chatGroup != null)
			{
				MdSellerApplication.getInstance().setGroupMyNickName(easeGroupId, chatGroup.getUserGroupNickRemark());
				// Members are looked up by the group's own group id, not by the ease id. The null
				// second argument and the "40" third argument are passed through as given.
				List<ChatGroupUser> chatGroupUsers = new ChatGroupUserOperation().queryAllByGroupId(chatGroup.getGroupId(),null,"40");
				// A null result becomes an empty list, so the loop and setGroupUsersDto always
				// receive a list.
				if(chatGroupUsers == null)
				{
					chatGroupUsers = new ArrayList<ChatGroupUser>();
				}
				
				for (ChatGroupUser chatGroupUser : chatGroupUsers)
				{
					// Entries with an empty uid are skipped. Only the first member whose uid
					// equals the logged-in uid is rewritten, because the break stops the scan
					// there.
					if(!Util.isEmpty(chatGroupUser.getImucUid()) && chatGroupUser.getImucUid().equals(EasemobHolder.getInstance().getImucUid()))
					{
						chatGroupUser.setNickName(MdSellerApplication.getInstance().getShop().getNickname());
						chatGroupUser.setHeadImgUrl(MdSellerApplication.getInstance().getShop().getAvatar());
						break;
					}
				}
				
				chatGroup.setGroupUsersDto(chatGroupUsers);
				return new MSG(true, chatGroup);
			}
			else
				return new MSG(false, "群不存在");
		}
	}
}
