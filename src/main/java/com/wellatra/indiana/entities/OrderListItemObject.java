/*
 * Represents one row of an order list: order number, goods title and image, shop logo, and several
 * amounts, counts and status codes, all held as strings. Getters and setters copy values without
 * parsing, so amounts keep whatever text format they were given. toString prints only a subset of
 * fields, and a nested inner class holds a single goods title.
 */
package com.wellatra.indiana.entities;

public class OrderListItemObject extends BaseEntities {
    private String order_no;
    private String goods_title;
    private String goods_img;

    /**
     * Amounts are strings, so any arithmetic needs parsing by the caller. Null or non-numeric
     * values are not guarded here.
     */
    private String order_goods_balance;
    private String order_pay_balance;
    private String order_create_time;
    /**
     * counts is text as well, not an int.
     */
    private String counts;
    private String order_status;
    private String order_pay_status;

    private String order_balance;
    private String order_income_balance;

    private String order_type;
    private String shop_logo;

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
     * Leaves every field null; setters fill them in afterwards.
     */
    public OrderListItemObject() {

    }

    /**
     * Prints goods title, order number, creation time, goods and pay amounts and counts only.
     * Status, type, income, balance, image and logo fields are omitted, so they do not show in
     * this output.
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
     * Non-static inner class, so creating one needs an enclosing instance, as in outer.new
     * OrderDetailObject().
     */
    public class OrderDetailObject{
        private String goods_title;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }
    }
}
