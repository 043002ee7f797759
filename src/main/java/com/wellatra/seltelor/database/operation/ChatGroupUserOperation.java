/*
 * Queries and updates group members by joining chat_group_user_relation (membership, group
 * nickname, join date) with chat_group_user (profile) on the member id. Many queries also
 * left-join the current shop's ContactsObject rows with flag '0' on shopId to pull a contact
 * remark name and relation type. The shop id comes from the user in GlobalHolder, so results
 * depend on who is signed in. Optional filters grow the SQL and its argument list together,
 * keeping placeholders and values in the same order. Reads go through the inherited
 * queryRawArguments or two private single-value helpers; the one update holds _writeLock inside a
 * transaction opened only when none is active.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupUserOperation extends BaseOperation<ChatGroupUser> {

    /**
     * True when this operation's own table has any row for the member id, in any group; query
     * errors count as zero.
     */
    public boolean isExitsByImucId(String imucUid){
        long count = countByArguments(" select count(id) from " + getTableName()
                + " where imucUid = ? ", imucUid);
        return count > 0;
    }

    /**
     * Parses the first cell of the first row as a long; no row, a null cell or any exception
     * leaves 0.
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
     * Unlike the count helper, returns the raw first cell, which may itself be null; null also
     * comes back for no row or any exception.
     */
    private String queryFirstField(String sql, String... arguments) {
        try {
            String[] row = getDaoInt().queryRaw(sql, arguments).getFirstResult();
            if (row != null && row.length != 0) {
                return row[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists up to 40 members of the group in join order, without any contact remark data.
     */
    public List<ChatGroupUser> queryByGroup(String easemobId){

        StringBuffer sql = new StringBuffer();
        sql.append(" select cgur.userGroupNickRemark,cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.imucUid from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucid = cgu.imucUid ")
                .append(" where cgur.easemobId = ? ")
                .append(" order by cgur.createDate limit 40");
        return queryRawArguments(sql.toString(), easemobId);
    }

    /**
     * 获取群主
     */
    public ChatGroupUser queryMasterByGroupId(String easemobId,String selfImucId){
        List<String> args = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        // COALESCE prefers the remark from the signed-in shop's contact entry and falls back to
        // the member's group nickname when there is no matching contact or its remark is null.
        sql.append("select COALESCE(co.remarkName,cgur.userGroupNickRemark) as userGroupNickRemark")
                .append(",cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.imucUid,co.relationType as relation from chat_group_user_relation cgur inner join chat_group_user cgu ")
                .append(" on cgur.userImucid = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where co.relationType ='1' ")
                .append(" and cgur.groupId = ? ");
        args.add(easemobId);

        // When selfImucId is given the caller's own row is excluded; the placeholder and its value
        // are appended together so args stays aligned with the question marks.
        if(!Util.isEmpty(selfImucId))
        {
            sql.append(" and cgur.userImucid != ? ");
            args.add(selfImucId);
        }
        sql.append(" limit 1 ");

        // Returns the first match, or null when the query yields null or no rows.
        List<ChatGroupUser> group = queryRawArguments(sql.toString(), args.toArray(new String[args.size()]));
        if(group == null || group.size() == 0)
        {
            return null;
        }else {
            return group.get(0);
        }
    }

    /**
     * 通过群id获取群用户
     */
    public List<ChatGroupUser> queryByGroupId(String easemobId,String selfImucId,String limit){

        List<String> args = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        sql.append("select COALESCE(co.remarkName,cgur.userGroupNickRemark) as userGroupNickRemark")
                .append(",cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.imucUid,co.relationType as relation from chat_group_user_relation cgur inner join chat_group_user cgu ")
                .append(" on cgur.userImucid = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where ( co.relationType !='1' or co.relationType is null ) ")
                .append(" and cgur.groupId = ? ");
        args.add(easemobId);
        if(!Util.isEmpty(selfImucId))
        {
            sql.append(" and cgur.userImucid != ? ");
            args.add(selfImucId);
        }
        // The limit is bound as a string parameter; when it is empty every matching member is
        // returned, and this query sets no order.
        if(!Util.isEmpty(limit))
        {
            sql.append(" limit ? ");
            args.add(limit);
        }
        return queryRawArguments(sql.toString(), args.toArray(new String[args.size()]));

    }
    /**
     * 获取所有群员
     */
    public List<ChatGroupUser> queryAllByGroupId(String easemobId,String selfImucId,String limit){
        List<String> args = new ArrayList<String>();
        StringBuffer sql = new StringBuffer();
        // Keeps the contact remark and the group nickname as separate columns instead of merging
        // them with COALESCE, and applies no relation-type filter.
        sql.append("select co.remarkName as contactRemarkName,cgur.userGroupNickRemark")
                .append(",cgu.nickName,cgu.headImgUrl,cgu.shopId,cgu.imucUid,co.relationType as relation from chat_group_user_relation cgur inner join chat_group_user cgu ")
                .append(" on cgur.userImucid = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where cgur.groupId = ? ");
        args.add(easemobId);
        if(!Util.isEmpty(selfImucId))
        {
            sql.append(" and cgur.userImucid != ? ");
            args.add(selfImucId);
        }
        // Ascending createDate puts a member whose createDate was set to 0 by
        // ChatGroupUserRelationOperation.updateOwnerCreateDate ahead of everyone else.
        sql.append(" order by cgur.createDate asc ");
        if(!Util.isEmpty(limit))
        {
            sql.append(" limit ? ");
            args.add(limit);
        }
        return queryRawArguments(sql.toString(), args.toArray(new String[args.size()]));
    }

    public List<ChatGroupUser> queryByGroupMore(String easemobId,String selfImucId,int offset,int limit,String managerImucId){

        StringBuffer sql = new StringBuffer();
        sql.append(" select co.remarkName as contactRemarkName,cgur.userGroupNickRemark,cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.imucUid from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucId = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where cgur.easemobId = ? ")
                .append(" and cgu.imucUid != ? ")
                .append(" and cgu.imucUid != ? ")
                .append(" order by cgur.createDate asc ")
                .append(" limit "+limit+" offset "+offset);
        return queryRawArguments(sql.toString(), easemobId, selfImucId, managerImucId);
    }

    /**
     * 模糊查找
     */
    public List<ChatGroupUser> queryAllByEasemobIdAndSmilerTxt(String easemobId,String smilerTxt){

        // Returns null, not an empty list, when either the group id or the search text is empty.
        if(Util.isEmpty(smilerTxt) || Util.isEmpty(easemobId))
            return null;
        StringBuffer sql = new StringBuffer();
        sql.append(" select COALESCE(co.remarkName,cgur.userGroupNickRemark) as contactRemarkName,cgur.createDate,cgu.headImgUrl,cgu.nickName")
                .append(",cgu.mdNo,cgu.phoneNo,cgu.shopId,cgu.imucUid,co.relationType as relation")
                .append(" from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucId = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append(" on cgu.shopId = co.shopId ")
                .append(" where cgur.easemobId = ? ")
                .append(" and ( contactRemarkName like ? ")
                .append(" or cgu.nickName like ? ")
                .append(" or cgu.mdNo like ? ")
                .append(" or cgu.phoneNo like ? ) ")
                .append(" order by ( case when contactRemarkName like ? then 1 ")
                .append(" when cgu.nickName like ? then 2 ")
                .append(" when cgu.mdNo like ? then 3 ")
                .append(" when cgu.phoneNo like ? then 4 ")
                .append(" else 10 end ) asc ")
                .append(",createDate desc ")
                .append(" limit 100");
        L.v("queryAllByEasemobIdAndSmilerTxt->"+sql);
        // Nine arguments: the group id for the first placeholder, then the same %text% pattern for
        // the four WHERE tests and the four CASE tests, in that order.
        return queryRawArguments(sql.toString(),
                easemobId,
                "%" + smilerTxt + "%",
                "%" + smilerTxt + "%",
                "%" + smilerTxt + "%",
                "%" + smilerTxt + "%",
                "%" + smilerTxt + "%",
                "%" + smilerTxt + "%",
                "%" + smilerTxt + "%",
                "%" + smilerTxt + "%");
    }


    /**
     * Counts relation rows for the group; an empty id gives 0 without querying, a failed query
     * also gives 0, and the long count is narrowed to int.
     */
    public int queryGroupMemBerNumByEasemobId(String easemobId){
        if(Util.isEmpty(easemobId))
            return 0;
        String sql = " select count(userImucId) from chat_group_user_relation "
                    + " where easemobId = ? ";
        L.v("queryGroupMemBerNumByEasemobId->"+sql);
        return (int) countByArguments(sql, easemobId);
    }

    /**
     * 通过useimucId获取chatuser
     */
    public ChatGroupUser queryByImucUid(String easemobId,String imucId){
        StringBuffer sql = new StringBuffer();
        sql.append(" select co.remarkName as contactRemarkName,cgur.userGroupNickRemark")
                .append(",cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.phoneNo,cgu.imucUid from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucId = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where cgur.easemobId = ? ")
                .append(" and cgu.imucUid = ? ");
        // Returns this member's row within the group, or null when they are not in it.
        List<ChatGroupUser> list = queryRawArguments(sql.toString(), easemobId, imucId);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    /**
     * Lists group members except masterImucId whose contact remark contains the text; since
     * co.remarkName is null without a matching contact, such members never match.
     */
    public List<ChatGroupUser> queryBySmilerContactRemarkName(String easemobId,String contactRemarkName,String masterImucId){

        StringBuffer sql = new StringBuffer();
        sql.append(" select co.remarkName as contactRemarkName,cgur.userGroupNickRemark,cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.phoneNo,cgu.imucUid from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucId = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where cgur.easemobId = ? ")
                .append(" and cgu.imucUid != ? ")
                .append(" and co.remarkName like ?");
        return queryRawArguments(sql.toString(), easemobId, masterImucId, "%"+contactRemarkName+"%");
    }

    /**
     * Matches on the group nickname stored on the relation row; the contact join only supplies the
     * returned remark column.
     */
    public List<ChatGroupUser> queryBySmilerUserGroupNickRemark(String easemobId,String userGroupNickRemark,String masterImucId){

        StringBuffer sql = new StringBuffer();
        sql.append(" select co.remarkName as contactRemarkName,cgur.userGroupNickRemark,cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.phoneNo,cgu.imucUid from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucId = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where cgur.easemobId = ? ")
                .append(" and cgu.imucUid != ? ")
                .append(" and cgur.userGroupNickRemark like ?");
        return queryRawArguments(sql.toString(), easemobId, masterImucId, "%"+userGroupNickRemark+"%");

    }

    /**
     * Matches the profile nickname as a substring, excluding masterImucId.
     */
    public List<ChatGroupUser> queryBySmilerNickName(String easemobId,String nickName,String masterImucId){

        StringBuffer sql = new StringBuffer();
        sql.append(" select co.remarkName as contactRemarkName,cgur.userGroupNickRemark,cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.phoneNo,cgu.imucUid from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucId = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where cgur.easemobId = ? ")
                .append(" and cgu.imucUid != ? ")
                .append(" and cgu.nickName like ?");
        return queryRawArguments(sql.toString(), easemobId, masterImucId, "%"+nickName+"%");
    }

    /**
     * Matches shopId as a substring, not by equality, so the text "12" also finds shop id "3120".
     */
    public List<ChatGroupUser> queryBySmilerShopId(String easemobId,String shopId,String masterImucId){

        StringBuffer sql = new StringBuffer();
        sql.append(" select co.remarkName as contactRemarkName,cgur.userGroupNickRemark,cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.phoneNo,cgu.imucUid from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucId = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where cgur.easemobId = ? ")
                .append(" and cgu.imucUid != ? ")
                .append(" and cgu.shopId like ?");
        return queryRawArguments(sql.toString(), easemobId, masterImucId, "%"+shopId+"%");
    }

    /**
     * Matches the profile phone number as a substring, excluding masterImucId.
     */
    public List<ChatGroupUser> queryBySmilerPhone(String easemobId,String phone,String masterImucId){

        StringBuffer sql = new StringBuffer();
        sql.append(" select co.remarkName as contactRemarkName,cgur.userGroupNickRemark,cgu.headImgUrl,cgu.nickName,cgu.shopId,cgu.phoneNo,cgu.imucUid from chat_group_user_relation cgur ")
                .append(" inner join chat_group_user cgu ")
                .append(" on cgur.userImucId = cgu.imucUid ")
                .append(" left join ( select * from ContactsObject where flag = '0' and relegationShopId = '")
                .append(GlobalHolder.getHolder().getUser().shop_id)
                .append("' ) co ")
                .append("on cgu.shopId = co.shopId ")
                .append(" where cgur.easemobId = ? ")
                .append(" and cgu.imucUid != ? ")
                .append(" and cgu.phoneNo like ?");
        return queryRawArguments(sql.toString(), easemobId, masterImucId, "%"+phone+"%");
    }

    /**
     * Overwrites avatar and nickname on every row with this member id, storing null or empty
     * inputs as empty strings; returns the executeRaw row count, or -1 on error.
     */
    public int updateRelatedInfo(String imucUid, String headImg, String nickName) {
        int result = -1;
        boolean transactionnested = false;
        synchronized (_writeLock) {
            try{
                // Reuses a caller's open transaction; only a transaction begun here is marked
                // successful and ended, and a throw before marking leaves the change undone.
                transactionnested = dbHelper.getWritableDatabase().inTransaction();
                if(!transactionnested){
                    dbHelper.getWritableDatabase().beginTransaction();
                }
                String sql = " update " + getTableName()
                        + " set headImgUrl = ?, nickName = ? "
                        + " where imucUid = ? ";
                result = getDaoInt().executeRaw(sql,Util.isEmpty(headImg) ? "" : headImg, Util.isEmpty(nickName) ? "" : nickName, imucUid);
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
        return result;
    }

    /**
     * Avatar URL from the first row for this member id, or null when there is no row, the cell is
     * null or the query fails.
     */
    public String queryImgUrlByImucId(String imucId) {


        final String result = queryFirstField("select headImgUrl from " + getTableName() +
            " where imucUid = ?" + " limit 1 ", imucId);
        return result;
    }

    /**
     * Nickname counterpart of queryImgUrlByImucId, with the same null cases.
     */
    public String queryNickNameByImucId(String imucId) {
        final String result = queryFirstField("select nickName from " + getTableName() +
            " where imucUid = ?" +" limit 1 ", imucId);
        return result;
    }
}
