/*
 * Group-buy product entity holding a title, price, poster image, status, stock, activity id and
 * SKU data. Most fields are exposed as raw Strings. Two helpers derive safer views: getSkuDel
 * filters the SKU list, and getStockInt turns the textual stock into an int.
 */
package com.wellatra.indiana.entities;

import java.util.ArrayList;
import java.util.List;

public class Pintuan extends BaseEntities {
    private String index_image;//选题海报
    private String status;//状态
    private String product_type;//商品类型

    private String stock;
    private String title;
    private String sale_price;
    private String activityId;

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

    public String getIndex_image() {
        return index_image;
    }

    public String getStatus() {
        return status;
    }

    public String getActivityId() {
        return activityId;
    }

    public List<ProductSku> getSku() {
        return sku;
    }

    public List<SkuName> getSku_name_list() {
        return sku_name_list;
    }

    /**
     * Returns a new list holding only the SKUs whose isDel() is false, kept in their original
     * order. The stored sku list is never modified.
     */
    public List<ProductSku> getSkuDel() {
        List<ProductSku> list = new ArrayList<>();
        // A null or empty sku list yields an empty list rather than null, so callers can iterate
        // without a null check.
        if (sku != null && sku.size() > 0) {
            for (ProductSku productSku : sku) {
                if (!productSku.isDel())
                    list.add(productSku);
            }
        }
        return list;
    }

    /**
     * Parses stock as a base-10 int and falls back to 0 on any exception. For example, "12" gives
     * 12, while null, "12.5", "abc" or "99999999999" (which overflows int) all give 0. A real
     * stock of zero therefore cannot be told apart from bad input.
     */
    public int getStockInt() {
        try {
            return Integer.parseInt(stock);
        } catch (Exception e) {
            return 0;
        }
    }
}
