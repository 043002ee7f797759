/*
 * Holds one bill entry as strings received from the server, on top of what BaseRequest carries,
 * and answers questions about it. Each is...Type predicate compares bill_type with one string
 * code, except isRefundType, which reads status. getStatusStr turns status into colored markup
 * text. getOrderBalanceNum and getBillItemId parse numeric strings and fall back to zero. No
 * method changes state, so fields can be set in any order before the queries run.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * 账单项
 */
public class Bill extends BaseRequest{

    private String id;
    private String status;
    private String desc;
    private String bill_type;
    private String user_nick;
    private String create_time;
    private String order_no;
    private String task_name;
    /**
     * order_num is the only public field and has no accessors, so it is read and written directly.
     */
    public String order_num;

    private String order_balance ;
    private String img ;
    private String bill_item_id ;
    private String flag ;
    private String message ;
    private String refund_no;
    private String refund_amount;
    /**
     * type is an int kept apart from bill_type, and none of the predicates below read it.
     */
    private int type;

    private String versionNum;

    private String date_type;

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBill_item_id() {
        return bill_item_id;
    }

    public void setBill_item_id(String bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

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

    public String getOrder_balance() {
        return order_balance;
    }

    public void setOrder_balance(String order_balance) {
        this.order_balance = order_balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 自购
     * @return
     */
    public boolean isSelfBillType(){
        // Putting the literal first makes a null bill_type give false instead of throwing, and
        // every predicate below does the same. Codes 0 to 4 and 6 to 16 each have one predicate
        // here; 5 has none.
        if ("0".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     *红包奖励
     * @return
     */
    public boolean isRedEnveBillType(){
        if ("1".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     * 微铺内分销
     * @return
     */
    public boolean isWpDisBillType(){
        if ("2".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     * 朋友代收
     * @return
     */
    public boolean isFriendsCollectionBillType(){
        if ("3".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     * 自购分销
     * @return
     */
    public boolean isSelfDisBillType(){
        if ("4".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     * 积分自购返现
     * @return
     */
    public boolean isPurchaseRebateType(){
        if ("6".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**积分
     * 朋友购买返现
     *
     * @return 是否是朋友购买返现的账单
     */
    public boolean isFriendPurchaseRebateType() {
        return "7".equals(bill_type);
    }

    /**
     * 积分
     * 新手赚礼
     * @return
     */
    public boolean isNoviceEarnType(){
        if ("8".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     * 积分
     * 分享赚返现
     * @return
     */
    public boolean isShareEarnRebateType(){
        // Bill type 9 here has nothing to do with status 9 in isRefundType, because the two read
        // different fields.
        if ("9".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     * 积分
     * 提现手续费
     * @return
     */
    public boolean isWithdrawalFeeType(){
        if ("10".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     * 积分
     * 分享赚下单
     * @return
     */
    public boolean isShareEarnOrderInfoType(){
        if ("11".equals(bill_type)){
            return true;
        }
        return false;
    }


    /**
     * 朋友购买退款账单
     * @return
     */
    public boolean isRefundType(){
        // Reads status, not bill_type. It is true for status 9, the same code that getStatusStr
        // labels as refund succeeded.
        if ("9".equals(status)){
            return true;
        }
        return false;
    }

    /**
     * 师娘奖励
     * @return
     */
    public boolean isBonusType(){
        if ("13".equals(bill_type)){
            return true;
        }
        return false;
    }

    /**
     * 设备反还
     * @return
     */
    public boolean isEquipmentReturn() {
        if ("15".equals(bill_type)) {
            return true;
        }
        return false;
    }

    /**
     * 自动帮卖
     * @return
     */
    public boolean isAutoBill() {
        if ("16".equals(bill_type)) {
            return true;
        }
        return false;
    }

    /**
     * 线下收款
     * @return
     */
    public boolean isOffineType() {
        if ("14".equals(bill_type)) {
            return true;
        }
        return false;
    }

    /**
     * 解析订单金额
     * @return 订单金额
     */
    public float getOrderBalanceNum() {
        // Starts at zero, so when parsing fails the catch leaves 0. For example "12.50" gives
        // 12.5f, while "" or "abc" throws NumberFormatException and returns 0. Catching Exception
        // also covers the NullPointerException that a null order_balance causes.
        float orderBalanceNum = 0;
        try {
            orderBalanceNum = Float.parseFloat(order_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderBalanceNum;
    }

    public int getBillItemId(){
        // Uses the same fallback: "42" gives 42, but "4.2", null or an out-of-range value such as
        // "3000000000" throws and leaves 0. A result of 0 therefore cannot tell a real zero id
        // from a bad value.
        int billItemId = 0;
        try {
            billItemId = Integer.parseInt(bill_item_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return billItemId;
    }

    public String getDate_type() {
        return date_type;
    }

    public void setDate_type(String date_type) {
        this.date_type = date_type;
    }

    /**
     * 订单账单状态
     * @return
     */
    public String getStatusStr(){
        // Statuses 0 and 1 are colored orange and every other branch grey. Status 18 returns a tag
        // with empty text, 17 and 19 share one label, and null or any other code falls through to
        // the unknown-status label.
        if ("0".equals(status)){
            return "<font color='#f46746'>待卖家发货</font>";
        }else if ("1".equals(status)){
            return "<font color='#f46746'>待买家确认收货</font>";
        }else if ("2".equals(status)){
            return "<font color='#707070'>交易完成</font>";
        }else if ("3".equals(status)){
            return "<font color='#707070'>交易关闭</font>";
        }else if ("9".equals(status)){
            return "<font color='#707070'>退款成功</font>";
        }else if ("18".equals(status)){
            return "<font color='#707070'></font>";
        }else if ("17".equals(status) || "19".equals(status)){
            return "<font color='#707070'>发放成功</font>";
        }else {
            return "<font color='#707070'>未知状态</font>";
        }

    }

    /**
     * 团长奖励
     * @return
     */
    public boolean isColonelBillType(){
        if ("12".equals(bill_type)){
            return true;
        }
        return false;
    }
}
