/*
 * Keeps the remark field within 40 units, shows the used count as n/40 and shows the clear button
 * only when there is text. Util.getLimitSubstring returns the cut text at index 0 and two counts
 * at indexes 1 and 2, whose sum is shown.
 */
package com.wellatra.seltelor.easemob.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;

/**
 * 备注输入: 限制40个单位(汉字算2), 更新字数和清除按钮
 */
class RemarkLengthWatcher implements TextWatcher {

	final PersonalRemarkActivity activity;

	RemarkLengthWatcher(PersonalRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		ArrayList<Object> limitSubstring = Util.getLimitSubstring(s.toString(), 40);
		String limitSource = (String) limitSubstring.get(0);
		// The text is reset only when the limit cut it, so setText does not fire this again
		// without end.
		if (!limitSource.equals(s.toString())) {
			activity.et_remark_content.setText(limitSource);
			// Moves the cursor to the end of the cut text so typing continues from there.
			activity.et_remark_content.setSelection(limitSource.length());
			return;
		}
		// The helper's two counts are added for the shown total, for example 6 and 3 show as 9/40.
		int length = (Integer) limitSubstring.get(1) + (Integer) limitSubstring.get(2);
		activity.tv_remark_word_count.setText(length + "/40");
		activity.clearContentImageView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
