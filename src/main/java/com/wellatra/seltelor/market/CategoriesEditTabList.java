/*
 * Tab title list for the category editor, filled with two labels whose counts start at 0.
 */
package com.wellatra.seltelor.market;

import java.util.ArrayList;

/**
 *
 * 电商-编辑自营商品分类
 *
 */
class CategoriesEditTabList extends ArrayList<String> {
    final CategoriesEditActivity activity;

    CategoriesEditTabList(CategoriesEditActivity activity) {
        this.activity = activity;
        add("本类商品(0)");
        add("非本类商品(0)");
    }
}
