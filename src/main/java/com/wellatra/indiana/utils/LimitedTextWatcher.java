/*
 * Caps an EditText at mLimitedNumber characters and, on every change, updates a label with the
 * current and maximum counts. After each change it passes the final text to the context when that
 * context implements LimitedTextWatcher$OnLimitedTextChanged.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

import java.util.Locale;

/** 对文本变化框进行限制并对变化根据规则计算 */
public class LimitedTextWatcher implements TextWatcher {
	private Context mContext = null;
	private TextView mLabel = null;
	private EditText mEdit = null;
	private int mLimitedNumber = 0;

	public LimitedTextWatcher(Context paraContext, TextView paraLabel, EditText paraEdit,
			int paraLimitedNumber) {
		this.mContext = paraContext;
		this.mEdit = paraEdit;
		this.mLabel = paraLabel;
		this.mLimitedNumber = paraLimitedNumber;
	}

	@Override
	public void beforeTextChanged(CharSequence paraCharSequence, int paraInt1, int paraInt2,
			int paraInt3) {
	}

	@Override
	public void onTextChanged(CharSequence paraCharSequence, int paraInt1, int paraInt2,
			int paraInt3) {
		String text = paraCharSequence == null ? "" : paraCharSequence.toString();
		int number = text.length();
		// Text longer than the limit is cut to its first mLimitedNumber characters and the cursor
		// is moved to the end. With a limit of 10 and 12 characters typed, the field keeps 10 and
		// the label gets 10 and 10. If this watcher is attached to mEdit, setText calls back in
		// with text at the limit, which passes this check.
		if (text.length() > mLimitedNumber) {
			number = mLimitedNumber;
			String newText = text.substring(0, mLimitedNumber);
			mEdit.setText(newText);
			mEdit.setSelection(number);
		}

		mLabel.setText(String.format(Locale.getDefault(), mContext.getResources().getString(
				R.string.activity_request_master_number), number, mLimitedNumber));
	}

	@Override
	public void afterTextChanged(Editable paraEditable) {
		// Only a context that implements the callback interface is notified; any other context is
		// ignored.
		if (this.mContext instanceof LimitedTextWatcher$OnLimitedTextChanged)
			((LimitedTextWatcher$OnLimitedTextChanged) this.mContext).onTextChanged(paraEditable.toString());
	}
}
