/*
 * Represents one withdrawal request through its whole life: the wallet and account it draws from,
 * the requested and actually received amounts, the review state and times, and the payout state,
 * method and operator. Values are stored as Strings exactly as set. The two status helpers read
 * ww_pay_status, and the two format helpers pass the amount strings to MathUtil.with2DEC for
 * display. Review (ww_check_status) and payout (ww_pay_status) are separate fields, and nothing in
 * this class ties one to the other.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.MathUtil;

/**
 * 流水提现
 */
public class FlowWithdrawal extends BaseEntities{

    //流水提现单id
    private String ww_id;
    //流水提现单编号
    private String ww_sn;
    /**
     * Finance carries a field of the same name, and this is the only field the two classes share.
     */
    private String wom_id;
    // 提现对象
    private String ww_current_type;
    // 0企业,1合作商,2联盟商,3会员
    private String ww_way_type;
    // 提现帐号 ww_is_type=0企业(左移)pid,合作商:hz_cs_cooperation联盟商:ham_member个人财务：wom_wallet_manages
    private String ww_account;
    //提现金额
    private  String ww_amount;
    // 申请时间
    private String ww_apply_time;
    // 审核状态:0待审核，1同意，2拒绝(签名审核)
    private String ww_check_status;
    // 审核时间
    private String ww_check_time;
    // 打款状态：0已申请，1已丁款，2打款失败(财务打款)
    private String ww_pay_status;
    // 审核失败时间
    private String ww_refuse_time;
    // 打款时间
    private String ww_pay_time;
    // 公司方1网之易 2宏正 但这里只需要一个字段分类从数据库表查
    private String ww_is_type;
    // 打款类型 0手动打款；1自动打款
    private String ww_pay_type;
    // 指向自动任务表id  state=0有意义
    private String ww_auto_pay_id;
    //打款人sso_userid
    private String ww_pay_userid;
    //打款留言
    private String ww_pay_remark;
    //实际到账金额
    private String ww_real_amount;
    // 操作标识 0 拒绝 1同意 -1 删除
    private String flag;
    //提现
    private String date_type;

    public String getWw_id() {
        return ww_id;
    }

    public void setWw_id(String ww_id) {
        this.ww_id = ww_id;
    }

    public String getWw_sn() {
        return ww_sn;
    }

    public void setWw_sn(String ww_sn) {
        this.ww_sn = ww_sn;
    }

    public String getWom_id() {
        return wom_id;
    }

    public void setWom_id(String wom_id) {
        this.wom_id = wom_id;
    }

    public String getWw_current_type() {
        return ww_current_type;
    }

    public void setWw_current_type(String ww_current_type) {
        this.ww_current_type = ww_current_type;
    }

    public String getWw_way_type() {
        return ww_way_type;
    }

    public void setWw_way_type(String ww_way_type) {
        this.ww_way_type = ww_way_type;
    }

    public String getWw_account() {
        return ww_account;
    }

    public void setWw_account(String ww_account) {
        this.ww_account = ww_account;
    }

    public String getWw_amount() {
        return ww_amount;
    }

    public void setWw_amount(String ww_amount) {
        this.ww_amount = ww_amount;
    }

    /**
     * The apply, check, refuse and pay times are kept as text with no format enforced, so ordering
     * them requires parsing by the caller.
     */
    public String getWw_apply_time() {
        return ww_apply_time;
    }

    public void setWw_apply_time(String ww_apply_time) {
        this.ww_apply_time = ww_apply_time;
    }

    public String getWw_check_status() {
        return ww_check_status;
    }

    public void setWw_check_status(String ww_check_status) {
        this.ww_check_status = ww_check_status;
    }

    public String getWw_check_time() {
        return ww_check_time;
    }

    public void setWw_check_time(String ww_check_time) {
        this.ww_check_time = ww_check_time;
    }

    public String getWw_pay_status() {
        return ww_pay_status;
    }

    public void setWw_pay_status(String ww_pay_status) {
        this.ww_pay_status = ww_pay_status;
    }

    public String getWw_refuse_time() {
        return ww_refuse_time;
    }

    public void setWw_refuse_time(String ww_refuse_time) {
        this.ww_refuse_time = ww_refuse_time;
    }

    public String getWw_pay_time() {
        return ww_pay_time;
    }

    public void setWw_pay_time(String ww_pay_time) {
        this.ww_pay_time = ww_pay_time;
    }

    public String getWw_is_type() {
        return ww_is_type;
    }

    public void setWw_is_type(String ww_is_type) {
        this.ww_is_type = ww_is_type;
    }

    public String getWw_pay_type() {
        return ww_pay_type;
    }

    public void setWw_pay_type(String ww_pay_type) {
        this.ww_pay_type = ww_pay_type;
    }

    public String getWw_auto_pay_id() {
        return ww_auto_pay_id;
    }

    public void setWw_auto_pay_id(String ww_auto_pay_id) {
        this.ww_auto_pay_id = ww_auto_pay_id;
    }

    public String getWw_pay_userid() {
        return ww_pay_userid;
    }

    public void setWw_pay_userid(String ww_pay_userid) {
        this.ww_pay_userid = ww_pay_userid;
    }

    public String getWw_pay_remark() {
        return ww_pay_remark;
    }

    public void setWw_pay_remark(String ww_pay_remark) {
        this.ww_pay_remark = ww_pay_remark;
    }

    /**
     * The flag codes are 0 reject, 1 agree and -1 delete, and "-1" is text here, so compare it as
     * a String.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getWw_real_amount() {
        return ww_real_amount;
    }

    public void setWw_real_amount(String ww_real_amount) {
        this.ww_real_amount = ww_real_amount;
    }

    /**打款状态：0已申请，1已丁款，2打款失败(财务打款)*/
    public boolean isFightMoneyStatus(){
        // Only the exact text "1" counts as paid. The values "2" (payment failed), "0" and null
        // all return false.
        return "1".equals(ww_pay_status);
    }

    public boolean isUnFightMoneyStatus(){
        // Only the exact text "0" counts as applied but not yet paid. For "2", both this method
        // and isFightMoneyStatus return false, so callers need a third branch for failed payouts.
        // A null status also gives false for both.
        return  "0".equals(ww_pay_status);
    }

    public String getFormatWwAmount(){
        // The raw amount string goes to MathUtil.with2DEC unchanged, and concatenating with ""
        // turns whatever that call returns into a String. How null or non-numeric text is handled
        // depends on MathUtil.
        return "" + MathUtil.with2DEC(ww_amount);
    }
    public String getFormatWwRealAmount(){
        // This formats the same way as getFormatWwAmount, but for the amount actually received,
        // which is kept in its own field apart from the requested amount.
        return "" + MathUtil.with2DEC(ww_real_amount);
    }

    public String getDate_type() {
        return date_type;
    }

    public void setDate_type(String date_type) {
        this.date_type = date_type;
    }
}
