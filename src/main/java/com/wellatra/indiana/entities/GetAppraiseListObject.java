/*
 * Bundles the parameters for fetching reviews: order and goods ids, seller shop, review level,
 * source screen, refresh mode, order kind and draw period id. Every value is a String, and the
 * meaning of each code is recorded only in the field comments, so callers compare the text
 * themselves.
 */
package com.wellatra.indiana.entities;

/**
 * 发布评价
 */
public class GetAppraiseListObject extends BaseEntities{
    private String order_no;
    private String goods_id;
    /** 是否为实物,1 显示ip地址 其他不显示*/
    private String is_wp;
    /**商品评价，1： 好评 2：中评 3：差评值*/
    private String level;
    private String sell_shop_id;
    //来源：1:=我的评价,2:=商家商品评价,3:=来自商家评价
    private String from_where;
    /**用户滚动刷新状态 1 是，否则默认*/
    private String is_now;
    /**区分提交成功类型：普通订单，夺宝订单，虚拟订单*/
    private String OrderType;
    //夺宝期号id
    private String indiana_periods_id;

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

    /**
     * Only the text "1" shows the IP address; null and every other value hide it.
     */
    public String getIs_wp() {
        return is_wp;
    }

    public void setIs_wp(String is_wp) {
        this.is_wp = is_wp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSell_shop_id() {
        return sell_shop_id;
    }

    public void setSell_shop_id(String sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public String getFrom_where() {
        return from_where;
    }

    public void setFrom_where(String from_where) {
        this.from_where = from_where;
    }

    public String getIs_now() {
        return is_now;
    }

    public void setIs_now(String is_now) {
        this.is_now = is_now;
    }

    public String getOrderType() {
        return OrderType;
    }

    /**
     * The field is named OrderType with a capital O, so the parameter orderType does not shadow it
     * and the bare assignment writes the field. If the parameter were renamed to match the field,
     * the assignment would need this. on the left.
     */
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getIndiana_periods_id() {
        return indiana_periods_id;
    }

    public void setIndiana_periods_id(String indiana_periods_id) {
        this.indiana_periods_id = indiana_periods_id;
    }
}
