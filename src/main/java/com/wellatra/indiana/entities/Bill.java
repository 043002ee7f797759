/*
 * Holds one bill entry for earnings, orders and refunds, all as strings, with helpers that
 * interpret its codes. There is one predicate per bill type code from 0 to 11 and a refund check
 * on the status. There are also lenient parsers for the balance and item id, and an HTML label for
 * the order status.
 */
package com.wellatra.indiana.entities;

/**
 * 账单
 */
public class Bill extends BaseEntities {

    private String bill_item_id;

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String bill_type;
    private String img;
    private String order_no;
    private String user_nick;
    private String desc;

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    private String task_name;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getBill_item_id() {
        return bill_item_id;
    }

    public void setBill_item_id(String bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private String flag;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_balance() {
        return order_balance;
    }

    public void setOrder_balance(String order_balance) {
        this.order_balance = order_balance;
    }

    private String create_time;
    private String order_balance;

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    private String refund_no;

    public String getDate_type() {
        return date_type;
    }

    public void setDate_type(String date_type) {
        this.date_type = date_type;
    }

    private String date_type;

    /*
     * 0：自营暂托收益;
     * 1：拼手气红包收益;
     * 2：商品收益(会员分销收益);
     * 3：好友代收;
     * 4：自营分销收益;
     * 5：合伙人收益;
     * 6：采购收益;
     * 7:邀新采购收益;
     * 8:客户端新手专区收益;
     * 9:客户端分享赚收益;
     * 10:提现手续费
     * 11:悄悄收益中心收益
     */

    /** 自营暂托收益 */
    public boolean isSelfBillType() {
        // Each predicate compares the literal code with equals, so null or padded values such as
        // 01 or a trailing space never match.
        return "0".equals(bill_type);
    }

    /** 拼手气红包收益 */
    public boolean isRedEnveBillType() {
        return "1".equals(bill_type);
    }

    /** 商品收益(会员分销收益) */
    public boolean isWpDisBillType() {
        return "2".equals(bill_type);
    }

    /** 好友代收 */
    public boolean isFriendsCollectionBillType() {
        return "3".equals(bill_type);
    }

    /** 自营分销收益 */
    public boolean isSelfDisBillType() {
        return "4".equals(bill_type);
    }

    /** 合伙人收益 */
    public boolean isPartnerBillType() {
        return "5".equals(bill_type);
    }

    /** 采购收益 */
    public boolean isPurchaseRebateType() {
        return "6".equals(bill_type);
    }

    /** 邀新采购收益 */
    public boolean isFriendPurchaseRebateType() {
        return "7".equals(bill_type);
    }

    /** 客户端新手专区收益 */
    public boolean isNoviceEarnType() {
        return "8".equals(bill_type);
    }

    /** 客户端分享赚收益 */
    public boolean isShareEarnRebateType() {
        return "9".equals(bill_type);
    }

    /** 提现手续费 */
    public boolean isWithdrawalFeeType() {
        return "10".equals(bill_type);
    }

    /** 悄悄收益中心收益 */
    public boolean isShareEarnOrderInfoType() {
        // 11 is the highest code covered; a bill_type outside 0 to 11 matches none of these
        // predicates.
        return "11".equals(bill_type);
    }

    /** 退款成功 */
    public boolean isRefundType() {
        // 状态， 0待卖家发货，1待买家确认收货，2交易完成，3交易关闭，9退款成功
        return "9".equals(status);
    }

    /**
     * Null, empty or non-numeric text prints a stack trace and returns 0, so callers cannot tell a
     * real zero from a parse failure; for example 12.50 gives 12.5.
     */
    public float getOrderBalanceNum() {
        try {
            return Float.parseFloat(order_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same pattern for bill_item_id: 42 gives 42, while null, a decimal such as 4.2, or a value
     * beyond int range falls back to 0.
     */
    public int getBillItemId() {
        try {
            return Integer.parseInt(bill_item_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 状态
     */
    public String getStatusStr() {
        // Returns an HTML font tag, not plain text. Statuses 0 and 1, which still await the seller
        // or the buyer, share one color. 2, 3, 9 and every other value share a second color. A
        // null status reaches the last branch and reads as unknown.
        if ("0".equals(status)) {//待卖家发货
            return "<font color='#f46746'>待卖家发货</font>";
        } else if ("1".equals(status)) {
            return "<font color='#f46746'>待买家确认收货</font>";
        } else if ("2".equals(status)) {
            return "<font color='#707070'>交易完成</font>";
        } else if ("3".equals(status)) {
            return "<font color='#707070'>交易关闭</font>";
        } else if ("9".equals(status)) {
            return "<font color='#707070'>退款成功</font>";
        } else {
            return "<font color='#707070'>未知状态</font>";
        }
    }
}
