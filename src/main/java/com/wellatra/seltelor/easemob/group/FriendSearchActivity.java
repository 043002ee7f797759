/*
 * Searches contacts in one of two modes, chosen by the EXTRA_SEARCH_TYPE extra. Local mode filters
 * a list and a name map passed in the Intent by substring and shows the matches in a
 * ContactAdapter. Network mode sends paged SearchFriendTask requests, and refreshUI appends each
 * page to a FriendSearchAdapter. The isStartSearch flag is set while a search runs and blocks
 * another until a result, or an empty keyword, clears it. The right-hand button reads 取消 when the
 * field is empty and closes the page; otherwise it reads 搜索 and starts a search.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactAdapter;
import com.wellatra.seltelor.adapters.FriendSearchAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.SearchFriendTask;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ShopExpand;
import com.wellatra.seltelor.entities.resp.CheckMobileIsRegisterResp;
import com.wellatra.seltelor.share_sdk.openApi.sina.User;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendSearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private static final String EXTRA_SEARCH_TYPE = "searchType";
	private static final String EXTRA_LOCAL_DATA = "localData";
	private static final String EXTRA_LOCAL_MAP = "localMap";

	/**
	 * Values of EXTRA_SEARCH_TYPE; a missing extra falls back to NET_SEARCH.
	 */
	public static final int LOCAL_SEARCH = 1;
	public static final int NET_SEARCH = 2;

	EditText searchEditTxt; // 搜索框
	ImageButton clearImgBtn; // 清除所有文字按钮
	ProgressBar progressBar; // 进度条
	Button searchCancelBtn; // 搜索 / 取消按钮
	TextView textView;

	ShopExpand mShop;

	/**
	 * Task id that refreshUI matches for network search pages.
	 */
	public final static int NET_SEARCH_REQUEST_TASK_ID = 101;
	/**
	 * Request code checked in onActivityResult to mark a shop as awaiting verification.
	 */
	public static final int SEARCH_FRIEND_REQUEST_CODE = 102;

	/**
	 * Number of rows asked for in each network page.
	 */
	private final int MAX_PAGE_SIZE = 50;
	/**
	 * Next page to request, starting at 1; refreshUI advances it only when a page brings rows.
	 */
	private int mSearchPageNum = 1;

	PullToRefreshListView searchResultListView;

	private FriendSearchAdapter mAdapter = null;

	private ArrayList<ShopExpand> mSearchVShopList = null;

	private TextView emptyTxtView;

	int mSearchType;

	/**
	 * Local-mode inputs read from the Intent. mLocalSearchData holds RegisterShop objects or
	 * strings whose part before the first # is matched. nameInfoMap maps keys to a String or User
	 * value that doLocalSearch matches.
	 */
	ArrayList<Object> mLocalSearchData = null;
	HashMap<String, Object> nameInfoMap = null;

	private ContactAdapter mLocalSearchResultAdapter = null;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, FriendSearchActivity.class);
		intent.putExtra(EXTRA_SEARCH_TYPE, NET_SEARCH);
		context.startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	public static void startActivity(Context context,
			ArrayList<Object> localData, HashMap<String, Object> nameInfoMap) {
		Intent intent = new Intent(context, FriendSearchActivity.class);
		intent.putExtra(EXTRA_LOCAL_DATA, localData);
		intent.putExtra(EXTRA_LOCAL_MAP, nameInfoMap);
		intent.putExtra(EXTRA_SEARCH_TYPE, LOCAL_SEARCH);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_group_friend_search;
	}

	@Override
	public void initUI() {
		searchEditTxt = (EditText) findViewById(R.id.et_search);
		clearImgBtn = (ImageButton) findViewById(R.id.ibtn_clear);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		searchCancelBtn = (Button) findViewById(R.id.searchbox_cancel);
		textView = (TextView) findViewById(R.id.tv_history);
		searchResultListView = (PullToRefreshListView) findViewById(R.id.lv_result);

		// The empty view hides its button and icon and starts with no text; refreshUI later puts
		// the no-results message in it.
		View emptyView = inflater.inflate(
				R.layout.layout_null_data_addcontactfirend, null);

		emptyView.findViewById(R.id.tv_submit).setVisibility(View.GONE);
		emptyView.findViewById(R.id.main_big_icon).setVisibility(View.GONE);
		emptyTxtView = (TextView) emptyView
				.findViewById(R.id.main_big_txtView_info);
		emptyTxtView.setText("");
		emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				null);

		searchResultListView.setEmptyView(emptyView);

		clearImgBtn.setOnClickListener(this);
		searchCancelBtn.setOnClickListener(this);

		textView.setVisibility(View.GONE);

		mSearchType = getIntent().getIntExtra(EXTRA_SEARCH_TYPE, NET_SEARCH);

		mLocalSearchData = (ArrayList<Object>) getIntent().getSerializableExtra(
				EXTRA_LOCAL_DATA);
		nameInfoMap = (HashMap<String, Object>) getIntent()
				.getSerializableExtra(EXTRA_LOCAL_MAP);

		// Only network mode installs the paged adapter here; local mode installs its own adapter
		// on the first local result.
		if (mSearchType == NET_SEARCH) {
			initMasterListView();
		}

		searchEditTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Switches the button between 搜索 and 取消, and shows or hides the clear icon,
				// according to the field's content; emptying the field also stops the loading
				// indicator.
				if (searchEditTxt.getText().length() > 0) {
					searchCancelBtn.setText("搜索");
					clearImgBtn.setVisibility(View.VISIBLE);
					searchCancelBtn.setTextColor(getResources().getColor(
							R.color.yellow));
				} else {
					textView.setVisibility(View.GONE);
					searchCancelBtn.setText("取消");
					clearImgBtn.setVisibility(View.GONE);
					searchCancelBtn.setTextColor(getResources().getColor(
							R.color.descrystring));

					hiddenLoadingView();
					// In local mode, clearing the text empties the local result list, which also
					// installs the local adapter if none exists yet.
					if (mSearchType == LOCAL_SEARCH) {
						refreshLocalListView(new ArrayList<Object>());
					}
				}
			}
		});

		searchEditTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// Returning false does not consume the action, so the keyboard's own handling of
				// the search key still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
				}
				return false;
			}
		});
		searchEditTxt.requestFocus();
	}

	/**
	 * Starts only when no search is running and either the field has text or the progress bar is
	 * hidden. For example, an empty field with the bar hidden still passes, and doNetSearch then
	 * ends the search at once. Network mode restarts from page 1 with a cleared list.
	 */
	final void search() {
		if (isStartSearch == false
				&& (!Util.isEmpty(searchEditTxt.getText().toString()) || progressBar
						.getVisibility() != View.VISIBLE)) {

			if (mSearchType == LOCAL_SEARCH) {
				showLoadingView();
				doLocalSearch(searchEditTxt.getText().toString());
			} else if (mSearchType == NET_SEARCH) {
				showProgressDialog();
				mSearchPageNum = 1;
				if (mSearchVShopList != null) {
					mSearchVShopList.clear();
				}
				doNetSearch(searchEditTxt.getText().toString());
			}
		}
	}

	/**
	 * Every result clears isStartSearch, closes the dialog and ends the pull refresh before the
	 * task id is checked. Example: page 1 brings 50 rows (list 50, next page 2); a pull-up brings
	 * 20 (list 70, next page 3); a later empty page leaves both unchanged. A failed first page
	 * also clears the adapter and shows the keyword in the no-results text.
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public void refreshUI(int taskId, MSG result) {
		super.refreshUI(taskId, result);
		isStartSearch = false;
		dismissProgressDialog();

		if (textView.getVisibility() == View.GONE) {
			textView.setVisibility(View.VISIBLE);
		}

		searchResultListView.onRefreshComplete();

		if (taskId == NET_SEARCH_REQUEST_TASK_ID) {
			if (result.getIsSuccess()) {

				ArrayList<ShopExpand> list = (ArrayList<ShopExpand>) result
						.getObj();
				// A non-empty page is appended to earlier results and the page number advances; an
				// empty first page clears the list and shows the no-results message.
				if (list != null && list.size() > 0) {
					if (mSearchVShopList == null) {
						mSearchVShopList = list;
					} else {
						mSearchVShopList.addAll(list);
					}
					mSearchPageNum++;

					mAdapter.setKeyword(searchEditTxt.getText().toString());

					mAdapter.setListAndNotifyDataSetChanged(mSearchVShopList);
				} else if (mSearchPageNum == 1) {

					StringBuffer sb = new StringBuffer().append("没有找到“")
							.append("<font color='#F95538'>")
							.append(searchEditTxt.getText().toString())
							.append("</font>").append("”相关的结果");

					emptyTxtView.setText(Html.fromHtml(sb.toString()));

					mAdapter.getList().clear();
					mAdapter.notifyDataSetChanged();
				}
			} else if (mSearchPageNum == 1) {
				mAdapter.getList().clear();
				mAdapter.notifyDataSetChanged();

				StringBuffer sb = new StringBuffer().append("没有找到“")
						.append("<font color='#F95538'>")
						.append(searchEditTxt.getText().toString())
						.append("</font>").append("”相关的结果");

				emptyTxtView.setText(Html.fromHtml(sb.toString()));

			}
		}
	}

	/**
	 * Marks a local search as running and swaps the clear icon for the progress bar.
	 */
	private void showLoadingView() {
		isStartSearch = true;
		clearImgBtn.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);

	}

	/**
	 * Reverses showLoadingView; every local search path ends here.
	 */
	protected void hiddenLoadingView() {
		isStartSearch = false;
		clearImgBtn.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		// Taps are ignored while the progress bar is visible.
		if (progressBar.getVisibility() == View.VISIBLE) {
			return;
		}
	}

	/**
	 * Shared by both modes. showLoadingView and doNetSearch set it; hiddenLoadingView, refreshUI
	 * and an empty network keyword clear it.
	 */
	private boolean isStartSearch = false;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ibtn_clear:
			searchEditTxt.setText("");
			break;
		case R.id.searchbox_cancel:

			// The action depends on the button's current label, so that label must stay in step
			// with the text watcher in initUI.
			if ("取消".equals(searchCancelBtn.getText().toString())) {
				back();
			} else {

				search();

			}

			break;

		default:
			break;
		}

	}

	/**
	 * Works in two passes. First, each nameInfoMap entry whose String value, or User screen name,
	 * contains the keyword adds the items that contain that entry's key. Then the items that
	 * contain the keyword itself are added. Matching is a case-sensitive contains. An empty
	 * keyword or missing local data only hides the loading view and keeps the earlier results.
	 */
	private void doLocalSearch(String keyword) {

		if (!Util.isEmpty(keyword) && mLocalSearchData != null
				&& mLocalSearchData.size() > 0) {

			ArrayList<Object> tempSearchData = new ArrayList<Object>();

			if (nameInfoMap != null) {
				for (Map.Entry<String, Object> entry : nameInfoMap.entrySet()) {
					Object value = entry.getValue();
					if (value instanceof String) {
						if (value != null
								&& ((String) value).contains(keyword)) {
							matchLocalData(tempSearchData, entry.getKey());
						}
					} else if (value instanceof User) {
						// screen_name，昵称
						if (value != null
								&& ((User) value).getScreen_name() != null
								&& ((User) value).getScreen_name().contains(
										keyword)) {
							matchLocalData(tempSearchData, entry.getKey());
						}
					}
				}
			}

			matchLocalData(tempSearchData, keyword);
			refreshLocalListView(tempSearchData);
		} else {
			hiddenLoadingView();
		}
	}

	/**
	 * Adds each item not already present (indexOf uses equals) whose identity, nickname or shop
	 * key contains keyword. For a String item only the text before the first # is checked, so
	 * "abc#123" matches "ab" but not "12". Items of other types are skipped.
	 */
	private void matchLocalData(ArrayList<Object> tempSearchData, String keyword) {
		for (Object orderInfoBo : mLocalSearchData) {
			if (orderInfoBo instanceof CheckMobileIsRegisterResp.RegisterShop) {
				CheckMobileIsRegisterResp.RegisterShop registerShop = (CheckMobileIsRegisterResp.RegisterShop) orderInfoBo;
				String mobile = registerShop
						.getIdentity();
				String nickName = registerShop
						.getNickname();
				String shopKey = registerShop
						.getShopKey();

				if ((mobile != null && mobile.contains(keyword))
						|| (nickName != null && nickName.contains(keyword))
						|| (shopKey != null && shopKey.contains(keyword))) {
					if (tempSearchData.indexOf(orderInfoBo) < 0) {
						tempSearchData.add(orderInfoBo);
					}
				}
			}
			if (orderInfoBo instanceof String) {
				String nickName = null;
				nickName = ((String) orderInfoBo).split("#")[0];
				if (nickName != null && nickName.contains(keyword)) {
					if (tempSearchData.indexOf(orderInfoBo) < 0) {
						tempSearchData.add(orderInfoBo);
					}
				}
			}
		}
	}

	/**
	 * Creates the ContactAdapter on first use and replaces its whole list, so each search shows
	 * only its own matches.
	 */
	private void refreshLocalListView(ArrayList<Object> tempSearchData) {
		hiddenLoadingView();

		if (mLocalSearchResultAdapter == null) {
			mLocalSearchResultAdapter = new ContactAdapter(this, nameInfoMap);
			searchResultListView.setAdapter(mLocalSearchResultAdapter);
		}
		mLocalSearchResultAdapter.getDataList().clear();
		mLocalSearchResultAdapter.getDataList().addAll(tempSearchData);
		mLocalSearchResultAdapter.notifyDataSetChanged();

	}

	private void initMasterListView() {
		mAdapter = new FriendSearchAdapter(FriendSearchActivity.this);

		mAdapter.setItemCLick(new FriendSearchAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final View view) {
			}
		});

		// Mode BOTH lets a pull-down restart the search and a pull-up fetch the next page.
		searchResultListView.setMode(PullToRefreshBase.Mode.BOTH);

		searchResultListView.setAdapter(mAdapter);

		searchResultListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						dataRequest(true);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						dataRequest(false);
					}
				});

		// 添加点击事务
		searchResultListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});
	}

	/**
	 * When a friend request returns RESULT_OK, the row equal to mShop in the network list gets
	 * relation 等待验证 and is put back at the same position. A row that is not found is left alone.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SEARCH_FRIEND_REQUEST_CODE) {

			if (resultCode == RESULT_OK) {

				if (mAdapter != null && mAdapter.getListData() != null) {

					List<ShopExpand> listData = mAdapter.getListData();

					int position = listData.indexOf(mShop);
					L.e(" position =============> " + position);
					if (position >= 0) {
						mShop.setRelation("等待验证");
						listData.remove(position);
						listData.add(position, mShop);
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		}

	}

	/**
	 * isRest restarts at page 1 with a cleared list. Otherwise the search requests mSearchPageNum,
	 * which refreshUI has already advanced to the next page.
	 */
	final void dataRequest(boolean isRest) {
		if (isRest) {

			mSearchPageNum = 1;

			if (mSearchVShopList != null) {
				mSearchVShopList.clear();
			}

			doNetSearch(searchEditTxt.getText().toString());

		} else {

			doNetSearch(searchEditTxt.getText().toString());
		}
	}

	private void doNetSearch(String keyword) {
		// The search is marked running while a request is sent; an empty keyword sends none and
		// ends the search at once.
		isStartSearch = true;
		if (!Util.isEmpty(keyword)) {

			execuTask(new SearchFriendTask(NET_SEARCH_REQUEST_TASK_ID,
					String.valueOf(mSearchPageNum),
					String.valueOf(MAX_PAGE_SIZE), keyword));
		} else {
			isStartSearch = false;
			dismissProgressDialog();
			searchResultListView.onRefreshComplete();
		}
	}

	private void back() {
		finish();
	}

	/**
	 * Closes the page on the back key's down event and consumes it, so the default back handling
	 * never runs.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

}
