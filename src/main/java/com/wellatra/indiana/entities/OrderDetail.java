/*
 * Holds one line item of an order (ids, quantity, prices, tag images, refund info and other info),
 * mostly as raw strings. Beyond plain accessors it derives three values: the non-empty tag icon
 * URLs, whether the overseas tag shows, and a unit price passed through MathUtil.with2DECStr.
 * OrderInfo keeps a list of these items and reads each one's refund info.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail extends BaseEntities {
    private String id;
    private String order_no;
    private String goods_id;
    private String wp_goods_id;
    private String sku_id;
    private String sku_quantity;
    private String unit_price;
    private String goods_type; //	为0表示普通商品，为1表示待分配商品。该字段用于类型的区分。
    private String goods_title;
    private String goods_index_image;
    private String sellType;
    private String source; //商品来源
    private String overseasTagName;
    private String overseasTagUrl;

    private String sku_name;

    private RefundInfo refund_info;

    /**
     * refund_freight减重复退的部分。
     */
    private String refund_balance;

    private List<GoodsTagImage> tagImageList;
    private OrderOtherInfo other_info;
    private String tax_balance;
    private String goods_biz_activity_id;//混合营销活动id

    public OrderOtherInfo getOther_info() {
        return other_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTax_balance() {
        return tax_balance;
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

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_quantity() {
        return sku_quantity;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_index_image() {
        return goods_index_image;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSource() {
        return source;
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

    public String getOverseasTagUrl() {
        return overseasTagUrl;
    }

    public String getWp_sku_id() {
        return wp_sku_id;
    }

    /**
     * Builds a new list on every call. A null or empty tagImageList gives an empty list, and
     * entries whose icon URL Util.isEmpty rejects are skipped, so three tags with one blank URL
     * yield two URLs.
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

    public boolean isShowOverseasTag() {
        // True only when source is exactly "1"; null or any other value gives false.
        return "1".equals(this.source);
    }
    public String getFormatUnitPrice(){
        // Passes the raw unit_price string to MathUtil.with2DECStr and returns its result as is.
        return MathUtil.with2DECStr(this.unit_price);
    }

    /**
     * Declared last but, like any Java field, visible to getWp_sku_id above.
     */
    private String wp_sku_id;

}
