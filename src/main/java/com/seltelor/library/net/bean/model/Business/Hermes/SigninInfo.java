/*
 * Pairs an int task id, starting at 0, with a PictureInfo that starts null; both are set and read
 * only through plain accessors.
 */
package com.seltelor.library.net.bean.model.Business.Hermes;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;

/**签到信息对象*/
public class SigninInfo extends BaseObject {
    /**任务Id*/
    private  int                 taskId = 0;
    /**作为图片基础块*/
    private  PictureInfo         pictureInfo = null;


    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns null until setPictureInfo has been called, so callers must handle that case.
     */
    public PictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(PictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }
}
