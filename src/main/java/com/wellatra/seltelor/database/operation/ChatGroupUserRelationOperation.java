/*
 * Maintains chat_group_user_relation, the membership rows that tie a member id (userImucId) to a
 * group (easemobId) and carry that member's group nickname, createDate and updateDate. Reads
 * return 0, false or null when a query fails. Deletes go through a private helper that only
 * reports whether executeRaw threw. The two updates return row counts or -1 and open a transaction
 * only if the caller has none. Every write holds the inherited _writeLock.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.ChatGroupUserRelation;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupUserRelationOperation extends BaseOperation<ChatGroupUserRelation> {

    /**
     * Serializes the statement with other writers on _writeLock; true means it ran without
     * exception, even if no row was affected.
     */
    private boolean executeRawArguments(String sql, String... arguments) {
        synchronized (_writeLock) {
            try {
                getDaoInt().executeRaw(sql, arguments);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Largest createDate among the group's rows, or 0. With no rows max() gives a null cell,
     * Long.parseLong(null) throws NumberFormatException, and the catch leaves 0.
     */
    public long getMaxCreateDate(String easemobGroupId){

        long max = 0;
        try{
            String sql = "select max(createDate) from chat_group_user_relation where easemobId = ?";
            String[] result= getDao().queryRaw(sql, easemobGroupId).getFirstResult();
            if(result == null || result.length == 0)
                return max;
            max = Long.parseLong(result[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return max;
    }

    /**
     * True when this member has at least one row in this group; a null count cell or an error
     * gives false.
     */
    public boolean isExitsByImucIdEaseId(String imucId,String easeId){
        long count = 0;
        try{
            String[] result = getDaoInt().queryRaw(" select count(id) from " + getTableName()
                    + " where userImucId = ? "
                    + " and easemobId = ? ", imucId, easeId).getFirstResult();
            if(result != null && result.length != 0 && result[0] != null)
                count = Long.parseLong(result[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * The member's nickname in that group; null when there is no row, the cell is null or the
     * query fails.
     */
    public String getUserGroupNickRemark(String imucId,String easeGroupId){
        String nickRemark = null;
        try{
            StringBuilder sql = new StringBuilder();
            sql.append(" select userGroupNickRemark from ").append(getTableName())
                    .append(" where userImucId = ? ")
                    .append(" and easemobId = ? ");
            String[] str = getDaoInt().queryRaw(sql.toString(), imucId, easeGroupId).getFirstResult();
            if(str != null && str.length != 0)
                nickRemark = str[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        return nickRemark;
    }


    /**
     * Does nothing and returns -1 unless both ids are non-empty. A null nickname is stored as an
     * empty string, and each date is written only when non-empty. Example: createDate "100" with
     * an empty updateDate builds set userGroupNickRemark = ? , createDate = ? where easemobId = ?
     * and userImucId = ? with args [nick, "100", easemobId, imucId].
     */
    public int updateUserGroupNickRemark(String easemobId,String imucId,String userGroupNickRemark,String createDate,String updateDate){
        int result = -1;
        if(!Util.isEmpty(easemobId)
                && !Util.isEmpty(imucId))
        {
            boolean transactionnested = false;
            synchronized (_writeLock) {
                try{
                    // Begins a transaction only when none is open; a caller's outer transaction is
                    // left for that caller to commit or end.
                    transactionnested = dbHelper.getWritableDatabase().inTransaction();
                    if(!transactionnested){
                        dbHelper.getWritableDatabase().beginTransaction();
                    }
                    if(userGroupNickRemark == null)
                        userGroupNickRemark = "";
                    List<String> args = new ArrayList<String>();
                    args.add(userGroupNickRemark);
                    StringBuffer sql = new StringBuffer();
                    sql.append(" update chat_group_user_relation set userGroupNickRemark = ? ");
                    if(!Util.isEmpty(createDate))
                    {
                        sql.append(" , createDate = ? ");
                        args.add(createDate);
                    }
                    if(!Util.isEmpty(updateDate))
                    {
                        sql.append(" , updateDate = ? ");
                        args.add(updateDate);
                    }
                    sql.append(" where easemobId = ? ")
                       .append(" and userImucId = ? ");
                    args.add(easemobId);
                    args.add(imucId);

                    result = getDao().executeRaw(sql.toString(),args.toArray(new String[args.size()]));
                    if(!transactionnested){
                        dbHelper.getWritableDatabase().setTransactionSuccessful();
                    }
                }catch (Exception e) {
                    result = -1;
                    e.printStackTrace();
                }finally {
                    if (!transactionnested && dbHelper != null) {
                        dbHelper.getWritableDatabase().endTransaction();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sets this member's createDate to 0, so member queries ordered by ascending createDate, such
     * as ChatGroupUserOperation.queryAllByGroupId, list them first. Returns rows changed, or -1
     * for empty ids or failure.
     */
    public int updateOwnerCreateDate(String easemobId,String imucUid){

        int result = -1;
        if(!Util.isEmpty(easemobId)
                && !Util.isEmpty(imucUid))
        {
            boolean transactionnested = false;
            synchronized (_writeLock) {
                try{
                    transactionnested = dbHelper.getWritableDatabase().inTransaction();
                    if(!transactionnested){
                        dbHelper.getWritableDatabase().beginTransaction();
                    }
                    StringBuffer sql = new StringBuffer();
                    sql.append(" update chat_group_user_relation set createDate = 0 ")
                       .append(" where easemobId = ? ")
                       .append(" and userImucId = ? ");

                    result = getDao().executeRaw(sql.toString(), easemobId, imucUid);
                    if(!transactionnested){
                        dbHelper.getWritableDatabase().setTransactionSuccessful();
                    }
                }catch (Exception e) {
                    result = -1;
                    e.printStackTrace();
                }finally {
                    if (!transactionnested && dbHelper != null) {
                        dbHelper.getWritableDatabase().endTransaction();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Removes every membership row of the group.
     */
    public boolean delBatchByEaseGroupId(String easemobGroupId) {

        StringBuffer sql = new StringBuffer();
        sql.append(" delete from ").append(getTableName())
                .append(" where easemobId = ? ");
        return executeRawArguments(sql.toString(), easemobGroupId);
    }

    /**
     * Returns false without running anything for an empty group id or an empty list. One
     * placeholder is emitted per id, with commas between them; ids [a, b, c] give userImucId in (
     * ?,?,? ) with args [easemobId, a, b, c].
     */
    public boolean delBatchByImucId(String easemobId,List<String> list){

        boolean result = false;
        if(Util.isEmpty(easemobId)
                || list == null
                || list.size() == 0)
        {
            return result;
        }

        StringBuffer sql = new StringBuffer();
        sql.append(" delete from ").append(getTableName()).append(" ")
           .append(" where easemobId = ? ")
           .append(" and userImucId in ( ");
        int size = list.size();
        String[] args = new String[size + 1];
        args[0] = easemobId;
        for (int i=0;i<size;i++){
            sql.append("?");
            args[i + 1] = list.get(i);
            if(i != size-1)
            {
                sql.append(",");
            }
        }
        sql.append(" ) ");
        return executeRawArguments(sql.toString(), args);
    }

    /**
     * Removes one member from one group; returns false for an empty id.
     */
    public boolean delByImucId(String easemobId,String imucId){

        boolean result = false;
        if(!Util.isEmpty(easemobId)
                && !Util.isEmpty(imucId))
        {
            StringBuffer sql = new StringBuffer();
            sql.append(" delete from ").append(getTableName()).append(" ")
               .append(" where easemobId = ? ")
               .append(" and userImucId = ? ");
            result = executeRawArguments(sql.toString(), easemobId, imucId);
        }
        return result;
    }

    /**
     * Removes the member from every group they belong to.
     */
    public boolean delByImucId(String imucId){
        boolean result = false;
        if(!Util.isEmpty(imucId))
        {
            StringBuffer sql = new StringBuffer();
            sql.append(" delete from ").append(getTableName()).append(" ")
               .append(" where userImucId = ? ");
            result = executeRawArguments(sql.toString(), imucId);
        }
        return result;
    }
}
