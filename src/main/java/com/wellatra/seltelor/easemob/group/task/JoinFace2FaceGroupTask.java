/*
 * Joins a face-to-face group by user id, then fetches the group's details, records a tip command
 * message and updates the group's conversation list entry. Both REST calls are synchronous and
 * hand back values through one-element arrays the callbacks fill. The owner's tip shows the
 * entered number; for other members a tip listing members is built with spliceInviteGroupTipMsg.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.EaseUtils;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.resp.JoinFaceToFaceGroupResp;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.httpclient.ImucGroupActionRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * @ClassName: JoinFace2FaceGroupTask
 * @Description: 加入面对面群聊关系
 */
public class JoinFace2FaceGroupTask extends ITask {
	private String f2fUserId;
	/**
	 * Shown in the tip text; a null or empty value becomes an empty string.
	 */
	private String faceNumStr; // 输入面对面成员邀请数字
	
	public JoinFace2FaceGroupTask(int contextId, String f2fUserId, String faceNumStr) {
		super(contextId);
		this.f2fUserId = f2fUserId;
		this.faceNumStr = faceNumStr;
	}
	
	@Override
	public MSG doTask() {
		MSG _msg;
		if(Util.isEmpty(f2fUserId) == true){
			_msg = new MSG(Boolean.valueOf(false), "参数异常");
			return _msg;
		}
		
		
		// One-element arrays give the callbacks final references through which they can return
		// values; err is reused after the second call.
		final String err[] = new String[1];
		final JoinFaceToFaceGroupResp data[] = new JoinFaceToFaceGroupResp[1];
		
		ImucGroupActionRestUsage.joinFace2FaceGroupSync(context, f2fUserId,
				new JoinFace2FaceGroupCallback(this, null, 
						JoinFaceToFaceGroupResp.class, data, err).setCallIM(true));
		if(!Util.isEmpty(err[0])){
			_msg = new MSG(Boolean.valueOf(false), err[0]);
			return _msg;
		}
		// The esmob id is required because it keys the increments request and the tip message.
		if(data[0] == null || Util.isEmpty(data[0].getEsmobId()) == true){
			_msg = new MSG(Boolean.valueOf(false), "加入面对面群esmobId为空");
			return _msg;
		}
		
		// 请求群增量接口
		final ChatGroup[] resultData = new ChatGroup[1];
		// The join response is handed to this callback as well, so it can use the join data when
		// filling resultData.
		EasemobRestUsage.getGroupIncrementsSync(context, 
				data[0].getGroupId(), data[0].getEsmobId() , null, new Face2FaceGroupInfoCallback(this, null, ChatGroup.class, resultData, data).setCallIM(true));
		if(!Util.isEmpty(err[0])){
			_msg = new MSG(Boolean.valueOf(false), err[0]);
			return _msg;
		}else if(resultData[0] == null){
			_msg = new MSG(Boolean.valueOf(false), "获取群信息失败");
			return _msg;
		}
		String tipMsg ;
		if(data[0].isGroupOwner()){// 当前登录人为群主
			tipMsg = "您发起了聊天，身边朋友可以通过数字"+(Util.isEmpty(faceNumStr)?"":faceNumStr)+"加入";
			EaseUtils.saveGroupCMDMsg(data[0].getEsmobId(), "faceToFace", tipMsg);
		}else{
			tipMsg = "您和身边朋友可通过"+(Util.isEmpty(faceNumStr)?"":faceNumStr)+"入群";
			if(resultData[0].getGroupUsersDto() != null && resultData[0].getGroupUsersDto().size() != 0){
				StringBuffer actionContent = new StringBuffer();
				// total is the member count minus one; "你" takes index 0, other members are
				// numbered from 1, and the loop stops once spliceInviteGroupTipMsg returns false.
				int total = resultData[0].getGroupUsersDto().size() - 1;
				EaseUtils.spliceInviteGroupTipMsg(null, "你", 0,total,	actionContent);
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
						data[0].getEsmobId(), "faceToFace", actionContent.toString());
			}

					
		}
		
		RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
		// The conversation row is updated by easemob id with the current time and the number tip,
		// even for non-owners; when no row is updated, the group's own refresh message object gets
		// the tip and is inserted.
		int updateCount = refreshMessageOperation.updateLastMessageByUserId(resultData[0].getEasemobId(),
				tipMsg, String.valueOf(System.currentTimeMillis()));
		if(updateCount == 0){
			RefreshMessageObject refreshMessageObject = resultData[0].getRefMsgObj();
			refreshMessageObject.setMessage(tipMsg);
			refreshMessageOperation.addOrUpdateObj(refreshMessageObject);
		}
		
		_msg = new MSG(Boolean.valueOf(true), resultData[0]);
		return _msg;
	}

}
