/*
 * Returns the item rows of one notice, matching both notice_id and notice_type as bound
 * parameters, after logging the SQL text.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.CollegeMessageItemObject;
import com.wellatra.seltelor.utils.L;

import java.util.List;

public class CollegeMessageItemOperation extends BaseOperation<CollegeMessageItemObject> {

    public List<CollegeMessageItemObject> queryByIds(String noticeId, String noticeType) {
        String sql = "select * from " + this.tableName + " where notice_id = ? AND notice_type = ?";
        L.d("CollegeMessageItemObject -> sql:" + sql);
        return queryRawArguments(sql, noticeId, noticeType);
    }
}
