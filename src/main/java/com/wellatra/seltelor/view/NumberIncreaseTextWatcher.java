/*
 * Clamps a typed quantity after every edit. Empty text sets currentValue to 0, and any value
 * outside minValue to maxValue is replaced by the nearest bound. The button backgrounds are
 * refreshed at the end.
 */
package com.wellatra.seltelor.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.utils.DisplayUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class NumberIncreaseTextWatcher implements TextWatcher {
	final NumberIncreaseView view;
	
	NumberIncreaseTextWatcher(NumberIncreaseView view){
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		int mText = 0;
		// Keeps the cursor at the end of the text.
		view.numberTxt.setSelection(s.length());
		try {
			if (s.toString().equals("")) {
				view.currentValue = 0;
				view.changeButtonBackGround();
				return;
			} else {
				// Text that does not parse, such as "12a" or a number beyond int range, leaves
				// mText at 0 and is then clamped like a typed 0.
				mText = Integer.parseInt(s.toString());
			}
		} catch (Exception e) {
		}
		if (mText < view.minValue) {
			view.currentValue = view.minValue;
			// setText fires this watcher again, but the new text is in range, so the nested call
			// just stores it.
			view.numberTxt.setText(view.currentValue + "");
		} else if (mText > view.maxValue) {
			// Example: with maxValue 99, typing "150" sets currentValue to 99, rewrites the text
			// to "99" and shows the toast.
			view.currentValue = view.maxValue;
			view.numberTxt.setText(view.currentValue + "");
			ToastUtil.showYoffset(view.getContext(), "已超过最大购买数量",DisplayUtil.dip2px(view.getContext(), 55));
		} else {
			view.currentValue = mText;
		}
		view.changeButtonBackGround();
	}

}
