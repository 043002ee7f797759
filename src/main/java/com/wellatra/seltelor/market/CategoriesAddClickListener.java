/*
 * Checks the add-category input on click. Names over 20 characters get a toast saying at most 20
 * characters are allowed, and nothing else happens; any other name, including an empty one, goes
 * to requestAddCategory.
 */
package com.wellatra.seltelor.market;

import android.view.View;

import com.wellatra.seltelor.utils.ToastUtil;

class CategoriesAddClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesAddClickListener(final CategoriesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.categoryAddEditTxt.getText().toString().length() > 20) {
            ToastUtil.showCenterForBusiness(activity, "最多20个字符");
            return;
        }

        activity.requestAddCategory(activity.categoryAddEditTxt.getText().toString());
    }
}
