/*
 * Finds conversations holding messages that match similarTxt: every conversation from
 * getRefreshMessageObjectsByType(null) with a user_id is searched via queryMessageBySimilarTxt,
 * and those with hits are returned with the matches attached. This is the same walk as the third
 * section of MessageSearchTask, but it returns the RefreshMessageObject list directly.
 */
package com.wellatra.seltelor.home.message.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组消息搜索
 */
public class SearchGroupMessageTask extends ITask {
    private String similarTxt;

    /**
     * @param taskId
     * @param similarTxt 条件搜索
     */
    public SearchGroupMessageTask(int taskId, String similarTxt) {
        super(taskId);
        this.similarTxt = similarTxt;
    }

    @Override
    public MSG doTask() {
        if (Util.isEmpty(similarTxt)) {
            return new MSG(Boolean.valueOf(false), "参数为空").setIsCallSuperRefreshUI(false);
        }

        RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
        EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
        List<RefreshMessageObject> rList = refreshMessageOperation.getRefreshMessageObjectsByType(null);

        // Always a new list, so no match, no conversations or a null load all give success with an
        // empty list.
        List<RefreshMessageObject> tempList = new ArrayList<RefreshMessageObject>();
        if (rList != null && rList.size() != 0) {
            for (RefreshMessageObject req : rList) {
                // 再加入到easemessage
                if (!Util.isEmpty(req.getUser_id())) {
                    List<EaseMessageObject> list = easeMessageOperation.queryMessageBySimilarTxt(req.getUser_id(), similarTxt);
                    if (list != null && list.size() != 0) {
                        // The matches are set on the loaded conversation object itself, not on a
                        // copy.
                        req.setEaseMessageObjectList(list);
                        tempList.add(req);
                    }
                }
            }
        }

        return new MSG(Boolean.valueOf(true), tempList);
    }
}
