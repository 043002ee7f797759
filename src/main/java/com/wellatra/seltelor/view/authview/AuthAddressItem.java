/*
 * An address form field whose text comes only from the province/city/area wheel dialog, never from
 * typing. When the field gains focus, the soft keyboard is hidden, the dialog is shown 300 ms
 * later, and focus moves to the hidden mEditFocus. Confirming in the dialog goes through
 * AddressSelectListener into updateProvinceCityInfo. That stores the full space-joined value in
 * mCurrentValue, which getData submits, while the EditText may show a version shortened with
 * "...". Reopening the dialog parses the displayed text to preselect the previous choice.
 */
package com.wellatra.seltelor.view.authview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.BaseAuthField;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.SelectProvinceCityWheelViewDialog;
import com.wellatra.seltelor.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @describe:地址栏，该字段通过省市区联动选择输入
 *
 */

public class AuthAddressItem extends BaseAuthField implements View.OnFocusChangeListener{
	public static final int TYPE_ADDRESS = 8;

	private TextView mTvTitle;
	private EditText mEditAddress;
	private EditText mEditFocus;
	/**
	 * The untruncated address that getData submits; it stays empty until the first dialog
	 * confirmation.
	 */
	String mCurrentValue = "";

	/**
	 * Bound to the looper of the thread that constructs the item; it posts ShowAddressTask.
	 */
	private Handler mHander = new Handler();

	public AuthAddressItem(Context context, boolean isRequired) {
		//设置基础view样式 不要在此之前使用findViewById
		super(context, isRequired);
		// Runs after super(), so the context from the base constructor is available to create the
		// dialog.
		initProvinceCityDialog();
	}

	public void setData(String itemFieldName, String hint, String keyName) {
		mTvTitle.setText(itemFieldName);
		mEditAddress.setHint(hint);
		mKeyName = keyName;
	}

	@Override
	protected void init() {//注意：在此之前，不要使用
		super.init();
		mTvTitle = (TextView) mView.findViewById(R.id.tv_auth_field_title);
		mEditAddress = (EditText) mView.findViewById(R.id.edit_content);
		mEditFocus = (EditText) mView.findViewById(R.id.edit_focus);
		mEditFocus.setInputType(InputType.TYPE_NULL);
		mEditAddress.setTag(TYPE_ADDRESS);
		mEditAddress.setOnFocusChangeListener(this);
		// Sets TYPE_NULL on the field so that tapping it never raises a soft keyboard; the value
		// is entered only through the dialog.
		setNullSystemKeyboard();
	}

	@Override
	public Map<String, String> getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(getKeyName(), mCurrentValue);
		return params;
	}

	@Override
	public String verifyContent() {
		super.verifyContent();
		String verifyStr = "";
		// Checks the displayed text, not mCurrentValue; both are set together in
		// updateProvinceCityInfo.
		if (isRequired && TextUtils.isEmpty(mEditAddress.getText())) {
			verifyStr = "请输入" + mTvTitle.getText();
		}
		return verifyStr;
	}

	// 三级联动
	private SelectProvinceCityWheelViewDialog mAddressDialog;
	/**
	 * 初始化省市区
	 */
	private void initProvinceCityDialog() {
		// 加载省市区选择器
		if(mAddressDialog == null) {
			mAddressDialog = new SelectProvinceCityWheelViewDialog(mContext);
			mAddressDialog.setTextSize(10);
		}
		// The listener holds this item, so every dialog confirmation is routed to
		// updateProvinceCityInfo.
		mAddressDialog.setOnSelectWheelListener(new AddressSelectListener(this));
	}

	/**
	 * 更新省市区的界面信息
	 */
	final void updateProvinceCityInfo(String provinceValue, String cityValue, String areaValue) {
		// 格式：广东省 深圳市 福田区
		mCurrentValue = provinceValue +" "+  cityValue + " " + areaValue;
		// Only the displayed text can be shortened; mCurrentValue keeps the full value for
		// getData.
		updateContent();
	}

	private void updateContent() {
		String tempStr = mCurrentValue;
		// This is the overflow in pixels: text width minus the field width. If the field has not
		// been laid out yet, its width is 0, so any non-empty text counts as overflowing.
		float poleWidth = getWidth(mCurrentValue) - mEditAddress.getWidth();
		if(poleWidth > 0) {
			float singleWidth = getSingleWidth();
			// For example, a 60 px overflow with 20 px per character gives 3, so 3 + 3 = 6
			// characters are cut before "..." is appended.
			int cancelCharNum = (int)(poleWidth / singleWidth);
			int spotNum = 3;
			// Removes 3 more characters for the "..." suffix; a string shorter than the computed
			// cut is reduced to the suffix alone.
			tempStr = tempStr.substring(0, Math.max(0, tempStr.length() - (spotNum + cancelCharNum))) + "...";
		}

		mEditAddress.setText(tempStr);
	}

	/**
	 * 获取省市区 exp：[广东省, 深圳市, 福田区]
	 * @return
	 */
	private String[] getProvinceCity() {
		String[] pcs = null;
		String province = mEditAddress.getText().toString().trim();
		if(!TextUtils.isEmpty(province)) {
			pcs = province.split(" ");
			// Fewer than two space-separated parts, such as a single word, is treated as no prior
			// choice.
			if(pcs == null || pcs.length < 2) {
				pcs = null;
			}
		}

		return pcs;
	}

	/**
	 * 显示省市区
	 */
	final void showAddress() {
		if(mAddressDialog != null) {
			String[] pcs = getProvinceCity();
			// Preselects the previous choice only when at least province and city are present; a
			// missing third part is passed as "".
			if(pcs != null && pcs.length > 1) {
				mAddressDialog.setProvinceCity(pcs[0], pcs[1], pcs.length > 2 ? pcs[2] : "");
			}
			mAddressDialog.showDialog();
		}
	}

	/**
	 * 计算字符串宽度
	 * @param str
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private float getWidth(String str) {
		TextPaint tp = mEditAddress.getPaint();
		float width = tp.measureText(str);
		return width;
	}

	/**
	 * 获取一个汉字的宽度
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private float getSingleWidth() {
		TextPaint tp = mEditAddress.getPaint();
		// One Chinese character is used as the width unit, so the truncation count is based on
		// full-width characters.
		String hanziStr = "你";
		float singleWidth = tp.measureText(hanziStr);
		return singleWidth;
	}

	/**
	 * 设置EditText在非编辑模式下不弹输入框,但保留光标
	 */
	public void setNullSystemKeyboard() {
		final EditText editText = mEditAddress;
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
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			InputMethodUtil.hiddenSoftInput((Activity)mContext, v);
			// The 300 ms delay gives the soft keyboard time to close before the dialog appears.
			mHander.postDelayed(new ShowAddressTask(this), 300);
			// Moving focus to the hidden field means the next tap on the address field gains focus
			// again, which fires this handler again.
			mEditFocus.requestFocus();
		}
	}
}
