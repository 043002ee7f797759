/*
 * Shows a category list. onCreate builds the title bar and an empty list adapter, then asks
 * InfoRestUsage for the categories under a parent identification. The reply comes back through
 * refreshUI, matched by task id. refresh then flattens the categories into mixed rows and hands
 * them to the adapter. initListView must run before the request so that mListAdapter exists when
 * the reply arrives.
 */
package com.wellatra.seltelor.globalmarket;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GoodsCategoriesAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;

public class GlobalBuyCategoryActivity extends BaseActivity {

	/**
	 * Sent with the request and compared in refreshUI so that only the category reply fills the
	 * list.
	 */
	private final int CATEGORY_LIST_TASK_ID = 1000;

	private GoodsCategoriesAdapter mListAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_global_buy_category);

		initView();
		requestCategroy();
	}

	private void initView() {
		initTitlebar();
		initListView();
	}

	private void setTextViewCheckbox(TextView tv) {
		Drawable drawable;
		// getDrawable with a theme argument exists only from API 21, so older versions use the
		// one-argument form.
		if (Build.VERSION.SDK_INT < 21) {
			drawable = getResources().getDrawable(
					R.drawable.icon_black_cave_search);
		} else {
			drawable = getResources().getDrawable(
					R.drawable.icon_black_cave_search, null);
		}
		// / 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		// The icon goes on the left, and initTitlebar clears the button text, so only the icon
		// shows.
		tv.setCompoundDrawables(drawable, null, null, null);
	}

	private void initTitlebar() {
		TextView title = (TextView) findViewById(R.id.titleTxtView);
		title.setText("全球购");
		title.setVisibility(View.VISIBLE);

		TextView backBtn = (TextView) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new CategoryBackClickListener(this));;

		TextView searchBtn = (TextView) findViewById(R.id.rightBtn);
		searchBtn.setText("");
		setTextViewCheckbox(searchBtn);
		searchBtn.setOnClickListener(new CategorySearchClickListener(this));

		MoreDropDownView moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		moreDropDownView.setOnItemClickListener(new CategoryMoreMenuItemListener(
				this));
	}

	private void initListView() {
		mListAdapter = new GoodsCategoriesAdapter(this);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(mListAdapter);
	}

	private void requestCategroy() {
		// Shown here and dismissed in refreshUI for any task id, whether the call succeeded or
		// not.
		showProgressDialog();

		String parentIdentification = "DistributeCat";
		// Falls back to "DistributeCat" unless segue and segue.getMc() are non-null and getPn() is
		// non-empty.
		if (segue != null && segue.getMc() != null
				&& !Util.isEmpty(segue.getMc().getPn())) {
			parentIdentification = segue.getMc().getPn();
		}

		InfoRestUsage.getAllCategoryList(CATEGORY_LIST_TASK_ID,
				getIdentification(), this, true, parentIdentification);
	}

	@Override
	public void refreshUI(int taskId, MSG message) {
		super.refreshUI(taskId, message);

		dismissProgressDialog();
		// On failure, or on a null or empty list, the adapter keeps whatever it showed before.
		if (taskId == CATEGORY_LIST_TASK_ID) {
			if (message.getIsSuccess()) {
				ArrayList<Category> newCategories = (ArrayList<Category>) message
						.getObj();
				if (newCategories == null || newCategories.size() <= 0) {
					return;
				}
				refresh(newCategories);
			}
		}
	}

	/**
	 * Rows are of two kinds, a Category or an ArrayList of items, so the adapter has to tell them
	 * apart by type. For a category with 5 children and some materials, the rows are: the
	 * category, [child0, child1], [child2, child3], [child4], and one list holding every material.
	 */
	private void refresh(ArrayList<Category> newCategories) {
		ArrayList<Object> formatedList = new ArrayList<Object>();
		for (int i = 0; i < newCategories.size(); i++) {
			Category c = newCategories.get(i);

			formatedList.add(c);

			// children are grouped in pairs, one row per pair
			if (c.getChild() != null && c.getChild().size() > 0) {
				for (int j = 0; j < c.getChild().size(); j = j + 2) {
					ArrayList<Object> categories = new ArrayList<Object>();

					categories.add(c.getChild().get(j));
					// With an odd child count, the last row holds a single child.
					if (j + 1 < c.getChild().size()) {
						categories.add(c.getChild().get(j + 1));
					}

					formatedList.add(categories);
				}
			}

			if (c.getMaterial() != null && c.getMaterial().size() > 0) {
				ArrayList<Object> categories = new ArrayList<Object>();
				categories.addAll(c.getMaterial());
				formatedList.add(categories);
			}

		}

		// Replaces the whole adapter list, so each reply rebuilds every row.
		mListAdapter.setListAndNotifyDataSetChanged(formatedList);
	}
}
