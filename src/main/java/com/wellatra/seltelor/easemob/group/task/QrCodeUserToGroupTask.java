/*
 * Adds a user to a group after a QR code scan, then loads the group details and, only for a user
 * not already in the group, saves a tip command message naming the members. Both calls are
 * synchronous and report through one-element arrays filled by their callbacks. Failures are
 * returned with the super UI refresh turned off.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.easemob.EaseUtils;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * @ClassName: QrCodeUserToGroupTask
 * @Description: 扫描二维码成员加入群聊关系
 */
public class QrCodeUserToGroupTask extends ITask {
	private String  groupId;
	/**
	 * Passed to the server as given; only groupId is checked.
	 */
	private String  inviteId;
	
	public QrCodeUserToGroupTask(int contextId,String  groupId,
			String  inviteId) {
		super(contextId);
		this.groupId = groupId; 
		this.inviteId = inviteId; 
	}
	
	@Override
	public MSG doTask() {
		MSG _msg;
		if(Util.isEmpty(groupId) == true){
			_msg = new MSG(Boolean.valueOf(false), "参数异常").setIsCallSuperRefreshUI(false);
			return _msg;
		}
		
		
		final String err[] = new String[1];
		final String resultdata[] = new String[1];
		
		EasemobRestUsage.inviteUserToGroupSync(context, groupId, inviteId, "2",
				new QrCodeUserToGroupCallback(this, null,String.class, resultdata, err).setCallIM(true));
		// When the callback's code equals this literal, an error from the join call is ignored and
		// the task goes on, but no tip is written later.
		boolean _hasInGroup = "10000303".equals(resultdata[0]);
		if(_hasInGroup == false && !Util.isEmpty(err[0])){
			_msg = new MSG(Boolean.valueOf(false), err[0]).
					setCode(resultdata[0]).setIsCallSuperRefreshUI(false);
			return _msg;
		}
		// err is cleared because the same array is passed to the next callback, so a leftover
		// error from the join call would otherwise fail the task.
		err[0] = null;
		
		final ChatGroup[] resultData = new ChatGroup[1];
		EasemobRestUsage.getGroupIncrementsSync(context, groupId, null, null,
				new QrCodeGroupInfoCallback(this, null, ChatGroup.class, resultData, err).setCallIM(true));
		if(!Util.isEmpty(err[0])){
			_msg = new MSG(Boolean.valueOf(false), err[0]).setIsCallSuperRefreshUI(false);
			return _msg;
		}else if(resultData[0] == null){
			_msg = new MSG(Boolean.valueOf(false), "获取群信息失败").setIsCallSuperRefreshUI(false);
			return _msg;
		}
		if(!_hasInGroup){
			if(resultData[0].getGroupUsersDto() != null && resultData[0].getGroupUsersDto().size() != 0){
				StringBuffer actionContent = new StringBuffer();
				// total is the member count minus one; the scan phrase takes index 0 and other
				// members are numbered from 1 until spliceInviteGroupTipMsg returns false.
				int total = resultData[0].getGroupUsersDto().size() - 1;

				EaseUtils.spliceInviteGroupTipMsg(null, "你通过扫描二维码", 0,total,	actionContent);
				int index = 1;
				for(ChatGroupUser item:resultData[0].getGroupUsersDto()){
					// Members without an imuc id and the signed-in user are left out of the tip.
					if(Util.isEmpty(item.getImucUid()) == true || item.getImucUid().equals(EasemobHolder.getInstance().getImucUid())){
						continue;
					}
					if(EaseUtils.spliceInviteGroupTipMsg(null, item.getNickName(), index,total,	actionContent)){
						index = index + 1;
					}else{
						break;
					}
				}
				EaseUtils.saveGroupCMDMsg(
						resultData[0].getEasemobId(), "faceToFace", actionContent.toString());
			}
		}
		_msg = new MSG(Boolean.valueOf(true), resultData[0]);
		return _msg;
	}

}
