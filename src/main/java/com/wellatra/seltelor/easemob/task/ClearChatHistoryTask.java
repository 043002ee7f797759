/*
 * Deletes the local history of one conversation from both the refresh list and the message table,
 * choosing the delete pair by the relation code. It reports success whenever userId is non-empty;
 * the deletes return nothing that is checked.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

/**
 * 清空聊天记录
 */
public class ClearChatHistoryTask extends ITask{
    private String userId;
    private String supplyImucId;
    private String relation;

    public ClearChatHistoryTask(int taskId, String userId, String supplyImucId, String relation){
        super(taskId);
        this.userId = userId;
        this.supplyImucId = supplyImucId;
        this.relation = relation;
    }

    @Override
    public MSG doTask() {
        //-------------------参数检查
        if (Util.isEmpty(userId)) {
            return new MSG(false, "参数为空").setIsCallSuperRefreshUI(false);
        }
        //-------------------更新数据库
        RefreshMessageOperation operation = new RefreshMessageOperation();
        EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
        // "2" keys both deletes on supplyImucId, "-2" and "100" use their own message deletes for
        // userId, and any other value, null included, falls to the plain per-user delete; equals
        // on the literal keeps a null relation from throwing.
        if("2".equals(relation)){
            operation.clearMessageSupplyByUserId(supplyImucId);
            easeMessageOperation.deleteBySupply(supplyImucId);
        }else if("-2".equals(relation)){
            operation.clearMessageByUserId(userId);
            easeMessageOperation.deleteByCustomer(userId);
        }else if("100".equals(relation)){
            operation.clearMessageByUserId(userId);
            easeMessageOperation.deleteEasemobId(userId);
        }else{
            operation.clearMessageByUserId(userId);
            easeMessageOperation.deleteByUserId(userId);
        }
        return new MSG(true, "成功");
    }
}
