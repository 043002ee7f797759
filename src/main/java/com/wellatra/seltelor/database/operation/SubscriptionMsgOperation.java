/*
 * Stores and reads subscription messages for the signed-in user's shop with raw SQL on the
 * inherited table, dao and dbHelper. Every read starts from appendCondition, which limits rows to
 * the current shop_id and message_type 107. Reads can then add a fromid filter, and they sort
 * newest first by message_ctime. replaceSubscriptionMsgList upserts a batch in one transaction.
 * Every value placed between single quotes goes through escape.
 */
package com.wellatra.seltelor.database.operation;

import com.google.gson.Gson;
import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.Model.SubscriptionMsgContent;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;

import java.util.List;

public class SubscriptionMsgOperation extends BaseOperation<SubscriptionMsgContent> {

    /**
     * return query append
     */
    private String appendCondition() {
        StringBuffer sb = new StringBuffer();
        // The shop id is read from the holder on each call, so results follow whichever user is
        // current when the query runs.
        sb.append(" where").append(" shop_id = '" + escape(GlobalHolder.getHolder().getUser().shop_id) + "'");
        sb.append(" and message_type = '107'");
        return sb.toString();
    }

    /**
     * Escapes single quotes so a value can be placed inside a quoted SQL literal.
     */
    private static String escape(Object value) {
        // Doubling each quote keeps the value inside its literal, so a'b becomes a''b.
        // String.valueOf turns null into the text null instead of throwing.
        return String.valueOf(value).replace("'", "''");
    }

    public List<SubscriptionMsgContent> getSubscriptionMsgList(String fromid) {
        String sql = "select * from " + tableName + appendCondition() + " and fromid = '" + escape(fromid) + "' order by message_ctime desc";
        return queryRaw(sql);
    }

    public List<SubscriptionMsgContent> getSubscriptionMsgList(String fromid, int offset, int limit) {
        // LIMIT comes before OFFSET, which skips rows of the newest-first order: offset 20 with
        // limit 10 gives this sender's 21st to 30th newest messages.
        String sql = "select * from " + tableName + appendCondition() + " and fromid = '" + escape(fromid) + "' order by message_ctime desc limit " + limit + " offset " + offset;
        return queryRaw(sql);
    }

    /**
     * Both the method monitor and the shared _writeLock serialize this batch against other writers
     * using that lock. Null or empty input returns true without opening a transaction.
     */
    public synchronized boolean replaceSubscriptionMsgList(List<SubscriptionMsgContent> list) {

        if (list == null || list.size() == 0) {
            return true;
        }

        boolean flag = true;
        Gson gson = new Gson();
        synchronized (_writeLock) {
            try {
                StringBuffer sb = new StringBuffer();
                dbHelper.getWritableDatabase().beginTransaction();
                for (SubscriptionMsgContent msg : list) {
                    // The buffer is reused across rows, so it is emptied before each statement is
                    // built.
                    sb.delete(0, sb.length());
                    // REPLACE INTO overwrites a row that collides on a unique key and inserts
                    // otherwise. The message body is stored in msgContent as Gson JSON.
                    sb.append("replace into " + tableName + " (message_id, message_type, shop_id, message_ctime, is_read, notice_id, fromid, msgContent) values (");
                    sb.append("'" + escape(msg.getMessage_id()) + "',");
                    sb.append("'" + escape(msg.getMessage_type()) + "',");
                    sb.append("'" + escape(msg.getShop_id()) + "',");
                    sb.append("'" + escape(msg.getMessage_ctime()) + "',");
                    sb.append("'" + escape(msg.getIs_read()) + "',");
                    sb.append("'" + escape(msg.getNotice_id()) + "',");
                    sb.append("'" + escape(msg.getFromid()) + "',");
                    sb.append("'" + escape(gson.toJson(msg.getMessage())) + "')");
                    dao.executeRawNoArgs(sb.toString());
                }
                // This line is reached only if every row ran, so endTransaction commits. Any
                // exception skips it, the whole batch rolls back, and false is returned.
                dbHelper.getWritableDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                L.e(e.toString());
                flag = false;
            } finally {
                if (dbHelper != null) {
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }
        }
        return flag;
    }

    /**
     * 获取最新的一条订阅消息
     */
    public SubscriptionMsgContent getLastestItem() {
        SubscriptionMsgContent subscriptionMsgContent = null;
        // Returns null when dao is absent, when no row matches, or when the query throws. limit
        // 0,1 takes a single row from offset 0.
        if (dao != null) {
            // Sorting by message_ctime descending makes the first row the newest for this shop.
            String sql = "select * from " + tableName + appendCondition() + " order by message_ctime desc limit 0,1;";
            try {
                List<SubscriptionMsgContent> list = queryRaw(sql);
                if (list != null && list.size() != 0) {
                    subscriptionMsgContent = list.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subscriptionMsgContent;
    }

    /**
     * 获取最新的一条订阅消息
     */
    public SubscriptionMsgContent getLastestItem(String fromId) {
        SubscriptionMsgContent subscriptionMsgContent = null;
        if (dao != null) {
            String sql = "select * from " + tableName + appendCondition() + " and fromid = '" + escape(fromId) + "' order by message_ctime desc limit 0,1;";
            try {
                List<SubscriptionMsgContent> list = queryRaw(sql);
                if (list != null && list.size() != 0) {
                    subscriptionMsgContent = list.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subscriptionMsgContent;
    }

}
