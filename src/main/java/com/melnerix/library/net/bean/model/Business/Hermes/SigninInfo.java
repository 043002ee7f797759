/*
 * Holds a task id and the picture info shown with it; the id defaults to 0 and the picture stays
 * null until set.
 */
package com.melnerix.library.net.bean.model.Business.Hermes;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

public class SigninInfo extends BaseObject {

	private int taskId = 0;

	private PictureInfo pictureInfo = null;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public PictureInfo getPictureInfo() {
		return pictureInfo;
	}

	public void setPictureInfo(PictureInfo pictureInfo) {
		this.pictureInfo = pictureInfo;
	}
}
