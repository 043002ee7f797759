/*
 * Describes one payment option. The channel code in pc_type drives the Alipay and newweipay
 * checks, and those checks feed isLastBank together with the lastbankid flag. The card fields
 * (bank_type, lastbankid, bank_amount, bank_id, phone) only matter on the card path, and
 * getFormatBankAmount turns bank_amount into display text through MathUtil.with2DEC.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.utils.MathUtil;

/**
 * 支付方式实体类
 * 
 */
public class PayMethod extends BaseEntities {
    /**
     * Marked transient, so serialization that honors the modifier leaves this out; it is only set
     * by the constructors or setResId.
     */
    private transient int resId;

    private String id;//支付id
    private String name;//支付名称
    private String pc_type;//支付渠道
    private String return_mode;//是否需要跳转到网页支付
    private String is_wmpay;//是否微盟支付
    private String pro_id;
    private String bank_type;//如果是wmbank的话有这个属性 是银行简拼,为空或其他的时候，则调用什么方式的sdk就需要自行在本地判断
    private String phone; //微盟卡支付，手机号的用户名称和号码
    /**
     * Primitive int, so it reads 0 when the source never sets it.
     */
    private int global_pay; // 是否支持我的优选支付
    private String wid;
    //最后一次使用的微盟卡id,用于请求验证码时传递(微盟卡支付时用)
    private String lastbankid;
    // 最后一次使用的微盟卡的可用余额 当前支付方式的可用余额
    private String bank_amount;
    // 微盟卡的银行id
    private String bank_id;

    private String pc_name;
    private String order_type;

    /**
     * Leaves every String field null and both ints 0; the fields are then filled through the
     * setters.
     */
    public PayMethod() {
    }

    /**
     * 一级支付的时候，没有传过来id
     *
     * @param resId
     * @param name
     */
    public PayMethod(int resId, String name) {
        // id and pc_type stay null in this form, so isAliPayType and isNewweiPayType both return
        // false.
        this.resId = resId;
        this.name = name;
    }

    /**
     * subtype lands in pc_type, the field that the channel checks below test.
     */
    public PayMethod(int resId, String name, String subtype) {
        this.resId = resId;
        this.name = name;
        this.pc_type = subtype;
    }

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
     * Exact, case-sensitive match; equals is called on the literal, so a null pc_type simply
     * yields false.
     */
    public boolean isNewweiPayType(){
        return "newweipay".equals(this.pc_type);
    }

    public boolean isAliPayType(){
        return "alipay".equals(this.pc_type);
    }

    /**
     * lastbankid is compared against the literal "1" here. With lastbankid "1" and pc_type
     * "alipay" the result is false; with "1" and "wmbank" it is true.
     */
    public boolean isLastBank(){
        return "1".equals(this.lastbankid) && !isAliPayType() && !isNewweiPayType();
    }

    /**
     * bank_amount goes to MathUtil.with2DEC unchanged, and concatenating with "" converts whatever
     * that call returns into a String.
     */
    public String getFormatBankAmount(){
        return "" + MathUtil.with2DEC(this.bank_amount);
    }
}
