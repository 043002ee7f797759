/*
 * Joins the current user to a group chosen by a topic id and group type through a blocking REST
 * call, then adds the user to the group's member list and saves the group locally. The callback is
 * given one-element arrays that are read after the call returns, so results come back through them
 * rather than through a return value. Failures return an unsuccessful MSG with UI refresh turned
 * off; success returns the saved group.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *	加入群聊，并把自己加入群成员后入库
 */
public class BusinessTrainingJoinGroupTask extends ITask {
	private String topicId;
	private int groupType;

	/**
	 * @param taskId
	 * @param topicId
	 * @param groupType
	 */
	public BusinessTrainingJoinGroupTask(int taskId, String topicId, int groupType) {
		super(taskId);
		this.topicId = topicId;
		this.groupType = groupType;
	}

	@Override
	public MSG doTask() {
		// A groupType of 0 counts as missing, the same as an empty topicId.
		if (Util.isEmpty(topicId) || groupType == 0) {
			return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
		}
		String[] errMsg = new String[1];
		String[] errCode = new String[1];
		ChatGroup[] chatGroup = new ChatGroup[1];
		// The call is synchronous, so errMsg, errCode and chatGroup are already filled or left
		// null when the next lines check them.
		EasemobRestUsage.businessTrainJoinGroupSync(context, topicId, groupType, new BusinessTrainJoinGroupCallback(this, null, ChatGroup.class, chatGroup, errCode, errMsg).setCallIM(true));

		// Any non-empty error text takes precedence over a returned group, and the server error
		// code is forwarded with it.
		if (!Util.isEmpty(errMsg[0])) {
            return new MSG(false, errMsg[0]).setCode(errCode[0]).setIsCallSuperRefreshUI(false);
		}

		if (chatGroup[0] == null) {
			return new MSG(false, "获取群信息失败").setIsCallSuperRefreshUI(false);
		}
		
		// The member record is built from the logged-in user and the current shop, so both holders
		// must be populated before this task runs.
		ChatGroupUser chatGroupUser = new ChatGroupUser();
		chatGroupUser.setImucUid(EasemobHolder.getInstance().getImucUid());
		chatGroupUser.setShopId(GlobalHolder.getHolder().getUser().shop_id);
		chatGroupUser.setPhoneNo(GlobalHolder.getHolder().getUser().mobile);
		chatGroupUser.setMdNo(MdSellerApplication.getInstance().getShop().getShop_key());
		chatGroupUser.setHeadImgUrl(MdSellerApplication.getInstance().getShop().getAvatar());
		chatGroupUser.setNickName(MdSellerApplication.getInstance().getShop().getNickname());
		// The member list may come back null; it is created so the current user can still be
		// appended before saving.
		if (chatGroup[0].getGroupUsersDto() == null) {
			chatGroup[0].setGroupUsersDto(new ArrayList<ChatGroupUser>());
		}
		chatGroup[0].getGroupUsersDto().add(chatGroupUser);

		ChatGroupOperation chatGroupOperation = new ChatGroupOperation();
		// Arrays.asList wraps the one-element array, so exactly this one group is written.
		chatGroupOperation.addOrUpdateBatchChatGroup(Arrays.asList(chatGroup));

		return new MSG(true, chatGroup[0]);
	}

}
