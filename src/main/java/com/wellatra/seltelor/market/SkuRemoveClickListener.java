/*
 * Removes a spec row from skuLinLay but never the last one. When only one child is left, it clears
 * the name field, hides the name and delete controls, and sets the add-spec label back to
 * add_goods_spec. With two or more rows, it removes the row held in view.
 */
package com.wellatra.seltelor.market;

import android.view.View;
import android.widget.EditText;

import com.wellatra.seltelor.R;

class SkuRemoveClickListener implements View.OnClickListener {
    final AddSelfRunActivity activity;
    final View view;
    
    SkuRemoveClickListener(AddSelfRunActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.skuLinLay.getChildCount() == 1) {
			View childView = activity.skuLinLay.getChildAt(0);
			EditText nameEditTxt = (EditText)view.findViewById(R.id.skuNameEditTxt);
			nameEditTxt.setText("");
			childView.findViewById(R.id.skuNameLinLay).setVisibility(View.GONE);
			childView.findViewById(R.id.specDelImgView).setVisibility(View.GONE);
			activity.addSpecTxtView.setText(activity.getResources().getString(R.string.add_goods_spec));
		} else {
			activity.skuLinLay.removeView(view);
		}
	}
}
