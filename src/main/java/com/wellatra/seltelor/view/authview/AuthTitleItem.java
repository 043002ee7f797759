/*
 * A non-input section heading in the form. It is built as not required, shows only a category
 * name, and keeps no value of its own.
 */
package com.wellatra.seltelor.view.authview;

import android.content.Context;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.BaseAuthField;

/**
 * <!-- 分组描述
 * -->
 */


public class AuthTitleItem extends BaseAuthField{

	//标题类型
	public static int TYPE_TITLE = 9;

	private TextView mTxtTitle;

	public AuthTitleItem(Context context) {
		//设置基础view样式 不要在此之前使用findViewById
		super(context, false);
	}

	@Override
	protected void init() {//注意：在此之前，不要使用
		super.init();
		mTxtTitle = (TextView) mView.findViewById(R.id.tv_auth_field_title);
	}

	public void setData(String categoryName) {
		// A null name leaves the layout's existing text unchanged.
		if (categoryName != null) {
			mTxtTitle.setText(categoryName);
		}
	}

	@Override
	public int genItemViewId() {
		return R.layout.auth_title_item_layout;
	}
}
