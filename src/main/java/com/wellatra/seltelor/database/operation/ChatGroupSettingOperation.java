/*
 * Reads and updates chat_group_setting rows, each query narrowed to the signed-in user by
 * comparing onlineWid with the wid of the user in GlobalHolder, so one group id can carry separate
 * settings per account. The existence check runs through a private count helper, and the
 * single-row lookup through the inherited queryRawArguments. The flag update builds its SET clause
 * from whichever flags are non-null, then runs under the inherited _writeLock inside a transaction
 * it opens only when none is active.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.ChatGroupSetting;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;

import java.util.List;

public class ChatGroupSettingOperation extends BaseOperation<ChatGroupSetting> {

    /**
     * True when at least one setting row exists for this group and user; a failed query counts as
     * zero, so errors read as absent.
     */
    public boolean isExitsByOnline(String easemobId){
        long count = countByArguments(" select count(id) from chat_group_setting "
                + " where easemobId = ? "
                + " and onlineWid = '"+ GlobalHolder.getHolder().getUser().wid+"' ", easemobId);
        return count > 0;
    }

    /**
     * Parses the first column of the first result row as a long; a missing row, an empty row, a
     * null cell or any exception leaves the count at 0.
     */
    private long countByArguments(String sql, String... arguments) {
        long count = 0;
        try {
            String[] result = getDaoInt().queryRaw(sql, arguments).getFirstResult();
            if (result != null && result.length != 0 && result[0] != null) {
                count = Long.parseLong(result[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the row count from executeRaw, or -1 when both flags are null or the update throws.
     * Example: top=true and troubleFree=false build set top = '1', troubleFree = 'false'.
     */
    public int saveMsgNotDisAndTopByUserId(String easemobId,Boolean top,Boolean troubleFree){
        int result = -1;
        if(top != null || troubleFree != null)
        {
            boolean transactionnested = false;
            synchronized (_writeLock) {
                try{
                    // Reuses a transaction the caller already opened; only when this call began
                    // the transaction does it mark success and end it.
                    transactionnested = dbHelper.getWritableDatabase().inTransaction();
                    if(!transactionnested){
                        dbHelper.getWritableDatabase().beginTransaction();
                    }
                    StringBuffer sql = new StringBuffer();
                    sql.append(" update chat_group_setting set ");
                    if(top != null)
                    {
                        sql.append(" top = ").append("'"+(top?"1":"0")+"'");
                        if(troubleFree != null)
                        {
                            sql.append(",");
                        }
                    }
                    if(troubleFree != null)
                    {
                        sql.append(" troubleFree = ").append("'"+Boolean.toString(troubleFree)+"'");
                    }
                    sql.append(" where easemobId = ? "
                            + " and onlineWid = '"+ GlobalHolder.getHolder().getUser().wid+"' ");

                    L.vSql("saveMsgNotDisAndTop ====> " + sql.toString());
                    result = getDaoInt().executeRaw(sql.toString(), easemobId);
                    if(!transactionnested){
                        dbHelper.getWritableDatabase().setTransactionSuccessful();
                    }
                }catch (Exception e) {
                    result = -1;
                    e.printStackTrace();
                }finally {
                    // If the update threw, success was never marked, so ending the transaction
                    // here drops the change.
                    if (!transactionnested && dbHelper != null) {
                        dbHelper.getWritableDatabase().endTransaction();
                    }
                }
            }
        }
        return result;
    }

    public ChatGroupSetting queryByOnlineGroup(String easemobId){
        List<ChatGroupSetting> list = queryRawArguments(" select * from chat_group_setting "
                + " where easemobId = ? "
                + " and onlineWid = '"+ GlobalHolder.getHolder().getUser().wid+"' ", easemobId);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }
}
