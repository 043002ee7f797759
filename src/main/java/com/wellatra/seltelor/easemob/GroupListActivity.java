/*
 * Lists the chat groups returned by SearchGroupListTask in a pull-to-refresh list that loads
 * further results when pulled from the bottom. A footer shows the group count, and a separate
 * layout replaces the list when it is empty. The type extra only picks the title. Tapping any
 * group returns it under EXTRA_CHAT_GROUP_KEY with RESULT_OK and finishes, which is how callers
 * using startActivityForResult receive the choice. The first request is sent from initUI, and
 * every later pull reuses the same task object and the same refreshUI path.
 */
package com.wellatra.seltelor.easemob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GroupListAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.SearchGroupListTask;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

/**
 * 与我相关的群聊列表界面
 */
public class GroupListActivity extends BaseActivity {

	/**
	 * Task id matched in refreshUI, and the only id this screen handles.
	 */
	private final int SEARCH_GROUP_LIST_TASK_ID = 1001;
	public static final String EXTRA_CHAT_GROUP_KEY = "chatGroup";
	private static final String EXTRA_TYPE = "type";
	/**
	 * Type values read from EXTRA_TYPE. TYPE_CHOOSE and TYPE_CHOOSE_FORWARD give the same title,
	 * and no other code here tells them apart.
	 */
	public static final int TYPE_CHOOSE = 1;
	public static final int TYPE_MY_GROUP = 2;
	public static final int TYPE_CHOOSE_FORWARD = 3;
	/**
	 * 1,选择一个分组；
	 * 3,选择一个分组，用来转发消息；
	 * 2，我的群聊列表界面
	 */
	int type;

	private TextView titleTxtView;
	private MoreDropDownView moreDropDownView;
	private TextView groupCountTxt;
	private View groupListFooter;
	private LinearLayout groupLayout;

	PullToRefreshListView groupListView;
	GroupListAdapter groupListAdapter;

	/**
	 * Created on the first request and then reused for every refresh.
	 */
	private SearchGroupListTask searchGroupListTask;

	/**
	 * 启动该界面可以选择一个分组，
	 * 或者显示我的群聊列表
	 */
	public static void startActivity(Context context, int type) {
		Intent intent = new Intent(context, GroupListActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		context.startActivity(intent);
	}

    /**
     * Uses the same extra as startActivity, but the caller gets the tapped group back in
     * onActivityResult under EXTRA_CHAT_GROUP_KEY with the given request code.
     */
    public static void startActivityForResult(Activity activity,int requestCode, int type) {
        Intent intent = new Intent(activity, GroupListActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent,requestCode);
    }

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_grouplist;
	}

	@Override
	public void initUI() {
		titleTxtView = (TextView) findViewById(R.id.topTitle);
		moreDropDownView = (MoreDropDownView) findViewById(R.id.dropMenu);
		groupListView = (PullToRefreshListView) findViewById(R.id.groupListView);
		groupLayout=(LinearLayout) findViewById(R.id.group_layout);
		// A missing extra gives 0, which matches none of the types, so initTitleBar leaves the
		// title text as the layout sets it.
		type = getIntent().getIntExtra(EXTRA_TYPE, 0);

		// Order matters: the footer must exist before initListView adds it to the list, and the
		// request comes last, once the adapter is in place for refreshUI.
		initTitleBar();
		initListFooterView();
		initListView();

		requestAllGroupList();
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);

		switch (taskId) {
		case SEARCH_GROUP_LIST_TASK_ID:
			if (msg.getIsSuccess()) {
				@SuppressWarnings("unchecked")
				List<Object> result = (List<Object>) msg.getObj();

				// The task result is a two-element list: index 0 is the count as a string and
				// index 1 is the group list. For example, "12" shows as "12个群聊", and an empty
				// count leaves the footer text unchanged.
				String groupCount = (String) result.get(0);
				if (!Util.isEmpty(groupCount)) {
					groupCountTxt.setText(groupCount + "个群聊");
				}

				@SuppressWarnings("unchecked")
				List<ChatGroup> groups = (List<ChatGroup>) result.get(1);
				// A null or empty page changes nothing in the adapter, so rows already loaded
				// stay.
				if (groups != null && groups.size() > 0) {
					// Rows are replaced only for a pull-down refresh. With the list set to
					// PULL_FROM_END, a pull from the bottom appends the new groups after the
					// existing rows.
					if (groupListView.isPullDownToRefresh()) {//是否是下拉刷新
						groupListAdapter.getDataList().clear();
					}

					groupListAdapter.getDataList().addAll(groups);
					groupListAdapter.notifyDataSetChanged();
				}
			}

			// Called on failure too, so the pull indicator is reset and the empty-view check runs
			// after every result.
			groupListView.onRefreshComplete();

			//判断是否切换到emptyView
			switchEmptyView();
			break;

		default:
			break;
		}

		dismissProgressDialog();
	}

	/**
	 * 判断是否切换到emptyView
	 */
	private void switchEmptyView(){
		// With no rows, the list is hidden together with its footer and the group_layout
		// placeholder is shown instead.
		if(groupListAdapter.getCount()!=0){
			groupListView.setVisibility(View.VISIBLE);
			groupLayout.setVisibility(View.GONE);
		}else {
			groupListView.setVisibility(View.GONE);
			groupLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initTitleBar() {
		if (type == TYPE_CHOOSE || type == TYPE_CHOOSE_FORWARD) {
			titleTxtView.setText("选择一个群");
		} else if (type == TYPE_MY_GROUP) {
			titleTxtView.setText("群聊");
		}

		moreDropDownView.setVisibility(View.INVISIBLE);
	}

	private void initListFooterView() {
		groupListFooter = getLayoutInflater().inflate(R.layout.listfooter_group_mycenter, null);
		groupCountTxt = (TextView) groupListFooter.findViewById(R.id.groupCountTxt);
	}

	private void initListView() {
		groupListAdapter = new GroupListAdapter(this);

		// ColorDrawable(0) is fully transparent, so the list shows no selector highlight and no
		// divider. A zero cache color hint likewise keeps scrolling from painting a solid
		// background.
		groupListView.getRefreshableView().setSelector(new ColorDrawable(0));
		groupListView.getRefreshableView().setDivider(new ColorDrawable(0));
		groupListView.getRefreshableView().setCacheColorHint(0);
		// The footer is attached to the inner ListView before setAdapter below, which is the order
		// older ListView versions require for footers.
		groupListView.getRefreshableView().addFooterView(groupListFooter);

		groupListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END); //设置成下方加载更多
		groupListView.setAdapter(groupListAdapter);

		groupListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				requestAllGroupList();
			}
		});

		//listView点击事件
		groupListView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The footer was added without data, so getItemAtPosition yields null for it and a
				// tap on the count footer is ignored by the check below.
				ChatGroup selectGroup = (ChatGroup) parent.getItemAtPosition(position);
				if (selectGroup != null) {
					Intent intent = new Intent();
					intent.putExtra(EXTRA_CHAT_GROUP_KEY, selectGroup);
					// Every type finishes here with the tapped group as the result, whether or not
					// a caller is waiting for it.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	/**
	 * 请求所有群聊群组
	 */
	final void requestAllGroupList() {
		if (searchGroupListTask == null) {
			searchGroupListTask = new SearchGroupListTask(SEARCH_GROUP_LIST_TASK_ID);
		}
		// Both the first load in initUI and each pull from the bottom call this, so every result
		// lands in the SEARCH_GROUP_LIST_TASK_ID case of refreshUI.
		execuTask(searchGroupListTask);
	}
}
