/*
 * Models one order record as plain fields, mostly Strings holding amounts, times and status codes,
 * plus the line items and refunds tied to the order. Status and type codes stay as raw text, and
 * small predicates test them by exact string equality with the literal first, so a null or unknown
 * code makes most checks false instead of throwing. Money text is turned into floats by parse
 * helpers that fall back to 0, or handed to MathUtil for display. Countdown tips for auto-close,
 * auto-receive, group-buy expiry and the after-sales window are built by DateUtil from the order's
 * own current_time and the matching deadline field. isNeedOrderAutoReceiveTip also walks
 * order_details to check each item's refund status.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * Values are stored as received and read on demand. A malformed amount or code only shows up as
 * the fallback of whichever helper reads it: 0 from the parse helpers, false from the status
 * checks, or an empty string from the tip builders.
 */
public class OrderInfo extends BaseRequest {

    private String search_uname; // 搜索序列：用户名
    private String search_mobile; // 搜索序列：手机号

    private String payment_amount; // --> 商品总金额
    private String user_id; // --> 用户ID
    private String aid; // --> 商家或店铺标识
    private String sale_shop_id; // 	> 店铺ID
    private String id; // --> ID
    private String order_no; // --> 订单号
    private String order_tax_balance; // --> 店铺总税费
    private String order_coupon_balance; // --> 平台券总优惠
    private String order_coupon_balance_text; // --> 平台券提示
    /**
     * Beyond the codes listed, the class also tests "5" and "7". Codes "2", "3", "5" and "7" make
     * getOrderNo and getRefundNo read the wp numbers instead of order_no and refund_no.
     */
    private String order_type; // --> 主订单类型：1 朋友圈订单；2 微盟购；3 微盟自配送
    private String type; // 	--> 订单分组归属
    private String status; // 	--> 订单最新状态
    private String tax_message;// --> 税费原文
    private String order_delivery_no; // --> 配送单号
    private String wp_order_no; // 	--> 微盟交易平台生成的订单号
    private String yunjie_id; // --> 有戒平台标识
    private String order_balance; // -->商品总金额
    private String order_goods_balance; // --> 商品单价总金额
    private String order_freight_balance; // --> 邮费
    private String order_pay_balance; // --> 买家支付的金额
    private String receiver_name; // --> 收货人
    private String receiver_mobile; // --> 收货人手机号
    private String receiver_phone; // --> 收货人座机号
    private String receiver_province; // --> 收货人地址省份
    private String receiver_city; // --> 收货人地址城市
    private String receiver_contry; // --> 收货人地址所在地区
    private String receiver_address; // --> 收货人地址详情
    private String receiver_zip; // --> 收货人地址邮编
    /**
     * setOrderCompleteStatus and setOrderClosedStatus write "1" and "2" straight into this field.
     * They change only this object's copy of the status.
     */
    private String order_status; // --> 交易状态；0 进行中；1 完成；2 关闭；
    private String order_pay_status; // --> 支付状态；0 待付款；1 已支付；
    /**
     * isUnShippedStatus, isShippedStatus and isWithoutLogisticsStatus test "0", "2" and "3". Any
     * other value, including null, makes all three false.
     */
    private String order_delivery_status; // --> 配送状态；0 待发货；2 已发货；3 无需物流；
    private String confirm_receipt_status; // --> 确认收货状态
    private String order_rights_status; // --> 售后状态
    /**
     * isOrderAppraiseFlag is true only for "1". setOrderAppraiseFlagExtra stores "2", which that
     * check reports as not appraised, so callers that need to tell the two apart must read the raw
     * flag.
     */
    private String order_appraise_flag; // --> 评价状态
    private String order_create_time; // --> 订单创建时间
    private String order_pay_time; // --> 支付时间；
    private String order_appraise_time; // --> 评价时间
    private String order_buyer_remark; // --> 买家备注
    private String order_seller_remark; // --> 卖家备注
    private String order_income_balance; // --> 收入金额
    private String order_commission_balance; // --> 返佣金额
    private String is_wp; // --> 是否是微盟订单
    private String shop_logo; // --> 店铺logo
    private String shop_title; // --> 店铺名称
    /**
     * Walked by isNeedOrderAutoReceiveTip. It treats a null list and an empty list alike, as
     * holding no refunds that could block the tip.
     */
    private List<OrderDetail> order_details; // --> 订单商品详细
    /**
     * Held as text and written by either setShowOther overload. isShowOther turns it back into a
     * boolean by exact comparison with "true".
     */
    private String showOther; // --> 是否需要显示更多信息
    private String delivery_company_code; // --> 物流公司编码
    private String delivery_company_name; // --> 物流公司名称
    private String order_delivery_time; // --> 配送时间；
    /**
     * Marked transient, so serialization that honors that keyword leaves it out. It holds only
     * what setActivityCall stored on this instance.
     */
    private transient boolean isActivityCall;
    /**
     * Starts as false and is transient like the other screen flags here. isRequesting reports only
     * what setRequesting last stored on this object, never anything from the order data.
     */
    private transient boolean isRequesting = false;
    /**
     * Reference "now" for every countdown below. The tip builders pass it to DateUtil as the start
     * point instead of reading a device clock, so a countdown is only as fresh as this value.
     */
    private String current_time;


