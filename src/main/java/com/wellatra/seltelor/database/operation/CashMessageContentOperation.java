/*
 * Reads message content rows by building raw SQL for the base class's table, with string arguments
 * escaped by quote.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.CashMessageItemObject;

import java.util.List;

public class CashMessageContentOperation extends BaseOperation<CashMessageItemObject> {

    public List<CashMessageItemObject> queryByIds(String messageId,String type){
        String sql = "select * from "+tableName+" where message_id = "+quote(messageId)+" AND message_type = "+quote(type);
        return queryRaw(sql);
    }
    public List<CashMessageItemObject> queryByIdsMustTitle(String messageId,String type){
        // Same as queryByIds but also keeps only rows whose type column is 1.
        String sql = "select * from "+tableName+" where message_id = "+quote(messageId)+" AND type = 1 AND message_type = "+quote(type);
        return queryRaw(sql);
    }

    /**
     * Doubles single quotes, so O'Neil becomes 'O''Neil'; null becomes NULL, and since = NULL is
     * never true in SQL that query returns no rows.
     */
    private static String quote(String value){
        if(value == null){
            return "NULL";
        }
        return "'" + value.replace("'", "''") + "'";
    }
}
