/*
 * Reads and writes the local chat_group table, plus the member, relation, setting and
 * refresh-message rows tied to it, through raw SQL on top of BaseOperation. The queries limit
 * results to the current user in two ways: they join chat_group_user_relation on the imucUid from
 * EasemobHolder, and chat_group_setting on the wid from GlobalHolder. addOrUpdateBatchChatGroup is
 * the main write path. Inside one transaction it updates or inserts each group, syncs its members
 * and the current user's troubleFree setting, then rebuilds the derived name and icon through
 * updateBatchGroupName and updateBatchGroupIcon. Each updater holds _writeLock and begins a
 * transaction only when the current thread has none, so it works both alone and inside the batch.
 */
package com.wellatra.seltelor.database.operation;

import com.j256.ormlite.dao.GenericRawResults;
import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupSetting;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.ChatGroupUserRelation;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupOperation extends BaseOperation<ChatGroup> {

    /**
     * 根据群ID,以及自己的imucid查询群信息
     *
     * @param easemobId
     * @return
     */
    public ChatGroup queryByEaseId(String easemobId) {
        StringBuffer sql = new StringBuffer();
        // The inner join keeps the group only when the current imucUid has a relation row in it,
        // and that row supplies the user's group nickname remark. The left join adds top and
        // troubleFree from the setting row for this easemobId and the current wid, and leaves them
        // null when no such row exists.
        sql.append(" select cg.*,cgur.userGroupNickRemark,cgs.top,cgs.troubleFree ")
                .append(" from chat_group cg ")
                .append(" inner join chat_group_user_relation cgur ")
                .append(" on cg.easemobId = cgur.easemobId ")
                .append(" left join ( ")
                .append(" select * from chat_group_setting cgs ")
                .append(" where cgs.easemobId = '" + easemobId + "' ")
                .append(" and cgs.onlineWid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" ) cgs ")
                .append(" on cg.easemobId = cgs.easemobId ")
                .append(" where cg.easemobId = '" + easemobId + "' ")
                .append(" and cgur.userImucId = '" + EasemobHolder.getInstance().getImucUid() + "' ");

        return queryObjArguments(sql.toString());
    }

    /**
     * 查询某个群是否设置消息免打扰
     *
     * @param easemobId
     * @return
     */
    public boolean isMsgNotDisByGroup(String easemobId) {
        try {
            StringBuffer sql = new StringBuffer();
            // Because chat_group_setting is inner joined, a group with no setting row for the
            // current wid gives no row and the method answers false. easemobId is passed twice
            // because it fills two placeholders.
            sql.append(" select cgs.troubleFree ")
                    .append(" from chat_group cg ")
                    .append(" inner join chat_group_setting cgs ")
                    .append(" on cg.easemobId = cgs.easemobId ")
                    .append(" where cg.easemobId = ? ")
                    .append(" and cgs.easemobId = ? ")
                    .append(" and cgs.onlineWid = ? ");
            L.vSql("isMsgNotDisByGroup=====>" + sql.toString());
            GenericRawResults<String[]> rawResults = getDaoInt().queryRaw(sql.toString(), easemobId, easemobId,
                    String.valueOf(GlobalHolder.getHolder().getUser().wid));
            // getFirstResult gives the first row or null. troubleFree is kept as text, so only a
            // value equal to "true" ignoring case, such as "TRUE", counts as set; "1" or null
            // count as not set.
            String[] resultArray = rawResults.getFirstResult();
            if (resultArray != null && resultArray.length != 0) {
                return "true".equalsIgnoreCase(resultArray[0]);
            }
        } catch (Exception ex) {
            // Any exception while building or running the query ends in false.
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * 根据imucid，获取im群数量
     *
     * @return
     */
    public Long queryGroupCount() {
        StringBuffer sql = new StringBuffer();
        // Counts only groups in which the current imucUid has a relation row.
        sql.append(" select count(cg.groupId) from ")
                .append("chat_group cg ")
                .append(" inner join chat_group_user_relation cgur ")
                .append(" on cg.easemobId = cgur.easemobId ")
                .append(" where cgur.userImucid = '" + EasemobHolder.getInstance().getImucUid() + "' ");

        return getCountBySql(sql.toString());
    }

    /**
     * 根据群easemobid查询总的群成员
     * @param easemobId
     * @return
     */
    public Long queryGroupAffiliationsCount(String easemobId) {
        try {
            StringBuffer sql = new StringBuffer();
            // affiliationsCount is read as text and parsed. A NULL column or a non-numeric value
            // such as "" makes Long.parseLong throw, which lands in the catch and gives 0L, the
            // same as a group with no row.
            sql.append(" select affiliationsCount ")
                    .append(" from chat_group ")
                    .append(" where easemobId = ? ");

            GenericRawResults<String[]> rawResults = getDaoInt().queryRaw(sql.toString(), easemobId);
            String[] resultArray = rawResults.getFirstResult();
            if (resultArray != null && resultArray.length != 0) {
                return Long.parseLong(resultArray[0]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0L;
    }

    /**
     * 根据直播来分页上拉得到群列表
     * 返回ChatGroup实体列表,封装了聊天群的信息以及聊天群的配置信息.
     * @param offset
     * @param count
     * @return
     */
    public List<ChatGroup> queryAllByOnLine(int offset, int count) {
        StringBuffer sql = new StringBuffer();
        // Uses the same joins as queryByEaseId, but over all groups of the current imucUid, newest
        // createDate first, with the setting subquery filtered only by wid. Paging example: offset
        // 20 and count 20 produce "limit 20 offset 20", which is rows 21 to 40.
        sql.append(" select cg.*,cgur.userGroupNickRemark,cgs.top,cgs.troubleFree ")
                .append(" from chat_group cg ")
                .append(" inner join chat_group_user_relation cgur ")
                .append(" on cg.easemobId = cgur.easemobId ")
                .append(" left join ( ")
                .append(" select * from chat_group_setting cgs ")
                .append(" where cgs.onlineWid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" ) cgs ")
                .append(" on cg.easemobId = cgs.easemobId ")
                .append(" where cgur.userImucId = '" + EasemobHolder.getInstance().getImucUid() + "' ")
                .append(" order by cg.createDate desc ")
                .append(" limit " + count + " offset " + offset);
        return queryRaw(sql.toString());
    }

    /**
     * 根据群主的imucid查询所有的合作商群列表
     *
     * @param ownerImucId
     * @return
     */
    public List<ChatGroup> queryPartnerGroupByOwner(String ownerImucId) {
        StringBuffer sql = new StringBuffer();
        // Only groupId and easemobId are selected, so no other column reaches the returned objects
        // from this query. A group is kept when the current imucUid belongs to it, ownerImucId
        // equals the argument and groupType is the text '2'.
        sql.append(" select cg.groupId,cg.easemobId ")
                .append(" from chat_group cg ")
                .append(" inner join chat_group_user_relation cgur ")
                .append(" on cg.easemobId = cgur.easemobId ")
                .append(" left join ( ")
                .append(" select * from chat_group_setting cgs ")
                .append(" where cgs.onlineWid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" ) cgs ")
                .append(" on cg.easemobId = cgs.easemobId ")
                .append(" where cgur.userImucId = '" + EasemobHolder.getInstance().getImucUid() + "' ")
                .append(" and cg.ownerImucId = '" + ownerImucId + "' and cg.groupType = '2' ");

        return queryRaw(sql.toString());
    }

    /**
     * 根据群ID删除群
     *
     * @param easemobId
     */
    public boolean delByEaseGroupId(String easemobId) {
        // Deletes only the chat_group row; relation, member and setting rows for the group are not
        // removed here.
        return executeRaw(" delete from " + getTableName() + " where easemobId = '" + easemobId + "' ");
    }

    /**
     * 查询自己作为群主的聊天群(最多300条),按创建时间倒序,忽略掉easemobId为空的数据
     * @return
     */
    public List<ChatGroup> getChatGroupsByType() {
        // Returns null, not an empty list, when the current imucUid is empty, so callers have to
        // check for null.
        List<ChatGroup> groups = null;
        String imucid = EasemobHolder.getInstance().getImucUid();
        if (Util.isEmpty(imucid)) {
            return groups;
        }
        // Rows are chosen by ownerImucId equal to the current imucUid, not by groupType. At most
        // 300 are returned, newest first, and rows whose easemobId is NULL are dropped.
        String sql = "select groupId,easemobId,groupName,groupType,"
                + "icon,defaultName,affiliationsCount,createDate,"
                + "ownerImucId from " + tableName + " where ownerImucId = '" + imucid + "' ";
        sql += " and easemobId is not null ";
        sql += " order by createDate desc limit 300";
        groups = queryRaw(sql);
        return groups;
    }

    /**
     * 批量更新/新增ChatGroup
     *
     * @param chatGroups
     * @return
     */
    public boolean addOrUpdateBatchChatGroup(List<ChatGroup> chatGroups) {
        // A null or empty list returns false without opening a transaction.
        if (chatGroups == null || chatGroups.size() == 0) {
            return false;
        }

        // The lock is held for the whole batch. updateBatchGroupName and updateBatchGroupIcon take
        // _writeLock again from this same thread, which Java's reentrant monitors allow.
        synchronized (_writeLock) {
            try {
                int result = 0;
                // The helper operations are created once and reused for every group in the list.
                ChatGroupUserRelationOperation crOp = new ChatGroupUserRelationOperation();
                ChatGroupUserOperation cuOp = new ChatGroupUserOperation();
                ChatGroupSettingOperation csOp = new ChatGroupSettingOperation();
                RefreshMessageOperation rsOp = new RefreshMessageOperation();
                StringBuffer sql = new StringBuffer();

                // One transaction spans all groups. If an exception reaches the catch,
                // setTransactionSuccessful is skipped, endTransaction in finally rolls back the
                // writes made in it, and the method returns false.
                dbHelper.getWritableDatabase().beginTransaction();
                for (ChatGroup group : chatGroups) {
                    // The shared buffer is cleared at the start of each pass, before the null
                    // check, so no text from the previous group carries over.
                    sql.delete(0, sql.length());
                    if (group == null) {
                        continue;
                    }

                    // Placeholders and args must stay in the same order, and bindOrNull writes a
                    // literal null with no arg for an empty value. Example: owner "u1", empty
                    // count, empty description, null lastDescUpdateTime, defaultName "true", empty
                    // allowInvites, name "G" and easemobId "e1" give six placeholders with args
                    // ["u1","0","","true","G","e1"].
                    List<String> args = new ArrayList<>();
                    sql.append(" update chat_group ")
                            .append(" set ownerImucId = " + bindOrNull(group.getOwnerImucId(), args) + ", ");
                    // An empty count is stored as "0", and an empty description or name as "", so
                    // the batch never sets these three columns to NULL.
                    args.add(Util.isEmpty(group.getAffiliationsCount()) ? "0" : group.getAffiliationsCount());
                    sql.append(" affiliationsCount = ?, ");
                    args.add(Util.isEmpty(group.getGroupDescription()) ? "" : group.getGroupDescription());
                    sql.append(" groupDescription = ?, ");
                    sql.append(" lastDescUpdateTime = " + bindOrNull(group.getLastDescUpdateTime(), args) + ", ");
                    sql.append(" defaultName = " + bindOrNull(group.getDefaultName(), args) + ", ");
                    sql.append(" allowInvites = " + bindOrNull(group.getAllowInvites(), args) + ", ");
                    args.add(Util.isEmpty(group.getGroupName()) ? "" : group.getGroupName());
                    sql.append(" groupName = ? ");
                    args.add(group.getEasemobId());
                    sql.append(" where easemobId = ? ");

                    L.vSql("批量更新群组====>  " + sql.toString());

                    // result is the number of chat_group rows updated for this easemobId.
                    result = getDaoInt().executeRaw(sql.toString(), args.toArray(new String[args.size()]));

                    //没有更新群组资料
                    if (result == 0) {
                        // A result of 0 means no row had this easemobId, so the whole group object
                        // is saved through addOrUpdateObj instead.
                        addOrUpdateObj(group);
                    }

                    //更新群组关联用户数据
                    ChatGroupUser curAlarmGroupUser = null;
                    // curAlarmGroupUser ends up as the first non-deleted member whose imucUid
                    // equals the current user's. It stays null when the current user is not in the
                    // list, or when the list is null or empty.
                    if (group.getGroupUsersDto() != null && group.getGroupUsersDto().size() != 0) {
                        for (ChatGroupUser groupUser : group.getGroupUsersDto()) {
                            //用户退群
                            if (groupUser.isDel()) {
                                // A member flagged isDel loses only its relation row for this
                                // group; its chat_group_user row is left in place.
                                crOp.delByImucId(group.getEasemobId(), groupUser.getImucUid());
                            } else {
                                curAlarmGroupUser = (curAlarmGroupUser == null && !Util.isEmpty(groupUser.getImucUid())
                                        && groupUser.getImucUid().equals(EasemobHolder.getInstance().getImucUid())) ? groupUser : curAlarmGroupUser;
                                //ChatGroupUserRelation
                                if (crOp.updateUserGroupNickRemark(group.getEasemobId(), groupUser.getImucUid(), groupUser.getNickName(),
                                        groupUser.getCreateDate(),groupUser.getUpdateDate()) == 0) {
                                    // updateUserGroupNickRemark changed no row, so a new relation
                                    // is built from the group and member fields and saved.
                                    ChatGroupUserRelation cgur = new ChatGroupUserRelation();
                                    cgur.setGroupId(group.getGroupId());
                                    cgur.setEasemobId(group.getEasemobId());
                                    cgur.setUserImucId(groupUser.getImucUid());
                                    cgur.setUserShopId(groupUser.getShopId());
                                    cgur.setUserGroupNickRemark(groupUser.getNickName());
                                    cgur.setCreateDate(groupUser.getCreateDate());
                                    cgur.setUpdateDate(groupUser.getUpdateDate());
                                    crOp.addOrUpdateObj(cgur);
                                }

                                //ChatGroupUser
                                if (cuOp.updateRelatedInfo(groupUser.getImucUid(), groupUser.getHeadImgUrl(), groupUser.getNickName()) == 0) {
                                    // No chat_group_user row matched this imucUid, so the member
                                    // itself is saved, with its id cleared before addOrUpdateObj.
                                    groupUser.setId(null);
                                    cuOp.addOrUpdateObj(groupUser);
                                }
                            }
                        }
                    }
                    //更新群组免打扰
                    if (curAlarmGroupUser != null) {
                        // troubleFree is the inverse of the member's alert flag, so isAlertMsg
                        // false gives "true". saveMsgNotDisAndTopByUserId gets null for top. When
                        // it changes 0 rows, a new setting is inserted with top "0" and the
                        // current wid.
                        group.setTroubleFree(Boolean.toString(!curAlarmGroupUser.isAlertMsg()));
                        if (csOp.saveMsgNotDisAndTopByUserId(group.getEasemobId(), null, group.isTroubleFree()) == 0) {
                            ChatGroupSetting cgs = new ChatGroupSetting();
                            cgs.setGroupId(group.getGroupId());
                            cgs.setEasemobId(group.getEasemobId());
                            cgs.setTop("0");
                            cgs.setTroubleFree(Boolean.toString(group.isTroubleFree()));
                            cgs.setOnlineWid(GlobalHolder.getHolder().getUser().wid);
                            csOp.addOrUpdateObj(cgs);
                        }
                    } else {
                        // When the current user is not among the members, an existing setting is
                        // left as it is. A new one, with top "0" and the group's own troubleFree,
                        // is created only when isExitsByOnline finds none.
                        if (!csOp.isExitsByOnline(group.getEasemobId())) {
                            ChatGroupSetting cgs = new ChatGroupSetting();
                            cgs.setGroupId(group.getGroupId());
                            cgs.setEasemobId(group.getEasemobId());
                            cgs.setTop("0");
                            cgs.setTroubleFree(Boolean.toString(group.isTroubleFree()));
                            cgs.setOnlineWid(GlobalHolder.getHolder().getUser().wid);
                            csOp.addOrUpdateObj(cgs);
                        }
                    }

                    // Runs for every group, whether or not any members were sent.
                    crOp.updateOwnerCreateDate(group.getEasemobId(), group.getOwnerImucId());

                    //更新RefreshMessage群名和群头像
                    if (group.isDefaultName()) {
                        List<String> curNicknameList = new ArrayList<>();
                        updateBatchGroupName(group.getEasemobId(), curNicknameList);

                        if (curNicknameList.size() != 0) {
                            // The derived name is written back onto the caller's ChatGroup object,
                            // so the list passed in shows what was stored.
                            group.setGroupName(curNicknameList.get(0));
                        }
                    } else {
                        rsOp.updateGroupName(group.getEasemobId(), group.getGroupName());
                    }

                    // The icon is rebuilt for every group, default name or not. When curIconList
                    // has an entry, its first one is copied back onto the object.
                    List<String> curIconList = new ArrayList<>();
                    updateBatchGroupIcon(group.getEasemobId(), curIconList);
                    if (curIconList.size() != 0) {
                        group.setIcon(curIconList.get(0));
                    }
                }

                // Reached only when every group was processed without an exception reaching the
                // catch.
                dbHelper.getWritableDatabase().setTransactionSuccessful();

                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (dbHelper != null) {
                    // endTransaction commits if setTransactionSuccessful ran and rolls back
                    // otherwise.
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }

            return false;
        }
    }

    /**
     * Returns the SQL fragment for an optional column. For "x" it adds "x" to args and returns
     * "?"; for null or empty it adds nothing and returns the literal null, which clears the column
     * and keeps the arg count equal to the placeholder count.
     */
    private static String bindOrNull(String value, List<String> args) {
        if (Util.isEmpty(value)) {
            return "null";
        }
        args.add(value);
        return "?";
    }

    /**
     * 批量更新群头像
     *
     * @param easemobId
     */
    public int updateBatchGroupIcon(String easemobId) {
        // Same as the two-argument form, without collecting the icon.
        return updateBatchGroupIcon(easemobId, null);
    }

    /**
     * 批量更新群头像
     *
     * @param easemobId
     */
    public int updateBatchGroupIcon(String easemobId, List<String> curIconList) {
        boolean inTrans = false;

        // An empty easemobId returns -1 before the lock is taken.
        if (Util.isEmpty(easemobId)) {
            return -1;
        }
        synchronized (_writeLock) {
            try {
                // A transaction is begun and finished here only when the current thread has none
                // open. Inside addOrUpdateBatchChatGroup the caller's transaction is used, and
                // this method neither marks it successful nor ends it. Each updater below follows
                // the same pattern.
                inTrans = dbHelper.getWritableDatabase().inTransaction();
                if (!inTrans) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }

                // Example: member head images "a", null and "b" give "a,,b", stored as "a,,b "
                // with a trailing space. No members give null, so the icon is stored as "" and
                // nothing is added to curIconList.
                String curIcon = getChatGroupUserHeadImgLimit(easemobId);
                if (Util.isEmpty(curIcon)) {
                    curIcon = "";
                } else {
                    curIcon = curIcon + " ";
                    if (curIconList != null) {
                        curIconList.add(curIcon);
                    }
                }

                StringBuffer sql = new StringBuffer();
                sql.append(" update chat_group set icon = ? ")
                        .append(" where easemobId = ? ");

                // result counts only chat_group rows. The REFRESH_MESSAGE_OBJECT update below
                // reuses the same icon string and matches on user_id equal to the easemobId.
                int result = getDao().executeRaw(sql.toString(), curIcon, easemobId);

                sql.delete(0, sql.length());
                sql.append(" update REFRESH_MESSAGE_OBJECT set user_head_img = ? ")
                        .append(" where user_id = ? ");

                getDao().executeRaw(sql.toString(), curIcon, easemobId);
                if (!inTrans) {
                    dbHelper.getWritableDatabase().setTransactionSuccessful();
                }

                return result;
            } catch (Exception ex) {
                // An exception is caught here and gives -1; it is not rethrown to the caller.
                ex.printStackTrace();
            } finally {
                if (!inTrans && dbHelper != null) {
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }
        }

        return -1;
    }


    /**
     * 获取聊天群前5个头像的url
     *
     * @param easemobId
     * @return
     */
    private String getChatGroupUserHeadImgLimit(String easemobId) {
        try {
            StringBuffer sql = new StringBuffer();
            // Takes up to five members, earliest relation createDate first, and joins their head
            // image URLs with SQLite's default comma separator. coalesce keeps a member with no
            // image as an empty entry instead of dropping it. With no members, group_concat
            // returns NULL and the method returns null.
            sql.append(" select group_concat(coalesce(headImgUrl,'')) from ")
                    .append(" ( select cgu.headImgUrl from chat_group_user_relation cgur ")
                    .append(" inner join chat_group_user cgu ")
                    .append(" on cgur.userImucId = cgu.imucUid ")
                    .append(" where cgur.easemobId = ? ")
                    .append(" order by cgur.createDate ")
                    .append(" limit 5 ) ");

            GenericRawResults<String[]> rawResults = getDao().queryRaw(sql.toString(), easemobId);

            String[] resultArray = rawResults.getFirstResult();
            if (resultArray != null && resultArray.length != 0) {
                return resultArray[0];
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * 批量更新群名
     *
     * @param easemobId
     * @return
     */
    public int updateBatchGroupName(String easemobId) {
        return updateBatchGroupName(easemobId, null);
    }

    /**
     * 批量更新群名
     *
     * @param easemobId
     * @return
     */
    public int updateBatchGroupName(String easemobId, List<String> curNicknameList) {
        boolean inTrans = false;
        if (Util.isEmpty(easemobId)) {
            return -1;
        }

        synchronized (_writeLock) {
            try {
                inTrans = dbHelper.getWritableDatabase().inTransaction();
                if (!inTrans) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }

                // A count of exactly 1 uses the fixed name "群聊". Any other count, including 0 from
                // a missing or unparsable value, builds the name from up to five nicknames.
                long affliationsCount = queryGroupAffiliationsCount(easemobId);
                String curNickname;
                if (affliationsCount == 1) {
                    curNickname = "群聊";
                } else {
                    curNickname = getChatGroupUserNickNameLimit(easemobId);
                }
                // A null or empty name is stored as "" and is not reported through
                // curNicknameList.
                if (Util.isEmpty(curNickname)) {
                    curNickname = "";
                } else if (curNicknameList != null) {
                    curNicknameList.add(curNickname);
                }

                StringBuffer sql = new StringBuffer();
                // defaultName is set to 'true' together with the derived name, whatever it held
                // before.
                sql.append(" update chat_group set groupName = ? , defaultName = 'true' ")
                        .append(" where easemobId = ? ");

                int result = getDao().executeRaw(sql.toString(), curNickname, easemobId);

                sql.delete(0, sql.length());
                // The count is written into the SQL text as a number. The refresh-message row
                // whose user_id equals the easemobId gets the same name and count.
                sql.append(" update REFRESH_MESSAGE_OBJECT set user_nickname = ?, affiliationsCount = " + affliationsCount + " ")
                        .append(" where user_id = ? ");

                getDao().executeRaw(sql.toString(), curNickname, easemobId);

                if (!inTrans) {
                    dbHelper.getWritableDatabase().setTransactionSuccessful();
                }

                // Returns the number of chat_group rows changed; an empty easemobId or an
                // exception gives -1 instead.
                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (!inTrans && dbHelper != null) {
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }

            return -1;
        }
    }


    /**
     * 获取聊天群前5个显示名称(nickname)
     *
     * @param easemobId
     * @return
     */
    public String getChatGroupUserNickNameLimit(String easemobId) {
        try {
            StringBuffer sql = new StringBuffer();
            // The second group_concat argument makes "、" the separator. Null and empty nicknames
            // are filtered before the limit, so these are the five earliest members that have a
            // nickname. Example: nicknames A, empty and B give "A、B"; no usable nickname gives
            // null.
            sql.append(" select group_concat(nickName, (select'、')) from ")
                    .append(" ( select cgu.nickName from chat_group_user_relation cgur ")
                    .append(" inner join chat_group_user cgu ")
                    .append(" on cgur.userImucId = cgu.imucUid ")
                    .append(" where cgur.easemobId = ? ")
                    .append(" and cgu.nickName is not null and cgu.nickName != '' ")
                    .append(" order by cgur.createDate ")
                    .append(" limit 5 ) ");

            GenericRawResults<String[]> rawResults = getDao().queryRaw(sql.toString(), easemobId);

            String[] resultArray = rawResults.getFirstResult();
            if (resultArray != null && resultArray.length != 0) {
                return resultArray[0];
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * 更新群名称
     *
     * @param groupName
     * @param easemobId
     * @return
     */
    public int updateGroupName(String easemobId, String groupName, String groupId, String defaultName) {
        boolean inTrans = false;
        // All four values must be non-empty; otherwise -1 is returned without touching the
        // database.
        if (Util.isEmpty(easemobId) || Util.isEmpty(groupId)
                || Util.isEmpty(groupName) || Util.isEmpty(defaultName)) {
            return -1;
        }

        synchronized (_writeLock) {
            try {
                inTrans = dbHelper.getWritableDatabase().inTransaction();
                if (!inTrans) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }

                StringBuffer sql = new StringBuffer();
                // The row must match both easemobId and groupId, so a mismatch updates nothing and
                // returns 0. Unlike updateBatchGroupName, this does not change the refresh-message
                // row.
                sql.append(" update chat_group set groupName = ?,defaultName = ? ")
                        .append(" where easemobId = ? and groupId = ?; ");

                int result = getDao().executeRaw(sql.toString(), groupName, defaultName, easemobId, groupId);

                if (!inTrans) {
                    dbHelper.getWritableDatabase().setTransactionSuccessful();
                }

                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (!inTrans && dbHelper != null) {
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }

            return -1;
        }
    }

    /**
     * 更新用户成员数量
     *
     * @param easemobId
     * @param affiliationsCount
     * @return
     */
    public int updateAffiliationsCount(String easemobId, String affiliationsCount) {
        boolean inTrans = false;
        // The count is stored as the given text. queryGroupAffiliationsCount later parses it with
        // Long.parseLong, so a non-numeric value reads back as 0.
        if (Util.isEmpty(easemobId) || Util.isEmpty(affiliationsCount)) {
            return -1;
        }

        synchronized (_writeLock) {
            try {
                inTrans = dbHelper.getWritableDatabase().inTransaction();
                if (!inTrans) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }

                StringBuffer sql = new StringBuffer();
                sql.append(" update chat_group set affiliationsCount = ? ")
                        .append(" where easemobId = ? ");

                int result = getDao().executeRaw(sql.toString(), affiliationsCount, easemobId);

                if (!inTrans) {
                    dbHelper.getWritableDatabase().setTransactionSuccessful();
                }

                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (!inTrans && dbHelper != null) {
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }

            return -1;
        }
    }


    /**
     * 更新群主id
     *
     * @param easemobId
     * @param ownerImucId
     * @return
     */
    public int updateOwnerImucId(String easemobId, String ownerImucId) {
        boolean inTrans = false;
        // Only chat_group.ownerImucId changes. Relation rows are not touched, whereas the batch
        // path also calls updateOwnerCreateDate.
        if (Util.isEmpty(easemobId) || Util.isEmpty(ownerImucId)) {
            return -1;
        }

        synchronized (_writeLock) {
            try {
                inTrans = dbHelper.getWritableDatabase().inTransaction();
                if (!inTrans) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }

                StringBuffer sql = new StringBuffer();
                sql.append(" update chat_group set ownerImucId = ? ")
                        .append(" where easemobId = ? ");

                int result = getDao().executeRaw(sql.toString(), ownerImucId, easemobId);

                if (!inTrans) {
                    dbHelper.getWritableDatabase().setTransactionSuccessful();
                }

                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (!inTrans && dbHelper != null) {
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }

            return -1;
        }
    }

    /**
     * 更新群公告
     *
     * @param groupId
     * @param groupDesc              群公告
     * @param lastDescUpdateTime     公告最后一次更新的时间，通知用户公告有更新
     * @return
     */
    public int updateGroupAnnouncement(String easemobId, String groupDesc, String lastDescUpdateTime, String groupId) {
        boolean inTrans = false;
        // groupDesc may be empty, which clears the announcement, but not null. lastDescUpdateTime
        // is not checked and is bound as given.
        if (Util.isEmpty(easemobId) || Util.isEmpty(groupId) || groupDesc == null) {
            return -1;
        }

        synchronized (_writeLock) {
            try {
                inTrans = dbHelper.getWritableDatabase().inTransaction();
                if (!inTrans) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }

                StringBuffer sql = new StringBuffer();
                // Matches both easemobId and groupId, so a wrong groupId updates 0 rows.
                sql.append(" update chat_group set groupDescription = ?,lastDescUpdateTime = ? ")
                        .append(" where easemobId = ? and groupId = ?; ");

                L.vSql("updateGroupAnnouncement====> " + sql.toString());

                int result = getDao().executeRaw(sql.toString(), groupDesc, lastDescUpdateTime, easemobId, groupId);

                if (!inTrans) {
                    dbHelper.getWritableDatabase().setTransactionSuccessful();
                }

                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (!inTrans && dbHelper != null) {
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }

            return -1;
        }
    }

    /**
     * 更新禁止邀请属性
     * @param easemobId
     * @param allowInvites
     * @return
     */
    public int updateForbidInvite(String easemobId, String allowInvites) {
        boolean inTrans = false;
        // allowInvites must be non-empty text and is stored as given. The batch path instead
        // writes NULL for an empty value through bindOrNull.
        if (Util.isEmpty(easemobId) || Util.isEmpty(allowInvites)) {
            return -1;
        }

        synchronized (_writeLock) {
            try {
                inTrans = dbHelper.getWritableDatabase().inTransaction();
                if (!inTrans) {
                    dbHelper.getWritableDatabase().beginTransaction();
                }

                StringBuffer sql = new StringBuffer();
                sql.append(" update chat_group set allowInvites = ? ")
                        .append(" where easemobId = ?; ");

                int result = getDao().executeRaw(sql.toString(), allowInvites, easemobId);

                if (!inTrans) {
                    dbHelper.getWritableDatabase().setTransactionSuccessful();
                }

                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (!inTrans && dbHelper != null) {
                    dbHelper.getWritableDatabase().endTransaction();
                }
            }

            return -1;
        }
    }
}
