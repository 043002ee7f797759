/*
 * Models one refund record as string fields plus a RefundStatusInfo, and derives display values
 * from them. Two string codes drive most of the logic: refund_type ("0" or "1") picks the branch
 * set, and refund_status ("0" to "7") picks the case. The text builders format the interval from
 * current_time to auto_process_time through DateUtil. The no-argument status setters rewrite
 * refund_status in place, so later calls on the same object to the is-methods or tip builders see
 * the new code. Amounts stay strings, except freight, which is parsed on demand.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * Inherits from BaseRequest, which supplies the getJsonStringList helper that getRefundVouchers
 * relies on.
 */
public class RefundInfo extends BaseRequest {
    private String refund_id;

    private String refund_no;

    private String goods_type;

    private String order_no;

    private String receiver_name;

    private String receiver_mobile;

    private String goods_id;

    private String sku_id;

    private String sub_total;

    private String goods_pay_balance;

    /**
     * Returned raw by getRefund_balance and formatted by getFormatRefundBalance.
     */
    private String refund_balance;

    private String refund_remark;

    /**
     * Raw string handed to the inherited getJsonStringList by getRefundVouchers; getRefund_voucher
     * returns it unparsed.
     */
    private String refund_voucher;

    /**
     * Compared against "0" by isRefundOnlyType and "1" by isReGoodsRefundType; any other value
     * makes both false, and both tip builders then return an empty string.
     */
    private String refund_type;

    private String delivery_status;

    private String delivery_no;

    private String delivery_company_code;

    private String delivery_company_name;

    /**
     * Code tested by the is-status methods, "0" through "7"; the no-argument set-methods overwrite
     * it directly.
     */
    private String refund_status;

    private String reject_reason;

    private String create_time;

    private String refund_time;

    private String confirm_time;

    private String close_time;

    private String delivery_company_logo;

    private String wp_refund_no;

    /**
     * End point of every countdown; isNormalAutoProcessTime rejects an empty value and the literal
     * "0000-00-00 00:00:00".
     */
    private String auto_process_time;

    private String finish_refund_time;

    private String delivery_time;

    private String delivery_refuse_time;

    /**
     * Start point of every countdown; the code never reads the device clock, so durations are
     * measured from this stored value.
     */
    private String current_time;

    /**
     * Returned verbatim by getFriendlyTipTxt for status "7"; when non-empty it alone makes
     * isNeedFriendlyTip true.
     */
    private String tips;

    private String sell_shop_id;

    private String order_delivery_status;

    private String refund_address_info;

    /**
     * Kept as text and parsed only by getRefundFreight, which falls back to 0.0.
     */
    private String refund_freight;

    private String mode;

    private String refund_reason;

    private String address_id;

    private RefundStatusInfo status_info;// 申请状态

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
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

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getGoods_pay_balance() {
        return goods_pay_balance;
    }

    public void setGoods_pay_balance(String goods_pay_balance) {
        this.goods_pay_balance = goods_pay_balance;
    }

    public String getRefund_balance() {
        return refund_balance;
    }

    public void setRefund_balance(String refund_balance) {
        this.refund_balance = refund_balance;
    }

    public String getRefund_remark() {
        return refund_remark;
    }

    public void setRefund_remark(String refund_remark) {
        this.refund_remark = refund_remark;
    }

    public String getRefund_voucher() {
        return refund_voucher;
    }

