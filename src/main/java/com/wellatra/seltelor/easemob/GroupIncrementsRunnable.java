/*
 * Runs the group-info increment request for one user and group, then runs afterRunnable, if given,
 * on the same thread, so the follow-up starts only after the request call returns.
 */
package com.wellatra.seltelor.easemob;

/**
 * 后台线程里做群信息增量更新, 完成后执行afterRunnable
 */
class GroupIncrementsRunnable implements Runnable {

	final EaseService service;
	final String imucUid;
	final String groupId;
	final Runnable afterRunnable;

	GroupIncrementsRunnable(EaseService service, String imucUid, String groupId, Runnable afterRunnable) {
		this.service = service;
		this.imucUid = imucUid;
		this.groupId = groupId;
		this.afterRunnable = afterRunnable;
	}

	@Override
	public void run() {
		service.requestSaveGroupInfoIncrements(imucUid, groupId);
		if (afterRunnable != null) {
			afterRunnable.run();
		}
	}
}
