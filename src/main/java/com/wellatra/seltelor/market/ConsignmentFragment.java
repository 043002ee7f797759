/*
 * Builds the tabbed market screen. It requests the top-level categories and the shelved-goods
 * count in parallel. The category response rebuilds the slide menu names and a new ViewPager of
 * page fragments, then starts the pager near the middle of its position range. The count response
 * updates a global constant and a static badge on the store icon. Scrolling pages can slide the
 * bottom bar out and back with animations.
 */
package com.wellatra.seltelor.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ConsignmentFragmentPagerAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.BadgeView;
import com.wellatra.seltelor.view.SlideGuideMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 可分享pu货页
 *
 */
public class ConsignmentFragment extends BaseFragment {
	/**
	 * Tab 1 is the recommended goods tab and is used when no menu index argument is given.
	 */
	public static final int DEAULT_MENU_INDEX = 1;
	private final int CATEGORY_LIST_TASK_ID = 1001;
	private final int SHELVES_COUNT_TASK_ID = 1002;
	private static final String IS_SHOW_BACK_BTN_KEY = "isShowBackBtn";
	private static final String IS_FROM_FOUND_KEY = "isFromFound";
	private static final String EXTRA_MENU_INDEX_KEY = "menuIndex";
	/**
	 * Static, so it is shared by every instance; -1 means unset, and otherwise it overrides the
	 * start tab when isFromFound is true.
	 */
	public static int MENU_FOUND_INDEX = -1;
	SlideGuideMenu slideGuideMenu;
	RelativeLayout topViewReLay;

	ImageView backImgView;
	View mRootView;
	LinearLayout bottomLinLay;
	ImageView storeHouseImgView;
	/**
	 * Cleared at the start of each category response; an empty list makes onHiddenChanged fetch
	 * again.
	 */
	private List<Category> categorieList = new ArrayList<Category>();
	int defaultIndex = DEAULT_MENU_INDEX;
	boolean isFromFound = true;

	ProgressBar progressBar;
	HorizontalScrollView horizonScrollView;
	ViewPager viewPager;

	/**
	 * 创建可分享PU货Fragment
	 *
	 * @param isShowBackBtn
	 *            是否显示返回按钮
	 */
	public static ConsignmentFragment newInstance(boolean isShowBackBtn) {
		// Stores no menu index, so initUI uses DEAULT_MENU_INDEX.
		ConsignmentFragment closetFragment = new ConsignmentFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(IS_SHOW_BACK_BTN_KEY, isShowBackBtn);
		bundle.putBoolean(IS_FROM_FOUND_KEY, false);
		closetFragment.setArguments(bundle);
		return closetFragment;
	}

