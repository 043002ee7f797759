/*
 * Reads college message rows in notice_id order: all of them, a first-N page sized in steps of
 * ten, or the row with the highest notice_id.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.CollegeMessageObject;

import java.util.List;

public class CollegeMessageOperation extends BaseOperation<CollegeMessageObject> {
    public List<CollegeMessageObject> listAll() {
        String sql = "select * from " + this.tableName + " order by notice_id ;";
        return queryRaw(sql);
    }

    public List<CollegeMessageObject> queryPage(int position) {
        // The page always starts at row 0 and grows by ten per position, so position 3 returns up
        // to the first 30 rows and position 0 returns none.
        String sql = "select * from " + this.tableName + " order by notice_id limit 0 , "+position*10+";";
        return queryRaw(sql);
    }

    public CollegeMessageObject getLastMessage() {
        // Starts as a fresh object so an empty table yields a blank message rather than null.
        CollegeMessageObject collegeMessageObject = new CollegeMessageObject();
        String sql = "select * from " + this.tableName + " order by notice_id DESC limit 0 , 1;";

        List<CollegeMessageObject> list = queryRaw(sql);

        if(list!=null && list.size() > 0){
            collegeMessageObject = list.get(0);
        }

        return collegeMessageObject;
    }
}
