/*
 * Searches a group's members for a text using four local queries, by contact remark name,
 * nickname, shop id and phone. Each hit is wrapped in a SearchUserObject tagged 0 to 3 by the
 * query it came from, and the wrappers are appended in that order to one list returned in a
 * successful MSG. Only nickname hits are de-duplicated, and only against remark-name hits.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchUserObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupUserSimilarTask extends ITask {
	private ChatGroupUserOperation chatGroupUserOperation;
	private String easeGroupId;
	private String similarStr;
	/**
	 * Rebuilt at the start of each doTask run, so a rerun does not keep earlier hits.
	 */
	private List<SearchUserObject> searchUserObjects;
	private String myImucUid;

	/**
	 * @param mode 1.自己不显示在列表中。0.显示
	 */
	public SearchGroupUserSimilarTask(int taskHandleResponse, String easeGroupId,String similarStr,int mode) {
		super(taskHandleResponse);
		this.easeGroupId = easeGroupId;
		this.similarStr = similarStr;
		chatGroupUserOperation = new ChatGroupUserOperation();
		// In mode 1 the logged-in uid is passed to every query. In any other mode, or when no uid
		// is known, the literal "''" is passed instead.
		if(mode == 1)
			myImucUid = (Util.isEmpty(EasemobHolder.getInstance().getImucUid()) ? "''" :EasemobHolder.getInstance().getImucUid());
		else 
			myImucUid = "''";
	}

	@Override
	public MSG doTask() {
		if(Util.isEmpty(easeGroupId))
		{
			return new MSG(false, "GroupId为空");
		}
		else
		{
			searchUserObjects = new ArrayList<SearchUserObject>();
			List<ChatGroupUser> chatGroupUser = chatGroupUserOperation.queryBySmilerContactRemarkName(easeGroupId, similarStr,myImucUid);
			SearchUserObject userObject;
			if(chatGroupUser != null && chatGroupUser.size() >0)
			{
				for (ChatGroupUser user : chatGroupUser)
				{
					userObject = new SearchUserObject();
					userObject.setType(0);
					userObject.setChatGroupUser(user);
					searchUserObjects.add(userObject);
				}
			}
			
			chatGroupUser = chatGroupUserOperation.queryBySmilerNickName(easeGroupId, similarStr,myImucUid);
			if(chatGroupUser != null && chatGroupUser.size() >0)
			{
				// nameSize is fixed at the number of remark-name entries before any nickname
				// entries are added. The inner scan therefore compares only against remark-name
				// hits, never against nickname hits added in this same loop.
				int nameSize = searchUserObjects.size();
				if(nameSize == 0)
				{
					for (ChatGroupUser user : chatGroupUser)
					{
						userObject = new SearchUserObject();
						userObject.setType(1);
						userObject.setChatGroupUser(user);
						searchUserObjects.add(userObject);
					}
				}
				else
				{
					// skip users already matched by remark name
					boolean matchOtherType;
					for (ChatGroupUser user : chatGroupUser)
					{
						matchOtherType = true;
						for (int i = 0;i < nameSize;i ++)
						{
							// For example, if member A matched by both remark name and nickname,
							// A's nickname entry is skipped. Earlier entries whose own uid is
							// empty never count as a match.
							if(searchUserObjects.get(i).getChatGroupUser() != null && !Util.isEmpty(searchUserObjects.get(i).getChatGroupUser().getImucUid()) && searchUserObjects.get(i).getChatGroupUser().getImucUid().equals(user.getImucUid()))
							{
								matchOtherType = false;
								break;
							}
						}
						
						if(matchOtherType)
						{
							userObject = new SearchUserObject();
							userObject.setType(1);
							userObject.setChatGroupUser(user);
							searchUserObjects.add(userObject);
						}
					}
				}
			}
			
			// Shop-id hits, and the phone hits below, are appended without checking earlier
			// entries, so one member can appear several times with different types.
			chatGroupUser = chatGroupUserOperation.queryBySmilerShopId(easeGroupId, similarStr,myImucUid);
			if(chatGroupUser != null && chatGroupUser.size() >0)
			{
				for (ChatGroupUser user : chatGroupUser)
				{
					userObject = new SearchUserObject();
					userObject.setType(2);
					userObject.setChatGroupUser(user);
					searchUserObjects.add(userObject);
				}
			}
			
			chatGroupUser = chatGroupUserOperation.queryBySmilerPhone(easeGroupId, similarStr,myImucUid);
			if(chatGroupUser != null && chatGroupUser.size() >0)
			{
				for (ChatGroupUser user : chatGroupUser)
				{
					userObject = new SearchUserObject();
					userObject.setType(3);
					userObject.setChatGroupUser(user);
					searchUserObjects.add(userObject);
				}
			}
			
			return new MSG(true, searchUserObjects);
		}
	}

}
