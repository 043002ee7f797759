/*
 * Bean holding a category's id, name and goods count together with its product list.
 * marketProducts starts as an empty list and has no setter, so callers add to the list returned by
 * getMarketProducts rather than replacing it.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One category of a shop's home page with the goods shown under it.
 */
public class CategoryInfo implements Serializable {
    private String category_id;
    private String category_name;
    /**
     * goods_sum is kept as a string, so it must be parsed before any arithmetic.
     */
    private String goods_sum;
    private List<MarketProduct> marketProducts = new ArrayList<MarketProduct>();

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getGoods_sum() {
        return goods_sum;
    }

    public void setGoods_sum(String goods_sum) {
        this.goods_sum = goods_sum;
    }

    /**
     * Returns the list held by this object, so additions made by the caller change this object's
     * contents.
     */
    public List<MarketProduct> getMarketProducts() {
        return marketProducts;
    }
}
