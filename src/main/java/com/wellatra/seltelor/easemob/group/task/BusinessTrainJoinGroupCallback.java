/*
 * Reuses the group-fetch handler for the business-training join: the parent stores the group on
 * success and the error code and message on failure.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.entities.ChatGroup;

/**
 * 加入商学院群的结果: 成功时交回群, 失败时写入错误码和错误信息
 */
class BusinessTrainJoinGroupCallback extends GetChatGroupCallback {

	BusinessTrainJoinGroupCallback(BusinessTrainingJoinGroupTask task, Object targetObj, Class<?> clazz, ChatGroup[] chatGroup, String[] errCode, String[] errMsg) {
		super(task, targetObj, clazz, chatGroup, errCode, errMsg);
	}
}
