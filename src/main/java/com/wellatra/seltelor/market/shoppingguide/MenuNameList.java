/*
 * Supplies the two tab labels, categories then brands, in the same order as the activity's pager
 * fragments.
 */
package com.wellatra.seltelor.market.shoppingguide;

import java.util.ArrayList;

/**
 *
 *
 * @Description: 切换按钮
 */
class MenuNameList extends ArrayList<String> {

    final GoodsCategoriesActivity activity;
    MenuNameList(final GoodsCategoriesActivity activity) {
        this.activity = activity;
        add("分类");
        add("品牌");
    }
}
