/*
 * Accepts a pending friend request from a partner, then makes a local chat entry for that new
 * contact. It makes two blocking REST calls in sequence, each of which reports back through a
 * one-slot array filled by its callback. The first approves the request and leaves any error
 * message in error[0]. The second fetches the partner's IM user record into toAddUser[0]. Only
 * when both succeed does it write a local notice message and replace the contact's refresh-message
 * row.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.EaseUtils;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.PartnerV3;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.ContactsRestUsage;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class ApprovePartnerFriendTask extends ITask {
	
	private PartnerV3 partner;
	
	public ApprovePartnerFriendTask(int taskId,PartnerV3 partner) {
		super(taskId);
		this.partner = partner;
	}

	@Override
	public MSG doTask() {
		// A missing partner fails at once, before any network call.
		if (partner == null) {
			return new MSG(false, "参数异常");
		}
		String[] error = new String[1];
		ContactsRestUsage.getApprovePartnerSync(context,partner.getImucId(),partner.getType(),
				1, "同意", new ApprovePartnerFriendCallback(this, null, Boolean.class, error).setCallIM(true));
		// A non-empty error string stops the task before the user lookup, so that lookup runs only
		// after a successful approval.
		if (!Util.isEmpty(error[0])) {
			return new MSG(false, error[0]);
		}
		GetUserObject[] toAddUser = new GetUserObject[1];
		EasemobRestUsage.getSingleUserInfoSync(context, partner.getImucId(),
				EasemobHolder.getInstance().getImucUid(), new NewFriendUserInfoCallback(this, null, GetUserObject.class, toAddUser).setCallIM(true));
		// A missing user, or one without an IM uid, fails with the base refreshUI call switched
		// off.
		if (toAddUser[0] == null || Util.isEmpty(toAddUser[0].getImucUid())) {
			return new MSG(false, "获取IM用户失败").setIsCallSuperRefreshUI(false);
		}
		EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
		RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
		// A missing nickname becomes an empty string, so the text never contains "null".
		String content = "你已添加了"+(Util.isEmpty(partner.getNickName())?"":partner.getNickName())+"，现在可以开始聊天了";
		EaseMessageObject messageObject = EaseUtils.saveGroupCMDMsg(toAddUser[0].getImucUid(), "groupCmdInvite", content, false);
		messageObject.setRead_status("-1");
		messageObject.setRelation(null);
		easeMessageOperation.addOrUpdateObj(messageObject);
		//刷新联系人消息
		refreshMessageOperation.delByImucId(toAddUser[0].getImucUid());
		EaseUtils.saveUserInfo(refreshMessageOperation, toAddUser[0], null, content);
		return new MSG(true, true);
	}
}
