/*
 * A plain text form field that can optionally use the app's own pop-up keyboard instead of the
 * system one. setData chooses the mode. With CUSTOM_KEYBOARD it stops the system keyboard from
 * showing on focus, builds an IdCardPopWindow whose key presses edit the field at the cursor, and
 * opens that window whenever the field gains focus. When the window closes, DismissRefocusListener
 * moves focus to the hidden mEditFocus, so a later tap opens the keyboard again.
 */
package com.wellatra.seltelor.view.authview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.BaseAuthField;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.view.CustomKeyBoardView;
import com.wellatra.seltelor.view.IdCardPopWindow;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * <!-- 普通编辑框字段,支持自定义键盘
 * -->
 */

public class AuthEditItem extends BaseAuthField implements View.OnFocusChangeListener{
	public static final int TYPE_EDIT = 0;
	public static final int CUSTOM_KEYBOARD = 1;

	private TextView mTvTitle;
	private EditText mEditContent;
	/**
	 * getData reads this field, which setData fills; it submits nothing while the field is null or
	 * empty.
	 */
	private String mKeyName;
	private View.OnFocusChangeListener mFocuseListener;

	public AuthEditItem(Context context, boolean isRequired) {
		//设置基础view样式 不要在此之前使用findViewById
		super(context, isRequired);
	}

	@Override
	protected void init() {//注意：在此之前，不要使用
		super.init();
		mTvTitle = (TextView) mView.findViewById(R.id.tv_auth_field_title);
		mEditContent = (EditText) mView.findViewById(R.id.edit_content);
		mEditContent.setTag(TYPE_EDIT);
		mEditFocus = (EditText) mView.findViewById(R.id.edit_focus);
		mEditFocus.setInputType(InputType.TYPE_NULL);
	}

	@Override
	public Map<String, String> getData() {
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(mKeyName)) {
			params.put(mKeyName, mEditContent.getText().toString());
		}
		return params;
	}

	@Override
	public String verifyContent() {
		super.verifyContent();
		String verifyStr = "";
		if (isRequired && TextUtils.isEmpty(mEditContent.getText())) {
			verifyStr = "请输入" + mTvTitle.getText();
		}
		return verifyStr;
	}

	public void setData(String itemFieldName, String hint, String keyName, int editType) {
		mKeyName = keyName;
		mTvTitle.setText(itemFieldName);
		mEditContent.setHint(hint);
		// 自定义键盘：屏蔽系统键盘，获得焦点时弹出自定义键盘
		if (editType == CUSTOM_KEYBOARD) {
			disableShowSoftInput();
			initKeyBoard();
			// The focus listener is set only in this branch, after initKeyBoard, so
			// mKeyBoardWindow is never null when onFocusChange runs.
			mEditContent.setOnFocusChangeListener(this);
		}
	}


	/**
	 * 设置EditText在非编辑模式下不弹输入框,但保留光标
	 */
	public void setNullSystemKeyboard() {
		final EditText editText = mEditContent;
		editText.setInputType(InputType.TYPE_NULL);
	}

	/**
	 * 禁止软键盘弹出
	 */
	public void disableShowSoftInput() {

		int currentVersion = Build.VERSION.SDK_INT;
		String methodName = null;
		// API 16 and up use setShowSoftInputOnFocus, API 14–15 use setSoftInputShownOnFocus, and
		// older levels fall back to TYPE_NULL.
		if (currentVersion >= 16) {
			// 4.1
			methodName = "setShowSoftInputOnFocus";
		} else if (currentVersion >= 14) {
			// 4.0
			methodName = "setSoftInputShownOnFocus";
		}

		if (methodName == null) {
			setNullSystemKeyboard();
		} else {
			try {
				// getMethod finds only public methods; passing false keeps the cursor while
				// suppressing the system keyboard.
				Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(mEditContent, false);
			} catch (Exception e) {
				e.printStackTrace();
				// If reflection fails, TYPE_NULL still blocks the system keyboard, at the cost of
				// the behaviour the reflective call would give.
				setNullSystemKeyboard();
			}
		}
	}

	///////////////////////////键盘布局....
	private void initKeyBoard() {
		// A new pop-up is built for each custom-keyboard setData call, bound to this item's
		// EditText.
		mKeyBoardWindow = new IdCardPopWindow(mContext);
		KeyBoardInputListener listener = new KeyBoardInputListener();
		listener.bindEditText(mEditContent);
		mKeyBoardWindow.setListener(listener);
		mKeyBoardWindow.setOnDismissListener(new DismissRefocusListener(this));
	}

	private IdCardPopWindow mKeyBoardWindow;
	/**
	 * Package-private so that DismissRefocusListener can move focus here after the keyboard
	 * closes.
	 */
	EditText mEditFocus;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			InputMethodUtil.hiddenSoftInput((Activity)mContext, v);
			// The pop-up is anchored to the focused field.
			mKeyBoardWindow.show(v);
		}
	}

	@Override
	public int genDeliverViewId() {
		return R.id.view_deliver;
	}

	@Override
	public int genItemViewId() {
		return R.layout.item_auth_edit_layout;
	}

	//键盘输入处理
	class KeyBoardInputListener implements CustomKeyBoardView.ClickKeyBoardListener {

		@Override
		public void changeVaule(String value, boolean isReplace) {

			if (editText != null) {
				// Edits take place at the selection start, so typed keys land at the cursor rather
				// than at the end.
				int start = editText.getSelectionStart();
				if (isReplace) {// backspace
					// Backspace removes the one character before the cursor; with the cursor at 0
					// or an empty field, nothing happens.
					if (editText.length() > 0 && start > 0) {
						editText.getText().delete(start - 1, start);
					}
				} else {// 输入
					editText.getText().insert(start, value);
				}
			}
		}

		public void bindEditText(EditText editText) {
			this.editText = editText;
		}

		private EditText editText;
	}
}
