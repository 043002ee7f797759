/*
 * Lets the user pick their own products to send in a chat and returns them to the caller under
 * SEND_PRODUCT_KEY. Products load page by page into a pull-to-refresh list through
 * queryOwnProduct, with page_num holding the next page to fetch. Pull-down restarts at page 1,
 * while pull-up requests the current page_num. The adapter reports the number of checked items
 * through selectedCount, which enables the send button. A product chosen on the search screen is
 * returned on its own instead, and back or top-left finishes without setting any result.
 */
package com.wellatra.seltelor.easemob;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SelectedProductAdapter;
import com.wellatra.seltelor.adapters.SelectedProductAdapter.OnCheckBoxCLicker;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.SearchSelectGoodsActivity;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener2;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天详情，选择要发送的商品
 * 
 */
public class SingleChatSelecteProductActivity extends BaseActivity implements OnCheckBoxCLicker{

	private final int QUERY_WEICUSTOMER_PRODUCT_TASK_ID = 1001;

	private final int SEARCH_GOODS_REQUEST_CODE = 101;
	
	public static final String SEND_PRODUCT_KEY = "sendProductKey";

	PullToRefreshSwipeMenuListView pullToRefreshListView;

	TextView rightBtn;

	/**
	 * The next page to request; it starts at 1.
	 */
	int page_num = 1;
	
	public static void startActivityForResult(Activity activity,int requestCode){
		Intent intent = new Intent(activity,SingleChatSelecteProductActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful search result carrying data is handled; the single product is wrapped
		// in a one-element list under the same key the send button uses, and this screen closes.
		if (requestCode == SEARCH_GOODS_REQUEST_CODE && resultCode == RESULT_OK
				&& data != null) {
			MarketProduct marketProduct = (MarketProduct) data
					.getSerializableExtra("marketProduct");
			ArrayList<MarketProduct> productList = new ArrayList<MarketProduct>();
			productList.add(marketProduct);
			setResult(RESULT_OK, new Intent().putExtra(SEND_PRODUCT_KEY,productList));
			finish();
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.selecte_product_activity;
	}

	@Override
	public void initUI() {
		findView();
		// Send stays disabled and dimmed until selectedCount reports at least one checked item.
		rightBtn.setClickable(false);
		rightBtn.setAlpha(0.6f);
		rightBtn.setText("发送");
		rightBtn.setVisibility(View.VISIBLE);
		SelectedProductAdapter adapter = new SelectedProductAdapter(this);
		adapter.setOnClickItem(this);
		pullToRefreshListView.getRefreshableView().setDivider(
				new ColorDrawable(0));
		pullToRefreshListView.getRefreshableView().setCacheColorHint(0);
		// BOTH enables pull-down for a fresh first page and pull-up for the next page.
		pullToRefreshListView.setMode(Mode.BOTH);
		pullToRefreshListView.getRefreshableView().setAdapter(adapter);
		pullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						page_num = 1;
						requestProduct();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {
						requestProduct();

					}
				});
		pullToRefreshListView.setTopRefreshing();
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(),"pv","view");
	}

	private void findView() {
		pullToRefreshListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.selected_list_listview);
		rightBtn = (TextView) findViewById(R.id.common_rightBtn);
		topLeft = (TextView) findViewById(R.id.common_back_topLeft);
		topLeft.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		findViewById(R.id.selecte_product_search).setOnClickListener(this);
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		if (taskId == QUERY_WEICUSTOMER_PRODUCT_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseObj response = (ResponseObj) msg.getObj();
				SelectedProductAdapter adapter = (SelectedProductAdapter) pullToRefreshListView
						.getRefreshableView().getBaseAdapter();
				if (response != null && response.getData_lists() != null) {
					// A first-page response replaces the list and clears the selection, so items
					// checked before a pull-down refresh are dropped.
					if (page_num == 1) {
						adapter.getDataList().clear();
						adapter.cleanSeletedMap();
					}
					adapter.getDataList().addAll(response.getData_lists());
					adapter.notifyDataSetChanged();
					// The page advances only once its list has arrived, so after a failure or a
					// reply with no list the next pull asks for the same page again.
					page_num++;
				} 
			}
			// Runs for success and failure alike, so the pull indicator stops in either case.
			pullToRefreshListView.onRefreshComplete();
		}
		dismissProgressDialog();
	}

	final void requestProduct() {
		// The response returns through refreshUI under QUERY_WEICUSTOMER_PRODUCT_TASK_ID, which is
		// where page_num advances.
		GoodsRestUsage.queryOwnProduct(QUERY_WEICUSTOMER_PRODUCT_TASK_ID,
				getIdentification(), this, "id", page_num + "");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.common_back_topLeft) {
			common_toplayout_left();
		} else if (v.getId() == R.id.common_rightBtn) {
			rightBtn();
		} else if(v.getId() == R.id.selecte_product_search){
			searchClick();
		}
	}

	void common_toplayout_left() {
		finish();
		overridePendingTransition(R.anim.orderby_in, R.anim.orderby_out);
	}

	void rightBtn() {
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(),"send","tap");
		SelectedProductAdapter adapter = (SelectedProductAdapter) pullToRefreshListView
				.getRefreshableView().getBaseAdapter();
		// Returns the adapter's checked items, and the cast requires getSelectedList to return a
		// Serializable object.
		setResult(RESULT_OK, new Intent().putExtra(SEND_PRODUCT_KEY, (Serializable) adapter.getSelectedList()));
		finish();
	}
	
	public void searchClick() {
		SearchSelectGoodsActivity.startActivitySelectGoods(this, SEARCH_GOODS_REQUEST_CODE);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back on key-down is consumed and takes the same path as the top-left button, including
		// its exit animation.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			common_toplayout_left();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void selectedCount(int count) {
		// Example: a count of 0 shows a disabled, dimmed 发送, 5 shows 发送(5), and 99 or more shows
		// 发送(N).
		if(count <= 0){
			rightBtn.setClickable(false);
			rightBtn.setAlpha(0.6f);
			rightBtn.setText("发送");
		}else if( count > 0 && count< 99){
			rightBtn.setClickable(true);
			rightBtn.setAlpha(1f);
			rightBtn.setText("发送("+count+")");
		}else {
			rightBtn.setClickable(true);
			rightBtn.setAlpha(1f);
			rightBtn.setText("发送("+"N"+")");
		}
	}
}
