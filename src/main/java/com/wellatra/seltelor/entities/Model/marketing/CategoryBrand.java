/*
 * Extends MarketingAdvertisement with an int style and a brand_info list of CategoryBrand, so
 * entries can nest recursively.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import java.util.List;

public class CategoryBrand extends MarketingAdvertisement {
    private List<CategoryBrand> brand_info;
    private int style;

    public List<CategoryBrand> getBrand_info() {
        return brand_info;
    }

    public int getStyle() {
        return style;
    }
}
