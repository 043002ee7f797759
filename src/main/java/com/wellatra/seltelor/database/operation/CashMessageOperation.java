/*
 * Queries stored cash messages ordered by message_id, in full, as a growing prefix, or as only the
 * highest one.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.CashMessageObject;

import java.util.List;

public class CashMessageOperation extends BaseOperation<CashMessageObject> {

    /**
     * 便利查询
     */
    public List<CashMessageObject> listAll(){
        String sql = "select * from "+tableName+" order by message_id ;";
        return queryRaw(sql);
    }
    /**
     * 便利查询
     */
    public List<CashMessageObject> queryPage(int pagenum){
        // Returns the first pagenum*10 rows, not one page: pagenum 3 gives rows 0 to 29, and 0
        // gives none.
        String sql = "select * from "+tableName+" order by message_id limit 0 , "+pagenum*10+";";
        return queryRaw(sql);
    }

    /**
     * Never returns null: with no rows, or a null list, it hands back a new empty
     * CashMessageObject.
     */
    public CashMessageObject getLastMessage(){
        CashMessageObject def = new CashMessageObject();
        List<CashMessageObject> list = queryRaw("select * from "+tableName+" order by message_id DESC limit 0 , 1;");
        if(list != null && list.size() >0){
            return list.get(0);
        }else{
            return def;
        }
    }
}
