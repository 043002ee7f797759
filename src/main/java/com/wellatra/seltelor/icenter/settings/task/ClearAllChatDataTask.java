/*
 * Background task that clears chat data for one wid. After checking the wid, it deletes
 * refresh-message records of types "6" and "8" and every ease message for that wid, then reports
 * success in an MSG.
 */
package com.wellatra.seltelor.icenter.settings.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * Description: [  删除聊天信息（所有）] <p/>
 */
public class ClearAllChatDataTask extends ITask {
    private String wid;

    public ClearAllChatDataTask(int taskID,String wid) {
        super(taskID);
        this.wid= wid;
    }

    @Override
    public MSG doTask() {
        // An empty wid fails here before anything is deleted.
        if(Util.isEmpty(wid)){
            return new MSG(false, "参数为空");
        }
        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
        EaseMessageOperation easeMessageOperation =new EaseMessageOperation();
        refreshMessageOperation.delByType("6");
        refreshMessageOperation.delByType("8");
        easeMessageOperation.deleteByWid(wid);
        return new MSG(true,"成功");
    }
}
