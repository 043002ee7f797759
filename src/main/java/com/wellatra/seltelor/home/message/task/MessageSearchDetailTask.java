/*
 * Runs the fuzzy chat-record search that MessageSearchDetailActivity starts, picking the query
 * from relation: "2" by supplyImucId via queryFuzzySupplyByTxt, "-2" by userId via
 * queryCustomerFuzzyByTxt, and anything else by userId via queryFuzzyByTxt. Matches are copied
 * into a fresh list, so a successful MSG never carries null.
 */
package com.wellatra.seltelor.home.message.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 按聊天关系模糊查询聊天记录
 */
public class MessageSearchDetailTask extends ITask {
    private String content;
    private String userId;
    private String supplyImucId;
    private String relation;

    /**
     * 查询聊天室流程内容
     *
     * @param taskId
     * @param userId       客户端Id
     * @param supplyImucId 供应商的id
     * @param relation     联系人关系
     * @param content
     */
    public MessageSearchDetailTask(int taskId, String content, String userId, String supplyImucId, String relation) {
        // Parameter order is content, userId, supplyImucId, relation, matching the call in
        // MessageSearchDetailActivity; ChatHistorySearchTask takes content last.
        super(taskId);
        this.content = content;
        this.userId = userId;
        this.supplyImucId = supplyImucId;
        this.relation = relation;
    }

    @Override
    public MSG doTask() {
        // userId is required even when relation is "2" and only supplyImucId feeds the query;
        // supplyImucId itself is not checked.
        if (Util.isEmpty(content) || Util.isEmpty(userId)) {
            return new MSG(Boolean.valueOf(false), "参数为空").setIsCallSuperRefreshUI(false);
        }

        EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
        // Starts empty so that null or empty query results still yield success with an empty list,
        // which the activity's refreshUI then leaves alone.
        List<SearchMessageObject> tempList = new ArrayList<SearchMessageObject>();

        if ("2".equals(relation)) {
            // 供应商对供应商
            List<SearchMessageObject> newlist = easeMessageOperation.queryFuzzySupplyByTxt(content, supplyImucId);
            if (newlist != null && newlist.size() != 0) {
                tempList.addAll(newlist);
            }
        } else if ("-2".equals(relation)) {
            // 客服聊天
            List<SearchMessageObject> newlist = easeMessageOperation.queryCustomerFuzzyByTxt(content, userId);
            if (newlist != null && newlist.size() != 0) {
                tempList.addAll(newlist);
            }

        } else {
            List<SearchMessageObject> newlist = easeMessageOperation.queryFuzzyByTxt(content, userId);
            if (newlist != null && newlist.size() != 0) {
                tempList.addAll(newlist);
            }
        }

        return new MSG(Boolean.valueOf(true), tempList);
    }
}
