/*
 * Lists the locally stored shop accounts and lets the user filter them by name. Data comes from
 * the local database in loadData, which runs on every resume and again on search actions from
 * SubscriberSearchChangeListener. Tapping a row goes to SubscriberItemClickListener, which reads
 * the shared adapter field. The search listener also reads layout_search and hides topReLay, so
 * these fields are left package-visible.
 */
package com.wellatra.seltelor.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SubscriberAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.SubscriberOperation;
import com.wellatra.seltelor.entities.Model.marketing.SubscriberInfo;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.view.searchView.SearchView;

import java.util.ArrayList;

/*
* 购物号列表界面
* */
public class SubscriberListActivity extends BaseActivity{
	/**
	 * Package-visible so SubscriberSearchChangeListener can read the typed text and toggle the
	 * title bar.
	 */
	SearchView layout_search = null;
	RelativeLayout topReLay = null;
	SubscriberAdapter adapter = null;
	private ListView listView = null;
	private TextView tv_none = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscriber);
		
		initView();
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "pv", "view");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from a subscriber's messages shows any changes in
		// the stored list.
		loadData(null);
	}

	@Override
	protected void onDestroy() {
		// The adapter's message thread is stopped before the base teardown; this assumes initView
		// ran, since adapter is created only there.
		adapter.stopSubMsgThread();
		super.onDestroy();
	}

	private void initTitlebar() {
		topReLay = (RelativeLayout) findViewById(R.id.topReLay);
		TextView tvTitle = (TextView) findViewById(R.id.titleTxtView);
		tvTitle.setText("购物号");
		tvTitle.setVisibility(View.VISIBLE);

		//返回按钮
		TextView tvBack = (TextView) findViewById(R.id.backBtn);
		tvBack.setOnClickListener(new SubscriberListBackListener(this));
		//右边文字
		View layoutRight = findViewById(R.id.layout_title_right);
		layoutRight.setVisibility(View.GONE);
	}
	
	private void initView() {
		tv_none = (TextView) findViewById(R.id.tv_none);
		// The search box is set up before the title bar and the list, and tv_none is found first
		// because loadData uses it.
		initSearchLayout();
		initTitlebar();
		initInfoLayout();
	}
	
	private void initInfoLayout() {
		adapter = new SubscriberAdapter(this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SubscriberItemClickListener(this));
	}

	// 初始化搜索框
	private void initSearchLayout() {
		layout_search = (SearchView) findViewById(R.id.layout_search);
		// Focused and unfocused states get the same background and colour, so the box looks the
		// same either way.
		layout_search.setSearchEditHint("店铺名称");
		layout_search.setSearchEditFocusAndUnfocusBgDrawableResId(R.drawable.bg_white_round, R.drawable.bg_white_round);
		layout_search.setSearchViewFocusAndUnfocusBgColor(getResources().getColor(R.color.gray), getResources().getColor(R.color.gray));
		layout_search.setOnSearchChangeListener(new SubscriberSearchChangeListener(this));
	}
	
	final void loadData(String word) {
		// The title bar is shown again on every load, undoing a hide from search action 2.
		topReLay.setVisibility(View.VISIBLE);
		
		// A null word is passed straight to the database query; what it matches depends on
		// getSubscriberListByName.
		ArrayList<SubscriberInfo> list = (ArrayList<SubscriberInfo>)new SubscriberOperation().getSubscriberListByName(word);
		// On an empty or null result the adapter is not updated; its previous rows stay in memory,
		// but the list view is hidden behind the empty-text view.
		if (list == null || list.size() == 0) {
			tv_none.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else {
			tv_none.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.setListAndNotifyDataSetChanged(list);
		}
	}
}
