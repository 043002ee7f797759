/*
 * Searches one conversation's chat history for text, choosing the query by relation: "2" queries
 * by supplyImucId, "-2" uses queryCustomerFuzzyByTxt and any other value, null included, uses
 * queryFuzzyByTxt, both keyed by userId. Once the parameters pass, it returns success with a list
 * that is never null.
 */
package com.wellatra.seltelor.home.message.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ChatHistorySearchTask extends ITask {
    private String content;
    private String userId;
    private String supplyImucId;
    private String relation;

    /**
     * 查询聊天室流程内容
     *
     * @param taskId
     * @param userId        客户端id
     * @param supplyImucId  供应商的id
     * @param relation      联系人关系
     * @param content
     */
    public ChatHistorySearchTask(int taskId, String userId, String supplyImucId, String relation, String content) {
        // Argument order differs from MessageSearchDetailTask, which takes content second; moving
        // a call between the two classes needs its arguments reordered.
        super(taskId);
        this.userId = userId;
        this.supplyImucId = supplyImucId;
        this.relation = relation;
        this.content = content;
    }

    @Override
    public MSG doTask() {
        // Content is required plus at least one of the two ids, but which id the query actually
        // uses depends on relation, not on which one is present.
        if (Util.isEmpty(content)
                || (Util.isEmpty(supplyImucId) && Util.isEmpty(userId))) {
            return new MSG(Boolean.valueOf(false), "参数为空").setIsCallSuperRefreshUI(false);
        }

        EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
        List<SearchMessageObject> mroRetList = null;
        if ("2".equals(relation)) {
            mroRetList = easeMessageOperation.queryFuzzySupplyByTxt(content, supplyImucId);
        } else if ("-2".equals(relation)) {
            mroRetList = easeMessageOperation.queryCustomerFuzzyByTxt(content, userId);
        } else {
            mroRetList = easeMessageOperation.queryFuzzyByTxt(content, userId);
        }


        List<SearchMessageObject> tempList = mroRetList;
        if (tempList == null) {
            tempList = new ArrayList<SearchMessageObject>();
        }

        return new MSG(Boolean.valueOf(true), tempList);
    }
}
