package com.wellatra.seltelor.homepage;

import android.widget.AbsListView;

import com.wellatra.seltelor.adapters.PersonHomeAdapter;
import com.wellatra.seltelor.adapters.PersonHomeCategoryGoodsAdapter;
import com.wellatra.seltelor.entities.CategoryInfo;

import java.util.List;

/**
 * Keeps the floating header in step with the grid, and loads the next goods once the grid stops at
 * its end.
 */
class GridScrollListener implements AbsListView.OnScrollListener {

	final PersonalHomeActivity activity;
	final PersonHomeAdapter adapter;
	private boolean atEnd;

	GridScrollListener(PersonalHomeActivity activity, PersonHomeAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.isScrolling = scrollState != SCROLL_STATE_IDLE;
		if (scrollState == SCROLL_STATE_IDLE && atEnd) {
			activity.isPullDownToRefresh = false;
			loadMore(activity, adapter);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		activity.layoutTopTmpBgImgView();
		activity.scaleTopTmpHeaderImgView();
		activity.layoutTopTmpHeaderImgView();
		activity.layoutTopSellView();
	}

	static void loadMore(PersonalHomeActivity activity, PersonHomeAdapter adapter) {
		if (adapter instanceof PersonHomeCategoryGoodsAdapter) {
			if (!activity.isCategoryGoodsLoadingEnd) {
				List<CategoryInfo> list = ((PersonHomeCategoryGoodsAdapter) adapter).getCategoryLists();
				if (activity.isRequestCategoryGoods || activity.isRequestCategoryLists) {
					return;
				}
				if (activity.mCategoryPageNum >= 1 && activity.mCategoryPageNum <= list.size()) {
					activity.requestCategoryGoods(list.get(activity.mCategoryPageNum - 1).getCategory_id());
				} else {
					activity.requestCategoryList();
				}
			} else if (!activity.isUnCategoryGoodsLoadingEnd && !activity.isRequestUnCategoryGoods) {
				activity.requestUnCategoryGoods();
			}
		} else if (!activity.isUnCategoryGoodsLoadingEnd && !activity.isRequestUnCategoryGoods) {
			activity.requestAllGoods();
		}
	}
}
