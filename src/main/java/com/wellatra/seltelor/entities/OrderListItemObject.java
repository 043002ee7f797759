/*
 * Summary row for an order list. It holds the order number, creation time, item count, several
 * money totals, status and pay-status codes, goods title and image, shop logo, income and order
 * type, all as strings. Codes are not interpreted here; the field notes record their meanings.
 * toString prints only some fields, and a nested OrderDetailObject holds just a goods title.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class OrderListItemObject extends BaseRequest{

    private String order_no; //订单号
    private String order_create_time; //订单创建时间
    private String counts; //商品数量
    /**
     * order_balance, order_goods_balance and order_pay_balance are independent strings; none is
     * derived from or checked against another here.
     */
    private String order_balance; //  "order_balance":  订单总金额，需要支付的总金额

    /**
     * Kept as a raw string code; nothing in this class maps or checks it against the listed
     * values, so an unknown code passes through unchanged.
     */
    private String order_status; //'订单状态 0 未支付,用户未支付,卖方取消订单,订单过期系统自动取消订单1 审核中，支付后等待卖方审核中（只针对大众卖家） 2 待保证金,订单审核后，待支付保证金（只针对大众卖家）3 待发货,订单审核后，用户支付保证金(大众卖家)/支付后(微众、自营库存卖家)待发货4 待收货,卖方发货,用户待收货。5 已取消,卖方拒绝订单6 交易成功,卖方已获取佣金，订单结束(只针对大众卖家)7 交易成功,卖方确认收到货款,平台已发放佣金(只对微众，自营库存卖家)8 保证金退款中，商家同意退款9 待保证金退款,商家退款中，需要卖方退款后点击退款成功（只向大众卖家）10 退款成功，不走线下退款(只对自营库存商家，微众卖家，所有大众卖家订单退款完成)'
    /**
     * Also a raw code; this class has no logic that combines pay status with order status.
     */
    private String order_pay_status; //'订单支付状态0 预售商品，未付定金1 预售商品，已付定金2 预售商品，已付尾款3 普通商品，线上支付4 普通商品，线下支付'

    /**
     * The product in the note is not computed or verified here; the field holds whatever total was
     * set.
     */
    private String order_goods_balance; //商品总金额，商品的总价格 = SKU 价格 * 商品数量
    private String order_pay_balance; //用户已经支付的总金额，包含保证金和商品支付金额
    private String goods_title; //商品标题
    private String goods_img; //商品图片
    private String shop_logo;
    private String order_income_balance;
    private String order_type;

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {

        this.order_type = order_type;
    }

    public String getOrder_income_balance() {
        return order_income_balance;
    }

    public void setOrder_income_balance(String order_income_balance) {
        this.order_income_balance = order_income_balance;
    }

    public String getOrder_balance() {
        return order_balance;
    }

    public void setOrder_balance(String order_balance) {
        this.order_balance = order_balance;
    }

    public String getOrder_pay_status() {
        return order_pay_status;
    }

    public void setOrder_pay_status(String order_pay_status) {
        this.order_pay_status = order_pay_status;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    public String getOrder_goods_balance() {
        return order_goods_balance;
    }

    public void setOrder_goods_balance(String order_goods_balance) {
        this.order_goods_balance = order_goods_balance;
    }

    public String getOrder_pay_balance() {
        return order_pay_balance;
    }

    public void setOrder_pay_balance(String order_pay_balance) {
        this.order_pay_balance = order_pay_balance;
    }

    /**
     * Prints only goods title, order number, creation time, goods and paid totals, and count.
     * Status codes, order balance, images, shop logo, income and type are left out, and null
     * fields appear as the text null.
     */
    @Override
    public String toString() {
        return "OrderListItemObject{" +
                "goods_title='" + goods_title + '\'' +
                ", order_no='" + order_no + '\'' +
                ", order_create_time='" + order_create_time + '\'' +
                ", order_goods_balance='" + order_goods_balance + '\'' +
                ", order_pay_balance='" + order_pay_balance + '\'' +
                ", counts='" + counts + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so creating one needs an existing outer instance (outer.new
     * OrderDetailObject()). Its goods_title is separate from the outer field of the same name.
     */
    public class OrderDetailObject{
        private String goods_title; //商品标题

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }
    }
}
