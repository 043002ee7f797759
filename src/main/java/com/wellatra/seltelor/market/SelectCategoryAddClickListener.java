/*
 * Checks the length of a new category name and asks SelectCategoryDialog to add it.
 */
package com.wellatra.seltelor.market;

import android.view.View;

import com.wellatra.seltelor.utils.ToastUtil;

class SelectCategoryAddClickListener implements View.OnClickListener {
	final SelectCategoryDialog dialog;

	SelectCategoryAddClickListener(SelectCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 请求添加分类
		if (dialog.categoryAddEditTxt.getText().toString().length() > 20) {
			// Names over 20 characters get a toast and are not sent. A name of exactly 20 passes,
			// and an empty name still goes to requestAddCategory.
			ToastUtil.showCenterForBusiness(dialog, "最多20个字符");
		} else {
			dialog.requestAddCategory(dialog.categoryAddEditTxt.getText()
					.toString());
		}
	}
}
