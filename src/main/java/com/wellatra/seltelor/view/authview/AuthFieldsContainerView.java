/*
 * Holds the form's fields as a vertical LinearLayout, not a View subclass; getView supplies the
 * layout for embedding. The adapter supplies BaseAuthField items. notifyDataChange clears both the
 * view and the item list, then rebuilds them from the adapter, so setAdapter must come first.
 * Validation and parameter collection go through the remembered items in adapter order.
 */
package com.wellatra.seltelor.view.authview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatra.seltelor.adapters.BaseAuthFieldAdapter;
import com.wellatra.seltelor.entities.BaseAuthField;
import com.wellatra.seltelor.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthFieldsContainerView{
	private List<BaseAuthField> mItems;
	private LinearLayout mFieldsContainer;
	private BaseAuthFieldAdapter mAdapter;

	public AuthFieldsContainerView(Context context) {
		init(context);
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void init(Context context) {
		//初始化成员变量
		mItems = new ArrayList<BaseAuthField>();
		mFieldsContainer = new LinearLayout(context);
		mFieldsContainer.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mFieldsContainer.setLayoutParams(params);
	}

	public View getView() {
		return mFieldsContainer;
	}

	/**
	 * 设置适配器对象
	 * @param adapter
	 */
	public void setAdapter(BaseAuthFieldAdapter adapter) {
		mAdapter = adapter;
	}

	/**
	 * 根据配置信息列表，创建输入布局
	 */
	private void buildViews() {
		int count = mAdapter.getCount();
		for(int i = 0; i < count; i++) {
			BaseAuthField item = mAdapter.getItemView(i);
			// A null item is skipped, so it is neither shown nor validated.
			if(null == item) {
				continue;
			}

			mItems.add(item);
			mFieldsContainer.addView(item.getView());
		}
	}

	/**
	 * 添加头部视图
	 * @param headerView
	 */
	public void addHeaderView(View headerView) {
		// notifyDataChange calls removeAllViews, which also removes header and footer views, so
		// these must be added after each rebuild.
		mFieldsContainer.addView(headerView, 0);//添加到position 0（最顶部位置）
	}

	/**
	 * 添加底部视图
	 * @param footerView
	 */
	public void addFooterView(View footerView) {
		mFieldsContainer.addView(footerView);
	}

	/**
	 * 数据发生改变的时候调用（重新创建界面）
	 */
	public void notifyDataChange() {
		//清除上次记录的的Item对象
		mItems.clear();
		//清除界面数据
		mFieldsContainer.removeAllViews();
		// With no adapter or zero items, the container stays empty and mItems stays empty.
		if(null == mAdapter || mAdapter.getCount() == 0) {
			//没有数据的处理
			Log.i("AuthFieldsContainerView", "---- no data");
		} else {
			//有数据，创建视图
			buildViews();
		}
	}


	public String verifyContent() {
		int size = mItems.size();
		String verifyStr;
		for (int i = 0; i < size; i++) {
			// Returns the first non-empty message in field order, so only one error is reported at
			// a time.
			verifyStr = mItems.get(i).verifyContent();
			if (!TextUtils.isEmpty(verifyStr)) {
				return verifyStr;
			}
		}
		return "";
	}

	public Map<String, String> getParams(int type) {
		Map<String, String> params = new HashMap<String, String>();
		int size = mItems.size();
		for (int i = 0; i < size; i++) {
			// Only items whose type matches are merged; if two items share a key, putAll lets the
			// later one win.
			if (mItems.get(i).getType() == type) {
				params.putAll(mItems.get(i).getData());
			}
		}
		return params;
	}
}