	/**
	 * 创建可分享PU货Fragment
	 *
	 * @param isShowBackBtn
	 *            是否显示返回按钮
	 * @param menuIndex
	 *            初始化时默认位置
	 */
	public static ConsignmentFragment newInstance(boolean isShowBackBtn, int menuIndex) {
		ConsignmentFragment closetFragment = new ConsignmentFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(IS_SHOW_BACK_BTN_KEY, isShowBackBtn);
		bundle.putInt(EXTRA_MENU_INDEX_KEY, menuIndex);
		closetFragment.setArguments(bundle);
		return closetFragment;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// A page that is shown again with no categories, for example after a failed request,
			// fetches again.
			if (categorieList == null || categorieList.size() == 0) {
				requestData();
			}
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// badgeView is static, so clearing it here makes refreshTip do nothing once this view is
		// gone.
		badgeView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		badgeView = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to the fragment on the current page before the default handling.
		if (viewPager != null && viewPager.getAdapter() != null) {
			ConsignmentFragmentPagerAdapter adapter = (ConsignmentFragmentPagerAdapter) viewPager.getAdapter();
			Fragment fragment = adapter.getItemFragment(viewPager.getCurrentItem());
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initUI() {
		// mRootView is set in onCreateView, so initUI must run after it.
		backImgView = (ImageView) mRootView.findViewById(R.id.backImgView);
		topViewReLay = (RelativeLayout) mRootView.findViewById(R.id.topViewReLay);
		horizonScrollView = (HorizontalScrollView) mRootView.findViewById(R.id.horizonScrollView);
		slideGuideMenu = (SlideGuideMenu) mRootView.findViewById(R.id.slideGuideMenu);

		bottomLinLay = (LinearLayout) mRootView.findViewById(R.id.bottomLinLay);
		storeHouseImgView = (ImageView) mRootView.findViewById(R.id.storeHouseImgView);
		progressBar = (ProgressBar) mRootView.findViewById(R.id.progressBar);

		mRootView.findViewById(R.id.searchImgView).setOnClickListener(new ConsignmentSearchClick(this));
		storeHouseImgView.setOnClickListener(new ConsignmentCloudClick(this));
		// The back button and the 10 px bottom margin apply only when the show-back flag is true;
		// otherwise the button is hidden.
		if (getArguments() != null && getArguments().getBoolean(IS_SHOW_BACK_BTN_KEY, false)) {
			if (bottomLinLay.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				((RelativeLayout.LayoutParams) bottomLinLay.getLayoutParams()).bottomMargin = 10;
			}
			backImgView.setOnClickListener(new ConsignmentBackClick(this));
		} else {
			backImgView.setVisibility(View.GONE);
		}
		if (getArguments() != null) {
			// When no menu index argument is stored, the default tab 1 is used.
			defaultIndex = getArguments().getInt(EXTRA_MENU_INDEX_KEY, DEAULT_MENU_INDEX);
			isFromFound = getArguments().getBoolean(EXTRA_MENU_INDEX_KEY, false);
		}
		// The badge is attached to the store-house icon and filled by refreshTip.
		badgeView = new BadgeView(getActivity(), storeHouseImgView);
		badgeView.setBadgePosition(2);
		badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
		badgeView.setGravity(Gravity.CENTER);
		requestData();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void refreshUI(int taskID, MSG msg) {
		super.refreshUI(taskID, msg);
		if (taskID == CATEGORY_LIST_TASK_ID) {
			// Clearing first means a failed request leaves an empty list. On success, the
			// response's list replaces the field.
			categorieList.clear();
			if (msg.getIsSuccess()) {

				ResponseObj<Category> responseObj = (ResponseObj<Category>) msg.getObj();
				if (responseObj.getCategory_lists() != null) {
				categorieList = responseObj.getCategory_lists();
				}
			}
			// The menu and pager are rebuilt even on failure; with no categories, getFragmentList
			// returns an empty list.
			initSlideMenuPager();

			progressBar.setVisibility(View.GONE);
		} else if (taskID == SHELVES_COUNT_TASK_ID) {
			if (msg.getIsSuccess()) {
				MarketProduct marketProduct = (MarketProduct) msg.getObj();
				if (marketProduct != null) {
					// Only a numeric count is stored; otherwise the previous global value stays,
					// and the badge is refreshed anyway.
					if (MathUtil.isNumber(marketProduct.getCount())) {
						VKConstants.SHELVES_GOODS_COUNT = Integer.parseInt(marketProduct.getCount());
					}
				}
			}
			refreshTip();
		}
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		requestCategroy();
		requestShelvesCount();
	}

	/**
	 * 请求上架数量
	 */
	private void requestShelvesCount() {
		GoodsRestUsage.shopGoodsShelvesCount(SHELVES_COUNT_TASK_ID, getIdentification(), getActivity());
	}

	/**
	 * 请求分类
	 */
	private void requestCategroy() {
		// The progress bar stays visible until the category response hides it.
		progressBar.setVisibility(View.VISIBLE);
		FoundRestUsage.category(CATEGORY_LIST_TASK_ID, getIdentification(), getActivity(), null);
	}

	private void initSlideMenuPager() {
		// getFragmentList sizes itself by slideGuideMenu.getMenuCount(), so the menu names are
		// loaded before the pager is built.
		slideGuideMenu.setMenuNameList(getMenuNameList());
		slideGuideMenu.loadMenu();
		initViewPager();
		// 菜单点击事件

		slideGuideMenu.setOnSlideGuideClick(new ConsignmentGuideClick(this));
		if (isFromFound && MENU_FOUND_INDEX != -1) {
			defaultIndex = MENU_FOUND_INDEX;
		}
		ConsignmentFragmentPagerAdapter pagerAdapter = (ConsignmentFragmentPagerAdapter) viewPager.getAdapter();
		// The start page gets setInInitUI(true) so its own initUI starts a refresh; this happens
		// only when categories exist, the index is in range and the page is a
		// CategoryProductFragment.
		if (categorieList != null && categorieList.size() != 0 && pagerAdapter.getCount() > defaultIndex) {
			if (pagerAdapter.getFragmentList().get(defaultIndex) instanceof CategoryProductFragment) {
				((CategoryProductFragment) pagerAdapter.getFragmentList().get(defaultIndex)).setInInitUI(true);
			}

		}
		viewPager.setCurrentItem(getLargePagePosition(defaultIndex));
		// The runnable runs 250 ms later on the menu's view.
		slideGuideMenu.postDelayed(new ConsignmentInitRunnable(this), 250);

	}

	private void initViewPager() {
		// Each rebuild discards the old pager and adds a new ViewPager with a new adapter.
		topViewReLay.removeAllViews();
		viewPager = new ViewPager(getActivity());
		topViewReLay.addView(viewPager);
		ConsignmentFragmentPagerAdapter pagerAdapter = new ConsignmentFragmentPagerAdapter(getChildFragmentManager(),
				getFragmentList(), viewPager);
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setOnPageChangeListener(new ConsignmentPageChangeListener(this));
	}

	/**
	 * Tab 0 maps to the shop page, tab 1 to the goods of all categories, and tab i from 2 on maps
	 * to category i-2. For example, tab 4 maps to the third category.
	 */
	private List<Fragment> getFragmentList() {

		// No categories gives an empty list and so an empty pager.
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		if (categorieList != null && categorieList.size() != 0) {
			for (int i = 0; i < slideGuideMenu.getMenuCount(); i++) {
				if (i == 0) {
					fragmentList.add(ProsperousPuFragment.newInstance());
				} else if (i == 1) {
					fragmentList.add(CategoryProductFragment.newInstance(null));
				} else {
					int j = i - 2;
					if (j <= categorieList.size() && j >= 0) {
						fragmentList.add(CategoryProductFragment.newInstance(categorieList.get(j)));
					}
				}
			}
		}
		return fragmentList;
	}

	/**
	 * 根据小页签的position获得大页签的position，从中间默认位置获得
	 *
	 * @param smallTabIndex
	 *            小页签的position
	 */
	final int getLargePagePosition(int smallTabIndex) {
		ConsignmentFragmentPagerAdapter pagerAdapter = (ConsignmentFragmentPagerAdapter) viewPager.getAdapter();
		// Whole blocks of menuCount pages are skipped so the position modulo menuCount equals the
		// tab; with offset 1000, 5 tabs and tab 1: 500*5+1 = 2501, and 2501 % 5 = 1.
		return (pagerAdapter.getPageIndexOffset() / 2) * slideGuideMenu.getMenuCount() + smallTabIndex;
	}

	private List<String> getMenuNameList() {
		List<String> menuList = new ArrayList<String>();
		// Two fixed tabs come first, then one name per category in list order, matching the page
		// order in getFragmentList.
		menuList.add("旺铺");
		menuList.add("推荐");
		for (Category category : categorieList) {
			menuList.add(category.getName());
		}
		return menuList;
	}

	/**
	 * Checked by both bottom-bar animations; neither starts while it is true.
	 */
	boolean isAniming = false;

	// 下滑事件
	public void hiddenDownBottomView(int bottomMargin) {
		if (!isAniming) {
			// Slides down only from the resting position 0, by bottomMargin over 300 ms.
			if (com.nineoldandroids.view.ViewHelper.getTranslationY(bottomLinLay) == 0) {
				com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomLinLay, "translationY", new float[] { 0, bottomMargin }).setDuration(300);
				animator.addListener(new ConsignmentAnimListener(this));
				animator.start();
			}
		}

	}

	public void showUpBottomView(int bottomMargin) {
		if (!isAniming) {
			// Slides back to 0 only when the bar is currently moved away.
			if (com.nineoldandroids.view.ViewHelper.getTranslationY(bottomLinLay) != 0) {
				com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomLinLay, "translationY", new float[] { bottomMargin, 0 }).setDuration(300);
				animator.addListener(new ConsignmentAnimListenerCopy(this));
				animator.start();
			}
		}

	}

	/**
	 * Static and shared by all instances, which lets the static refreshTip reach it without an
	 * instance.
	 */
	private static BadgeView badgeView;

	/**
	 * 刷新tip
	 */
	public synchronized static void refreshTip() {
		// A negative count is written back as 0. The badge shows the count, hides at 0 and shows
		// otherwise, checking its current state so it animates only when the visibility changes.
		if (badgeView != null) {
			if (VKConstants.SHELVES_GOODS_COUNT < 0) {
				VKConstants.SHELVES_GOODS_COUNT = 0;
			}
			int count = VKConstants.SHELVES_GOODS_COUNT;

			badgeView.setText(count + "");
			if (count == 0 && badgeView.isBadgeViewShow()) {
				badgeView.hide(true);
			} else if (count != 0 && !badgeView.isBadgeViewShow()) {
				badgeView.show(true);
			}

		}

	}

	/*
	 * 搜索点击事件
	 */
	public void searchImgViewClick() {
		// Opens search with the alpha animation used for both entry and exit.
		SearchActivity.startActivityNewGoodShop(getActivity());
		getActivity().overridePendingTransition(R.anim.alpha, R.anim.alpha);
	}

	/**
	 * 云仓库点击事件
	 */
	public void cloudClick() {
		GoodsManagerActivity.startActivity(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because initUI looks up every view through it.
		mRootView = inflater.inflate(R.layout.fragment_consignment, container, false);
		return mRootView;
	}
}
