/*
 * Reads, searches, counts, updates and deletes chat message rows in the table named by
 * getTableName(), one SQL string per method. Most methods append the current user's wid from
 * GlobalHolder straight into the SQL and bind the other values, such as user ids, search text and
 * message ids, as ? arguments in the order they appear. The result is usually filtered by the
 * relation column: null or empty, '100', or '2'/'-2'. Paged reads take the newest N rows in an
 * inner query and re-sort them ascending. Search methods join the REFRESH_MESSAGE_OBJECT and
 * customer_service tables, and every write runs inside the inherited _writeLock.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * The wid is read from GlobalHolder on every call, so results follow whatever user the holder has
 * at that moment. deleteByUserId, deleteByCustomer, deleteCustomerByUserId, updateReadStatusById
 * and updateStatusBySending do not filter by wid. deleteByWid takes its wid as an argument.
 */
public class EaseMessageOperation extends BaseOperation<EaseMessageObject> {
    
    /**
     * Returns the latest ten messages of one conversation whose relation is null or empty, oldest
     * first. For example, with 25 matching rows the inner query picks the newest 10 by timestamp
     * and the outer query flips them to ascending order.
     */
    public List<EaseMessageObject> queryFresh(String userId) {
        StringBuffer sql = new StringBuffer();
        // The inner select limits to the newest rows, and the outer select only reorders them.
        // Dropping the wrapper would return the same ten rows newest-first.
        sql.append(" select * from ( ")
                .append(" select * from " + getTableName() + " where user_id = ? ")
                .append(" and wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( relation is null or relation = '' ) ")
                .append(" order by timestamp desc limit 10 ")
                .append(" ) order by timestamp ASC ");

        return queryRawArguments(sql.toString(), userId);
    }

