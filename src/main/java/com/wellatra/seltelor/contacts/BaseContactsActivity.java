/*
 * Abstract contacts screen that pages a large contact list from the database into a sliding window
 * of adapter rows, using background tasks for every load. Each request carries one of the task ids
 * declared below, and refreshUI sorts the results by that id. The requests are refresh, load
 * front, load next, jump to a letter, search, master, pinyin groups and total count. Paging relies
 * on shared state: firstItemNum is the absolute offset of the adapter's first row, itemCount is
 * the total, and groupList holds the per-letter counts. isLoading stops front, next and slide
 * requests from overlapping, and it is cleared when their results arrive. Subclasses supply the
 * header, adapters, titles and empty-view content, and checked contacts appear as images in the
 * bottom scroll view.
 */
package com.wellatra.seltelor.contacts;

import android.content.res.Resources.NotFoundException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$OnCheckBoxCLicker;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.contacts.task.ContactsPinyinGroupTask;
import com.wellatra.seltelor.contacts.task.GetFirendsCountTask;
import com.wellatra.seltelor.contacts.task.LoadContactsMasterTask;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.home.task.LoadContactsTask;
import com.wellatra.seltelor.home.task.SearchContactsTask;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomHorizontalScrollView;
import com.wellatra.seltelor.view.CustomHorizontalScrollView.OnRemoveSelectedImageClick;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 通信录基类
 */
