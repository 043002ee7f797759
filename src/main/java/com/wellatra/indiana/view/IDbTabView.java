/*
 * Bottom bar with four tabs. Each tab's sort, title, colours and icons can be replaced by a stored
 * HomeBottomNav list, matched to tabs by position. A click maps the view id to a tab index.
 * tabChange then tells the listener the new and previous sorts and restyles the tab that gains
 * focus and the one that loses it. The fourth position needs the user to be signed in; otherwise a
 * login screen opens and the selection stays where it was. init selects the first tab before any
 * listener can be set.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.entities.HomeBottomNav;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * tab 管理页面
 */
public class IDbTabView extends LinearLayout implements View.OnClickListener {
	public static final int INDIANA = 0;
	public static final int ALLGOODS = 1;
	public static final int LASTPUBLISH = 2;
	public static final int MYINDIANA = 3;

	private List<HomeBottomNav> mHomeBottomNavData;

	/**
	 * The array order is the index used by clicks, by the navigation data and by the sign-in
	 * check.
	 */
	private IDbTabView$TabManager[] mTabManager = {
			new IDbTabView$TabManager(this, R.id.main_tab_earn, R.id.main_text_earn, R.id.main_img_earn, INDIANA), //赚钱
			new IDbTabView$TabManager(this, R.id.main_tab_buy, R.id.main_text_buy, R.id.main_img_buy, ALLGOODS), //买
			new IDbTabView$TabManager(this, R.id.main_tab_message, R.id.main_text_message, R.id.tab_icon_message, LASTPUBLISH), //消息
			new IDbTabView$TabManager(this, R.id.main_tab_my, R.id.main_text_my, R.id.main_img_my, MYINDIANA)}; //我

	private IDbTabView$OnTabChangeListener onTabChangeListener = null;
	private Context context = null;

	private BadgeView badgeView = null;

	/**
	 * -1 means nothing is selected yet, so the first tabChange goes ahead and skips the deselect
	 * step.
	 */
	private int mLastIndex = -1;
	private int mLastSort = -1;
	private int mCurrentSort = 0;
	
	public IDbTabView(Context context) {
		this(context, null);
	}