    public void setRefund_voucher(String refund_voucher) {
        this.refund_voucher = refund_voucher;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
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

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getDelivery_company_logo() {
        return delivery_company_logo;
    }

    public void setDelivery_company_logo(String delivery_company_logo) {
        this.delivery_company_logo = delivery_company_logo;
    }

    public String getWp_refund_no() {
        return wp_refund_no;
    }

    public void setWp_refund_no(String wp_refund_no) {
        this.wp_refund_no = wp_refund_no;
    }

    public String getAuto_process_time() {
        return auto_process_time;
    }

    public void setAuto_process_time(String auto_process_time) {
        this.auto_process_time = auto_process_time;
    }

    public String getFinish_refund_time() {
        return finish_refund_time;
    }

    public void setFinish_refund_time(String finish_refund_time) {
        this.finish_refund_time = finish_refund_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_refuse_time() {
        return delivery_refuse_time;
    }

    public void setDelivery_refuse_time(String delivery_refuse_time) {
        this.delivery_refuse_time = delivery_refuse_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSell_shop_id() {
        return sell_shop_id;
    }

    public void setSell_shop_id(String sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public String getOrder_delivery_status() {
        return order_delivery_status;
    }

    public void setOrder_delivery_status(String order_delivery_status) {
        this.order_delivery_status = order_delivery_status;
    }

    public String getRefund_address_info() {
        return refund_address_info;
    }

    public void setRefund_address_info(String refund_address_info) {
        this.refund_address_info = refund_address_info;
    }

    public String getRefund_freight() {
        return refund_freight;
    }

    public void setRefund_freight(String refund_freight) {
        this.refund_freight = refund_freight;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public RefundStatusInfo getStatus_info() {
        return status_info;
    }

    public void setStatus_info(RefundStatusInfo status_info) {
        this.status_info = status_info;
    }

    /**
     * Parsing of the voucher string is done entirely by the inherited getJsonStringList; nothing
     * is cached, so each call parses again.
     */
    public List<String> getRefundVouchers() {
        return getJsonStringList(refund_voucher);
    }

    /**
     * Returns goods_pay_balance as stored, without the formatting that getFormatRefundBalance
     * applies to refund_balance.
     */
    public String getTransAmountStr() {
        return goods_pay_balance;
    }

    /**
     * Formatting is delegated to MathUtil.with2DECStr; the stored refund_balance is not changed.
     */
    public String getFormatRefundBalance() {
        return MathUtil.with2DECStr(refund_balance);
    }

    public boolean isRefundOnlyType() {
        return "0".equals(refund_type);
    }

    public boolean isReGoodsRefundType() {
        return "1".equals(refund_type);
    }

    public boolean isBeConfirmed() {
        return "0".equals(refund_status);
    }

    /**
     * Status setters exist only for codes "0", "2", "4", "6" and "7". Each changes just this
     * object's refund_status, so the matching is-method returns true right after the call.
     */
    public void setBeConfirmed() {
        refund_status = "0";
    }

    public boolean isBeReturned() {
        return "1".equals(refund_status);
    }

    public boolean isBePendingRefund() {
        return "2".equals(refund_status);
    }

    public void setBePendingRefund() {
        refund_status = "2";
    }

    public boolean isRefunded() {
        return "3".equals(refund_status);
    }

    public boolean isRejected() {
        return "4".equals(refund_status);
    }

    public void setRejected() {
        refund_status = "4";
    }

    public boolean isRefundClosed() {
        return "5".equals(refund_status);
    }

    public boolean isRefundCanceled() {
        return "6".equals(refund_status);
    }

    public void setRefundCanceled() {
        refund_status = "6";
    }

    public boolean isAgreedBeRefund() {
        return "7".equals(refund_status);
    }

    public void setAgreedBeRefund() {
        refund_status = "7";
    }

    /**
     * A non-empty tips string short-circuits to true. Otherwise the answer comes from
     * isNormalAutoProcessTime, so empty tips plus a missing deadline gives false.
     */
    public boolean isNeedFriendlyTip() {
        return (!Util.isEmpty(tips) ? true : isNormalAutoProcessTime());
    }

    /**
     * All three checks must pass: auto_process_time is non-empty, it is not the all-zero date
     * string, and DateUtil.getTimesBetween(current_time, auto_process_time) is above zero. The &&
     * order means getTimesBetween is never reached with an empty or zero date.
     */
    public boolean isNormalAutoProcessTime() {
        return (!Util.isEmpty(auto_process_time) && !"0000-00-00 00:00:00".equals(auto_process_time)
                && DateUtil.getTimesBetween(current_time, auto_process_time) > 0);
    }

    /**
     * Chooses a message by refund_type, then refund_status; countdown text comes from
     * DateUtil.calFormatDatesDuringToMin(current_time, auto_process_time). Example: type "1" with
     * status "1" yields the sentence about the buyer not returning goods, while type "0" with
     * status "1" hits an empty branch and returns "".
     */
    public String getFriendlyTipTxt() {
        // Stays empty for statuses "3" to "6" in both types, and for any unrecognised type or
        // status, because those paths assign nothing.
        String txt = "";
        if (isRefundOnlyType()) {
            if (isBeConfirmed()) {
                txt = "如您在" + DateUtil.calFormatDatesDuringToMin(current_time, auto_process_time) + "内未处理，系统将自动同意退款申请。";
            } else if (isBeReturned()) {
            } else if (isBePendingRefund()) {
                txt = "如您在" + DateUtil.calFormatDatesDuringToMin(current_time, auto_process_time) + "内未处理，系统将自动同意退款";
            } else if (isRefunded()) {

            } else if (isRejected()) {

            } else if (isRefundClosed()) {

            } else if (isRefundCanceled()) {

            } else if (isAgreedBeRefund()) {
                // Status "7" passes tips through unchanged instead of building a countdown
                // sentence.
                txt = tips;
            }
        } else if (isReGoodsRefundType()) {
            // Same mapping as the refund-only branch, except that status "1" here produces a
            // message instead of nothing.
            if (isBeConfirmed()) {
                txt = "如您在" + DateUtil.calFormatDatesDuringToMin(current_time, auto_process_time) + "内未处理，系统将自动同意退款申请。";
            } else if (isBeReturned()) {
                txt = "如买家在" + DateUtil.calFormatDatesDuringToMin(current_time, auto_process_time) + "内未退货，系统将自动取消退款申请。";
            } else if (isBePendingRefund()) {
                txt = "如您在" + DateUtil.calFormatDatesDuringToMin(current_time, auto_process_time) + "内未处理，系统将自动同意退款";
            } else if (isRefunded()) {

            } else if (isRejected()) {

            } else if (isRefundClosed()) {

            } else if (isRefundCanceled()) {

            } else if (isAgreedBeRefund()) {
                txt = tips;
            }
        }
        return txt;
    }

    /**
     * Works like getFriendlyTipTxt but formats the interval with DateUtil.calFormatDatesDuringMD
     * and wraps each message in parentheses. A message is set only when that formatted duration is
     * non-empty, so an interval the formatter cannot render leaves "".
     */
    public String getBuyerRefundStatusTipTxt() {
        String txt = "";
        // Refund-only records produce text solely for status "0"; every other status branch is
        // empty.
        if (isRefundOnlyType()) {
            if (isBeConfirmed()) {
                String time = DateUtil.calFormatDatesDuringMD(current_time, auto_process_time);
                if (!Util.isEmpty(time)) {
                    txt = "(如果卖家在 " + time + " 内未处理，系统将自动确认同意退款)";
                }
            } else if (isBeReturned()) {
            } else if (isBePendingRefund()) {
            } else if (isRefunded()) {

            } else if (isRejected()) {

            } else if (isRefundClosed()) {

            } else if (isRefundCanceled()) {

            } else if (isAgreedBeRefund()) {
            }
        } else if (isReGoodsRefundType()) {
            // Return-and-refund records produce text for statuses "0", "1" and "2", each with its
            // own wording; status "7" gets nothing here, unlike getFriendlyTipTxt.
            if (isBeConfirmed()) {
                String time = DateUtil.calFormatDatesDuringMD(current_time, auto_process_time);
                if (!Util.isEmpty(time)) {
                    txt = "(如果卖家在 " + time + " 内未处理，系统将自动确认同意退货退款申请)";
                }
            } else if (isBeReturned()) {
                String time = DateUtil.calFormatDatesDuringMD(current_time, auto_process_time);
                if (!Util.isEmpty(time)) {
                    txt = "(如果买家在 " + time + " 内未处理，系统将自动确认关闭退款申请)";
                }
            } else if (isBePendingRefund()) {
                String time = DateUtil.calFormatDatesDuringMD(current_time, auto_process_time);
                if (!Util.isEmpty(time)) {
                    txt = "(如果卖家在 " + time + " 内未处理，系统将自动确认退款)";
                }
            } else if (isRefunded()) {

            } else if (isRejected()) {

            } else if (isRefundClosed()) {

            } else if (isRefundCanceled()) {

            } else if (isAgreedBeRefund()) {
            }
        }
        return txt;
    }

    /**
     * Returns 0.0 when refund_freight is empty or not a number. Example: "12.50" gives 12.5, while
     * "abc" makes parseDouble throw; the catch swallows it and res stays 0.0.
     */
    public double getRefundFreight() {
        double res = 0.0D;
        try {
            if (!Util.isEmpty(refund_freight)) {
                res = Double.parseDouble(refund_freight);
            }
        } catch (Exception e) {
        }
        return res;
    }
}