    /**
     * 聊天群消息初始查询
     * 
     * @param userId
     * @param queryCount
     * @return
     */
    public List<EaseMessageObject> queryChatGroupMsg(String userId, int queryCount) {
        // queryCount is concatenated into the LIMIT, so 20 returns the newest 20 relation '100'
        // rows in ascending order, and 0 returns an empty list.
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select * from " + getTableName() + " where user_id = ? ")
                .append(" and relation = '100' ")
                .append(" and wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" order by timestamp desc limit " + queryCount + " ")
                .append(" ) order by timestamp ASC ");

        return queryRawArguments(sql.toString(), userId);
    }

    /**
     * 客服专属查询初始化聊天记录
     * 
     * @param userId
     * @return
     */
    public List<EaseMessageObject> queryCustomerFresh(String userId) {
        // Same shape as queryFresh, but it keeps only rows whose relation is '2' or '-2'.
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select * from " + getTableName() + " where user_id = ? ")
                .append(" and wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( relation = '2' or relation = '-2' ) ")
                .append(" order by timestamp desc limit 10 ")
                .append(" ) order by timestamp ASC ");

        return queryRawArguments(sql.toString(), userId);
    }

    /**
     * Collects relation '2'/'-2' messages from userId itself and from every user_id listed in
     * customer_service with parentImucId equal to userId. It then keeps the newest ten across all
     * of them, ascending.
     */
    public List<EaseMessageObject> querySupplierMsg(String userId) {
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select * from " + getTableName() + " ")
                .append(" where wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( relation = '2' ")
                .append(" or relation = '-2' ) ")
                .append(" and ( user_id in ( ")
                .append(" select imucId from customer_service ")
                .append(" where parentImucId = ? ")
                .append(" ) ")
                .append(" or ")
                .append(" user_id = ? ) ")
                .append(" order by timestamp desc limit 10 ")
                .append(" ) ")
                .append(" order by timestamp ASC ");

        // userId is bound twice: first for parentImucId in the subquery, then for the direct
        // user_id match.
        return queryRawArguments(sql.toString(), userId, userId);
    }

    /**
     * Previous-page variant of queryCustomerFresh. order is an id bound, not a position: passing
     * 57 keeps only rows with id below 57, then takes the ten newest of those by timestamp.
     */
    public List<EaseMessageObject> queryCustomerMore(String userId, int order) {
        StringBuffer sql = new StringBuffer();
        // The result is never empty because of paging alone. It is empty only when no row under
        // the id bound matches user, wid and relation.
        sql.append(" select * from ( ")
                .append(" select * from " + getTableName() + " where user_id = ? ")
                .append(" and wid='" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( relation = '2' or relation = '-2' ) ")
                .append(" and id < " + order)
                .append(" order by timestamp desc limit 10 ")
                .append(" ) order by timestamp ASC ");

        return queryRawArguments(sql.toString(), userId);
    }

    /**
     * Previous-page variant of queryFresh for rows with null or empty relation. Rows qualify only
     * when id is strictly less than order, so the row whose id equals order is excluded.
     */
    public List<EaseMessageObject> queryMore(String userId, int order) {
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select * from " + getTableName() + " where user_id = ? ")
                .append(" and wid='" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( relation is null or relation = '' ) ")
                .append(" and id < " + order)
                .append(" order by timestamp desc limit 10 ")
                .append(" ) order by timestamp ASC ");

        return queryRawArguments(sql.toString(), userId);
    }

    /**
     * 加载聊天群消息
     * 
     * @param userId
     * @param order
     * @return
     */
    public List<EaseMessageObject> queryChatGroupMsgMore(String userId, int order) {
        // Previous-page variant of queryChatGroupMsg with a fixed page size of ten instead of
        // queryCount.
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select * from " + getTableName() + " where user_id = ? ")
                .append(" and relation = '100' ")
                .append(" and wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and id < " + order)
                .append(" order by timestamp desc limit 10 ")
                .append(" ) order by timestamp ASC ");

        return queryRawArguments(sql.toString(), userId);
    }

    /**
     * Previous-page variant of querySupplierMsg. The id bound applies across the shop's own rows
     * and all its customer_service members' rows together.
     */
    public List<EaseMessageObject> querySupplierMsgMore(String userId, int order) {
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select * from " + getTableName() + " ")
                .append(" where wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( relation = '2' ")
                .append(" or relation = '-2' ) ")
                .append(" and ( user_id in ( ")
                .append(" select imucId from customer_service ")
                .append(" where parentImucId = ? ")
                .append(" ) ")
                .append(" or ")
                .append(" user_id = ? ) ")
                .append(" and id < " + order + " ")
                .append(" order by timestamp desc limit 10 ")
                .append(" ) ")
                .append(" order by timestamp ASC ");

        // The two userId arguments fill the parentImucId and user_id placeholders in that order.
        return queryRawArguments(sql.toString(), userId, userId);
    }

    /********************************* 全局搜索 *****************************************************************/

    public List<SearchMessageObject> queryFuzzyByTxt(final String txt, String userId) {
        // Full-text search over messages with null or empty relation, joined to
        // REFRESH_MESSAGE_OBJECT to attach conversation details. With an empty userId it returns
        // one grouped row per conversation with a match count. Otherwise it returns up to 100
        // individual matches in that conversation.
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select rmo.user_id, ")
                .append(" rmo.user_head_img, ")
                .append(" rmo.user_nickname, ")
                .append(" rmo.bizId, ")
                .append(" rmo.bizTypeId, ")
                .append(" rmo.relation, ")
                .append(" rmo.supplierImucId, ")
                .append(" rmo.currCusServiceImucId, ")
                .append(" rmo.currCusServiceImgUrl, ")
                .append(" rmo.lineQueueId, ")
                .append(" emo.ease_msg_id as msg_id, ")
                .append(" emo.txt as lastChatMessage, ")
                .append(" emo.timestamp as lastMessagedate ");

        // msgCount exists only in the grouped form, because count() is meaningful only alongside
        // the group by added further down.
        if (Util.isEmpty(userId)) {
            sql.append(" ,count(rmo.user_id) as msgCount ");
        }

        // The join pairs each message with the conversation row of the same user_id whose
        // online_wid equals the message wid. Both sides are also pinned to the current wid, and
        // conversations with bizTypeId '4' are excluded.
        sql.append(" from " + getTableName() + " emo ")
                .append(" inner join REFRESH_MESSAGE_OBJECT rmo ")
                .append(" on emo.user_id = rmo.user_id ")
                .append(" and emo.wid = rmo.online_wid ")
                .append(" where emo.txt like ? ")
                .append(" and rmo.bizTypeId != '4' ")
                .append(" and emo.wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and rmo.online_wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( emo.relation is null or emo.relation = '' ) ");

        // The two branches decide both the SQL and the argument count. The per-user form adds a
        // second placeholder, while the grouped form adds none.
        if (!Util.isEmpty(userId)) {
            sql.append(" and emo.user_id = ? ");
        } else {
            sql.append(" group by rmo.user_id ");
        }

        // The limit of 100 applies before the outer filter drops rows with null or empty user_id,
        // so fewer than 100 rows can come back.
        sql.append(" order by emo.timestamp desc limit 100 ")
                .append(" ) where user_id is not null and user_id != '' ");

        L.vSql("queryFuzzyByTxt===========>  " + sql.toString());

        // txt "abc" becomes "%abc%", matching any txt containing abc. The array length must match
        // the placeholders, so it has one entry when grouped and two when filtered by user.
        String[] args = Util.isEmpty(userId) ? new String[] { "%" + txt + "%" } : new String[] { "%" + txt + "%", userId };

        List<SearchMessageObject> data = null;

        // Any query or mapping exception is printed and swallowed, leaving data null, so callers
        // get null rather than an empty list on failure.
        try {
            data = getDaoInt().queryRaw(sql.toString(), new FuzzyTxtRowMapper(this, txt), args).getResults();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 客服专属搜索客户聊天信息
     * 
     * @param txt
     * @param userId
     * @return
     */
    public List<SearchMessageObject> queryCustomerFuzzyByTxt(final String txt, String userId) {
        // Same structure as queryFuzzyByTxt, but the conversation must have relation '-2' and the
        // message relation must be '2' or '-2'.
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select rmo.user_id, ")
                .append(" rmo.user_head_img, ")
                .append(" rmo.user_nickname, ")
                .append(" rmo.bizId, ")
                .append(" rmo.bizTypeId, ")
                .append(" rmo.relation, ")
                .append(" rmo.supplierImucId, ")
                .append(" rmo.currCusServiceImucId, ")
                .append(" rmo.currCusServiceImgUrl, ")
                .append(" rmo.lineQueueId, ")
                .append(" emo.ease_msg_id as msg_id, ")
                .append(" emo.txt as lastChatMessage, ")
                .append(" emo.timestamp as lastMessagedate ");

        if (Util.isEmpty(userId)) {
            sql.append(" ,count(rmo.user_id) as msgCount ");
        }

        sql.append(" from " + getTableName() + " emo ")
                .append(" inner join REFRESH_MESSAGE_OBJECT rmo ")
                .append(" on emo.user_id = rmo.user_id ")
                .append(" and emo.wid = rmo.online_wid ")
                .append(" where emo.txt like ? ")
                .append(" and rmo.bizTypeId != '4' ")
                .append(" and emo.wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and rmo.online_wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and rmo.relation = '-2' ")
                .append(" and ( emo.relation = '2' or emo.relation = '-2' ) ");

        if (!Util.isEmpty(userId)) {
            sql.append(" and emo.user_id = ? ");
        } else {
            sql.append(" group by rmo.user_id ");
        }

        sql.append(" order by emo.timestamp desc limit 100 ")
                .append(" ) where user_id is not null and user_id != '' ");

        L.vSql("queryCustomerFuzzyByTxt===========>  " + sql.toString());

        String[] args = Util.isEmpty(userId) ? new String[] { "%" + txt + "%" } : new String[] { "%" + txt + "%", userId };

        List<SearchMessageObject> data = null;

        // Returns null if the raw query throws. Rows are built by CustomerFuzzyTxtRowMapper with
        // the search text passed in.
        try {
            data = getDaoInt().queryRaw(sql.toString(), new CustomerFuzzyTxtRowMapper(this, txt), args).getResults();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Searches messages from customer_service members and relates them to shop conversations with
     * bizTypeId '4', which are the only ones kept here, unlike the two searches above. Messages
     * must have relation '2'/'-2' and an empty or null cmd_type.
     */
    public List<SearchMessageObject> queryFuzzySupplyByTxt(final String txt, String userId) {
        StringBuffer sql = new StringBuffer();
        sql.append(" select * from ( ")
                .append(" select emo.ease_msg_id as msg_id, ")
                .append(" emo.txt as lastChatMessage, ")
                .append(" emo.timestamp as lastMessagedate, ")
                .append(" rmo.user_id, ")
                .append(" rmo.user_head_img, ")
                .append(" rmo.user_nickname, ")
                .append(" rmo.bizTypeId, ")
                .append(" rmo.bizId, ")
                .append(" rmo.relation, ")
                .append(" rmo.supplierImucId, ")
                .append(" rmo.currCusServiceImucId, ")
                .append(" rmo.currCusServiceImgUrl, ")
                .append(" rmo.lineQueueId ");

        if (Util.isEmpty(userId)) {
            sql.append(" ,count(rmo.user_id) as msgCount ");
        }

        // Two-step join: a message's user_id matches a customer_service imucid, and that row's
        // parentImucId matches the conversation's supplierImucId. Because the join goes through
        // parentImucId, a single message can pair with every conversation row sharing that
        // supplier.
        sql.append(" from " + getTableName() + " emo ")
                .append(" inner join customer_service cus  ")
                .append(" on emo.user_id = cus.imucid ")
                .append(" inner join REFRESH_MESSAGE_OBJECT rmo  ")
                .append(" on rmo.supplierImucId = cus.parentImucId ")
                .append(" where emo.txt like ? ")
                .append(" and emo.wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and rmo.online_wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( emo.relation = '2' or emo.relation = '-2' ) ")
                .append(" and ( emo.cmd_type is null or emo.cmd_type = '' ) ")
                .append(" and rmo.bizTypeId = '4' ");

        // The userId here is compared against parentImucId, the shop side, not against the
        // message's own user_id.
        if (!Util.isEmpty(userId)) {
            sql.append(" and cus.parentImucId = ? ");
        } else {
            sql.append(" group by rmo.user_id ");
        }

        sql.append(" order by emo.timestamp desc limit 100 ")
                .append(" ) where user_id is not null and user_id != ''  ");

        L.vSql("queryFuzzySupplyByTxt===============>  " + sql.toString());

        String[] args = Util.isEmpty(userId) ? new String[] { "%" + txt + "%" } : new String[] { "%" + txt + "%", userId };

        List<SearchMessageObject> data = null;

        try {
            // Returns null on any exception. The mapper receives this operation and the search
            // text.
            data = getDaoInt().queryRaw(sql.toString(), new SupplyFuzzyTxtRowMapper(this, txt), args).getResults();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /********************************
     * 全局搜索筛选聊天界面
     * 
     * @param txt
     * @return
     **************************************************************************************************/
    public List<EaseMessageObject> queryAllBySmilerTxt(String txt) {
        // Unlike most methods, wid is bound as a ? argument here. Returns up to 500 matches across
        // all conversations, newest first.
        return queryRawArguments("select * from " + getTableName() + " where txt like ? and wid= ? order by timestamp DESC limit 500;", "%" + txt + "%",
                GlobalHolder.getHolder().getUser().wid);
    }

    /************************************
     * 按环信userId 查询符合条件的消息
     ************************************/
    public List<EaseMessageObject> queryAllByIdAndSmilerTxt(String id, String txt) {
        // Arguments bind in order: user_id, the %txt% pattern, then wid. Capped at 500 rows,
        // newest first.
        return queryRawArguments("select * from " + getTableName() + " where user_id = ? and txt like ? and wid= ? order by timestamp DESC limit 500;", id, "%" + txt + "%",
                GlobalHolder.getHolder().getUser().wid);
    }

    /**
     * 根据消息id 和环信id 查询更多的消息
     * */
    public List<EaseMessageObject> queryMoreByUserIdMsgId(String userId, String msgId) {
        // Loads the anchor message and everything after it by id in one conversation, ascending by
        // timestamp, with no row limit.
        StringBuffer sql = new StringBuffer(" select * from " + getTableName() + " ");
        // The scalar subquery turns ease_msg_id into the row id. When no row has that ease_msg_id
        // it yields NULL, id >= NULL matches nothing, and the list is empty.
        sql.append(" where id >= ( ")
                .append(" select id from " + getTableName() + " ")
                .append(" where ease_msg_id = ? ")
                .append(" ) ")
                .append(" and user_id = ? ")
                .append(" and wid='" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" order by timestamp asc ");

        // msgId is bound first because the subquery's placeholder comes before user_id in the SQL.
        return queryRawArguments(sql.toString(), msgId, userId);
    }

    /**
     * 根据消息id 和环信id 查询更多的消息(专属聊天筛选聊天记录)
     * */
    public List<EaseMessageObject> queryCustomerMoreByUserIdMsgId(String userId, String msgId) {
        // Same as queryMoreByUserIdMsgId, but restricted to relation '2'/'-2' rows.
        StringBuffer sql = new StringBuffer(" select * from " + getTableName() + " ");
        sql.append(" where id >= ( ")
                .append(" select id from " + getTableName() + " ")
                .append(" where ease_msg_id = ? ")
                .append(" ) ")
                .append(" and user_id = ? ")
                .append(" and wid='" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( relation = '2' or relation = '-2' ) ")
                .append(" order by timestamp asc ");

        return queryRawArguments(sql.toString(), msgId, userId);
    }

    /************************************
     * 根据消息id 和环信id 查询更多的消息( 商铺专属聊天筛选聊天记录 )
     ************************************/
    public List<EaseMessageObject> queryMoreSupplyByUserIdMsgId(String userId, String msgId) {
        // Anchor-onward load across the shop and its customer_service members, relation '2'/'-2'
        // only. Binding order is msgId, then userId for parentImucId, then userId for user_id.
        StringBuffer sql = new StringBuffer(" select * from " + getTableName() + " ");
        sql.append(" where id >= ( ")
                .append(" select id from " + getTableName() + " ")
                .append(" where ease_msg_id = ? ")
                .append(" ) ")
                .append(" and ( ")
                .append(" user_id in ( ")
                .append(" select imucId ")
                .append(" from customer_service ")
                .append(" where parentImucId = ? ")
                .append(" ) or user_id = ? ")
                .append(" ) ")
                .append(" and ( ")
                .append(" relation = '2' ")
                .append(" or relation = '-2' ")
                .append(" ) ")
                .append(" and wid='" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" order by timestamp asc ");

        return queryRawArguments(sql.toString(), msgId, userId, userId);
    }

    /**
     * 根据消息id 和环信id 查询5条信息
     * */
    public List<EaseMessageObject> queryByUserIdMsgIdLimit5(String userId, String msgId) {
        // Returns up to five rows strictly before the anchor id, ascending. Together with the id
        // >= anchor queries above, this gives the lines leading up to a search hit. If the anchor
        // is the first row, the list is empty.
        StringBuffer sql = new StringBuffer(" select * from ( ");
        sql.append(" select * from " + getTableName() + " ")
                .append(" where id < ( ")
                .append(" select id from " + getTableName() + " ")
                .append(" where ease_msg_id = ? ")
                .append(" ) ")
                .append(" and user_id = ? ")
                .append(" and wid='" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" order by timestamp desc limit 5 ")
                .append(" ) order by timestamp asc ");

        return queryRawArguments(sql.toString(), msgId, userId);
    }

    /**
     * 根据消息id 和环信id 查询5条信息
     * */
    public List<EaseMessageObject> queryCustomerByUserIdMsgIdLimit5(String userId, String msgId) {
        // Five-row lead-in like queryByUserIdMsgIdLimit5, limited to relation '2'/'-2'.
        StringBuffer sql = new StringBuffer(" select * from ( ");
        sql.append(" select * from " + getTableName() + " ")
                .append(" where id < ( ")
                .append(" select id from " + getTableName() + " ")
                .append(" where ease_msg_id = ? ")
                .append(" ) ")
                .append(" and user_id = ? ")
                .append(" and wid='" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and ( relation = '2' or relation = '-2' ) ")
                .append(" order by timestamp desc limit 5 ")
                .append(" ) order by timestamp asc ");

        return queryRawArguments(sql.toString(), msgId, userId);
    }

    /**
     * Five-row lead-in across the shop and its customer_service members, relation '2'/'-2', under
     * the current wid.
     */
    public List<EaseMessageObject> querySupplyByUserIdMsgIdLimit5(String userId, String msgId) {
        StringBuffer sql = new StringBuffer(" select * from ( ");
        sql.append(" select * from " + getTableName() + " ")
                .append(" where id < ( ")
                .append(" select id from " + getTableName() + " ")
                .append(" where ease_msg_id = ? ")
                .append(" ) ")
                .append(" and ( ")
                .append(" user_id in ( ")
                .append(" select imucId ")
                .append(" from customer_service ")
                .append(" where parentImucId = ? ")
                .append(" ) or user_id = ? ")
                .append(" ) ")
                .append(" and ( ")
                .append(" relation = '2' ")
                .append(" or relation = '-2' ")
                .append(" ) ")
                .append(" and wid= '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" order by timestamp desc limit 5 ")
                .append(" ) order by timestamp asc ");

        // Three bindings in placeholder order: msgId, parentImucId, user_id.
        return queryRawArguments(sql.toString(), msgId, userId, userId);
    }

    /**
     * 按 服务店铺Id 删除消息
     * */
    public boolean deleteBySupply(String supplyId) {
        // Deletes the current wid's relation '2'/'-2' messages for the shop id and all its
        // customer_service members. It returns true when executeRaw does not throw and false when
        // it does, without reporting how many rows went.
        boolean flag = false;
        // Every write in this class holds _writeLock, so deletes and updates issued through this
        // object run one at a time.
        synchronized (_writeLock) {
            try {
                StringBuffer sql = new StringBuffer();
                sql.append(" delete from " + getTableName() + " ")
                        .append(" where wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                        .append(" and ( user_id in ( ")
                        .append(" select imucId from Customer_Service ")
                        .append(" where parentImucId = ? ")
                        .append(" ) ")
                        .append(" or ")
                        .append(" user_id = ? ) ")
                        .append(" and ( relation = '2' ")
                        .append(" or relation = '-2' ) ");

                getDaoInt().executeRaw(sql.toString(), supplyId, supplyId);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 按 环信用户Id 删除消息
     * */
    public boolean deleteByUserId(String easeUserId) {
        // Removes null or empty relation messages for one user under every wid, since no wid
        // filter is applied.
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                getDaoInt().executeRaw("delete from " + getTableName() + " where user_id = ? and ( relation is null or relation = '' ) ", easeUserId);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 按环信Id 删除消息
     * 
     * @return
     */
    public boolean deleteEasemobId(String easeId) {
        // Removes all messages for the user under the current wid, whatever their relation.
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                getDaoInt().executeRaw("delete from " + getTableName() + " where user_id = ? and wid = '" + GlobalHolder.getHolder().getUser().wid + "' ", easeId);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 重置清除聊天消息
     */
    public boolean deleteByWid(String wid) {
        // Clears every row for the given wid, across all users and relations.
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                getDaoInt().executeRaw("delete from " + getTableName() + " where wid = ? ", wid);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 按环信 删除专属客服的聊天消息
     */
    public boolean deleteByCustomer(String supplyId) {
        // Removes relation '2'/'-2' messages for the given id under all wids. Its SQL matches
        // deleteCustomerByUserId.
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                getDaoInt().executeRaw("delete from " + getTableName() + " where user_id = ? and ( relation = '-2' or relation = '2' ) ", supplyId);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 按环信 删除专属客服的聊天记录
     */
    public boolean deleteCustomerByUserId(String userId) {
        // Same statement as deleteByCustomer, with the argument named as a user id.
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                getDaoInt().executeRaw("delete from " + getTableName() + " where user_id = ? and ( relation = '2' or relation = '-2' ) ", userId);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /*****************************************
     * 更新消息状态
     ***************************************************************************************/
    public boolean updateReadStatusById(String status, int id) {
        // Sets read_status on the single row whose id is appended into the SQL. Only status is
        // bound as an argument.
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                getDaoInt().executeRaw(" update " + getTableName() + " set read_status= ? where id = " + id + " ", status);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 将发送中状态(1)的消息更新为异常发送状态(4)
     */
    public boolean updateStatusBySending() {
        // Updates every row in the table with status '1', for all users and wids. This uses the
        // inherited executeRaw rather than getDaoInt().
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                executeRaw(" update " + getTableName() + " set status= '4' where status = '1' ");
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 按环信userId 将消息标记为已读
     */
    public boolean updateReadStatusByUserId(String userId) {
        // Sets read_status to '200' for every message of one user under the current wid. Rows
        // already at '200' are rewritten with the same value.
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                getDaoInt().executeRaw(" update " + getTableName() + " set read_status= '200' where user_id = ? and wid= '" + GlobalHolder.getHolder().getUser().wid + "' ", userId);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 将店铺及其客服的消息标记为已读
     */
    public boolean updateReadStatusByWpSupplier(String supplyId) {
        // Marks as read the shop's own messages and those of its customer_service members under
        // the current wid. Unlike the shop reads above, it does not filter by relation.
        boolean flag = false;
        synchronized (_writeLock) {
            try {
                StringBuffer sql = new StringBuffer();
                sql.append(" update " + getTableName() + " set read_status= '200' ")
                        .append(" where wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                        .append(" and ( user_id in ( ")
                        .append(" select imucId from customer_service ")
                        .append(" where parentImucId = ? ")
                        .append(" ) ")
                        .append(" or ")
                        .append(" user_id = ? ) ");

                getDaoInt().executeRaw(sql.toString(), supplyId, supplyId);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Counts rows with read_status '-1' for one user under the current wid. The Long comes from
     * the inherited getCountBySql.
     */
    public Long getCountByUnRead(String userId) {
        return getCountBySql("select count(id) from " + getTableName() + " where user_id= ? and read_status = '-1' and wid= '" + GlobalHolder.getHolder().getUser().wid + "' ", userId);
    }

    /**
     * Unread count for the shop id plus every customer_service member whose parentImucId is that
     * id, scoped to the current wid.
     */
    public Long getCusServiceCountByUnRead(String supplyId) {
        StringBuffer sql = new StringBuffer();
        sql.append(" select count(id) from " + getTableName() + " ")
                .append(" where wid = '" + GlobalHolder.getHolder().getUser().wid + "' ")
                .append(" and read_status = '-1' ")
                .append(" and ( user_id in ( ")
                .append(" select imucId from customer_service ")
                .append(" where parentImucId = ? ")
                .append(" ) ")
                .append(" or ")
                .append(" user_id = ? ) ");

        return getCountBySql(sql.toString(), supplyId, supplyId);
    }

    public List<EaseMessageObject> queryMessageBySimilarTxt(String userId, String txt) {
        // Returns null, not an empty list, when userId, txt or the current wid is empty. Otherwise
        // it returns up to 100 matches with null cmd_type, newest first.
        String wid = GlobalHolder.getHolder().getUser().wid;
        List<EaseMessageObject> data = null;
        if (!Util.isEmpty(userId) && !Util.isEmpty(txt) && !Util.isEmpty(wid)) {
            // Only these six columns are selected, so values for other columns are not read from
            // this query.
            String sql = "select ease_msg_id,wid,user_id,txt,timestamp,relation from " + tableName + " where wid = '" + wid + "' and user_id = ?"
                    + " and cmd_type is null and txt like ? order by timestamp desc limit 100";
            L.vSql("queryMessageBySimilarTxt===========>  " + sql);
            data = queryRawArguments(sql, userId, "%" + txt + "%");
        }
        return data;
    }

    /**
     * 分页查询符合条件的消息，并关联群成员的昵称和头像
     */
    public List<EaseMessageObject> queryMessageBySimilarTxtPage(String userId, String txt, int offset, int limit) {
        // Pages through matches for one conversation and attaches group member nickname and head
        // image. Returns null when any of userId, txt or wid is empty.
        String wid = GlobalHolder.getHolder().getUser().wid;
        List<EaseMessageObject> data = null;
        if (!Util.isEmpty(userId) && !Util.isEmpty(txt) && !Util.isEmpty(wid)) {
            // Paging happens inside the subquery. For example, offset 20 with limit 10 picks the
            // 21st to 30th newest matches before any join takes place.
            String innerSql = " select ease_msg_id,wid,user_id,txt,timestamp,relation,fromUserImucId from " + tableName + " where wid = '" + wid + "' and user_id = ?"
                    + " and cmd_type is null and txt like ? order by timestamp desc limit " + limit + " offset " + offset + " ";
            StringBuilder sql = new StringBuilder();
            // With a left join, messages whose fromUserImucId has no chat_group_user row are still
            // returned, with null personalNickName and personalHeaderImg.
            sql.append(" select cgu.nickName as personalNickName,cgu.headImgUrl as personalHeaderImg,emo.ease_msg_id,emo.wid,emo.user_id,emo.txt,emo.timestamp,emo.relation from ( "
                    + innerSql + " ) emo")
                    .append(" left join chat_group_user cgu ")
                    .append(" on emo.fromUserImucId = cgu.imucUid ");
            L.vSql("queryMessageBySimilarTxtPage===========>  " + sql.toString());
            data = queryRawArguments(sql.toString(), userId, "%" + txt + "%");
        }
        return data;
    }

    /**
     * Counts matches for one conversation under the current wid using the same %txt% pattern.
     */
    public Long queryMessageBySimilarTxtCount(String userId, String txt) {
        String wid = GlobalHolder.getHolder().getUser().wid;
        Long count;
        if (!Util.isEmpty(userId) && !Util.isEmpty(txt) && !Util.isEmpty(wid)) {
            String sql = "select count(ease_msg_id) from " + tableName + " where wid = '" + wid + "' and user_id = ? and txt like ? ";
            L.vSql("queryMessageBySimilarTxtCount===========>  " + sql);
            count = getCountBySql(sql, userId, "%" + txt + "%");
        } else {
            // Empty input gives 0 rather than null, unlike the two list queries above that return
            // null in this case.
            count = 0L;
        }
        return count;
    }
}
