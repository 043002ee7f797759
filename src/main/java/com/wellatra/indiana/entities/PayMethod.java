/*
 * Describes one payment option as mostly string fields plus an int global_pay, with helpers that
 * classify it by pc_type, bank_type and lastbankid. resId is transient, so Java serialization, and
 * any serializer that honours the modifier, skips it. The extra constructors set resId with a name
 * and an optional pc_type for options built in code.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.Util;

public class PayMethod extends BaseEntities {
    private String id;
    private String is_wmpay;
    private String pro_id;
    private String bank_type;
    private String phone;
    private String wid;
    private String return_mode;
    private String lastbankid;
    private String bank_amount;
    private String bank_id;
    private String name;
    private String pc_name;
    private String order_type;
    private String pc_type;
    private int global_pay;

    /**
     * Set only through the constructors or setResId; it is 0 unless assigned.
     */
    private transient int resId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPc_type() {
        return pc_type;
    }

    public void setPc_type(String pc_type) {
        this.pc_type = pc_type;
    }

    public String getIs_wmpay() {
        return is_wmpay;
    }

    public void setIs_wmpay(String is_wmpay) {
        this.is_wmpay = is_wmpay;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public String getPhone() {
        return phone;
    }

    public int getGlobal_pay() {
        return global_pay;
    }

    public void setGlobal_pay(int global_pay) {
        this.global_pay = global_pay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getReturn_mode() {
        return return_mode;
    }

    public void setReturn_mode(String return_mode) {
        this.return_mode = return_mode;
    }

    public String getLastbankid() {
        return lastbankid;
    }

    public void setLastbankid(String lastbankid) {
        this.lastbankid = lastbankid;
    }

    public String getBank_amount() {
        return bank_amount;
    }

    public void setBank_amount(String bank_amount) {
        this.bank_amount = bank_amount;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getPc_name() {
        return pc_name;
    }

    public void setPc_name(String pc_name) {
        this.pc_name = pc_name;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Exact, case-sensitive match, so "NewWeiPay" does not match. isAliPayType follows the same
     * rule.
     */
    public boolean isNewweiPayType() {
        return "newweipay".equals(pc_type);
    }

    public boolean isAliPayType() {
        return "alipay".equals(pc_type);
    }

    /**
     * Depends only on bank_type being non-empty per Util.isEmpty, independent of pc_type.
     */
    public boolean isBankType() {
        return !Util.isEmpty(bank_type);
    }


    /**
     * Needs lastbankid "1" and excludes the alipay and newweipay types. For example, lastbankid
     * "1" with pc_type "alipay" gives false.
     */
    public boolean isLastBank() {
        return "1".equals(lastbankid) && !isAliPayType() && !isNewweiPayType();
    }

    /**
     * Passes bank_amount to MathUtil.with2DEC. The empty-string prefix turns the result into a
     * String.
     */
    public String getFormatBankAmount() {
        return "" + MathUtil.with2DEC(bank_amount);
    }

    /**
     * Leaves all reference fields null and resId and global_pay at 0.
     */
    public PayMethod() {

    }

    /**
     * With pc_type and lastbankid left null, isNewweiPayType, isAliPayType and isLastBank all
     * return false.
     */
    public PayMethod(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public PayMethod(int resId, String name, String pc_type) {
        this.resId = resId;
        this.name = name;
        this.pc_type = pc_type;
    }

}
