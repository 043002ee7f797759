/*
 * Runs when the goods sort tip dialog closes. With isCheck true it stores "true" under
 * custom_goods_sort in user storage, and with false it saves nothing.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.view.TipDialog;

/**
 *  分类管理--商品排序
 *
 * 第一次进入商品排序页时，弹出拖动顺序
 *
 */
class CategoriesGoodsSortDismissListener implements TipDialog.DialogDismissListener {
    final CategoriesGoodsSortActivity activity;

    CategoriesGoodsSortDismissListener(CategoriesGoodsSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss(boolean isCheck) {
        if(isCheck){
            UserSimpleDB.saveUserString(activity,"custom_goods_sort", "true");//标记已看过排序提示
        }
    }

}
