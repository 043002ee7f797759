/*
 * Writes a batch of chat messages to the message table, then updates the refresh-list row's last
 * message from the first entry. A null or empty list fails before any write.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;

import java.util.List;

/**
 * 刷新消息入库
 */
public class SaveUpdateEaseMsgObjTask extends ITask {
    private List<EaseMessageObject> easeMessageObjectList;//插入聊天信息列表

    public SaveUpdateEaseMsgObjTask(int taskId, List<EaseMessageObject> easeMessageObjectList){
        super(taskId);
        this.easeMessageObjectList = easeMessageObjectList;
    }

    @Override
    public MSG doTask() {
        //-------------------参数检查
        if(easeMessageObjectList == null || easeMessageObjectList.size() == 0){
            return new MSG(false, "没有要操作的数据").setIsCallSuperRefreshUI(false);
        }
        //-------------------数据层初始化
        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
        EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
        //-------------------数据库操作
        easeMessageOperation.addOrUpdateList(easeMessageObjectList);
        // The first element, not the last, supplies the user id, tip text and timestamp, so list
        // order decides what the refresh list shows; a batch mixing conversations updates only the
        // first message's row.
        EaseMessageObject easeMessageObject = easeMessageObjectList.get(0);
        //更新刷新显示表
        refreshMessageOperation.updateLastMessageByUserId(easeMessageObject.getUser_id(), easeMessageObject.getTipMessageByType(), easeMessageObject.getTimestamp());

        return new MSG(true, "操作成功");
    }
}
