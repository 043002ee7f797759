package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 会话列表
 *
 */
public class RefreshMessageOperation extends BaseOperation<RefreshMessageObject> {

    //批量添加会话列表
    public void updateDataList(List<RefreshMessageObject> mList) {
        // A null list leaves the table unchanged; a non-null list first removes every system row,
        // even when the list is empty.
        if(mList != null){
            synchronized (_writeLock) {
                delAllSystemMessage();
                for (RefreshMessageObject item : mList) {
                    // Items without a type are skipped.
                    if(item.getType() != null) {
                        // Types 126, 3, 2 and 1 are system sessions kept one per type; all others
                        // are keyed by user and account.
                        if(item.getType().equals("126")
                                || item.getType().equals("3")
                                || item.getType().equals("2")
                                || item.getType().equals("1"))
                        {
                            insertOrUpdateStatic(item);
                        } else {
                            insertOrUpdateNormal(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除所有系统消息
     * @return
     */
    private boolean delAllSystemMessage(){
        boolean isSuccess = true;
        // Re-entering _writeLock from updateDataList works because Java monitors are reentrant.
        synchronized (_writeLock) {
            try {
                String[] types = new String[]{"126","3","2","1"};
                StringBuffer sb = new StringBuffer();
                // Builds: delete where type = '126' or type = '3' or type = '2' or type = '1'.
                sb.append("delete from ").append(getTableName()).append(" where ");
                for(int i=0;i<types.length;i++){
                    sb.append("type = '"+types[i]+"'");
                    if(i != types.length - 1){
                        sb.append(" or ");
                    }
                }
                this.daoInt.executeRaw(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
            return isSuccess;
        }
    }

    /**
     * 更新或添加系统会话, 按 type 查找已有记录
     */
    public void insertOrUpdateStatic(RefreshMessageObject object) {
        RefreshMessageObject result = null;
        if(object != null){
            // Only the first row of this type is updated; icon, count, message and timestamp are
            // copied onto it, other stored fields are kept.
            List<RefreshMessageObject> list = queryRaw("SELECT * FROM " + getTableName() + " WHERE type = '" + escapeSql(object.getType())+"'");
            if(list == null || list.size() == 0)
                result = object;
            else {
                result = list.get(0);
                result.setIcon(object.getIcon());
                result.setCount(object.getCount());
                result.setMessage(object.getMessage());
                result.setTimestamp(object.getTimestamp());
            }
            addOrUpdateObj(result);
        }
    }

    /**
     * 查询type
     * @param type
     * @return
     */
    public RefreshMessageObject getByType(String type){
        RefreshMessageObject item = null;
        if(!Util.isEmpty(type)){
            List<RefreshMessageObject> list = queryRaw("SELECT * FROM " + getTableName() + " WHERE type = '"+escapeSql(type)+"'");
            if(list != null && list.size() != 0)
                item = list.get(0);
        }
        return item;
    }

    /**
     * 跟据id删除对话
     * @param imucId
     * @return
     */
    public boolean delByImucId(String imucId){
        boolean isSuccess = false;
        if(!Util.isEmpty(imucId)){
            synchronized (_writeLock) {
                // Removes the session for this user under the current account, plus rows with no
                // account set.
                String sql = " delete from "+getTableName()+" where user_id = '"+escapeSql(imucId)+"' and ( online_wid = '"+ escapeSql(GlobalHolder.getHolder().getUser().wid) +"' or online_wid is null ) ";
                try {
                    executeRaw(sql);
                    isSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * 删除潜在客户的数据
     * @return
     */
    public boolean delByCustomer(){
        boolean isSuccess = false;
        synchronized (_writeLock) {
            // Deletes every row whose relation is '-2', across all accounts.
            String sql = " delete from "+getTableName()+" where relation = '-2' ";
            try {
                executeRaw(sql);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 更新，或添加普通会话. type != 126, 3, 2, 1
     * @param object
     */
    public void insertOrUpdateNormal(RefreshMessageObject object){
        // Matches on user_id and the current account only; rows with a null online_wid are not
        // found here, so a new row may be added.
        List<RefreshMessageObject> list = queryRaw("SELECT * FROM " + getTableName() + " WHERE user_id = '" + escapeSql(object.getUser_id())+"' and " +
                "online_wid = '"+ escapeSql(GlobalHolder.getHolder().getUser().wid) +"' ");
        RefreshMessageObject result = null;
        if(list == null || list.size() == 0){
            result = object;
        }else{
            result = list.get(0);
            result.setIcon(object.getIcon());
            result.setCount(object.getCount());
            result.setUser_nickname(object.getUser_nickname());
            result.setShop_id(object.getShop_id());
            // Blank timestamp, message or speech time in the update keep the stored values; icon,
            // count, nickname and shop id are always overwritten.
            if(!Util.isEmpty(object.getTimestamp()))
                result.setTimestamp(object.getTimestamp());
            if(!Util.isEmpty(object.getMessage()))
                result.setMessage(object.getMessage());
            if(!Util.isEmpty(object.getLast_open_speech_time_stamp()))
                result.setLast_open_speech_time_stamp(object.getLast_open_speech_time_stamp());
        }

        addOrUpdateObj(result);
    }


    /**
     * 查询当前账号的会话列表
     * @return
     */
    public List<RefreshMessageObject> queryAndSumOrderTimeByOnlineUser(){

        StringBuffer sbSql = new StringBuffer(" select * from "+getTableName()+ " rmo ");
        // Type 6 rows are excluded; pinned rows come first, then newest, capped at 400 rows.
        sbSql.append(" where type != '6' ")
                .append(" and ( online_wid = '"+ escapeSql(GlobalHolder.getHolder().getUser().wid) +"' or online_wid is null ) ")
                .append(" order by top desc, timestamp desc limit 400 ");
        return queryRaw(sbSql.toString());

    }

    /**
     * 未读消息总数
     * @return
     */
    public Long getSumUnReadCount(){
        // Sums unread counts for the current account, leaving out rows marked troubleFree 'true'.
        String sql = " select sum(count) from "+getTableName()+" where ( troubleFree != 'true' or troubleFree is null ) " +
                "and ( online_wid= '"+ escapeSql(GlobalHolder.getHolder().getUser().wid) +"' or online_wid is null ) ";
        return getCountBySql(sql);
    }

    private static String escapeSql(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    public boolean updateLineQueueIdEnd(){

        // Sets every non-null lineQueueId to '-1_APP'; rows already at that value are left as they
        // are.
        String sql = " update "+getTableName()+" set lineQueueId = '-1_APP' where lineQueueId is not null and lineQueueId != '-1_APP' ";
        return executeRaw(sql);
    }

    /**
     * FORSEARCH
     * @return
     */
    public String getAllCount(){
        List<RefreshMessageObject> refreshMessageList = queryRaw("select * from "+getTableName()+" ;");
        int result = 0;
        // Non-numeric counts add 0; the total is returned as a string.
        for(RefreshMessageObject item : refreshMessageList){
            String strCount = item.getCount();
            result += TextUtils.isNumeric(strCount)?Integer.parseInt(strCount):0;
        }
        return result+"";
    }

    /**
     * FORSEARCH
     * @return
     */
    public String getTypeCount(String type){
        List<RefreshMessageObject> refreshMessageList = queryRaw("select * from "+getTableName()+" ;");
        String result = "0";
        for(RefreshMessageObject item : refreshMessageList){
            // If several rows share the type, the last non-empty count wins; a row with a null
            // type throws NullPointerException.
            if(item.getType().equals(type)&&!Util.isEmpty(item.getCount())){
                result = item.getCount();
            }
        }
        return result;
    }

    /**
     * 升级使用，如果top等于null， 将top全部设为0
     */
    public boolean updateTopDefaultIfNull(){
        synchronized (_writeLock) {
            try {
                String sql = " update "+getTableName()+" set top = '0' where top is null ";
                executeRaw(sql);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public int  updateGroupName(String gid, String gname) {
        int result = -1;
        boolean alreadyInTransaction = false;
        if (Util.isEmpty(gid) || Util.isEmpty(gname)) {
            return result;
        }
        synchronized (_writeLock) {
            try {
                // When a caller already holds a transaction, this method neither begins, commits
                // nor ends it, leaving that to the caller.
                alreadyInTransaction = dbHelper.getWritableDatabase().inTransaction();
                if (!alreadyInTransaction) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }
                StringBuffer squre = new StringBuffer();
                squre.append(" update REFRESH_MESSAGE_OBJECT set user_nickname = ? ");
                //群的id都是存到user_id里，没有存在gid字段
                squre.append(" where user_id = ? ");
                // Bound parameters, so gname and gid need no escaping; returns the number of rows
                // changed, or -1 on empty input or failure.
                result =  getDao().executeRaw(squre.toString(), gname, gid);
                if(!alreadyInTransaction){
                    dbHelper.getWritableDatabase().setTransactionSuccessful();
                }
            } catch (Exception e) {
               e.printStackTrace();
               result = -1;
            }finally{
                if(!alreadyInTransaction){
                    if (dbHelper != null)
                        dbHelper.getWritableDatabase().endTransaction();
                }
            }
        }
        return result;
    }
}
