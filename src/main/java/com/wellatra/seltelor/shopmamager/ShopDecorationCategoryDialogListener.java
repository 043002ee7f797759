/*
 * Handles the category prompt dialog. Only the positive button acts: it opens the category screen
 * with the title "商品分类" and a false flag. Every other button does nothing here.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.DialogInterface;

import com.wellatra.seltelor.market.CategoriesActivity;

class ShopDecorationCategoryDialogListener implements DialogInterface.OnClickListener {
    final ShopDecorationV1_2Fragment fragment;

    ShopDecorationCategoryDialogListener(ShopDecorationV1_2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            CategoriesActivity.startActivity(fragment.getActivity(), "商品分类", false);
        }
    }

}//end class