    /**
     * A boxed Boolean, so it stays null until set and getIsDelete returns that null. Unboxing the
     * result into a boolean would then throw a NullPointerException.
     */
    private Boolean isDelete;
    private String delivery_company_logo;
    /**
     * Transient screen state like isActivityCall. Only setActivityFinish changes it.
     */
    private transient boolean isActivityFinish;
    private String order_id;
    /**
     * isDelivery treats only "1" as true. Null, "0" or any other text reads as false.
     */
    private String is_delivery;
    private String return_mode;
    private String wechat_id;
    private String tips;
    private String wid;
    private String sell_shop_id;
    /**
     * Read by the store-type checks below, which compare exact strings such as "1", "8" or "10".
     * isHasShopTag is the one check that returns true when this is null.
     */
    private String shop_type;
    private String order_cancel_type;        //订单取消类型
    /**
     * End time of the after-sales window. getRightAutoClosedTipTxt measures the span from
     * current_time to it.
     */
    private String rights_validity;//售后期有效期

    public OrderBizDetail getOrder_biz_detail() {
        return order_biz_detail;
    }

    public void setOrder_biz_detail(OrderBizDetail order_biz_detail) {
        this.order_biz_detail = order_biz_detail;
    }

    public String getOrder_rights_time() {
        return order_rights_time;
    }


    public OrderOtherInfo getOther_info() {
        return other_info;
    }

    public void setOther_info(OrderOtherInfo other_info) {
        this.other_info = other_info;
    }

    public void setOrder_rights_time(String order_rights_time) {
        this.order_rights_time = order_rights_time;
    }


    public String getIs_support_bank() {
        return is_support_bank;
    }

    public void setIs_support_bank(String is_support_bank) {
        this.is_support_bank = is_support_bank;
    }

    public String getGlobal_pay() {
        return global_pay;
    }

    public void setGlobal_pay(String global_pay) {
        this.global_pay = global_pay;
    }

    /**
     * Kept as text. getOrderRightsTimeInt parses it as a whole number and returns 0 for null,
     * empty or non-integer text.
     */
    private String order_rights_time;//订单支持的售后类型
    private String fee;//完税价格
    private String fee_help;//帮助文案
    /**
     * Parsed by getIsSupportBankInt. For example "1" gives 1, while "yes", "" or null print a
     * stack trace and give 0.
     */
    private String is_support_bank;//是否支持银行卡支付
    /**
     * Parsed by getGlobalPayInt with the same 0 fallback. A decimal such as "1.0" is not accepted
     * by Integer.parseInt and also yields 0.
     */
    private String global_pay;//订单的支付类型
    private String rights_logo_url = null;//对应的售后类型图片地址
    private OrderBizDetail order_biz_detail; // --> 活动订单业务信息
    private OrderOtherInfo other_info;//需要展示的其他信息
    private String order_buyer_pay_balance; // --> 买家实际支付的金额
    /**
     * Group-buy end time. isNeedGroupAutoFinishTime only checks that it is non-empty, and
     * getGroupAutoClosedTipTxt counts down from current_time to it.
     */
    private String order_biz_expire;
    private String order_payment_require;//支付方式要求
    private String order_discount_balance;//满减优惠
    private String order_biz_detail_url;//团购订单时，团详情URL
    /**
     * isGroupbuyOrder is true for "1" and isNoviceEarnTask for "2", so the two can never both hold
     * for the same order.
     */
    private String order_biz_type;//活动订单类型 活动订单 1拼团
    private String order_biz_item_id;//活动订单明细ID
    /**
     * Codes are listed above isGroupbuyStatusDone. setGroupOrderBizStatus writes "2", after which
     * isGroupbuyStatusProceed returns true.
     */
    private String order_biz_status;//该活动订单业务绑定的活动状态
    private String shop_coupon_balance;//店铺券总优惠
    private String order_payment_id;//支付渠道id
    private String order_payment_type;//支付渠道分类
    private String order_payment_name;//支付渠道名字
    private RefundInfo refund_info; // --> 订单关联的退款信息
    /**
     * Numeric id held as text. isAidEmpty counts it as present only when it parses as a float
     * above zero: "15" is present, while "0", "-1", "" or "x1" count as empty.
     */
    private String wp_aid;
    private List<RefundInfo> refund_list;
    private String order_finish_time; // --> 完成时间
    private String order_close_time; // --> 订单关闭时间
    private String order_update_time; // --> 订单更新时间
    private String order_biz_activity_id; // --> 活动ID
    /**
     * Shares the "0000-00-00 00:00:00" marker with order_auto_close_time.
     * isNeedOrderAutoFinishTime treats that marker, null and empty as having no finish time to
     * show.
     */
    private String order_auto_finish_time;    // 自动完成时间
    /**
     * Holds either a time string or the literal "0000-00-00 00:00:00". isNeverClosed reads that
     * exact literal as meaning the order never closes, and the close tips branch on it.
     */
    private String order_auto_close_time;      // 自动关闭时间
    private String receiver_nickname;  // 接收人昵称
    private String wp_contact;   // 微盟联系方式
    private String order_coupon_icon;  // 优惠券icon
    private String order_biz_type_2;   // 优惠券聚合后订单类型
    private String src_biz_type; // 优惠券类型
    /**
     * A primitive, so it is false until set. Its getter is named getHas_coupon rather than
     * isHas_coupon.
     */
    private boolean has_coupon;//是否有优惠券

    public void setOrder_group_type(String order_group_type) {
        this.order_group_type = order_group_type;
    }

    public String getOrder_group_type() {
        return order_group_type;
    }

    private String order_group_type;//团购类型
    /**
     * Transient and false by default. It is changed only through setShowInDetail.
     */
    private transient boolean isShowInDetail = false; // 是否显示在支付详情的标志
    private String seller_commission_remark;//商家返佣备注
    private String mengdian_url;
    private String goods_id;

    public boolean isDelivery() {
        return "1".equals(is_delivery);
    }

    private String id_num;
    private String iDPhotoFront;//身份证正面url
    private String iDPhotoBack;//身份证反面url

    private String buyer_commission; // 买家返佣
    private String fee_desc; //完税价格描述性文字

