/*
 * TextWatcher that caps an EditText at a fixed number of characters and, after each change, writes
 * the current length and the limit into a label using a string resource format. When the context
 * passed in implements OnLimitedTextChanged, it gets the full text after every change.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;

import java.util.Locale;

public class LimitedTextWatcher implements TextWatcher{

	private Context mContext = null;
	private TextView mLabel = null;
	private EditText mEdit = null;
	private int mLimitedNumber = 0;
	
	public LimitedTextWatcher(Context context, TextView label, EditText edit
			, int limitedNumber){
		mContext = context;
		mEdit = edit;
		mLabel = label;
		mLimitedNumber = limitedNumber;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		
		String content = s == null ? "" : s.toString();
		int length = content.length();
		// Over-long text is cut to the limit and the cursor moved to the end, for example a limit
		// of 10 and a 15-character paste keeps the first 10 characters. The setText call fires
		// this watcher again, but that pass sees exactly 10 characters and does not truncate
		// again.
		if(content.length() > mLimitedNumber){
			length = mLimitedNumber;
			content = content.substring(0, mLimitedNumber);
			mEdit.setText(content);
			mEdit.setSelection(length);
		}
		// The label is formatted with the kept length and the limit, so after the cut above it
		// shows 10 and 10.
		mLabel.setText(String.format(Locale.getDefault(), mContext.getResources()
				.getString(R.string.activity_request_master_number), length
				, mLimitedNumber));
	}

	@Override
	public void afterTextChanged(Editable s) {
		
		// The callback goes only to a context that implements the interface; any other context
		// gets no notification.
		if(mContext instanceof OnLimitedTextChanged)
			((OnLimitedTextChanged)mContext).onTextChanged(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	public interface OnLimitedTextChanged{
		/**当有新内容时回调此方法*/
		public void onTextChanged(String content);
	}
}
