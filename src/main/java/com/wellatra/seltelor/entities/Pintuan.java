/*
 * Describes a group-buy product: its listing flags, title and prices, stock, promotion window and
 * minimum group size, a PlatformPromotionInfo, and the lists of SKUs and SKU names. Almost every
 * value is a string. Helper methods parse the ones callers compute with and return 0 (or 1 for the
 * buy limit) when the text is missing or unparsable. getSkuDel and getMinGoodsSkuSalePriceFloat
 * both walk sku and skip entries whose isDel() is true.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class Pintuan extends BaseRequest {
    private String index_image;//选题海报
    private String status;//状态
    private String shelves;//是否上架
    private String product_type;//商品类型
    private String is_hot;//是否热销
    private String is_new;//是否新品
    private String is_top;//是否置顶
    private String put_shelves_date;//上架时间

    private String modify_num;

    private String wp_commission_ratio;

    private String stock;
    private String title;
    private String sale_price;
    /**
     * plan_id and planId are two separate fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    private String plan_id;
    private String highSellPrice;
    private String goodsType;
    private String planId;
    private String activityId;
    private String groupLeastMember;
    private String promotionStartTime;
    private String promotionEndTime;
    private String pintuanCommission;
    /**
     * Source of the buy limit read by getBuy_limitInt; it may be null, and in that case that
     * method returns 1.
     */
    private PlatformPromotionInfo platformPromotionInfo;

    /**
     * May be null; both SKU helpers treat null and empty alike.
     */
    private List<ProductSku> sku;
    private List<SkuName> sku_name_list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getIndex_image() {
        return index_image;
    }

    public void setIndex_image(String index_image) {
        this.index_image = index_image;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getModify_num() {
        return modify_num;
    }

    public void setModify_num(String modify_num) {
        this.modify_num = modify_num;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public String getWp_commission_ratio() {
        return wp_commission_ratio;
    }

    public void setWp_commission_ratio(String wp_commission_ratio) {
        this.wp_commission_ratio = wp_commission_ratio;
    }

    public String getPut_shelves_date() {
        return put_shelves_date;
    }

    public void setPut_shelves_date(String put_shelves_date) {
        this.put_shelves_date = put_shelves_date;
    }

    private String goods_info;//商品描述信息，可带html标签

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getHighSellPrice() {
        return highSellPrice;
    }

    public void setHighSellPrice(String highSellPrice) {
        this.highSellPrice = highSellPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGroupLeastMember() {
        return groupLeastMember;
    }

    public void setGroupLeastMember(String groupLeastMember) {
        this.groupLeastMember = groupLeastMember;
    }

    public String getPromotionStartTime() {
        return promotionStartTime;
    }

    public void setPromotionStartTime(String promotionStartTime) {
        this.promotionStartTime = promotionStartTime;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public PlatformPromotionInfo getPlatformPromotionInfo() {
        return platformPromotionInfo;
    }

    public void setPlatformPromotionInfo(PlatformPromotionInfo platformPromotionInfo) {
        this.platformPromotionInfo = platformPromotionInfo;
    }

    public List<ProductSku> getSku() {
        return sku;
    }

    public void setSku(List<ProductSku> sku) {
        this.sku = sku;
    }

    public List<SkuName> getSku_name_list() {
        return sku_name_list;
    }

    public void setSku_name_list(List<SkuName> sku_name_list) {
        this.sku_name_list = sku_name_list;
    }

    public String getPintuanCommission() {
        return pintuanCommission;
    }

    public void setPintuanCommission(String pintuanCommission) {
        this.pintuanCommission = pintuanCommission;
    }

    /**
     * Builds a new list of the SKUs whose isDel() is false, in their original order. It returns an
     * empty list, never null, when sku is null or empty. Changing the returned list does not
     * change sku.
     */
    public List<ProductSku> getSkuDel() {
        List<ProductSku> list = new ArrayList<>();
        if (sku != null && sku.size() > 0) {
            for (ProductSku productSku : sku) {
                if (!productSku.isDel())
                    list.add(productSku);
            }
        }
        return list;
    }

    /**
     * Returns 0 for null or non-numeric stock such as "10pcs", so callers see a missing value and
     * a real 0 the same way.
     */
    public int getStockInt() {
        try {
            return Integer.parseInt(stock);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Parses the raw end time as a long with no unit conversion; 0 means the value was missing or
     * unparsable.
     */
    public long getPromotionEndTimeLong() {
        try {
            return Long.parseLong(promotionEndTime);
        } catch (Exception e) {
            return 0;
        }
    }

    public long getPromotionStartTimeLong() {
        try {
            return Long.parseLong(promotionStartTime);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Falls back to 1, not 0. A null platformPromotionInfo throws NullPointerException inside the
     * try, and a null or non-numeric buyMaxNum fails to parse; both give 1. Example: buyMaxNum "3"
     * gives 3.
     */
    public int getBuy_limitInt() {
        try {
            return Integer.parseInt(platformPromotionInfo.getBuyMaxNum());
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Returns 0 when sku is null or empty, or when every SKU is deleted. Example: undeleted prices
     * 8, 5 and 6 give 5, and a deleted SKU priced 2 is ignored.
     */
    public float getMinGoodsSkuSalePriceFloat() { // 取未删除sku的最小价格
        float totalPrice = 0;
        if (sku == null || sku.size() == 0) {
            return totalPrice;
        }
        for (ProductSku psk : sku) {
            if (psk.isDel() == false) {
                // A running value of 0 is read as no price taken yet, so the next undeleted SKU's
                // price replaces it instead of being compared with it.
                if (totalPrice == 0) {
                    totalPrice = psk.getSalePriceFloat();
                } else {
                    totalPrice = Math.min(totalPrice, psk.getSalePriceFloat());
                }
            }
        }
        return totalPrice;
    }
}
