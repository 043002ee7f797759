/*
 * Saves draft text on the refresh-list row of one conversation, stamped with the current time in
 * milliseconds as a string. Only an empty imucid is rejected; draftTxt is passed on as given, null
 * or empty included.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * 保存草稿箱
 */
public class SaveDraftTxtTask extends ITask {
    private String imucid;
    private String draftTxt;

    public SaveDraftTxtTask(int taskId, String imucid, String draftTxt) {
        super(taskId);
        this.imucid = imucid;
        this.draftTxt = draftTxt;
    }

    @Override
    public MSG doTask() {
        //-------------------参数检查
        if (Util.isEmpty(imucid)) {
            return new MSG(false, "imucId为空").setIsCallSuperRefreshUI(false);
        }
        //-------------------更新数据库
        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
        // The new timestamp goes in with the draft text in the same update call.
        refreshMessageOperation.updateDraftTipTxtByUserId(imucid, draftTxt, String.valueOf(System.currentTimeMillis()));
        return new MSG(true, "更新成功");
    }
}
