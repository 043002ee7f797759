/*
 * Keeps one row per chat session with its unread count and its customer-service queue id. It sums
 * and looks up the counts and lists the queue ids that are still open; a queue is marked finished
 * by overwriting its id with the end marker.
 */
package com.wellatra.indiana.database.operation;

import com.wellatra.indiana.database.operation.base.BaseOperation;
import com.wellatra.indiana.entities.RefreshMessageObject;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表
 */
public class RefreshMessageOperation extends BaseOperation<RefreshMessageObject> {

    /**
     * Marker written over a queue id once its line has ended; the queries treat it as closed.
     */
    private static final String LINE_QUEUE_ID_END = "-1_APP";

    /**
     * Sum of the unread counts of every session; non-numeric counts add 0.
     */
    public String getAllCount() {
        int result = 0;
        for (RefreshMessageObject item : queryRaw("select * from " + tableName)) {
            String strCount = item.getCount();
            result += TextUtils.isNumeric(strCount) ? Integer.parseInt(strCount) : 0;
        }
        return result + "";
    }

    /**
     * Unread count of the session of the given type, "0" when there is none.
     */
    public String getTypeCount(String type) {
        String result = "0";
        // When several rows share the type, the last one returned with a non-empty count wins.
        for (RefreshMessageObject item : queryRaw("select * from " + tableName + " where type = ?", type)) {
            if (!Util.isEmpty(item.getCount())) {
                result = item.getCount();
            }
        }
        return result;
    }

    /**
     * Queue ids of sessions still waiting in a customer-service line.
     */
    public List<String> queryLineQueueId() {
        List<String> list = new ArrayList<String>();
        for (RefreshMessageObject item : queryRaw("select * from " + tableName
                + " where lineQueueId is not null and lineQueueId != ?", LINE_QUEUE_ID_END)) {
            list.add(item.getLineQueueId());
        }
        return list;
    }

    public boolean updateLineQueueIdEnd() {
        // Closes every open queue at once; returns false only when the statement throws.
        return executeRaw("update " + tableName + " set lineQueueId = ? where lineQueueId is not null and lineQueueId != ?",
                LINE_QUEUE_ID_END, LINE_QUEUE_ID_END);
    }
}
