/*
 * Runnable that calls the group detail activity's save-top request when run, so the save can be
 * posted or delayed.
 */
package com.wellatra.seltelor.easemob.group;

/**
 * 保存置顶状态
 */
class SaveTopRunnable implements Runnable {

	final ChatGroupDetailActivity activity;

	SaveTopRunnable(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestSaveTop();
	}
}
