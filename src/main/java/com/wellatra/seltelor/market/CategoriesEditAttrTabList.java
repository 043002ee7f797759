/*
 * Tab title list for the product attribute editor, filled with two labels whose counts start at 0.
 */
package com.wellatra.seltelor.market;

import java.util.ArrayList;

/**
 *
 * 电商-编辑产品属性
 *
 */
class CategoriesEditAttrTabList extends ArrayList<String> {
    final CategoriesEditAttrActivity activity;

    CategoriesEditAttrTabList(CategoriesEditAttrActivity activity) {
        this.activity = activity;
        add("本类商品(0)");
        add("非本类商品(0)");
    }
}
