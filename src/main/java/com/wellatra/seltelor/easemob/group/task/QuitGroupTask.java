/*
 * Leaves a chat group through a synchronous REST call and, when the call succeeds or returns one
 * specific code, removes every local trace of the group. The callback fills an error slot and a
 * result code slot; the decision below reads both.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserRelationOperation;
import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * @ClassName: QuitGroupTask
 * @Description: 退出Group群
 */
public class QuitGroupTask extends ITask {
	private ChatGroup chatGroup;

	public QuitGroupTask(int contextId,ChatGroup chatGroup) {
		super(contextId);
		this.chatGroup = chatGroup;
	}
	
	@Override
	public MSG doTask() {
		MSG _msg;
		if(chatGroup == null){
			_msg = new MSG(Boolean.valueOf(false), "参数异常");
			return _msg;
		}
		
		 final String err[] = new String[1];
		 final String resultdata[] = new String[1]; 
		// This callback takes err before resultdata, the reverse of the other tasks here.
		EasemobRestUsage.quitGroupChatSync(context, chatGroup.getGroupId(), new QuitGroupCallback(this, null,
				String.class,err, resultdata).setCallIM(true));
		// 清除本地群数据
		if("10000301".equals(resultdata[0])
				|| Util.isEmpty(err[0])){
			// 清除群更新时间戳
			GlobalSimpleDB.clearGroupLastUpdateTimeStamp(context, chatGroup.getEasemobId());
			// Local data is cleared when err stays empty or the code equals "10000301", so that
			// code is treated like success: timestamp, conversation entry, messages, group row and
			// member relations, all keyed by the easemob id.
			RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
			ChatGroupOperation groupOperation = new ChatGroupOperation();
			ChatGroupUserRelationOperation chatGroupUserRelationOperation = new ChatGroupUserRelationOperation();
			EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
			refreshMessageOperation.delByImucId(
					chatGroup.getEasemobId());                    // 删除刷新列表
			easeMessageOperation.deleteByUserId(chatGroup.getEasemobId()); // 删除聊天记录
			groupOperation.delByEaseGroupId(chatGroup.getEasemobId()); // 删除ChatGroup表群信息
			chatGroupUserRelationOperation.delBatchByEaseGroupId(chatGroup.getEasemobId());// 删除群用户关系
			_msg = new MSG(Boolean.valueOf(true), "退出成功");
		}else{
			// The callback's error text is returned as the failure message.
			_msg = new MSG(Boolean.valueOf(false), err[0]);
		}
		return _msg;
	}

}
