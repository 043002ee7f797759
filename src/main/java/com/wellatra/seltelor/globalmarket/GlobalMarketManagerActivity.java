/*
 * Shows the market home screen: a pull-to-refresh list whose header holds an auto-scrolling banner
 * and four info links. onCreate builds the title bar, then the header, then the list, because the
 * list needs headView to exist. After that, getAdInfo sends two ad requests. refreshUI tells the
 * replies apart by task id: banner ads rebuild the banner slides, and list ads replace the adapter
 * rows. Pulling the list down calls getAdInfo again through MarketRefreshListener. Banner and list
 * taps are logged with IStatistics and passed to Util.procMarketingData. Banner auto-scroll runs
 * between onResume and onPause.
 */
package com.wellatra.seltelor.globalmarket;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FragmentHomeAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.GetAdInfo;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.InfiniteIndicatorLayout;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.slideview.BaseSliderView;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.slideview.DefaultSliderView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.util.ArrayList;

public class GlobalMarketManagerActivity extends BaseActivity implements
		BaseSliderView.OnSliderClickListener {
	/**
	 * These two ids let refreshUI tell the banner reply apart from the list reply.
	 */
	private final int REQ_ID_GET_AD_BANNER = 1000;
	private final int REQ_ID_GET_AD_LIST = 1001;

	private TextView rightBtn = null;
	private MoreDropDownView moreDropDownView = null;

	private View headView = null;;
	private InfiniteIndicatorLayout bannerLayout = null;
	/**
	 * Array order sets the index that onClick sends to the web page: 0 for overseas, 1 for genuine
	 * goods, 2 for customs, 3 for domestic service.
	 */
	private TextView[] textViews = new TextView[4];

	private FragmentHomeAdapter mListAdapter = null;
	private PullToRefreshListView listView = null;
	private ArrayList<MarketingAdvertisement> bannerList = null;
	/**
	 * Package-private so that MarketItemClickListener can map a tapped row to its ad; it stays
	 * null until a list reply succeeds.
	 */
	ArrayList<MarketingAdvertisement> list = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_global_market_manager);
		initView();
		getAdInfo();
		IStatistics.getInstance(this).pageStatistic(
				"globalbuy", "pv",
				"view");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// bannerLayout is set in initView during onCreate, so it is non-null by the time onResume
		// runs.
		bannerLayout.startAutoScroll();
	}

	@Override
	protected void onPause() {
		super.onPause();

		bannerLayout.stopAutoScroll();
	}

	private void initView() {
		initTitlebar();
		initHeaderView();
		initListView();
	}

	private void setTextViewCheckbox(TextView tv) {
		Drawable drawable = null;
		if (Build.VERSION.SDK_INT < 21) {
			drawable = getResources().getDrawable(R.drawable.icon_black_category);
		} else {
			drawable = getResources().getDrawable(R.drawable.icon_black_category, null);
		}
		// / 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		// Places the icon above the button text.
		tv.setCompoundDrawables(null, drawable, null, null);
	}

	private void initTitlebar() {
		TextView title = (TextView) findViewById(R.id.titleTxtView);
		title.setText("全球购");
		title.setVisibility(View.VISIBLE);

		TextView backBtn = (TextView) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new MarketBackClickListener(this));

		rightBtn = (TextView) findViewById(R.id.rightBtn);
		setTextViewCheckbox(rightBtn);
		rightBtn.setOnClickListener(new MarketCategoryClickListener(this));

		moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		moreDropDownView.setOnItemClickListener(new MarketMoreMenuItemListener(
				this));
	}

	private void initHeaderView() {
		// Inflated with no parent because it is attached later as a list header in initListView.
		headView = LayoutInflater.from(this).inflate(
				R.layout.activity_global_market_manager_head, null);
		bannerLayout = (InfiniteIndicatorLayout) headView
				.findViewById(R.id.bannerLayout);
		bannerLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);

		textViews[0] = (TextView) headView
				.findViewById(R.id.tv_oversea_sell_direct);
		textViews[1] = (TextView) headView
				.findViewById(R.id.tv_really_goods_insure);
		textViews[2] = (TextView) headView
				.findViewById(R.id.tv_customs_monitor);
		textViews[3] = (TextView) headView.findViewById(R.id.tv_domestic_service);

		for (int i = 0; i < textViews.length; i++) {
			// The activity handles these clicks in its own onClick override.
			textViews[i].setOnClickListener(this);
		}
	}

	private void initListView() {
		mListAdapter = new FragmentHomeAdapter(this);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// The header is added before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(headView);
		listView.setAdapter(mListAdapter);
		// Only pulling down from the top triggers a refresh; there is no pull-up to load more.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new MarketRefreshListener(this));
		listView.setOnItemClickListener(new MarketItemClickListener(this));
	}

	/**
	 * Package-private so that MarketRefreshListener can call it. It sends the banner request and
	 * then the list request, and each reply reaches refreshUI on its own.
	 */
	final void getAdInfo() {
		GetAdInfo pageCode = new GetAdInfo();
		pageCode.setCode("quanqiugoutuijian");
		MarketingRestUsage.getAdInfo(REQ_ID_GET_AD_BANNER, getIdentification(),
				this, pageCode);
		pageCode.setCode("qqgzc");
		MarketingRestUsage.getAdInfo(REQ_ID_GET_AD_LIST, getIdentification(),
				this, pageCode);
	}

	@Override
	public void refreshUI(int taskId, MSG message) {
		super.refreshUI(taskId, message);

		// Called for every reply, including failures, so the pull indicator stops once the first
		// of the two replies arrives.
		listView.onRefreshComplete();

		if (taskId == REQ_ID_GET_AD_BANNER) {
			if (message.getIsSuccess()) {
				bannerList = (ArrayList<MarketingAdvertisement>) message.getObj();
				// When the banner list is null or empty, refreshBanner is skipped and the existing
				// slides stay.
				if (bannerList == null || bannerList.size() <= 0) {
					return;
				}

				refreshBanner();
			}
		} else if (taskId == REQ_ID_GET_AD_LIST) {
			if (message.getIsSuccess()) {
				list = (ArrayList<MarketingAdvertisement>) message.getObj();
				if (list == null || list.size() <= 0) {
					return;
				}
				mListAdapter.setListAndNotifyDataSetChanged(list);
			}
		}
	}

	private void refreshBanner() {
		// Clears the old slides so that a pull-to-refresh does not stack a second copy of the
		// banners.
		bannerLayout.cleanData();
		for (int i = 0; i < bannerList.size(); i++) {
			BaseSliderView textSliderView = new DefaultSliderView(
					GlobalMarketManagerActivity.this);
			textSliderView.image(bannerList.get(i).getImg())
					.setOnSliderClickListener(GlobalMarketManagerActivity.this)
					.getBundle()
					.putSerializable("banner", bannerList.get(i));
			// The slide index is stored alongside the ad so that onSliderClick can report which
			// banner was tapped.
			textSliderView.getBundle().putInt("position", i);

			bannerLayout.addSlider(textSliderView);
		}
		bannerLayout.setInfinite(true);
		bannerLayout.notifyDataChange();

		// Restarts scrolling after the rebuild, since the slide set has just been replaced.
		bannerLayout.startAutoScroll();
	}

	@Override
	public void onClick(View v) {
		// Handles the four header links; pos is set from whichever of the four ids was tapped.
		super.onClick(v);
		int pos = 0;
		int id = v.getId();
		if (id == R.id.tv_oversea_sell_direct) {
			IStatistics.getInstance(this).pageStatistic(
					"globalbuy", "zhigong",
					"tap");
			pos = 0;
		} else if (id == R.id.tv_really_goods_insure) {
			IStatistics.getInstance(this).pageStatistic(
					"globalbuy", "zhengpin",
					"tap");
			pos = 1;
		} else if (id == R.id.tv_customs_monitor) {
			IStatistics.getInstance(this).pageStatistic(
					"globalbuy", "haiguan",
					"tap");
			pos = 2;
		} else if (id == R.id.tv_domestic_service) {
			IStatistics.getInstance(this).pageStatistic(
					"globalbuy", "shouhou",
					"tap");
			pos = 3;
		}

		Intent intent = new Intent(this, BaseWebViewActivity.class);
		String base_url = MdSellerApplication.getInstance().getConfig()
				.getHbase_url();
		// The index query parameter carries pos; for example, tapping tv_customs_monitor sends
		// index=2.
		intent.putExtra("url", base_url
				+ "/vd/activity/stcpage?pageName=aboutquanqiugou&&"
				+ "index=" + pos
				);
		startActivity(intent);
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Reads back the ad and slide position that refreshBanner stored in the slider's bundle.
		MarketingAdvertisement banner = (MarketingAdvertisement) slider
				.getBundle().getSerializable("banner");
		IStatistics.getInstance(this).pageStatisticWithMarketing(
				"globalbuy", "banner",
				"tap", slider.getBundle().getInt("position"),
				banner);
		Util.procMarketingData(this, banner);
	}
}
