/*
 * Builds the field rows of a verification form and picks a view class for each item by its type
 * code. The codes give an edit box, a dropdown, a picture field or an address field, and any other
 * code gives a title. A field is marked required when it is required itself or when setAllVerify
 * has turned on checking for every field.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;

import com.wellatra.seltelor.entities.BaseAuthField;
import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.view.authview.AuthAddressItem;
import com.wellatra.seltelor.view.authview.AuthDropdownItem;
import com.wellatra.seltelor.view.authview.AuthEditItem;
import com.wellatra.seltelor.view.authview.AuthPicImgItem;
import com.wellatra.seltelor.view.authview.AuthTitleItem;

/**
 * 实体店支付认证_首页字段列表 	<br/>
 * 
 * 
 */
public class AuthFieldsAdpter extends BaseAuthFieldAdapter<BaseItemFields> {

	private boolean isAllVerify = false;

	public AuthFieldsAdpter(Context context) {
		super(context);
	}

	@Override
	public BaseAuthField getItemView(int pos) {

		// A new view is created on every call, and no row is recycled.
		BaseAuthField view;
		int viewType = getItemType(pos);
		BaseItemFields item = (BaseItemFields) getItem(pos);

		if (viewType == 0) {
			/** 编辑框 **/
			view = new AuthEditItem(mContext, isAllVerify || item.isRequired());
			AuthEditItem editView = (AuthEditItem) view;
			editView.setData(item.getName(), item.getPlaceholde(),
					item.getKeyName(), item.getKeyboardType());

		} else if (viewType == 2){
			/** 图片 **/
			view = new AuthPicImgItem(mContext, isAllVerify || item.isRequired());
			AuthPicImgItem authImgItem = (AuthPicImgItem) view;
			authImgItem.setData(item.getName(), item.getImageUrl(),
					item.getKeyName(), item.getType());
			// Picture events go to the hosting context only when it implements the listener
			// interface. Otherwise the item gets no listener.
			if (mContext instanceof AuthPicImgItem.IPicImgListener) {
				authImgItem.setPicImgListener((AuthPicImgItem.IPicImgListener) mContext);
			}
        } else if (viewType == 8) {
            /** 地址 **/
            view = new AuthAddressItem(mContext, isAllVerify || item.isRequired());
            AuthAddressItem addressItem = (AuthAddressItem) view;
            addressItem.setData(item.getName(), item.getPlaceholde(), item.getKeyName());
        } else if (viewType == 1) {
			view = new AuthDropdownItem(mContext, isAllVerify || item.isRequired());
			AuthDropdownItem dropdownItem = (AuthDropdownItem) view;
			dropdownItem.setData(item);
		} else {

			view = new AuthTitleItem(mContext);
			AuthTitleItem titleView = (AuthTitleItem) view;
			titleView.setData(item.getName());
		}

		if (!item.isShowDivider())
			// 隐藏分割线
			view.hiddenDeliver();

		return view;
	}

	@Override
	public int getItemType(int position) {
		return mList.get(position).getType();
	}

	/**
	 * 编辑规则是否全部验证
	 */
	public void setAllVerify(boolean isAllVerify) {
		// Affects only views created by later getItemView calls. Rows already built keep their
		// required flag.
		this.isAllVerify = isAllVerify;
	}

}