	public IDbTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IDbTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public IDbTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		View view = inflate(context, R.layout.idbtab_view_layout_indiana, null);
		addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		initHomeBottomNavData();
		initLayout();
		// This runs onClick and then tabChange(0) while the listener is still null, so the initial
		// selection is never reported.
		mTabManager[0].mLayout.performClick();
		mLastSort = mTabManager[0].sort;
		mCurrentSort = mTabManager[0].sort;
	}

	private void initHomeBottomNavData(){
		HomeBottomNav homeBottomNavData = GlobalSimpleDB.getHomeBottomNavData(context, true);
		if (homeBottomNavData != null){
			mHomeBottomNavData = homeBottomNavData.getNavList();
			if (mHomeBottomNavData != null && mHomeBottomNavData.size() > 0){
				// The loop stops at the first empty sort. With sorts "2", "0" and "", tab 0 gets 2
				// and tab 1 gets 0, while tabs 2 and 3 keep 2 and 3. Sorts can repeat, and
				// activeTabChange then picks the first match.
				for (int i = 0; i < mHomeBottomNavData.size() && i < mTabManager.length; i++){
					if (Util.isEmpty(mHomeBottomNavData.get(i).getSort())){
						break;
					}
					// Entries beyond the tabs are ignored; a non-numeric sort throws from parseInt.
					mTabManager[i].sort = Integer.parseInt(mHomeBottomNavData.get(i).getSort());
				}
			}
		}
	}

	private void initLayout() {
		for(int i = 0; i < mTabManager.length; i++) {
			mTabManager[i].mLayout = (LinearLayout) findViewById(mTabManager[i].resId);
			mTabManager[i].mText = (TextView) findViewById(mTabManager[i].textResId);
			mTabManager[i].mIcon = (ImageView) findViewById(mTabManager[i].imageResId);
			mTabManager[i].mLayout.setOnClickListener(this);
		}
		refreshLayoutView();
	}

	private void refreshLayoutView(){
		if (mHomeBottomNavData != null && mHomeBottomNavData.size() > 0){
			for(int i = 0; i < mTabManager.length && i < mHomeBottomNavData.size(); i++) {
				// Tabs without an entry keep their look; colour strings must be valid.
				mTabManager[i].mText.setText(mHomeBottomNavData.get(i).getTitle());
				// Applies the unfocused font colour and icon to each tab that has an entry.
				mTabManager[i].mText.setTextColor(Color.parseColor(mHomeBottomNavData.get(i).getFontColor()));
				if (mHomeBottomNavData.get(i).getTitleIconUrl() != null){
					ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(i).getTitleIconUrl(), mTabManager[i].mIcon);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Falls back to the first tab when no tab container matches the clicked id.
		int index = 0;
		for(int i = 0; i < mTabManager.length; i++) {
			if(mTabManager[i].resId == v.getId()) {
				index = i;
				break;
			}
		}
		tabChange(index);
	}

	/**
	 * 功能描述：
	 *     tab变化回调处理
	 */
	private void tabChange(int idx) {
		// Clicking the tab that is already selected does nothing and sends no callback.
		if(mLastIndex == idx) {
			return;
		}
		// The check is by position, not by sort. It returns before mLastIndex changes, so the
		// previous tab stays selected.
		if(idx == 3 && !GlobalHolder.getHolder().hasSignIn()) {
			if (Util.isMDApp()){
				Util.startMDLoginActivity(context);
			} else {
				IndianaMainLoginActivity.startActivity(context);
			}
			return;
		}

		mCurrentSort = mTabManager[idx].sort;
		// The listener is called before the selected states change on screen.
		if(onTabChangeListener != null) {
			onTabChangeListener.onTabClick(mCurrentSort, mLastSort);
		}

		mTabManager[idx].mLayout.setSelected(true);
		if(mLastIndex >= 0)  {
			mTabManager[mLastIndex].mLayout.setSelected(false);
		}

		// Focus colours are used only when the navigation data has an entry at this index. The
		// previous tab, if it has an entry, gets its unfocused colour and icon back.
		if (mHomeBottomNavData != null && idx < mHomeBottomNavData.size()){
			mTabManager[idx].mText.setText(mHomeBottomNavData.get(idx).getTitle());
			mTabManager[idx].mText.setTextColor(Color.parseColor(mHomeBottomNavData.get(idx).getFocusFontColor()));
			//选中
			if(mHomeBottomNavData.get(idx).getFocusTitleIconUrl() != null){
				ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(idx).getFocusTitleIconUrl(), mTabManager[idx].mIcon);
			}
			if(mLastIndex >= 0 && mLastIndex < mHomeBottomNavData.size())  {
				mTabManager[mLastIndex].mText.setTextColor(Color.parseColor(mHomeBottomNavData.get(mLastIndex).getFontColor()));
				if (mHomeBottomNavData.get(mLastIndex).getTitleIconUrl() != null){
					ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(mLastIndex).getTitleIconUrl(), mTabManager[mLastIndex].mIcon);
				}
			}
		}
		// Updated last, so the next change reports this tab as the previous one.
		mLastSort = mTabManager[idx].sort;
		mLastIndex = idx;
	}

	public void setOnTabChangeListener(IDbTabView$OnTabChangeListener listener) {
		onTabChangeListener = listener;
	}
	 
	/**
	 * 功能描述：
	 *     通知Tab页变化
	 */
	public void activeTabChange(int sort) {
		// Selects the first tab whose sort matches. When no sort matches, nothing happens.
		for(int i = 0; i < mTabManager.length; i++) {
			if(sort == mTabManager[i].sort) {
				tabChange(i);
				break;
			}
		}		
	}

	/***
	 * 获取当前对应的sort
	 */
	public int getmCurrentSort() {
		return mCurrentSort;
	}
	
	public void goToFirstTabPage() {
		// Goes through onClick, so the same checks apply.
		mTabManager[0].mLayout.performClick();
	}

	public void setIconAndTextOnly(HomeBottomNav data){
		// data must be non-null. All tabs with an entry, the selected one included, are restyled
		// in the unfocused look. The sorts stay as they were.
		mHomeBottomNavData = data.getNavList();
		refreshLayoutView();
	}
}
