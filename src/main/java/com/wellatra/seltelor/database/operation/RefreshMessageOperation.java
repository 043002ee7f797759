/*
 * Keeps the conversation list as one row per session: system sessions are found by type and all
 * others by user_id. Rows are limited to the signed-in account by matching online_wid to its wid
 * or to null. updateDataList replaces the list from the server: it first deletes the system rows
 * of types 126, 3, 2 and 1, then merges the other items into stored rows. Writes hold _writeLock,
 * and nested calls take it again, which Java monitors allow; reads do not take it. The newer
 * methods bind values as ? arguments through ONLINE_USER, wid and updateByUserId, while the older
 * ones quote values into the SQL text.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表
 *
 */
public class RefreshMessageOperation extends BaseOperation<RefreshMessageObject> {

    //批量添加会话列表
    public void updateDataList(List<RefreshMessageObject> mList) {
        // A null list changes nothing. Otherwise the whole batch, deletion included, runs under
        // one hold of _writeLock, so other locked writers cannot run between its steps.
        if(mList != null){
            synchronized (_writeLock) {
                // Because system rows are deleted first, a system type missing from the new list
                // disappears. Each system item is then inserted fresh, unless an earlier item of
                // the same type in this batch already was; in that case insertOrUpdateStatic
                // merges into it.
                delAllSystemMessage();
                for (RefreshMessageObject item : mList) {
                    // Items without a type are skipped.
                    if(item.getType() != null) {
                        // These four codes must match the types array in delAllSystemMessage.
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
        synchronized (_writeLock) {
            try {
                // Produces "delete from T where type = '126' or type = '3' or type = '2' or type =
                // '1'", with " or " only between terms. The rows of every account are removed,
                // since online_wid is not checked.
                String[] types = new String[]{"126","3","2","1"};
                StringBuffer sb = new StringBuffer();
                sb.append("delete from ").append(getTableName()).append(" where ");
                for(int i=0;i<types.length;i++){
                    sb.append("type = '"+types[i]+"'");
                    if(i != types.length - 1){
                        sb.append(" or ");
                    }
                }
                // Runs through daoInt; any failure is printed and reported as false.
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
        // A null object is ignored.
        if(object != null){
            // The row is found by type alone, across all accounts, and the first match is kept.
            List<RefreshMessageObject> list = queryRaw("SELECT * FROM " + getTableName() + " WHERE type = '" + escapeSql(object.getType())+"'");
            if(list == null || list.size() == 0)
                result = object;
            else {
                // Only icon, count, message and timestamp come from the new object; the stored row
                // keeps its other columns.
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
        // Returns null for an empty type or when no row has that type.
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
        // An empty id returns false without touching the database. Otherwise true means executeRaw
        // did not throw, whatever it returned.
        if(!Util.isEmpty(imucId)){
            synchronized (_writeLock) {
                // Only sessions of the current account, or sessions with no account, are deleted.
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
            // Removes the rows with relation '-2' in every account.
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
        // Unlike ONLINE_USER, this match needs online_wid to equal the current wid, so a row whose
        // online_wid is null is not merged into. The object must not be null.
        List<RefreshMessageObject> list = queryRaw("SELECT * FROM " + getTableName() + " WHERE user_id = '" + escapeSql(object.getUser_id())+"' and " +
                "online_wid = '"+ escapeSql(GlobalHolder.getHolder().getUser().wid) +"' ");
        RefreshMessageObject result = null;
        if(list == null || list.size() == 0){
            result = object;
        }else{
            // Icon, count, nickname and shop id always take the new values, even null ones.
            // Timestamp, message and last_open_speech_time_stamp change only when the new value is
            // non-empty, so an update carrying no message keeps the last message shown.
            result = list.get(0);
            result.setIcon(object.getIcon());
            result.setCount(object.getCount());
            result.setUser_nickname(object.getUser_nickname());
            result.setShop_id(object.getShop_id());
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
        // Rows of type '6' are left out. Pinned sessions (top '1') come first, then the newest, up
        // to 400 rows.
        sbSql.append(" where type != '6' ")
                .append(" and ( online_wid = '"+ escapeSql(GlobalHolder.getHolder().getUser().wid) +"' or online_wid is null ) ")
                .append(" order by top desc, timestamp desc limit 400 ");
        return queryRaw(sbSql.toString());

    }

    /**
     * 未读消息总数
     * @return
     */
    public int getSumUnReadCount(){
        // Muted sessions, whose troubleFree is 'true', are left out of the sum.
        String sql = " select sum(count) from "+getTableName()+" where ( troubleFree != 'true' or troubleFree is null ) " +
                "and ( online_wid= '"+ escapeSql(GlobalHolder.getHolder().getUser().wid) +"' or online_wid is null ) ";
        return getCountBySql(sql).intValue();
    }

    private static String escapeSql(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Marks the session of a customer (its imuc id) with the state of its customer-service
     * conversation: conversationType "1" (MessageBaseAdapter.ConversationType
     * .CONVERSATION_TYPE_ACTIVE_SESSION) puts the active session's id into lineQueueId, so the
     * session counts as an open service session; any other type ends it ('-1_APP', as
     * updateLineQueueIdEnd does). Returns the number of rows changed.
     */
    public int updateMessageStatusByImucUid(String imucUid, String conversationType, String sessionId) {
        // A null uid returns 0 without touching the database.
        if (imucUid == null) {
            return 0;
        }
        // Examples: ("1", "s42") stores "s42", while ("1", null) and ("2", "s42") both store
        // "-1_APP".
        String queueId = "1".equals(conversationType) && sessionId != null ? sessionId : "-1_APP";
        synchronized (_writeLock) {
            // The count is taken before the update, under the same lock. It therefore gives the
            // number of rows the following update matches, since no other locked writer can run in
            // between.
            long count = getCountBySql("select count(*) from " + getTableName() + " where user_id = ? and " + ONLINE_USER, imucUid, wid());
            executeRaw(" update " + getTableName() + " set lineQueueId = ? where user_id = ? and " + ONLINE_USER, queueId, imucUid, wid());
            return (int) count;
        }
    }

    public boolean updateLineQueueIdEnd(){

        // Ends every open session in all accounts; rows already set to '-1_APP' or with no
        // lineQueueId stay as they are.
        String sql = " update "+getTableName()+" set lineQueueId = '-1_APP' where lineQueueId is not null and lineQueueId != '-1_APP' ";
        return executeRaw(sql);
    }

    /**
     * FORSEARCH
     * @return
     */
    public String getAllCount(){
        // Sums the counts over all rows of every account. A non-numeric count adds 0, so "3", "x"
        // and "5" give "8".
        List<RefreshMessageObject> refreshMessageList = queryRaw("select * from "+getTableName()+" ;");
        int result = 0;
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
        // When several rows share the type, the last row read with a non-empty count wins; the
        // result is "0" when none has one.
        List<RefreshMessageObject> refreshMessageList = queryRaw("select * from "+getTableName()+" ;");
        String result = "0";
        for(RefreshMessageObject item : refreshMessageList){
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
                // Gives older rows an explicit '0', so they read as not pinned, like rows saved
                // with saveTopByUserId(false).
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
        // Returns -1 for an empty id or name and on failure; otherwise it returns what executeRaw
        // returns.
        if (Util.isEmpty(gid) || Util.isEmpty(gname)) {
            return result;
        }
        synchronized (_writeLock) {
            try {
                // If a caller already holds a transaction, this method neither begins, commits nor
                // ends one, and leaves the outcome to that caller.
                alreadyInTransaction = dbHelper.getWritableDatabase().inTransaction();
                if (!alreadyInTransaction) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }
                StringBuffer squre = new StringBuffer();
                // Uses the literal table name and does not filter by account.
                squre.append(" update REFRESH_MESSAGE_OBJECT set user_nickname = ? ");
                //群的id都是存到user_id里，没有存在gid字段
                squre.append(" where user_id = ? ");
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

    /**
     * Takes exactly one bound argument, the wid, so callers pass wid() at the position this
     * fragment holds among the ? marks. Rows with a null online_wid match every account.
     */
    private static final String ONLINE_USER = " ( online_wid = ? or online_wid is null ) ";

    private static String wid() {
        // Read on each call, so queries follow the account currently signed in; a signed-in user
        // is required.
        return GlobalHolder.getHolder().getUser().wid;
    }

    private boolean updateByUserId(String column, String value, String userId) {
        synchronized (_writeLock) {
            // The column name is pasted into the SQL, so only fixed column names may be passed;
            // the value, the user id and the wid are bound.
            return executeRaw(" update " + getTableName() + " set " + column + " = ? where user_id = ? and " + ONLINE_USER, value, userId, wid());
        }
    }

    private RefreshMessageObject firstByUserId(String userId) {
        // Null when nothing matches; otherwise the first row the database returns.
        List<RefreshMessageObject> list = queryRawArguments("select * from " + getTableName() + " where user_id = ? and " + ONLINE_USER, userId, wid());
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Replaces the session of the object's user with the object.
     */
    public void addAfterDel(RefreshMessageObject object) {
        synchronized (_writeLock) {
            // Deleting first leaves the user with a single session for this account. _writeLock is
            // taken again inside delByImucId, which a Java monitor allows. With an empty user id
            // nothing is deleted and the object is only saved.
            delByImucId(object.getUser_id());
            // Ties the saved row to the current account.
            object.setOnline_wid(wid());
            addOrUpdateObj(object);
        }
    }

    public void addMsgNotDis(String userId) {
        saveMsgNotDisByUserId(userId, true);
    }

    public void cancelMsgNotDis(String userId) {
        saveMsgNotDisByUserId(userId, false);
    }

    public void saveMsgNotDisByUserId(String userId, boolean isMsgNotDis) {
        // Stored as the text "true" or "false", which isMsgNotDis and getSumUnReadCount compare
        // against.
        updateByUserId("troubleFree", Boolean.toString(isMsgNotDis), userId);
    }

    public boolean isMsgNotDis(String userId) {
        RefreshMessageObject object = firstByUserId(userId);
        return object != null && "true".equals(object.getTroubleFree());
    }

    public void addTopRecord(String userId) {
        saveTopByUserId(userId, true);
    }

    public void cancelTopRecord(String userId) {
        saveTopByUserId(userId, false);
    }

    public void saveTopByUserId(String userId, boolean isTop) {
        // Stored as "1" or "0". isTopByUserId checks for "1", and queryAndSumOrderTimeByOnlineUser
        // sorts on this value.
        updateByUserId("top", isTop ? "1" : "0", userId);
    }

    public boolean isTopByUserId(String userId) {
        RefreshMessageObject object = firstByUserId(userId);
        return object != null && "1".equals(object.getTop());
    }

    /**
     * Empties the last message shown for the user's session.
     */
    public void clearMessageByUserId(String userId) {
        updateByUserId("message", "", userId);
    }

    /**
     * Whether the supplier's session (keyed by its supplierImucId) is pinned to the top.
     */
    public boolean isTopSupplyByUserId(String supplierImucId) {
        // Only the first matching row decides.
        List<RefreshMessageObject> list = queryRawArguments("select * from " + getTableName() + " where supplierImucId = ? and " + ONLINE_USER, supplierImucId, wid());
        return list.size() > 0 && "1".equals(list.get(0).getTop());
    }

    public void saveTopSupplyByUserId(String supplierImucId, boolean isTop) {
        synchronized (_writeLock) {
            // Keyed by supplierImucId, so every session of that supplier in the account changes.
            executeRaw(" update " + getTableName() + " set top = ? where supplierImucId = ? and " + ONLINE_USER, isTop ? "1" : "0", supplierImucId, wid());
        }
    }

    public void clearMessageSupplyByUserId(String supplierImucId) {
        synchronized (_writeLock) {
            executeRaw(" update " + getTableName() + " set message = '' where supplierImucId = ? and " + ONLINE_USER, supplierImucId, wid());
        }
    }

    public boolean delByType(String type) {
        synchronized (_writeLock) {
            // Limited to the current account, unlike delAllSystemMessage.
            return executeRaw(" delete from " + getTableName() + " where type = ? and " + ONLINE_USER, type, wid());
        }
    }

    public long getCountByImucId(String imucId) {
        // Counts the sessions of the current account plus rows with no account.
        return getCountBySql("select count(*) from " + getTableName() + " where user_id = ? and " + ONLINE_USER, imucId, wid());
    }

    public boolean isExitsByUserId(String userId) {
        return getCountByImucId(userId) > 0;
    }

    public boolean isWpSupplierTypeByImucId(String imucId) {
        RefreshMessageObject object = firstByUserId(imucId);
        // A stored bizTypeId of "4" marks the session; a missing session gives false.
        return object != null && "4".equals(object.getBizTypeId());
    }

    /**
     * The sessions of the signed-in account, all of them when type is null.
     */
    public List<RefreshMessageObject> getRefreshMessageObjectsByType(String type) {
        // A null type means no type filter.
        if (type == null) {
            return queryRawArguments("select * from " + getTableName() + " where " + ONLINE_USER + " order by timestamp desc", wid());
        }
        return queryRawArguments("select * from " + getTableName() + " where type = ? and " + ONLINE_USER + " order by timestamp desc", type, wid());
    }

    public List<RefreshMessageObject> orderByUserIdOne(String userId) {
        // The list holds at most one row, the newest session.
        return queryRawArguments("select * from " + getTableName() + " where user_id = ? and " + ONLINE_USER + " order by timestamp desc limit 1", userId, wid());
    }

    public RefreshMessageObject queryByImucId(String imucId) {
        return firstByUserId(imucId);
    }

    public RefreshMessageObject queryByUserIdOnlyTypeId(String userId) {
        // There is no account filter, so a row from any account can be returned.
        List<RefreshMessageObject> list = queryRawArguments("select * from " + getTableName() + " where user_id = ?", userId);
        return list.size() > 0 ? list.get(0) : null;
    }

    public List<String> queryIMUserId() {
        // Each non-empty user id appears once.
        return queryRawArgumentsOneField("select distinct user_id from " + getTableName() + " where user_id is not null and user_id != '' and " + ONLINE_USER, wid());
    }

    public List<SearchMessageObject> queryAllIMUser() {
        return toSearchObjects(queryRawArguments("select * from " + getTableName() + " where user_id is not null and user_id != '' and " + ONLINE_USER + " order by timestamp desc", wid()));
    }

    public List<SearchMessageObject> queryFuzzyAllIMUserByNickName(String nickName) {
        // The name is wrapped in %, so it matches anywhere in user_nickname. Any % or _ inside the
        // name acts as a LIKE wildcard, and a null name searches for "null".
        return toSearchObjects(queryRawArguments("select * from " + getTableName() + " where user_id is not null and user_id != '' and user_nickname like ? and " + ONLINE_USER + " order by timestamp desc", "%" + nickName + "%", wid()));
    }

    private List<SearchMessageObject> toSearchObjects(List<RefreshMessageObject> list) {
        List<SearchMessageObject> result = new ArrayList<SearchMessageObject>();
        // Keeps the query's order; the message and timestamp become the last chat message and its
        // date.
        for (RefreshMessageObject object : list) {
            SearchMessageObject search = new SearchMessageObject();
            search.setUser_id(object.getUser_id());
            search.setUser_nickname(object.getUser_nickname());
            search.setUser_head_img(object.getUser_head_img());
            search.setBizId(object.getBizId());
            search.setSupplierImucId(object.getSupplierImucId());
            search.setLineQueueId(object.getLineQueueId());
            search.setLastChatMessage(object.getMessage());
            search.setLastMessagedate(object.getTimestamp());
            search.setType(SearchMessageObject.T_CONTACTS);
            result.add(search);
        }
        return result;
    }

    public void updateBizIdByUserId(String userId, String bizId) {
        updateByUserId("bizId", bizId, userId);
    }

    public void updateDraftTipTxtByUserId(String userId, String draftTipTxt, String timestamp) {
        synchronized (_writeLock) {
            // Setting the timestamp together with the draft lets the session sort by the draft's
            // time.
            executeRaw(" update " + getTableName() + " set draftTipTxt = ?, timestamp = ? where user_id = ? and " + ONLINE_USER, draftTipTxt, timestamp, userId, wid());
        }
    }

    public void updateGroupNameLastMessage(String groupId, String groupName, String message, String timestamp) {
        synchronized (_writeLock) {
            // Name, last message and time change in a single statement.
            executeRaw(" update " + getTableName() + " set user_nickname = ?, message = ?, timestamp = ? where user_id = ? and " + ONLINE_USER, groupName, message, timestamp, groupId, wid());
        }
    }

    /**
     * Sets the last message of the user's session; gives the number of sessions changed.
     */
    public int updateLastMessageByUserId(String userId, String message, String timestamp) {
        return updateLastMessageByUserId(userId, message, timestamp, null, null);
    }

    /**
     * As above, also setting the shown name and the unread count when they are given.
     */
    public int updateLastMessageByUserId(String userId, String message, String timestamp, String userNickname, String count) {
        synchronized (_writeLock) {
            // Counts before updating. When the count is 0, nothing is written, and the 0 returned
            // tells the caller that no session exists for this user.
            int sessions = (int) getCountByImucId(userId);
            if (sessions > 0) {
                // Each field is written by a separate statement, and _writeLock is taken again
                // inside updateByUserId, which a Java monitor allows. A null nickname or count
                // leaves that column as it was.
                updateByUserId("message", message, userId);
                updateByUserId("timestamp", timestamp, userId);
                if (userNickname != null) {
                    updateByUserId("user_nickname", userNickname, userId);
                }
                if (count != null) {
                    updateByUserId("count", count, userId);
                }
            }
            return sessions;
        }
    }

    /**
     * Stores the names and pictures the server gave for the users.
     */
    public void updateUserInfos(List<GetUserObject> users) {
        synchronized (_writeLock) {
            for (GetUserObject user : users) {
                // Users with no attrs or an empty imuc uid are skipped.
                if (user.getAttrs() != null && !Util.isEmpty(user.getImucUid())) {
                    // Not filtered by account, so the user's rows in all accounts get the new name
                    // and picture.
                    executeRaw(" update " + getTableName() + " set user_nickname = ?, user_head_img = ? where user_id = ?",
                            Util.isEmptyString(user.getAttrs().getNickName()), Util.isEmptyString(user.getAttrs().getImgUrl()), user.getImucUid());
                }
            }
        }
    }
}
