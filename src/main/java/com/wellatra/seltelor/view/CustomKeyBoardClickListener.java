/*
 * Click handler for the custom keyboard's keys; it does nothing while the keyboard is not
 * available. A TextView key with non-empty text is reported to the listener as (value, false) and
 * appended. An ImageView key counts as delete: it is reported as (null, true), then deleteText is
 * called.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.utils.TextUtils;

/**
 * CustomKeyBoardView
 * 自定义键盘按键点击监听
 * 
 */
class CustomKeyBoardClickListener implements View.OnClickListener {
	final CustomKeyBoardView owner;
	
	CustomKeyBoardClickListener(final CustomKeyBoardView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if( owner.available ) {
			if (v instanceof TextView) {
				String value = ((TextView) v).getText().toString();
				if (!TextUtils.isEmpty(value)) {
					if (owner.clickKeyBoardListener != null) {
						owner.clickKeyBoardListener.changeVaule(value, false);
					}
					owner.appendText(value);
				}
			} else if (v instanceof ImageView) {
				if (owner.clickKeyBoardListener != null) {
					owner.clickKeyBoardListener.changeVaule(null, true);
				}
				owner.deleteText();
			}
		}
	}
}
