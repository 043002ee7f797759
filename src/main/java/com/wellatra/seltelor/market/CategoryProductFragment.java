/*
 * Shows a pull-to-refresh product list for one parent category, or for no category when the
 * argument is null. initUI builds the list and registers a broadcast receiver, and then a single
 * automatic top refresh starts, either at once if the host flagged this page with setInInitUI or
 * on the first showByViewPager call. The sub-category response fills the adapter's category list
 * and then requests page 1 of products. Each product response either replaces the list or appends
 * to it. The broadcast receiver and onActivityResult patch status fields of one listed product in
 * place instead of reloading.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ProsperProductAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.utils.HomeAnimUtil;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

/**
 * 可分享pu货二级分类商品,分二级分类商品显示Fragment
 *
 */
public class CategoryProductFragment extends BaseFragment {

	/**
	 * Bundle key under which newInstance stores the parent category and initUI reads it back.
	 */
	private static final String PARENT_CATEGORY_KEY = "parentCategory";
	/**
	 * Request code that onActivityResult accepts results for.
	 */
	public static final int PRODUCT_DETAIL_RESULT_CODE = 101;
	/**
	 * Task ids passed with each request and compared in refreshUI to route the matching response.
	 */
	private final int QUERY_WEICUSTOMER_PRODUCT_TASK_ID = 1001;
	private final int CATEGORY_LIST_TASK_ID = 1002;
	PullToRefreshListView pullToRefreshListView;
	private Category parentCategory;
	/**
	 * True until the first automatic refresh; both initUI and showByViewPager clear it, so that
	 * refresh runs at most once.
	 */
	private boolean isInit = true;
	/**
	 * Set by the host through setInInitUI before this page's view is built; initUI acts on it once
	 * and resets it.
	 */
	private boolean isInInitUI = false;
	/**
	 * When true, refreshUI clears the adapter before adding the new page, which replaces the list;
	 * when false, the page is appended.
	 */
	boolean isPullDownToRefresh = true;

	private GoodsStateReceiver goodsStateReceiver;

