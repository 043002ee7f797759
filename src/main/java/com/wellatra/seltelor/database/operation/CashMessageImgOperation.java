/*
 * Reads message image rows matching a message id and message type through raw SQL on the base
 * class's table.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.CashMessageItemObject;

import java.util.List;

public class CashMessageImgOperation extends BaseOperation<CashMessageItemObject> {
    /**
     * 便利查询
     */
    public List<CashMessageItemObject> queryByIds(String messageId,String type){
        String sql = "select * from "+tableName+" where message_id = "+quote(messageId)+" AND message_type = "+quote(type);
        return queryRaw(sql);
    }

    /**
     * Wraps the value in single quotes with inner quotes doubled; null gives the bare NULL
     * literal, which matches no row under =.
     */
    private static String quote(String value){
        if(value == null){
            return "NULL";
        }
        return "'" + value.replace("'", "''") + "'";
    }

}