    public boolean isShowInDetail() {
        return isShowInDetail;
    }

    public void setShowInDetail(boolean isShowInDetail) {
        this.isShowInDetail = isShowInDetail;
    }

    public void setOrder_coupon_icon(String order_coupon_icon) {
        this.order_coupon_icon = order_coupon_icon;
    }

    public String getOrder_coupon_icon() {
        return order_coupon_icon;
    }

    public void setOrder_biz_type_2(String order_biz_type_2) {
        this.order_biz_type_2 = order_biz_type_2;
    }

    public String getOrder_biz_type_2() {
        return order_biz_type_2;
    }

    public void setSrc_biz_type(String src_biz_type) {
        this.src_biz_type = src_biz_type;
    }

    public String getSrc_biz_type() {
        return src_biz_type;
    }

    public boolean getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(boolean has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getiDPhotoFront() {
        return iDPhotoFront;
    }

    public void setiDPhotoFront(String iDPhotoFront) {
        this.iDPhotoFront = iDPhotoFront;
    }

    public String getiDPhotoBack() {
        return iDPhotoBack;
    }

    public void setiDPhotoBack(String iDPhotoBack) {
        this.iDPhotoBack = iDPhotoBack;
    }

    public String getRights_logo_url() {
        return rights_logo_url;
    }

    public void setRights_logo_url(String rights_logo_url) {
        this.rights_logo_url = rights_logo_url;
    }

    public String getOrder_buyer_pay_balance() {
        return order_buyer_pay_balance;
    }

    public void setOrder_buyer_pay_balance(String order_buyer_pay_balance) {
        this.order_buyer_pay_balance = order_buyer_pay_balance;
    }

    public String getOrder_biz_expire() {
        return order_biz_expire;
    }

    public void setOrder_biz_expire(String order_biz_expire) {
        this.order_biz_expire = order_biz_expire;
    }

    public String getOrder_payment_require() {
        return order_payment_require;
    }

    public void setOrder_payment_require(String order_payment_require) {
        this.order_payment_require = order_payment_require;
    }

    public String getOrder_discount_balance() {
        return order_discount_balance;
    }

    public void setOrder_discount_balance(String order_discount_balance) {
        this.order_discount_balance = order_discount_balance;
    }

    public String getOrder_biz_detail_url() {
        return order_biz_detail_url;
    }

    public void setOrder_biz_detail_url(String order_biz_detail_url) {
        this.order_biz_detail_url = order_biz_detail_url;
    }

    public String getOrder_biz_type() {
        return order_biz_type;
    }

    public void setOrder_biz_type(String order_biz_type) {
        this.order_biz_type = order_biz_type;
    }

    public String getOrder_biz_item_id() {
        return order_biz_item_id;
    }

    public void setOrder_biz_item_id(String order_biz_item_id) {
        this.order_biz_item_id = order_biz_item_id;
    }

    public String getOrder_biz_status() {
        return order_biz_status;
    }

    public void setOrder_biz_status(String order_biz_status) {
        this.order_biz_status = order_biz_status;
    }

    public String getShop_coupon_balance() {
        return shop_coupon_balance;
    }

    public void setShop_coupon_balance(String shop_coupon_balance) {
        this.shop_coupon_balance = shop_coupon_balance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSearch_uname() {
        return search_uname;
    }

    public void setSearch_uname(String search_uname) {
        this.search_uname = search_uname;
    }

    public String getSearch_mobile() {
        return search_mobile;
    }

    public void setSearch_mobile(String search_mobile) {
        this.search_mobile = search_mobile;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_tax_balance() {
        return order_tax_balance;
    }

    public void setOrder_tax_balance(String order_tax_balance) {
        this.order_tax_balance = order_tax_balance;
    }

    public String getSale_shop_id() {
        return sale_shop_id;
    }

    public void setSale_shop_id(String sale_shop_id) {
        this.sale_shop_id = sale_shop_id;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getTax_message() {
        return tax_message;
    }

    public void setTax_message(String tax_message) {
        this.tax_message = tax_message;
    }

    public String getWp_order_no() {
        return wp_order_no;
    }

    public void setWp_order_no(String wp_order_no) {
        this.wp_order_no = wp_order_no;
    }

    public String getOrder_delivery_no() {
        return order_delivery_no;
    }

    public void setOrder_delivery_no(String order_delivery_no) {
        this.order_delivery_no = order_delivery_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getYunjie_id() {
        return yunjie_id;
    }

    public void setYunjie_id(String yunjie_id) {
        this.yunjie_id = yunjie_id;
    }

    public String getOrder_balance() {
        return order_balance;
    }

    public void setOrder_balance(String order_balance) {
        this.order_balance = order_balance;
    }

    public String getOrder_goods_balance() {
        return order_goods_balance;
    }

    public void setOrder_goods_balance(String order_goods_balance) {
        this.order_goods_balance = order_goods_balance;
    }

    public String getOrder_freight_balance() {
        return order_freight_balance;
    }

    public void setOrder_freight_balance(String order_freight_balance) {
        this.order_freight_balance = order_freight_balance;
    }

    public String getOrder_pay_balance() {
        return order_pay_balance;
    }

    public void setOrder_pay_balance(String order_pay_balance) {
        this.order_pay_balance = order_pay_balance;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getReceiver_province() {
        return receiver_province;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }

    public String getReceiver_city() {
        return receiver_city;
    }

    public void setReceiver_city(String receiver_city) {
        this.receiver_city = receiver_city;
    }

    public String getReceiver_contry() {
        return receiver_contry;
    }

    public void setReceiver_contry(String receiver_contry) {
        this.receiver_contry = receiver_contry;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiver_zip() {
        return receiver_zip;
    }

    public void setReceiver_zip(String receiver_zip) {
        this.receiver_zip = receiver_zip;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_pay_status() {
        return order_pay_status;
    }

    public void setOrder_pay_status(String order_pay_status) {
        this.order_pay_status = order_pay_status;
    }

    public String getOrder_delivery_status() {
        return order_delivery_status;
    }

    public void setOrder_delivery_status(String order_delivery_status) {
        this.order_delivery_status = order_delivery_status;
    }

    public String getConfirm_receipt_status() {
        return confirm_receipt_status;
    }

    public void setConfirm_receipt_status(String confirm_receipt_status) {
        this.confirm_receipt_status = confirm_receipt_status;
    }

    public String getOrder_rights_status() {
        return order_rights_status;
    }

    public void setOrder_rights_status(String order_rights_status) {
        this.order_rights_status = order_rights_status;
    }

    public String getOrder_appraise_flag() {
        return order_appraise_flag;
    }

    public void setOrder_appraise_flag(String order_appraise_flag) {
        this.order_appraise_flag = order_appraise_flag;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getOrder_appraise_time() {
        return order_appraise_time;
    }

    public void setOrder_appraise_time(String order_appraise_time) {
        this.order_appraise_time = order_appraise_time;
    }

    public String getOrder_buyer_remark() {
        return order_buyer_remark;
    }

    public void setOrder_buyer_remark(String order_buyer_remark) {
        this.order_buyer_remark = order_buyer_remark;
    }

    public String getOrder_seller_remark() {
        return order_seller_remark;
    }

    public void setOrder_seller_remark(String order_seller_remark) {
        this.order_seller_remark = order_seller_remark;
    }

    public String getOrder_commission_balance() {
        return order_commission_balance;
    }

    public void setOrder_commission_balance(String order_commission_balance) {
        this.order_commission_balance = order_commission_balance;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getOrder_income_balance() {
        return order_income_balance;
    }

    public void setOrder_income_balance(String order_income_balance) {
        this.order_income_balance = order_income_balance;
    }

    public List<OrderDetail> getOrder_details() {
        return order_details;
    }

    public void setOrder_details(List<OrderDetail> order_details) {
        this.order_details = order_details;
    }

    public boolean isShowOther() {
        return "true".equals(showOther);
    }

    public String getShowOther() {
        return showOther;
    }

    public void setShowOther(String showOther) {
        this.showOther = showOther;
    }

    public void setShowOther(boolean showOther) {
        this.showOther = String.valueOf(showOther);
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    public void setRequesting(boolean isRequesting) {
        this.isRequesting = isRequesting;
    }

    public String getDelivery_company_code() {
        return delivery_company_code;
    }

    public void setDelivery_company_code(String delivery_company_code) {
        this.delivery_company_code = delivery_company_code;
    }

    public String getDelivery_company_name() {
        return delivery_company_name;
    }

    public void setDelivery_company_name(String delivery_company_name) {
        this.delivery_company_name = delivery_company_name;
    }

    public String getOrder_delivery_time() {
        return order_delivery_time;
    }

    public void setOrder_delivery_time(String order_delivery_time) {
        this.order_delivery_time = order_delivery_time;
    }

    public boolean isActivityCall() {
        return isActivityCall;
    }

    public void setActivityCall(boolean isActivityCall) {
        this.isActivityCall = isActivityCall;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }


    public RefundInfo getRefund_info() {
        return refund_info;
    }

    public void setRefund_info(RefundInfo refund_info) {
        this.refund_info = refund_info;
    }

    public String getWp_aid() {
        return wp_aid;
    }

    public void setWp_aid(String wp_aid) {
        this.wp_aid = wp_aid;
    }

    public String getOrder_payment_id() {
        return order_payment_id;
    }

    public void setOrder_payment_id(String order_payment_id) {
        this.order_payment_id = order_payment_id;
    }

    public String getOrder_payment_type() {
        return order_payment_type;
    }

    public void setOrder_payment_type(String order_payment_type) {
        this.order_payment_type = order_payment_type;
    }

    public String getOrder_payment_name() {
        return order_payment_name;
    }

    public void setOrder_payment_name(String order_payment_name) {
        this.order_payment_name = order_payment_name;
    }

    public String getOrder_finish_time() {
        return order_finish_time;
    }

    public void setOrder_finish_time(String order_finish_time) {
        this.order_finish_time = order_finish_time;
    }

    public String getOrder_cancel_type() {
        return order_cancel_type;
    }

    public void setOrder_cancel_type(String order_cancel_type) {
        this.order_cancel_type = order_cancel_type;
    }

    public String getOrder_close_time() {
        return order_close_time;
    }

    public void setOrder_close_time(String order_close_time) {
        this.order_close_time = order_close_time;
    }

    public String getOrder_update_time() {
        return order_update_time;
    }

    public void setOrder_update_time(String order_update_time) {
        this.order_update_time = order_update_time;
    }

    public String getOrder_biz_activity_id() {
        return order_biz_activity_id;
    }

    public void setOrder_biz_activity_id(String order_biz_activity_id) {
        this.order_biz_activity_id = order_biz_activity_id;
    }

    public String getOrder_auto_finish_time() {
        return order_auto_finish_time;
    }

    public void setOrder_auto_finish_time(String order_auto_finish_time) {
        this.order_auto_finish_time = order_auto_finish_time;
    }

    public String getOrder_auto_close_time() {
        return order_auto_close_time;
    }

    public void setOrder_auto_close_time(String order_auto_close_time) {
        this.order_auto_close_time = order_auto_close_time;
    }

    public String getReceiver_nickname() {
        return receiver_nickname;
    }

    public void setReceiver_nickname(String receiver_nickname) {
        this.receiver_nickname = receiver_nickname;
    }

    public String getWp_contact() {
        return wp_contact;
    }

    public void setWp_contact(String wp_contact) {
        this.wp_contact = wp_contact;
    }

    public String getDelivery_company_logo() {
        return delivery_company_logo;
    }

    public void setDelivery_company_logo(String delivery_company_logo) {
        this.delivery_company_logo = delivery_company_logo;
    }

    public boolean isActivityFinish() {
        return isActivityFinish;
    }

    public void setActivityFinish(boolean isActivityFinish) {
        this.isActivityFinish = isActivityFinish;
    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getReturn_mode() {
        return return_mode;
    }

    public void setReturn_mode(String return_mode) {
        this.return_mode = return_mode;
    }

    public String getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getFrom_where() {
        return from_where;
    }

    public void setFrom_where(String from_where) {
        this.from_where = from_where;
    }

    public String getSell_shop_id() {
        return sell_shop_id;
    }

    public void setSell_shop_id(String sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    private String from_where;

    public List<RefundInfo> getRefund_list() {
        return refund_list;
    }

    public void setRefund_list(List<RefundInfo> refund_list) {
        this.refund_list = refund_list;
    }

    public String getMengdian_url() {
        return mengdian_url;
    }

    public void setMengdian_url(String mengdian_url) {
        this.mengdian_url = mengdian_url;
    }

    public String getSeller_commission_remark() {
        return seller_commission_remark;
    }

    public void setSeller_commission_remark(String seller_commission_remark) {
        this.seller_commission_remark = seller_commission_remark;
    }

    public String getId_num() {
        return id_num;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public String getBuyer_commission() {
        return buyer_commission;
    }

    public void setBuyer_commission(String buyer_commission) {
        this.buyer_commission = buyer_commission;
    }

    public String getRights_validity() {
        return rights_validity;
    }

    public void setRights_validity(String rights_validity) {
        this.rights_validity = rights_validity;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    private String shop_mobile;//店铺联系电话
    private String encoded_receiver_telno;
    private String decrypt_receiver_telno;

    public String getOrder_coupon_balance() {
        return order_coupon_balance;
    }

    public void setOrder_coupon_balance(String order_coupon_balance) {
        this.order_coupon_balance = order_coupon_balance;
    }

    public String getOrder_coupon_balance_text() {
        return order_coupon_balance_text;
    }

    public void setOrder_coupon_balance_text(String order_coupon_balance_text) {
        this.order_coupon_balance_text = order_coupon_balance_text;
    }

    public String getIs_wp() {
        return is_wp;
    }

    public void setIs_wp(String is_wp) {
        this.is_wp = is_wp;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * 以下是判断各种状态的地方
     **/

    public boolean isFlagshipStore() {
        // Each store check compares the literal first, so a null shop_type returns false here
        // rather than throwing.
        return "1".equals(shop_type);//官方自营
    }

    public boolean isStores() {
        return "2".equals(shop_type);//普通店铺
    }

    public boolean isGuideStores() {
        return "3".equals(shop_type);//导广商
    }

    public boolean isGlobalBuyStores() { //极速购店铺
        return "8".equals(shop_type);
    }

    public boolean isHasShopTag() {// 商家标识
        // This is a negative test. It is true for every value except "0", including null and the
        // empty string, so an order with no shop_type still counts as having a shop tag.
        return !"0".equals(shop_type);
    }

    public boolean isGlobalBuyType() {
        // True for shop types "8", "9" and "10". Type "11", tested by isGlobalGuideStores, is not
        // part of this group.
        return isGlobalBuyStores() || isGlobalFlagshipStore() || isGlobalStore();
    }

    public boolean isGlobalFlagshipStore() {//跨境自营店
        return "9".equals(shop_type);
    }

    public boolean isGlobalStore() {//普通跨境店铺
        return "10".equals(shop_type);
    }

    public boolean isGlobalGuideStores() {
        return "11".equals(shop_type);
    }

    public String getShopTypeTxt() {
        // Delegates to the inherited getShopTypeTxt(String) overload, passing this order's
        // shop_type unchanged, null included.
        return getShopTypeTxt(shop_type);
    }

    /**
     * 是否已评价
     *
     * @return
     */
    public boolean isOrderAppraiseFlag() {
        // Only "1" counts. The "2" written by setOrderAppraiseFlagExtra and a null flag both
        // return false.
        return "1".equals(order_appraise_flag);
    }

    /**
     * 设置已评价
     */
    public void setOrderAppraiseFlag() {
        // A plain assignment to this object's flag. It makes isOrderAppraiseFlag return true from
        // now on.
        order_appraise_flag = "1";
    }

    /**
     * 设置已评价-->包括无需评价及关闭评价
     */
    public void setOrderAppraiseFlagExtra() {
        // Stores "2" rather than "1", so the order is marked as handled while isOrderAppraiseFlag
        // still returns false.
        order_appraise_flag = "2";
    }

    public boolean isOrderPendingStatus() {//0 等待买家付款
        // All three order_status checks compare literals first. A null or unknown status makes
        // every one of them false, so "not pending" does not imply complete or closed.
        return "0".equals(order_status);
    }

    public boolean isOrderCompleteStatus() {//1 已签收完成
        return "1".equals(order_status);
    }

    public void setOrderCompleteStatus() {
        // Changes only order_status. Pay and delivery status are left as they were.
        order_status = "1";
    }

    public boolean isOrderClosedStatus() {//2 交易关闭(或取消)
        return "2".equals(order_status);
    }

    public void setOrderClosedStatus() {
        order_status = "2";
    }

    public boolean isOrderUnPayStatus() {//0 待付款；
        // Unpaid and paid are separate tests. A null or other code makes both false, so unpaid
        // cannot be inferred from !isOrderPayStatus alone.
        return "0".equals(order_pay_status);
    }

    public boolean isOrderPayStatus() {//1 已支付
        return "1".equals(order_pay_status);
    }

    public void setOrderPayStatus() {
        // Sets only order_pay_status to "1". order_status and the biz fields are untouched.
        order_pay_status = "1";
    }

    public void setGroupOrderBizStatus() {
        // Writes the in-progress code. isGroupbuyStatusProceed then returns true and both
        // isGroupbuyStatusDone and isGroupbuyStatusStop return false.
        order_biz_status = "2";
    }

    /**
     * 是否是朋友圈订单
     *
     * @return
     */
    public boolean isFriendCollOrderType() {
        // The order_type checks are exact string matches, so a null order_type makes all five
        // false and getOrderNo falls back to order_no.
        return "1".equals(order_type);
    }

    /**
     * 是否是微盟购订单
     *
     * @return
     */
    public boolean isWpOrderType() {
        return "2".equals(order_type);
    }

    public boolean isIndianaOrderType() {
        // Code "7". Together with "2", "3" and "5", it is one of the four types for which
        // getOrderNo and getRefundNo use the wp numbers.
        return "7".equals(order_type);
    }

    /**
     * 微盟分销配送订单
     *
     * @return
     */
    public boolean isWpDisOrderType() {
        return "5".equals(order_type);
    }

    public boolean isMasterSelfDistriOrderType() {
        return "3".equals(order_type);
    }

    /**
     * 是否待发货
     *
     * @return
     */
    public boolean isUnShippedStatus() {
        // Exact match on "0". A null delivery status is not treated as awaiting shipment.
        return "0".equals(order_delivery_status);
    }

    /**
     * 是否已发货
     *
     * @return
     */
    public boolean isShippedStatus() {
        return "2".equals(order_delivery_status);
    }

    public boolean isWithoutLogisticsStatus() {
        return "3".equals(order_delivery_status);
    }

    /**
     * 获取订单号，微盟相关类型的订单使用wpOrderNo
     *
     * @return
     */
    public String getOrderNo() {
        // Picks the number field by order_type. For example, type "5" returns wp_order_no, while
        // type "1", any unlisted code or null returns order_no. The chosen field may itself be
        // null.
        if (isWpOrderType() || isMasterSelfDistriOrderType() || isWpDisOrderType() || isIndianaOrderType()) {
            return wp_order_no;
        } else {
            return order_no;
        }
    }

    /**
     * 获取退款单号
     * @return
     */
    public String getRefundNo() {
        // With no refund attached, this returns an empty string rather than null.
        if (refund_info == null) {
            return "";
        }
        // Uses the same four order types as getOrderNo, so an order's number and its refund number
        // come from the same numbering side.
        if (isWpOrderType() || isMasterSelfDistriOrderType() || isWpDisOrderType() || isIndianaOrderType()) {
            return refund_info.getWp_refund_no();
        } else {
            return refund_info.getRefund_no();
        }
    }

    /**
     * 获取订单配送内容
     *
     * @return
     */
    public String getDeliveryNameAndNo() {
        // A missing company name gives "" even when a tracking number exists. For example, name
        // "EXP" with number "123" gives "EXP  123", and a missing number gives "EXP" followed by
        // two spaces.
        if (Util.isEmpty(delivery_company_name)) {
            return "";
        } else {
            return delivery_company_name + "  " + (Util.isEmpty(order_delivery_no) ? "" : order_delivery_no);
        }
    }

    public String getFormatOrderFreightBalance() {
        // Hands the raw field text, null included, straight to MathUtil.with2DECStr. The other
        // getFormat* helpers do the same with their own fields.
        return MathUtil.with2DECStr(order_freight_balance);
    }

    public float getOrderFreightBalanceFloat() {
        try {
            // Float.parseFloat throws for null and for non-numeric text, and both cases land in
            // the catch. For example, "12.5" gives 12.5f, while null or "" gives 0.
            return Float.parseFloat(order_freight_balance);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getOrderFreightBalanceTxt() {
        // Shows "包邮" whenever the parsed freight is 0. That includes text that failed to parse,
        // because failure also yields 0. For example, "0.00" or null gives "包邮", while "6" gives
        // the formatted amount.
        return getOrderFreightBalanceFloat() == 0 ? "包邮" : getFormatOrderFreightBalance();
    }

    public String getFormatOrderIncomeBalance() {
        return MathUtil.with2DECStr(order_income_balance);
    }

    public String getFormatFee() {
        return MathUtil.with2DECStr(fee);
    }

    public String getFormatOrderBalance() {
        return MathUtil.with2DECStr(order_balance);
    }

    public String getFormatBuyerCommission() {
        return MathUtil.with2DECStr(buyer_commission);
    }

    public String getFormatOrderCouponBalance() {
        return MathUtil.with2DECStr(order_coupon_balance);
    }

    public String getFormatOrderTaxBalance() {
        return MathUtil.with2DECStr(order_tax_balance);
    }

    public float getBuyerCommissionFloat() {
        try {
            return Float.parseFloat(buyer_commission);
        } catch (Exception e) {
            return 0;
        }
    }

    public float getOrderCouponBalanceFloat() {
        // The local variable shadows the field, so the field is read through this. A failed parse
        // prints the stack trace and leaves the local at its starting 0.
        float order_coupon_balance = 0;
        try {
            order_coupon_balance = Float.parseFloat(this.order_coupon_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order_coupon_balance;
    }

    public float getShopCouponBalanceFloat() {
        // Same pattern as getOrderCouponBalanceFloat, applied to shop_coupon_balance: 0 with a
        // printed stack trace when the text does not parse.
        float shop_coupon_balance = 0;
        try {
            shop_coupon_balance = Float.parseFloat(this.shop_coupon_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shop_coupon_balance;
    }

    public float getOrderTaxBalanceFloat() {
        // Same fallback pattern for order_tax_balance. A null field yields 0.
        float order_tax_balance = 0;
        try {
            order_tax_balance = Float.parseFloat(this.order_tax_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order_tax_balance;
    }

    public float getOrderBalanceFloat() {
        try {
            // Returns 0 silently on null or bad text, unlike the coupon and tax helpers, which
            // also print a stack trace.
            return Float.parseFloat(order_balance);
        } catch (Exception e) {
            return 0;
        }
    }

    public float getPaymentAmountFloat() {
        try {
            return Float.parseFloat(payment_amount);
        } catch (Exception e) {
            return 0;
        }
    }

    public float getFullOffDiscountFloat() {
        // Reads order_discount_balance. The method name differs from the field it parses.
        float full_off_discount = 0;
        try {
            full_off_discount = Float.parseFloat(order_discount_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return full_off_discount;
    }

    public float getFinalPaymentFloat() {
        // Parses order_buyer_pay_balance, not order_pay_balance. The two amounts are separate
        // fields, and getFormatOrderPayBalance formats the other one.
        float final_payment = 0;
        try {
            final_payment = Float.parseFloat(order_buyer_pay_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return final_payment;
    }

    public String getFormatOrderPayBalance() {
        return MathUtil.with2DECStr(order_pay_balance);
    }

    /**
     * 订单自动关闭原始提示
     *
     * @return
     */
    public String getOrderAutoCloseOriginTipTxt() {
        // The only guard swaps a null or empty time for "", so a missing time still yields the
        // suffix alone. The never-close literal is not special-cased here and is prefixed as is.
        return (Util.isEmpty(order_auto_close_time) ? "" : order_auto_close_time) + "自动关闭";
    }

    /**
     * 订单自动关闭时间
     *
     * @return
     */
    public String getOrderAutoCloseTimeNoTime() {
        // Only null maps to "". An empty string is not the never-close literal, so it falls
        // through and is returned unchanged.
        if (order_auto_close_time == null) {
            return "";
        } else {
            if (isNeverClosed()) {
                return "永不关闭";
            } else {
                return order_auto_close_time;
            }
        }
    }

    /**
     * 是否永不关闭
     *
     * @return
     */
    public boolean isNeverClosed() {
        // Exact match only. Any other spelling of a zero date is treated as a real close time.
        return "0000-00-00 00:00:00".equals(order_auto_close_time);
    }

    /**
     * 确认收货时间需要显示
     *
     * @return
     */
    public boolean isNeedOrderAutoFinishTime() {
        // True only for a non-empty value that is not the never-close literal. Both
        // isNeedOrderAutoReceiveTip and getOrderAutoReceiveTipTxt use it as their first gate.
        return !"0000-00-00 00:00:00".equals(order_auto_finish_time) && !Util.isEmpty(order_auto_finish_time);
    }

    /**
     * 团自动关闭拼团时间需要显示
     *
     * @return
     */
    public boolean isNeedGroupAutoFinishTime() {
        // Checks only that an expiry is present, not whether it has passed. Whether any countdown
        // remains is left to the DateUtil result in getGroupAutoClosedTipTxt.
        return !Util.isEmpty(order_biz_expire);
    }

    public boolean isGroupbuyOrder() {
        // True only when order_biz_type is exactly "1". A null type returns false.
        return !"0".equals(order_biz_type) && "1".equals(order_biz_type);
    }
    /**
     * 拼团状态
     * 1:完成
     * 2:进行中
     * 3:结束
     *
     * @return
     */
    public boolean isGroupbuyStatusDone() {
        return "1".equals(order_biz_status);
    }

    public boolean isGroupbuyStatusProceed() {
        return "2".equals(order_biz_status);
    }

    public boolean isGroupbuyStatusStop() {
        return "3".equals(order_biz_status);
    }
    /**
     * 是否需要显示自动确认收货提示，有进行中的退款时不显示
     *
     * @return
     */
    public boolean isNeedOrderAutoReceiveTip() {
        // Three gates run in order. A real finish time must exist, DateUtil must produce non-empty
        // countdown text, and no line item may carry a refund in a blocking state.
        if (!isNeedOrderAutoFinishTime()) {
            return false;
        }

        // getOrderAutoReceiveTipTxt repeats the finish-time check internally. If DateUtil yields
        // empty text, for example once the span gives no text, the tip is suppressed here.
        String receiveText = getOrderAutoReceiveTipTxt();
        if (Util.isEmpty(receiveText)) {
            return false;
        }
        // Items without refund_info are skipped. Refund statuses "0", "1", "2" and "7" return
        // false at once, while "3" to "6", null or any other value let the loop go on. For
        // example, items with statuses 4 then 1 give false at the second item, and 3 then 5 give
        // true.
        if (!(order_details == null || order_details.size() == 0)) {
            for (OrderDetail orderD : this.getOrder_details()) {
                if (orderD.getRefund_info() != null) {
                    if ("0".equals(orderD.getRefund_info().getRefund_status())) {
                        return false;
                    } else if ("1".equals(orderD.getRefund_info().getRefund_status())) {
                        return false;
                    } else if ("2".equals(orderD.getRefund_info().getRefund_status())) {
                        return false;
                    } else if ("3".equals(orderD.getRefund_info().getRefund_status())
                            || "4".equals(orderD.getRefund_info().getRefund_status())
                            || "5".equals(orderD.getRefund_info().getRefund_status())
                            || "6".equals(orderD.getRefund_info().getRefund_status())) {
                        // 状态3-6不影响提示
                    } else if ("7".equals(orderD.getRefund_info().getRefund_status())) {
                        return false;
                    }
                }
            }
        }
        // Reached when no item blocks, including when order_details is null or empty.
        return true;
    }

    /**
     * 是否需要显示自动关闭提示
     *
     * @return
     */
    public boolean isNeedOrderAutoCloseTip() {
        // The order of checks matters. isNeverClosed runs first, so getOrderAutoCloseTipTxt never
        // takes its never-close branch from here, and DateUtil runs only when a close time is
        // present.
        return !isNeverClosed() && !Util.isEmpty(order_auto_close_time) && !Util.isEmpty(getOrderAutoCloseTipTxt());
    }

    /**
     * 自动关闭时间显示
     *
     * @return
     */
    public String getOrderAutoCloseTipTxt() {
        if (isNeverClosed()) {
            // For the never-close literal this returns "永不关闭" via getOrderAutoCloseTimeNoTime,
            // without passing that literal to DateUtil as a date.
            return getOrderAutoCloseTimeNoTime();
        }

        // Counts down from current_time to the close time. The "后订单自动关闭" suffix is added only when
        // DateUtil returns non-empty text, so no bare suffix is ever returned.
        String result = DateUtil.calFormatDatesDuringCom(current_time, order_auto_close_time);
        return Util.isEmpty(result) ? "" : result + "后订单自动关闭";
    }

    /**
     * 确认收货时间
     *
     * @return
     */
    public String getOrderAutoReceiveTipTxt() {
        if (isNeedOrderAutoFinishTime()) {
            // Uses the same DateUtil formatter as the close tip, measured against the finish time.
            // An empty result gives "" rather than the wrapping words alone.
            String result = DateUtil.calFormatDatesDuringCom(current_time, order_auto_finish_time);
            return Util.isEmpty(result) ? "" : "还剩" + result + "自动确认";
        } else {
            return "";
        }
    }

    /**
     * 拼团结束倒计时提示
     */
    public String getGroupAutoClosedTipTxt() {
        if (isNeedGroupAutoFinishTime()) {
            // Uses calFormatDatesDuringGrp, a different DateUtil formatter from the Com variant
            // the other tips call. The prefix is added only to a non-empty result.
            String result = DateUtil.calFormatDatesDuringGrp(current_time, order_biz_expire);
            return Util.isEmpty(result) ? "" : "距本团结束还剩" + result;
        } else {
            return "";
        }
    }

    /**
     * 显示售后期的显示时间
     *
     * @return
     */
    public String getRightAutoClosedTipTxt() {
        if (!Util.isEmpty(rights_validity)) {
            // Returns the bare span text from current_time to rights_validity, with no surrounding
            // words. Callers supply any wording.
            String result = DateUtil.calFormatDatesDuringCom(current_time, rights_validity);
            return Util.isEmpty(result) ? "" : result;
        } else {
            return "";
        }
    }

    /**
     * wp_aid为空、不是数字或不大于0时视为空
     *
     * @return
     */
    public boolean isAidEmpty() {
        // Null and "" go straight to true. Otherwise the text is parsed as a float: "15" returns
        // false, "0" or "-2" returns true, and "abc" throws NumberFormatException, which is caught
        // and returns true.
        if (!"".equals(wp_aid) && wp_aid != null) {
            try {
                if (!(Float.parseFloat(wp_aid) <= 0)) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
        }
        return true;
    }

    public String getGroupDetailUrl() {
        // Turns a null or empty URL into "", so callers always receive a non-null string.
        return !Util.isEmpty(order_biz_detail_url) ? order_biz_detail_url : "";
    }

    public int getGlobalPayInt() {
        try {
            // Integer.parseInt accepts only whole-number text. For example, "2" gives 2, while
            // null, "" or "2.0" print a stack trace and return 0.
            return Integer.parseInt(global_pay);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getIsSupportBankInt() {
        try {
            // Same parse-or-0 pattern as getGlobalPayInt, applied to is_support_bank.
            return Integer.parseInt(is_support_bank);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getOrderRightsTimeInt() {
        try {
            // Same parse-or-0 pattern, applied to order_rights_time.
            return Integer.parseInt(order_rights_time);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 是否是新手特权赚的订单
     *
     * @return
     */
    public boolean isNoviceEarnTask() {
        // Exact match on "2". A null order_biz_type returns false.
        return "2".equals(order_biz_type);
    }


    /**
     * 转化成地址model
     *
     * @return
     */
    public AddressInfo getOrderAddressInfo() {
        // Builds a fresh AddressInfo on every call and copies eight receiver fields into it.
        // receiver_phone and receiver_zip are not carried over, and later changes to the returned
        // object do not change this order's fields.
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setProvince_name(receiver_province);
        addressInfo.setCity_name(receiver_city);
        // receiver_contry fills the zone slot of the address, next to the province and city names.
        addressInfo.setZone_name(receiver_contry);
        addressInfo.setId_num(id_num);
        addressInfo.setReceiver(receiver_name);
        addressInfo.setNickname(receiver_nickname);
        addressInfo.setMobile(receiver_mobile);
        addressInfo.setAddress(receiver_address);
        return addressInfo;
    }

    public String getFee_desc() {
        return fee_desc;
    }

    public void setFee_desc(String fee_desc) {
        this.fee_desc = fee_desc;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee_help() {
        return fee_help;
    }

    public void setFee_help(String fee_help) {
        this.fee_help = fee_help;
    }

    public String getEncoded_receiver_telno() {
        return encoded_receiver_telno;
    }

    public String getDecrypt_receiver_telno() {
        return decrypt_receiver_telno;
    }
}