public abstract class BaseContactsActivity<T> extends BaseActivity implements
		OnClickListener, ContactsBaseAdapter$OnCheckBoxCLicker, OnRemoveSelectedImageClick {
	/**
	 * 通信录数据查询-刷新数据
	 */
	protected final int LOAD_CONTACTS_LIST_REFRESH_TASK_ID = 1001;
	/**
	 * 通信录数据查询-加载头部数据
	 */
	protected final int LOAD_CONTACTS_LIST_FRONT_TASK_ID = 1002;
	/**
	 * 通信录数据查询-加载尾部数据
	 */
	protected final int LOAD_CONTACTS_LIST_NEXT_TASK_ID = 1003;
	/**
	 * 通信录数据查询-滑动拉动数据
	 */
	protected final int LOAD_CONTACTS_LIST_SLIDE_TASK_ID = 1004;
	/**
	 * 通信录数据查询-拼音转换数据
	 */
	protected final int LOAD_CONTACTS_PINYINGROUP_TASK_ID = 1005;
	/**
	 * 通信录数据查询-获取对象主管
	 */
	protected final int LOAD_CONTACTS_MASTER_TASK_ID = 1006;
	/**
	 * 通信录搜索数据查询
	 */
	protected final int LOAD_CONTACTS_LIST_SEARCH_TASK_ID = 1007;
	/**
	 * 通信录获取数据总个数
	 */
	protected final int LOAD_CONTACTS_LIST_COUNT_TASK_ID = 1008;

	/**
	 * Row count asked for by the most recent list load; it is set just before each
	 * LoadContactsTask is built.
	 */
	protected int currentValue;
	/**
	 * 预留主管对象
	 */
	protected T master = null;
	/**
	 * 加载更多个数
	 */
	protected final int loadPagesize = 100;
	/**
	 * 刷新个数
	 */
	public static final int pagesize = 300;

	/**
	 * Read after front and next loads to put the list back near the row that was visible before
	 * the rows were added.
	 */
	protected int firstVisiblePosition;

	/**
	 * Total number of contacts reported by the count task; while it is 0, nextPartnerList does
	 * nothing.
	 */
	protected int itemCount;
	/**
	 * Absolute offset, within the whole contact list, of the adapter's first row; 0 means the
	 * window starts at the top, which is also the only case where the search header is shown.
	 */
	protected int firstItemNum;
	/**
	 * Index, inside the freshly loaded window, of the first row of the letter jumped to; the slide
	 * result scrolls to it.
	 */
	protected int slideItemNum;

	/**
	 * Set when a front, next or slide load starts and cleared in refreshUI whether or not that
	 * load succeeded.
	 */
	protected boolean isLoading;
	/**
	 * True when a header row was added to main_listview, which shifts every list position by one.
	 */
	protected boolean isHaveHeaderView;
	protected boolean isInited;

	TextView top_title, common_toplayout_left;
	protected TextView common_toplayout_right;
	protected MoreDropDownView moreDropDownView;

	protected SideBar sidebar;
	TextView dialog;
	ListView main_listview;

	ListView main_listview_search;
	TextView contacts_search_no_data_txt;// 无搜索数据显示txt

	LinearLayout contacts_no_data_layout;// 无数据显示布局
	ImageView contacts_no_data_img;// 无数据显示布局底图
	TextView contacts_no_data_txt;// 无数据显示布局tips
	TextView contacts_no_data_btn;// 无数据显示布局btn

	FrameLayout content_layout;

	EditText searchText;

	protected ContactsBaseAdapter adapter;
	protected ContactsBaseAdapter searchAdapter;

	/**
	 * Passed to the count and list-load tasks to choose which set of contacts they read.
	 */
	protected ContactsBaseAdapter$Model dataModel = ContactsBaseAdapter$Model.MODEL_FIREND;

	/* 拼音分组集合 */
	protected List groupList = new ArrayList();

	protected CustomHorizontalScrollView main_contacts_bottom_scrollview;
	LinearLayout contacts_bottom_scrollview_layout;

	private View search_root_layout;

	SearchSimilarRunnable searchSimilarRunnable;

	/**
	 * 数据库操作类
	 */
	protected ContactsOperation contactsOperation;

	/**
	 * The database helper is created before the layout and initUI, so subclass hooks called during
	 * setup can already use it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contactsOperation = new ContactsOperation();
		setContentView(com.wellatra.seltelor.R.layout.contacts_activity);
		initUI();
	}

	@Override
	public void initUI() {
		top_title = (TextView) findViewById(R.id.top_title);
		common_toplayout_left = (TextView) findViewById(R.id.common_toplayout_left);
		common_toplayout_right = (TextView) findViewById(R.id.top_title_txt_right);
		moreDropDownView = (MoreDropDownView) findViewById(R.id.common_toplayout);
		dialog = (TextView) findViewById(R.id.dialog);
		sidebar = (SideBar) findViewById(R.id.sidebar);
		main_listview = (ListView) findViewById(R.id.main_listview);
		main_listview_search = (ListView) findViewById(R.id.main_listview_search);
		contacts_search_no_data_txt = (TextView) findViewById(R.id.contacts_search_no_data_txt);
		contacts_no_data_layout = (LinearLayout) findViewById(R.id.contacts_no_data_layout);
		contacts_no_data_img = (ImageView) findViewById(R.id.contacts_no_data_img);
		contacts_no_data_txt = (TextView) findViewById(R.id.contacts_no_data_txt);
		contacts_no_data_btn = (TextView) findViewById(R.id.contacts_no_data_btn);
		content_layout = (FrameLayout) findViewById(R.id.content_layout);
		main_contacts_bottom_scrollview = (CustomHorizontalScrollView) findViewById(R.id.main_contacts_bottom_scrollview);
		contacts_bottom_scrollview_layout = (LinearLayout) findViewById(R.id.contacts_bottom_scrollview_layout);

		// These run only after every view lookup above, because each of them reads those fields;
		// initListView and initEmptyView call the abstract getters, so a subclass must be able to
		// answer them during onCreate.
		initTitleView();
		initEmptyView();
		initSiderView();
		initSearchListView();
		initListView();
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// Stays null when a task fails, so updateRefreshView can be called with null.
		List<T> data = null;
		if (taskId == LOAD_CONTACTS_LIST_REFRESH_TASK_ID) {
			if (msg.getIsSuccess()) {
				data = (List<T>) msg.getObj();
				if (data != null && data.size() > 0) {
					adapter.refresh(data);
					// A refresh always loads from offset 0, so the window restarts at the top of
					// the list.
					firstItemNum = 0;
					isShowHeader();
					main_listview.setSelection(0);
				}
			}
			// The sidebar and the subclass view are updated even when the load failed or returned
			// no rows.
			updateSilderView();
			updateRefreshView(data);
			isLoading = false;
		} else if (taskId == LOAD_CONTACTS_LIST_FRONT_TASK_ID) {
			if (msg.getIsSuccess()) {
				data = (List<T>) msg.getObj();
				if (data != null && data.size() > 0) {
					// Rows are prepended, so the window start moves back by the number added, e.g.
					// 250 - 100 = 150; the selection moves down by the same amount so the same
					// rows stay on screen.
					int addItemNum = adapter.addHeader(data);
					firstItemNum = firstItemNum - addItemNum;
					isShowHeader();
					main_listview
							.setSelection(firstVisiblePosition + addItemNum + 1);
				}
			}
			isLoading = false;
		} else if (taskId == LOAD_CONTACTS_LIST_NEXT_TASK_ID) {
			if (msg.getIsSuccess()) {
				data = (List<T>) msg.getObj();
				if (data != null && data.size() > 0) {
					// The window start advances by the returned count and the selection moves up
					// by it, clamped at 0, e.g. firstVisiblePosition 280 with 100 added gives
					// selection 181.
					int addItemNum = adapter.addFooter(data);
					firstItemNum = firstItemNum + addItemNum;
					isShowHeader();
					int selectPosition = firstVisiblePosition - addItemNum + 1 > 0 ? firstVisiblePosition
							- addItemNum + 1 : 0;
					main_listview.setSelection(selectPosition);
				}
			}
			isLoading = false;
		} else if (taskId == LOAD_CONTACTS_LIST_SLIDE_TASK_ID) {
			if (msg.getIsSuccess()) {
				data = (List<T>) msg.getObj();
				if (data != null && data.size() > 0) {
					// firstItemNum was already set by slidePartnerList before the task ran, so the
					// header state can be decided before the adapter is replaced.
					isShowHeader();
					adapter.refresh(data);
					// One is added when a header row exists, so the jump lands on the letter's
					// first contact.
					main_listview.setSelection(slideItemNum
							+ (isHaveHeaderView ? 1 : 0));
				}
			}
			isLoading = false;
		} else if (taskId == LOAD_CONTACTS_LIST_SEARCH_TASK_ID) {
			if (msg.getIsSuccess()) {
				List<T> searchData = (List<T>) msg.getObj();
				// The current selected and fixed-selected maps from the main adapter are passed
				// on, so checked contacts stay checked in the results.
				searchAdapter.refresh(searchText.getText().toString(),
						searchData, adapter.getSelectedMap(),
						adapter.getFixedSelectedMap());
				// Switches the screen to the search list and shows the no-result text if nothing
				// matched.
				updateNoDataView(true);
			}
		} else if (taskId == LOAD_CONTACTS_PINYINGROUP_TASK_ID) {
			if (msg.getIsSuccess()) {
				List<String[]> pinYinGroupList = (List<String[]>) msg.getObj();
				// The parsed groups are appended to groupList, which isGroupTitleExist and the two
				// count methods then read.
				getGroupTitleCount(pinYinGroupList);
			}
		} else if (taskId == LOAD_CONTACTS_MASTER_TASK_ID) {
			if (msg.getIsSuccess()) {
				master = (T) msg.getObj();
			}
			// Called even when the task failed, in which case it gets the previous master, which
			// is null until a load succeeds.
			updateMasterView(master);

		} else if (taskId == LOAD_CONTACTS_LIST_COUNT_TASK_ID) {
			if (msg.getIsSuccess()) {
				// On failure itemCount keeps its old value.
				itemCount = (Integer) msg.getObj();
			}
		}
	}

	/**
	 * 更新滑动导航条
	 */
	protected void updateSilderView() {
		// The sidebar is hidden only when there is neither a master nor any loaded row, the same
		// test updateNoDataView uses.
		if ((master == null) && (adapter.getCount() == 0)) {
			if (sidebar != null && sidebar.isShown()) {
				sidebar.setVisibility(View.GONE);
			}
		} else {
			if (sidebar != null && (!sidebar.isShown())) {
				sidebar.setVisibility(View.VISIBLE);
			}
		}
	}

	/***
	 * 初始化标题UI
	 */
	private void initTitleView() {

		top_title.setText(Util.isEmptyString(getTitleViewTxt()));

		// A back icon with 5 dp of padding goes on the left title button, whose click onClick
		// routes to back().
		common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.top_back), null, null,
				null);
		common_toplayout_left.setCompoundDrawablePadding(Util.dpToPx(
				getResources(), 5));
		common_toplayout_left.setVisibility(View.VISIBLE);

		common_toplayout_right.setText(Util
				.isEmptyString(getTitleViewRightTxt()));

		common_toplayout_left.setOnClickListener(this);
		common_toplayout_right.setOnClickListener(this);

		main_contacts_bottom_scrollview.setOnClickListener(this);
	}

	/**
	 * 隐藏底部滑动栏
	 */
	public void hideScrollView() {
		contacts_bottom_scrollview_layout.setVisibility(View.GONE);
	}

	private void initListView() {
		// The header is optional; when it exists, its search_root_layout is the view that
		// isShowHeader toggles.
		View headerView = initHeaderView();
		if (headerView != null) {
			isHaveHeaderView = true;
			search_root_layout = headerView
					.findViewById(R.id.search_root_layout);
			main_listview.addHeaderView(headerView);
		} else {
			isHaveHeaderView = false;
		}
		// The header is added before setAdapter, an order that older Android versions require for
		// addHeaderView.
		adapter = getAdapter();
		main_listview.setAdapter(adapter);
		main_listview.setDivider(null);
		main_listview.setCacheColorHint(0);
		main_listview.setOnScrollListener(new MainListScrollListener(this));
	}

	/**
	 * 设置列表点击事件
	 * 
	 * @param onItemClickListener
	 *            监听器
	 */
	protected void setMainListViewLintener(
			OnItemClickListener onItemClickListener) {
		if (main_listview != null) {
			main_listview.setOnItemClickListener(onItemClickListener);
		}
	}

	/**
	 * 初始化搜索界面
	 */
	private void initSearchListView() {
		// The search list stays hidden until updateNoDataView(true) shows it.
		main_listview_search.setVisibility(View.GONE);
		searchSimilarRunnable = new SearchSimilarRunnable(this);
		searchAdapter = getSearchAdapter();
		// If the subclass gives no search adapter, the search list gets no adapter or click
		// listener.
		if (null != searchAdapter) {
			main_listview_search.setAdapter(searchAdapter);
			main_listview_search.setDivider(null);
			main_listview_search.setCacheColorHint(0);
			main_listview_search
					.setOnItemClickListener(new SearchItemClickListener(this));
		}
		// The search box sits inside the bottom scroll view, and typing in it is handled by
		// SearchTextWatcher.
		searchText = (EditText) main_contacts_bottom_scrollview
				.findViewById(R.id.contacts_bottom_contact_edittext);
		searchText.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 初始化滑动导航
	 */
	private void initSiderView() {
		sidebar.setOnTouchingLetterChangedListener(new SideBarTouchListener(
				this));
		sidebar.setTextView(dialog);
	}

	/**
	 * 初始化无数据提示
	 */
	private void initEmptyView() {
		contacts_no_data_layout.setVisibility(View.GONE);
		contacts_search_no_data_txt.setVisibility(View.GONE);

		Drawable imgDraw = null;
		// A missing resource is caught here, and the image is then hidden instead of shown.
		try {
			imgDraw = getResources().getDrawable(getEmptyViewIconResId());
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
		if (imgDraw != null) {
			contacts_no_data_img.setBackgroundDrawable(imgDraw);
		} else {
			contacts_no_data_img.setVisibility(View.GONE);
		}

		if (!Util.isEmpty(getEmptyViewTipTxt())) {
			contacts_no_data_txt.setText(getEmptyViewTipTxt());
		} else {
			contacts_no_data_txt.setVisibility(View.GONE);
		}

		// A null button text hides the button; a background id of -1 keeps the layout's default
		// background.
		if (getEmptyViewBtnTxt() != null) {
			contacts_no_data_btn.setText(getEmptyViewBtnTxt());
			contacts_no_data_btn
					.setOnClickListener(new EmptyButtonClickListener(this));
		} else {
			contacts_no_data_btn.setVisibility(View.GONE);
		}
		if (getEmptyViewBtnBackGround() != -1) {
			contacts_no_data_btn.setBackgroundResource(getEmptyViewBtnBackGround());
		}
		contacts_search_no_data_txt.setText("");
	}

	/**
	 * 无数据提示显示
	 * 
	 * @param isSearch
	 *            是否搜索
	 */
	protected void updateNoDataView(boolean isSearch) {
		// 如果是搜索状态
		if (isSearch) {
			// Search mode shows the search list and hides the normal content.
			if (main_listview_search.getVisibility() != View.VISIBLE) {
				main_listview_search.setVisibility(View.VISIBLE);
			}
			if (View.GONE != content_layout.getVisibility()) {
				content_layout.setVisibility(View.GONE);
			}
			// 设置 搜索无数据显示
			String str = "<font color='#7a7a7a'>没有找到\"</font><font color='#fd6847'>"
					+ searchText.getText().toString()
					+ "</font><font color='#7a7a7a'>\"相关的结果</font>";
			// The query is placed between grey and orange spans; the message is shown only when
			// the search adapter has no rows.
			contacts_search_no_data_txt.setText(Html.fromHtml(str));
			contacts_search_no_data_txt
					.setVisibility(searchAdapter.getCount() > 0 ? View.GONE
							: View.VISIBLE);
		} else {
			// Normal mode hides the search list and the search no-result text again.
			if (content_layout.getVisibility() != View.VISIBLE) {
				content_layout.setVisibility(View.VISIBLE);
			}
			if (View.GONE != main_listview_search.getVisibility()) {
				main_listview_search.setVisibility(View.GONE);
			}
			// 设置 无数据显示
			if (((master == null)) && (adapter.getCount() == 0)) {
				// The empty layout appears only when there is no master and the adapter holds no
				// rows.
				contacts_no_data_layout.setVisibility(View.VISIBLE);
			} else {
				contacts_no_data_layout.setVisibility(View.GONE);
			}
			contacts_search_no_data_txt.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化头部
	 */
	protected abstract View initHeaderView();

	/**
	 * 标题显示
	 */
	protected abstract String getTitleViewTxt();

	/**
	 * 标题右按钮显示
	 */
	protected abstract String getTitleViewRightTxt();

	/**
	 * 初始化适配器
	 */
	protected abstract ContactsBaseAdapter getAdapter();

	/**
	 * 初始化搜索适配器
	 */
	protected abstract ContactsBaseAdapter getSearchAdapter();

	/**
	 * 空视图背景
	 */
	protected abstract int getEmptyViewIconResId();

	/**
	 * 空视图提示
	 */
	protected abstract String getEmptyViewTipTxt();

	/**
	 * 空视图按钮
	 */
	protected abstract Spanned getEmptyViewBtnTxt();

	/**
	 * 空视图按钮资源
	 */
	protected abstract int getEmptyViewBtnBackGround();

	/**
	 * 刷新视图
	 * 
	 * @param data
	 *            数据
	 */
	protected abstract void updateRefreshView(List<T> data);

	/**
	 * 更新主管
	 * 
	 * @param master
	 *            主管对象
	 */
	protected abstract void updateMasterView(T master);

	/**
	 * 根据HeaderView来是否显示
	 */
	private void isShowHeader() {
		// The search header is visible only while the window starts at offset 0; it is hidden once
		// earlier rows have been paged out.
		if (search_root_layout != null) {
			if (firstItemNum == 0) {
				search_root_layout.setVisibility(View.VISIBLE);
			} else {
				search_root_layout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取好友总个数
	 */
	protected void getFriendsCount() {
		// The result lands in itemCount through the LOAD_CONTACTS_LIST_COUNT_TASK_ID branch of
		// refreshUI.
		execuTask(new GetFirendsCountTask(LOAD_CONTACTS_LIST_COUNT_TASK_ID,
				dataModel));
	}

	/**
	 * 从头刷新列表数据
	 */
	protected void refreshPartnerList() {
		// Loads the first 300 rows starting at offset 0; isLoading is not checked or set here.
		firstItemNum = 0;
		currentValue = pagesize;
		execuTask(new LoadContactsTask(LOAD_CONTACTS_LIST_REFRESH_TASK_ID,
				dataModel, firstItemNum, currentValue));
	}

	/**
	 * 加载列表前部数据
	 */
	protected void frontPartnerList() {
		// Skipped when the window is already at the top or a load is running; it fetches up to 100
		// rows ending at firstItemNum, e.g. firstItemNum 40 loads 40 rows from 0, and 250 loads
		// 100 rows from 150.
		if ((firstItemNum != 0) && (!isLoading)) {
			isLoading = true;
			currentValue = firstItemNum < loadPagesize ? firstItemNum
					: loadPagesize;
			execuTask(new LoadContactsTask(LOAD_CONTACTS_LIST_FRONT_TASK_ID,
					dataModel, firstItemNum - currentValue, currentValue));
		}
	}

	/**
	 * 加载列表后部数据 用在加载更多
	 * 
	 * @param lastItemNum
	 *            相对当前首项的最后一项位置
	 */
	protected void nextPartnerList(int lastItemNum) {
		// lastItemNum counts from the window start, so adding firstItemNum turns it into an
		// absolute offset; the request is cut short at the end, e.g. itemCount 1030 and offset 980
		// load 50 rows.
		int newFirstItemNum = firstItemNum + lastItemNum;
		if ((itemCount == 0) || (((newFirstItemNum) >= itemCount))
				|| (isLoading)) {
			return;
		}
		isLoading = true;
		currentValue = (newFirstItemNum + loadPagesize) > itemCount ? (itemCount - newFirstItemNum)
				: loadPagesize;
		execuTask(new LoadContactsTask(LOAD_CONTACTS_LIST_NEXT_TASK_ID,
				dataModel, newFirstItemNum, currentValue));
	}

	/**
	 * 加载列表数据，用在滚动
	 * 
	 * @param title
	 *            滚到title
	 */
	protected void slidePartnerList(char title) {
		// Letters missing from groupList are ignored, so the groups must be loaded first.
		if (isLoading || (!isGroupTitleExist(title))) {
			return;
		}
		isLoading = true;
		// titleFront counts the rows before the letter and titleBack counts the rows from the
		// letter to the end. If everything fits in 300 rows, the load starts at 0. If the tail is
		// shorter than 300, the window is the last 300 rows: front 500 and back 120 give a start
		// of 320 and a jump to row 180. Otherwise the window starts at the letter.
		int titleFront = getGroupTitleFrontCount(title);
		int titleBack = getGroupTitleNextCount(title);
		if ((titleFront + titleBack) <= pagesize) {
			firstItemNum = 0;
			currentValue = pagesize;
			slideItemNum = titleFront;
		} else {
			if (titleBack < pagesize) {
				firstItemNum = titleFront + titleBack - pagesize;
				currentValue = pagesize;
				slideItemNum = pagesize - titleBack;
			} else {
				firstItemNum = titleFront;
				currentValue = pagesize;
				slideItemNum = 0;
			}
		}
		execuTask(new LoadContactsTask(LOAD_CONTACTS_LIST_SLIDE_TASK_ID,
				dataModel, firstItemNum, currentValue));
	}

	/**
	 * 搜索用户
	 * 
	 * @param regexStr
	 *            搜索内容
	 */
	protected void searchPartnerList(String regexStr) {
		// The results go to the search branch of refreshUI, which fills searchAdapter.
		execuTask(new SearchContactsTask(LOAD_CONTACTS_LIST_SEARCH_TASK_ID,
				regexStr, false));
	}

	/**
	 * 获取主管对象
	 */
	protected void getMasterObjectTask() {
		execuTask(new LoadContactsMasterTask(LOAD_CONTACTS_MASTER_TASK_ID, null));
	}

	/**
	 * 获取拼音分组
	 */
	protected void getGroupTitleCountTask() {
		// The total count is requested together with the groups, since nextPartnerList needs
		// itemCount just as slidePartnerList needs groupList.
		getFriendsCount();
		execuTask(new ContactsPinyinGroupTask(LOAD_CONTACTS_PINYINGROUP_TASK_ID));
	}

	@Override
	public void addItem(String key, String imageID, boolean hasEditText) {
		// The image is always added; the title counter is updated only when hasEditText is true.
		main_contacts_bottom_scrollview.addImage(key, imageID);
		if (hasEditText) {
			updateBottomBtn();
		}
	}

	@Override
	public void removeItem(String key, boolean hasEditText) {
		main_contacts_bottom_scrollview.removeImage(key);
		if (hasEditText) {
			updateBottomBtn();
		}
	}

	@Override
	public void updateRightBtn() {
		updateBottomBtn();
	}

	@Override
	public void removeSelectedImageClickByImage(String key) {
		// Same as a keyboard removal, but the search text is also cleared.
		removeSelectedImageClickByKeyBoard(key);
		searchText.setText("");

	}

	@Override
	public void removeSelectedImageClickByKeyBoard(String key) {
		// The subclass header hook runs first, then the adapter drops the key and the counter is
		// refreshed.
		updateHeaderView(key, true);
		adapter.removeSelected(key);
		updateBottomBtn();
	}

	/**
	 * Empty hook for subclasses to sync a header when a search result is checked or unchecked.
	 */
	protected void updateHeaderViewFromSearch(T model, boolean isChecked) {

	}

	/**
	 * Empty hook called on every removal of a selected image.
	 */
	protected void updateHeaderView(String model, boolean isChecked) {

	}

	protected void updateBottomBtn() {
		// The selection count is appended in parentheses and capped, so 150 selected shows
		// "(99+)"; with no selection the button is greyed and set to half opacity.
		int num = adapter.getSelectedMapCount();
		String divText = Util.isEmptyString(getTitleViewRightTxt());
		if (num > 0) {
			if (num > 99) {
				common_toplayout_right.setText(divText + "(" + 99 + "+" + ")");
			} else {
				common_toplayout_right.setText(divText + "(" + num + ")");
			}
			common_toplayout_right.setTextColor(getResources().getColor(
					R.color.new_bprder_color));
			common_toplayout_right.setAlpha(1);
		} else {
			common_toplayout_right.setText(divText);
			common_toplayout_right.setTextColor(getResources().getColor(
					R.color.dgrey_color));
			common_toplayout_right.setAlpha((float) 0.5);
		}
	}

	/**
	 * 判断是否存在指定的拼音
	 * 
	 * @param title
	 *            指定的拼音
	 * @return true 存在,false 不存在
	 */
	protected boolean isGroupTitleExist(char title) {
		// Linear scan for the first group with this letter.
		final int size = groupList.size();
		for (int j = 0; j < size; j++) {
			GroupTitle group = (GroupTitle) groupList.get(j);
			if (title == group.getTitle()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取指定拼音前部人数
	 * 
	 * @param title
	 *            指定拼音
	 * @return 前部人数
	 */
	protected int getGroupTitleFrontCount(char title) {
		// Adds the counts of the groups before the first match; if the letter is absent it returns
		// the total. For groups A:3, B:5, C:2, letter C gives 8.
		int count = 0;
		final int size = groupList.size();
		for (int j = 0; j < size; j++) {
			GroupTitle group = (GroupTitle) groupList.get(j);
			if (title == group.getTitle()) {
				break;
			}
			count += group.getCount();
		}
		return count;
	}

	/**
	 * 获取指定拼音后部人数
	 * 
	 * @param title
	 *            指定拼音
	 * @return 后部人数
	 */
	protected int getGroupTitleNextCount(char title) {
		// Adds from the end backwards, including the matched group; with the same groups, C gives
		// 2 and B gives 7.
		int count = 0;
		final int size = groupList.size();
		for (int j = size - 1; j >= 0; j--) {
			GroupTitle group = (GroupTitle) groupList.get(j);
			count += group.getCount();
			if (title == group.getTitle()) {
				break;
			}
		}
		return count;
	}

	/**
	 *  获取拼音转换结果
	 * @param groupList 转换名单
	 */
	protected void getGroupTitleCount(List<String[]> groupList) {
		// Each entry must be a two-element array of letter and count; other entries are skipped.
		// Anything other than one uppercase A–Z letter becomes '#', and a count that does not
		// parse becomes 0. Groups are appended in list order, and the front and back sums rely on
		// that order.
		if (null != groupList && groupList.size() > 0) {
			for (String[] profile : groupList) {
				if (null != profile && profile.length == 2) {
					char title = Util.isEmpty(profile[0]) ? "#".charAt(0)
							: profile[0].matches("[A-Z]") ? profile[0]
									.charAt(0) : "#".charAt(0);
					int count = 0;
					try {
						count = Integer.parseInt(profile[1]);
					} catch (Exception e) {
						count = 0;
					}
					GroupTitle group = new GroupTitle(BaseContactsActivity.this,
							title, count);
					this.groupList.add(group);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the left back button is handled here; subclasses must override this to react to the
		// right button.
		if (v.getId() == common_toplayout_left.getId()) {
			back();
		}
	}

	/**
	 * 空视图按钮点击事件
	 */
	protected void emptyBtnClick() {

	}

	/**
	 * 返回事件
	 */
	protected void back() {
		finish();
	}

	/***
	 * 监听返回键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back-key press is consumed and sent to back(), so a subclass that overrides back()
		// also changes what the hardware back key does.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				back();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
