/*
 * Describes one goods line of an order: ids, quantity, prices, commission, tax, refund and coupon
 * amounts, all kept as the strings received. On top of plain accessors it adds derived views.
 * Number parsers return 0 when a value is missing or malformed, MathUtil gives two-decimal
 * formatting, and there is a tax-rate percent string and a list of non-empty tag icon URLs. Flags
 * report overseas source, duty-free status and whether a usable goods id is present. Nothing is
 * cached, so each derived getter reads the current field value again.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail extends BaseRequest {
    private String id;
    private String order_no;
    private String goods_id;
    private String wp_goods_id;
    private String sku_id;
    private String sku_quantity;
    private String unit_price;
    private String sub_total;
    private String goods_type; //	为0表示普通商品，为1表示待分配商品。该字段用于类型的区分。
    private String goods_commission;
    private String commission_total;
    private String goods_title;
    private String goods_index_image;
    private String sellType;
    private String source; //商品来源
    private String overseasTagName;
    private String overseasTagUrl;

    private String sku_name;
    private String income_total;
    private String trial_group_icon;

    private RefundInfo refund_info;

    /**
     * 预售商品需要先支付的金额，sub_total减该字段为完整付款后所需支付的金额，如果为0，则无尾款。该字段可能小于、等于或大于0
     */
    private String goods_payment_require;

    /**
     * 退款时的邮费
     */
    private String refund_freight;

    /**
     * refund_freight减重复退的部分。
     */
    private String refund_balance;

    private List<GoodsTagImage> tagImageList;
    private OrderOtherInfo other_info;
    private String goodsType;
    /**
     * 优惠券商品实付金额
     */
    private String goods_coupon_balance;
    /**
     * getTaxRatioPercentStr multiplies this value by 100 to build its text, so it is read as a
     * ratio.
     */
    private String tax_ratio;
    private String tax_balance;
    private String has_tax;

    private String wp_aid_goods_id;//0元购活动商品id
    private String goods_biz_activity_id;//混合营销活动id

    public void setWp_aid_goods_id(String wp_aid_goods_id) {
        this.wp_aid_goods_id = wp_aid_goods_id;
    }

    public String getWp_aid_goods_id() {
        return wp_aid_goods_id;
    }

    public void setGoods_biz_activity_id() {
        this.goods_biz_activity_id = goods_biz_activity_id;
    }

    public String getGoods_biz_activity_id() {
        return goods_biz_activity_id;
    }

    public OrderOtherInfo getOther_info() {
        return other_info;
    }

    public void setOther_info(OrderOtherInfo other_info) {
        this.other_info = other_info;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getGoods_payment_require() {
        return goods_payment_require;
    }

    public void setGoods_payment_require(String goods_payment_require) {
        this.goods_payment_require = goods_payment_require;
    }

    public String getRefund_freight() {
        return refund_freight;
    }

    public void setRefund_freight(String refund_freight) {
        this.refund_freight = refund_freight;
    }

    public String getRefund_balance() {
        return refund_balance;
    }

    public void setRefund_balance(String refund_balance) {
        this.refund_balance = refund_balance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTax_ratio() {
        return tax_ratio;
    }

    public void setTax_ratio(String tax_ratio) {
        this.tax_ratio = tax_ratio;
    }

    public String getGoods_coupon_balance() {
        return goods_coupon_balance;
    }

    public void setGoods_coupon_balance(String goods_coupon_balance) {
        this.goods_coupon_balance = goods_coupon_balance;
    }

    public String getTax_balance() {
        return tax_balance;
    }

    public void setTax_balance(String tax_balance) {
        this.tax_balance = tax_balance;
    }

    public String getHas_tax() {
        return has_tax;
    }

    public void setHas_tax(String has_tax) {
        this.has_tax = has_tax;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getWp_goods_id() {
        return wp_goods_id;
    }

    public void setWp_goods_id(String wp_goods_id) {
        this.wp_goods_id = wp_goods_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_quantity() {
        return sku_quantity;
    }

    public void setSku_quantity(String sku_quantity) {
        this.sku_quantity = sku_quantity;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_commission() {
        return goods_commission;
    }

    public void setGoods_commission(String goods_commission) {
        this.goods_commission = goods_commission;
    }

    public String getCommission_total() {
        return commission_total;
    }

    public void setCommission_total(String commission_total) {
        this.commission_total = commission_total;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_index_image() {
        return goods_index_image;
    }

    public void setGoods_index_image(String goods_index_image) {
        this.goods_index_image = goods_index_image;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getIncome_total() {
        return income_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public RefundInfo getRefund_info() {
        return refund_info;
    }

    public void setRefund_info(RefundInfo refund_info) {
        this.refund_info = refund_info;
    }

    public String getOverseasTagName() {
        return overseasTagName;
    }

    public void setOverseasTagName(String overseasTagName) {
        this.overseasTagName = overseasTagName;
    }

    public String getOverseasTagUrl() {
        return overseasTagUrl;
    }

    public void setOverseasTagUrl(String overseasTagUrl) {
        this.overseasTagUrl = overseasTagUrl;
    }

    public List<GoodsTagImage> getTagImageList() {
        return tagImageList;
    }

    public void setTagImageList(List<GoodsTagImage> tagImageList) {
        this.tagImageList = tagImageList;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getWp_sku_id() {
        return wp_sku_id;
    }

    public void setWp_sku_id(String wp_sku_id) {
        this.wp_sku_id = wp_sku_id;
    }

    /**
     * Collects icon URLs from tagImageList in order, skipping those Util.isEmpty reports empty.
     * The result is always a new list, empty when tagImageList is null or has no items, so callers
     * can iterate without a null check.
     */
    public List<String> getTagImgUrlList() {
        List<String> list = new ArrayList<>();
        if (tagImageList == null || tagImageList.size() == 0) {

        } else {
            for (GoodsTagImage goodsTagImage : tagImageList) {
                if (!Util.isEmpty(goodsTagImage.getIcon_url())) {
                    list.add(goodsTagImage.getIcon_url());
                }
            }
        }
        return list;
    }

    /**
     * True only when source is exactly "1". With the constant on the left, a null source gives
     * false instead of throwing, and so does any other text such as " 1".
     */
    public boolean isShowOverseasTag() {
        return "1".equals(this.source);
    }
    /**
     * Passes the raw unit_price string to MathUtil.with2DECStr without parsing it here.
     */
    public String getFormatUnitPrice(){
        return MathUtil.with2DECStr(this.unit_price);
    }

    public String getFormatSubTotal(){
        return MathUtil.with2DECStr(this.sub_total);
    }
    /**
     * Float.parseFloat throws NullPointerException for null and NumberFormatException for
     * non-numeric text. Both are swallowed and 0 is returned, so 0 also means missing.
     */
    public float getSubTotalFloat() {
        float result = 0;
        try{
            result = Float.parseFloat(sub_total);
        }catch (Exception e){
        }

        return result;
    }
    /**
     * Same fallback as getSubTotalFloat, applied to refund_balance: any parse failure silently
     * gives 0.
     */
    public float getRefundBalanceFloat() {
        float result = 0;
        try{
            result = Float.parseFloat(refund_balance);
        }catch (Exception e){
        }

        return result;
    }
    /**
     * Unlike the sub-total parser, this one prints the stack trace before returning 0, so an unset
     * coupon balance writes a trace on every call.
     */
    public float getGoodsCouponBalanceFloat() {
        float result = 0;
        try{
            result = Float.parseFloat(goods_coupon_balance);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Returns 0, after printing a trace, when tax_ratio is missing or malformed;
     * getTaxRatioPercentStr builds on this.
     */
    public float getTaxRatioFloat() {
        float result = 0;
        try{
            result = Float.parseFloat(tax_ratio);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Builds a percent string without a trailing .0 for whole values. "0.5" gives temp 50.0, equal
     * to its int cast 50, so the result is "50". "0.125" gives 12.5, which differs from 12, so the
     * result is "12.5". An unparsable ratio gives "0".
     */
    public String getTaxRatioPercentStr(){
        float value = getTaxRatioFloat();
        float temp = value * 100;
        // The int cast truncates toward zero; comparing it back with temp shows whether temp had a
        // fractional part.
        int inttemp = (int)temp;
        return temp == inttemp ? "" + (inttemp) : "" + temp;
    }
    /**
     * Float view of tax_balance; 0, with a printed trace, when missing or malformed.
     */
    public float getTaxBalanceFloat() {
        float result = 0;
        try{
            result = Float.parseFloat(tax_balance);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Duty-free only when has_tax reads "false" in any letter case; null, empty or any other text
     * counts as taxed.
     */
    public boolean isDutyFree(){
        return "false".equalsIgnoreCase(has_tax);
    }
    /**
     * Silent-fallback parser like getSubTotalFloat: commission_total gives 0 when absent or not
     * numeric.
     */
    public float getCommissionTotalFloat() {
        float result = 0;
        try{
            result = Float.parseFloat(commission_total);
        }catch (Exception e){
        }
        return result;
    }
    /**
     * Same silent fallback for unit_price, used where a numeric price is needed rather than the
     * formatted string.
     */
    public float getUnitPriceFloat() {
        float result = 0;
        try{
            result = Float.parseFloat(unit_price);
        }catch (Exception e){
        }
        return result;
    }
    /**
     * Reports the id as empty unless goods_id parses as a long greater than zero. Text that
     * Util.isEmpty rejects, "0", "-3" and "abc" all give true, and "123" gives false.
     */
    public boolean isGoodsIdEmpty() {
        boolean result = true;
        if(!Util.isEmpty(goods_id)){
            long goodsIdNumber = 0;
            try{
                // A failed parse leaves goodsIdNumber at 0, which the check below maps to empty;
                // text beyond the long range fails the same way.
                goodsIdNumber = Long.parseLong(goods_id);
            }catch (Exception e){
                e.printStackTrace();
            }

            if(goodsIdNumber > 0){
                result = false;
            }else{
                result = true;
            }

        }
        return result;
    }
    /**
     * Formats income_total to two decimals through MathUtil, passing the raw string.
     */
    public String getFormatIncomeTotal(){
        return MathUtil.with2DECStr(income_total);
    }

    /**
     * Returns a double, unlike the float parsers, and skips parsing when Util.isEmpty reports the
     * text empty. Only non-empty malformed text reaches the silent catch; either way the result is
     * 0.
     */
    public double getRefundFreight() {
        double result = 0;
        try {
            if(!Util.isEmpty(refund_freight)){
                result = Double.parseDouble(refund_freight);
            }

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Integer view of sellType. Text such as "1.0" fails Integer.parseInt and gives 0 after a
     * printed trace, so a failure looks the same as a real 0.
     */
    public int getSellTypeInt(){
        int result = 0;
        try{
            result = Integer.parseInt(sellType);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Declared after the methods; its getter and setter sit above, and field position does not
     * affect them.
     */
    private String wp_sku_id;

    public void setTrial_group_icon(String trial_group_icon) {
        this.trial_group_icon = trial_group_icon;
    }

    public String getTrial_group_icon() {
        return trial_group_icon;
    }

}
