/*
 * Pages through one chat's messages that match text. Only relation "100" runs
 * queryMessageBySimilarTxtPage; any other relation skips the query and still returns success with
 * an empty list, as does a null query result.
 */
package com.wellatra.seltelor.home.message.task;

import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页搜索群聊聊天记录
 */
public class GroupChatHistorySearchTask extends ITask {
    private String content;
    private String userId;
    private String relation;
    private int limit;
    private int offset;

    /**
     * @param taskId
     * @param content
     * @param userId
     * @param relation 聊天关系
     * @param limit    搜索数量
     * @param offset   搜索偏移量
     */
    public GroupChatHistorySearchTask(int taskId, String userId, int limit, int offset, String relation, String content) {
        // The constructor takes limit before offset while queryMessageBySimilarTxtPage receives
        // offset then limit, so the two orders must not be confused.
        super(taskId);
        this.userId = userId;
        this.limit = limit;
        this.relation = relation;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public MSG doTask() {
        // Relation is not checked here, so a blank relation passes validation and falls through to
        // the empty result.
        if (Util.isEmpty(content) || Util.isEmpty(userId)) {
            return new MSG(Boolean.valueOf(false), "参数为空").setIsCallSuperRefreshUI(false);
        }

        EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
        List<EaseMessageObject> mroRetList = null;
        if ("100".equals(relation)) {
            mroRetList = easeMessageOperation.queryMessageBySimilarTxtPage(userId, content, offset, limit);
        }

        List<EaseMessageObject> tempList = mroRetList;
        if (tempList == null) {
            tempList = new ArrayList<EaseMessageObject>();
        }

        return new MSG(Boolean.valueOf(true), tempList);
    }
}
