/*
 * A dropdown form field whose value is chosen from a SelectDeepWheelViewDialog. setData must run
 * before any selection, because it gives the dialog its options and stores mItemFields, which ok()
 * writes to. On focus, the keyboard is hidden and the dialog is shown 300 ms later through
 * ShowDropdownDialogTask. Confirming shows the option's display value and keeps its key in both
 * mId and the item fields.
 */
package com.wellatra.seltelor.view.authview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.BaseAuthField;
import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.SelectDeepWheelViewDialog;
import com.wellatra.seltelor.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @describe:下拉选择字段，该字段通过滚轮对话框选择输入
 *
 */

public class AuthDropdownItem extends BaseAuthField implements View.OnFocusChangeListener, SelectDeepWheelViewDialog.OnSelectWheelListener{
	public static final int TYPE_DROPDOWN = 1;

	private TextView mTvTitle;
	private EditText mEditContent;
	private EditText mEditFocus;
	/**
	 * The selected option's key, which getData submits; it is null until the first confirmation.
	 */
	private String mId;

	private BaseItemFields mItemFields;
	private Handler mHander = new Handler();

	public AuthDropdownItem(Context context, boolean isRequired) {
		//设置基础view样式 不要在此之前使用findViewById
		super(context, isRequired);
		// The dialog is created in the constructor, so setData can pass it the options right away.
		mWheelDialog = new SelectDeepWheelViewDialog(mContext);
		mWheelDialog.setOnSelectWheelListener(this);
	}

	public void setData(BaseItemFields itemFields) {
		mItemFields = itemFields;
		mTvTitle.setText(itemFields.getName());
		mEditContent.setHint(itemFields.getPlaceholde());
		mKeyName = itemFields.getKeyName();
		// Gives the dialog the same BaseItemFields that ok() later updates with the chosen key.
		mWheelDialog.setCardInfo(mItemFields);
	}

	@Override
	protected void init() {//注意：在此之前，不要使用
		super.init();
		mTvTitle = (TextView) mView.findViewById(R.id.tv_auth_field_title);
		mEditContent = (EditText) mView.findViewById(R.id.edit_content);
		mEditFocus = (EditText) mView.findViewById(R.id.edit_focus);
		mEditFocus.setInputType(InputType.TYPE_NULL);
		mEditContent.setOnFocusChangeListener(this);
		setNullSystemKeyboard();
	}

	@Override
	public Map<String, String> getData() {
		Map<String, String> params = new HashMap<String, String>();
		// Submits the key, not the displayed text; before any selection the value under the key is
		// null.
		params.put(getKeyName(), mId);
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

	/**
	 * 设置EditText在非编辑模式下不弹输入框,但保留光标
	 */
	public void setNullSystemKeyboard() {
		final EditText editText = mEditContent;
		editText.setInputType(InputType.TYPE_NULL);
	}

	/**
	 * 隐藏布料
	 */
	@Override
	public void hiddenDeliver() {
		super.hiddenDeliver();
	}

	@Override
	public int genDeliverViewId() {
		return R.id.view_deliver;
	}

	@Override
	public int genItemViewId() {
		return R.layout.auth_address_item_layout;
	}

	@Override
	public void ok(BaseItemFields item, String key, String value) {
		mEditContent.setText(value);
		// Writes the key back into the shared item fields, so the dialog object also sees the
		// current choice.
		mItemFields.setValue(key);
		mId = key;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			InputMethodUtil.hiddenSoftInput((Activity)mContext, v);
			// Same delayed-show pattern as the address field; moving focus to mEditFocus right
			// after lets the next tap fire focus again.
			mHander.postDelayed(new ShowDropdownDialogTask(this), 300);
			mEditFocus.requestFocus();
		}
	}

	/**
	 * Package-private so that ShowDropdownDialogTask can open the dialog.
	 */
	SelectDeepWheelViewDialog mWheelDialog;
}