	/**
	 * A null category is allowed; requestProduct then sends null ids, and requestSecondCategroy
	 * only ends the refresh.
	 */
	public static CategoryProductFragment newInstance(Category parentCategory) {
		CategoryProductFragment fragment = new CategoryProductFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(PARENT_CATEGORY_KEY, parentCategory);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The receiver exists only once initUI has run, so the null check keeps unregister from
		// running when it was never registered.
		if (goodsStateReceiver != null) {
			getActivity().unregisterReceiver(goodsStateReceiver);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PRODUCT_DETAIL_RESULT_CODE && resultCode == Activity.RESULT_OK && data != null) {
			// -1 is the fallback when the result carries no position, and no product is touched in
			// that case.
			int position = data.getIntExtra("position", -1);
			if (position != -1) {
				MarketProduct productObj = (MarketProduct) data.getSerializableExtra("prosperProduct");
				// The pull-to-refresh ListView returns a HeaderViewListAdapter wrapper, so the
				// product adapter is reached through getWrappedAdapter.
				ProsperProductAdapter adapter = (ProsperProductAdapter) ((HeaderViewListAdapter) pullToRefreshListView
						.getRefreshableView().getAdapter()).getWrappedAdapter();
				MarketProduct currSelectMarketProduct = adapter.getItem(position);
				if (currSelectMarketProduct != null) {
					// Only the four status fields are copied, so the listed object and its other
					// data stay as they were.
					currSelectMarketProduct.setStorage_status(productObj.getStorage_status());
					currSelectMarketProduct.setApprove_status(productObj.getApprove_status());
					currSelectMarketProduct.setWk_itemid(productObj.getWk_itemid());
					currSelectMarketProduct.setBuy_url(productObj.getBuy_url());
					adapter.notifyDataSetChanged();
				}

			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initUI() {
		pullToRefreshListView = (PullToRefreshListView) getView().findViewById(R.id.pullToRefreshListView);
		if (getArguments() != null) {
			parentCategory = (Category) getArguments().getSerializable(PARENT_CATEGORY_KEY);
		}

		// Registration here is paired with the unregister call in onDestroyView.
		initReceiver();

		// Transparent selector and divider with a 1 px divider height leave only a gap between
		// rows.
		pullToRefreshListView.getRefreshableView().setSelector(new ColorDrawable(0));
		pullToRefreshListView.getRefreshableView().setCacheColorHint(0);
		pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(0));
		pullToRefreshListView.getRefreshableView().setDividerHeight(1);
		// BOTH lets the user pull down to reload and pull up to load the next page.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.getRefreshableView().setAdapter(new ProsperProductAdapter(this));
		pullToRefreshListView.setOnRefreshListener(new CategoryProductRefreshListener(this));
		HomeAnimUtil.setHomeListViewAnim(this, pullToRefreshListView.getRefreshableView());
		// The host marked this as the initial tab, so the refresh starts here, and isInit is
		// cleared so showByViewPager will not start a second one.
		if (isInInitUI) {
			isInInitUI = false;
			isInit = false;
			pullToRefreshListView.setTopRefreshing();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refreshUI(int taskID, MSG msg) {
		super.refreshUI(taskID, msg);
		if (taskID == QUERY_WEICUSTOMER_PRODUCT_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseObj<MarketProduct> responseObj = (ResponseObj<MarketProduct>) msg.getObj();
				if (responseObj != null && responseObj.getGoods_lists() != null) {
					ProsperProductAdapter adapter = (ProsperProductAdapter) ((HeaderViewListAdapter) pullToRefreshListView
							.getRefreshableView().getAdapter()).getWrappedAdapter();
					if (isPullDownToRefresh) {
						adapter.clearMarketProduct();
					}
					adapter.addMarketProductAll(responseObj.getGoods_lists());
					adapter.notifyDataSetChanged();
					// The page counter advances only when a product list arrived, so a failed
					// request asks for the same page on the next pull.
					pageNum++;
				}
			}
			// The refresh indicator is stopped whether or not the request succeeded.
			pullToRefreshListView.onRefreshComplete();

		} else if (taskID == CATEGORY_LIST_TASK_ID) {
			// Stays null when the request failed or sent no categories, and it is handed to the
			// adapter either way.
			List<Category> categoryList = null;
			if (msg.getIsSuccess()) {
				ResponseObj<MarketProduct> responseObj = (ResponseObj<MarketProduct>) msg.getObj();
				if (responseObj != null && responseObj.getCategory_lists() != null) {
					categoryList = responseObj.getCategory_lists();
				}

			}
			ProsperProductAdapter adapter = (ProsperProductAdapter) ((HeaderViewListAdapter) pullToRefreshListView
					.getRefreshableView().getAdapter()).getWrappedAdapter();
			adapter.refreshCategoryList(categoryList);
			adapter.notifyDataSetChanged();

			// True only when getIsNetworkError returns Boolean.TRUE; then loading stops. For null
			// or false, the page resets to 1 and products are fetched, so a category failure that
			// is not a network error still loads products.
			if (msg.getIsNetworkError() != null
					&& (msg.getIsNetworkError() == null || msg.getIsNetworkError())) {
				pullToRefreshListView.onRefreshComplete();
			} else {
				pageNum = 1;
				requestProduct();
			}
		}
	}

	private void initReceiver() {
		goodsStateReceiver = new GoodsStateReceiver();
		IntentFilter filter = new IntentFilter();
		// Listens for the two actions that GoodsStateReceiver handles: goods deleted and goods
		// moved on or off the shelves.
		filter.addAction("com.wellatra.seltelor.market.del.goods");
		filter.addAction("com.wellatra.seltelor.market.downupshelves.goods");
		getActivity().registerReceiver(goodsStateReceiver, filter);
	}

	/**
	 * Called by the host when this page is shown; only the first call starts a refresh.
	 */
	public void showByViewPager() {
		if (isInit) {
			isInit = false;
			pullToRefreshListView.setTopRefreshing();
		}
	}

	/**
	 * 请求次级分类
	 */
	final void requestSecondCategroy() {
		// Without a parent category, no sub-category request is sent and the refresh indicator is
		// simply stopped.
		if (parentCategory != null) {
			NotificationUtil.notifyLoadingAutoCancel(getActivity(), "");
			FoundRestUsage.category(CATEGORY_LIST_TASK_ID, getIdentification(), getActivity(),
					parentCategory.getCat_id());
		} else {
			pullToRefreshListView.onRefreshComplete();
		}
	}

	/**
	 * 请求商品
	 */
	final void requestProduct() {
		// Both ids stay null when there is no parent category.
		String cat_id = null;
		String wp_category_id = null;
		if (parentCategory != null) {
			wp_category_id = parentCategory.getWp_category_id();
			cat_id = parentCategory.getCat_id();
		}
		// The page number goes as a decimal string; pageNum is advanced in refreshUI after each
		// product list that arrives.
		FoundRestUsage.searchProsperProductV2(QUERY_WEICUSTOMER_PRODUCT_TASK_ID, getIdentification(), getActivity(),
				cat_id, wp_category_id, "0", pageNum + "", "SearchCategoryGoods");
	}

	/**
	 * 父控件初始化UI时调用
	 */
	public void setInInitUI(boolean isInInitUI) {
		// Must be called before initUI runs to take effect there.
		this.isInInitUI = isInInitUI;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_category_product, container, false);
	}

	/**
	 * Inner, non-static receiver, so it reaches this fragment's list; it matches the broadcast
	 * product to a listed one by id.
	 */
	public class GoodsStateReceiver extends BroadcastReceiver {

		@SuppressWarnings("unchecked")
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			MarketProduct marketProduct = (MarketProduct) intent.getSerializableExtra("marketProduct");
			// Broadcasts without a product or without a product id are ignored.
			if (marketProduct == null || Util.isEmpty(marketProduct.getId())) {
				return;
			}

			ProsperProductAdapter adapter = (ProsperProductAdapter) ((HeaderViewListAdapter) pullToRefreshListView
					.getRefreshableView().getAdapter()).getWrappedAdapter();
			MarketProduct selectProduct = null;
			// A linear scan takes the first listed product whose id equals the broadcast id; if
			// none matches, nothing changes.
			int adapterCount = adapter.getCount();
			for (int i = 0; i < adapterCount; i++) {
				MarketProduct currProduct = adapter.getItem(i);
				if (currProduct != null && currProduct.getId() != null
						&& currProduct.getId().equals(marketProduct.getId())) {
					selectProduct = currProduct;
					break;
				}
			}
			if (selectProduct == null) {
				return;
			}

			if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {
				// 商品删除状态改变的广播
				selectProduct.setWk_itemid(null);
				// A deleted product loses its item id and has both statuses reset to "0".
				selectProduct.setStorage_status("0");
				selectProduct.setApprove_status("0");
				adapter.notifyDataSetChanged();
			} else if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {
				// 商品上下架状态改变广播
				selectProduct.setWk_itemid(marketProduct.getWk_itemid());
				selectProduct.setBuy_url(marketProduct.getBuy_url());
				// The broadcast product's status and shelves fields map onto storage_status and
				// approve_status on the listed product.
				selectProduct.setStorage_status(marketProduct.getStatus());
				selectProduct.setApprove_status(marketProduct.getShelves());
				adapter.notifyDataSetChanged();
			}

		}

	}
}
