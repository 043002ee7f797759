/*
 * Searches a group's chat history as the user types. Each text change reposts
 * searchSimilarRunnable with the trimmed keyword after a 300 ms pause. requestSearchMessage sends
 * GroupChatHistorySearchTask with the group's Easemob id, relation key, page size, offset and
 * keyword. refreshUI counts down outstanding requests so that only the reply to the latest one
 * fills the adapter, and emptying the box clears the results.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GroupMessageSearchAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.home.message.task.GroupChatHistorySearchTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;

import java.util.List;

public class GroupMessageSearchActivity extends BaseActivity implements ClearEditTextView.SearchActionListener {

    private static final String EXTRA_CHAT_GROUP_KEY = "chatGroup";

    private static final String EXTRA_RELATION_KEY = "relationKey";

    ChatGroup mChatGroup;

    private String mRelation;

    String mUserId;

    String mContent;

    private TextView mSearchCancel;//取消搜索

    private ClearEditTextView mSearchKeyEt;//搜索关键字

    private List<EaseMessageObject> mEssageObjectList;

    private TextView mEmptyTxView;

    GroupMessageSearchAdapter mGroupMessageSearchAdapter;

    private ListView mResultListView;

    private View mLoadingMore;

    /**
     * Page size sent with each search. refreshUI compares each page against the literal 50 to
     * decide whether to show the loading footer, so the two values go together.
     */
    int limit = 50;

    int offset = 0;

    /**
     * Number of search requests sent whose replies have not come back yet.
     */
    private int mPendingSearchCount = 0;

    private final int CHAT_MESSAGE_SEARCH_TASK_ID = 1020;

    /**
     * The group travels as a Serializable extra; initData requires both its Easemob id and the
     * relation key.
     */
    public static void startActivity(Activity mActivity, ChatGroup group, String relationKey) {
        mActivity.startActivity(new Intent(mActivity, GroupMessageSearchActivity.class).putExtra(EXTRA_CHAT_GROUP_KEY, group).putExtra(EXTRA_RELATION_KEY, relationKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            showToastMsgAndFinish("数据异常");
        }
        mChatGroup = (ChatGroup) intent.getSerializableExtra(EXTRA_CHAT_GROUP_KEY);
        if (mChatGroup == null) {
            showToastMsgAndFinish("数据异常");
        }
        // The group's Easemob id is the user id sent with every search request.
        mUserId = mChatGroup.getEasemobId();
        mRelation = intent.getStringExtra(EXTRA_RELATION_KEY);
        if (Util.isEmpty(mUserId) || Util.isEmpty(mRelation)) {
            showToastMsgAndFinish("数据异常");
        }
    }

    private void initView() {
        setContentView(R.layout.activity_group_message_search);
        mSearchCancel = (TextView) findViewById(R.id.search_cancel);
        mSearchKeyEt = (ClearEditTextView) findViewById(R.id.cet_keyword_search);
        mEmptyTxView = (TextView) findViewById(R.id.empty_txt);
        mResultListView = (ListView) findViewById(R.id.lv_complaint);
        // The loading-more view is inflated once and added as the list footer in initListView;
        // after that its visibility is toggled and it is never removed.
        mLoadingMore = View.inflate(this, R.layout.loading_more, null);

        mSearchCancel.setOnClickListener(this);
        mSearchKeyEt.setSearchActionListener(this);
        initListView();
    }

    private void initListView() {
        mGroupMessageSearchAdapter = new GroupMessageSearchAdapter(this);
        mResultListView.setAdapter(mGroupMessageSearchAdapter);
        mResultListView.setDivider(new ColorDrawable(getResources().getColor(R.color.dim_background)));
        mResultListView.setDividerHeight(2);
        mResultListView.setCacheColorHint(Color.TRANSPARENT);
        mResultListView.setVisibility(View.VISIBLE);
        mResultListView.addFooterView(mLoadingMore);
        mResultListView.setFooterDividersEnabled(false);
        mResultListView.setOnItemClickListener(new SearchResultClickListener(this));
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Example: two searches sent bring the count to 2. The first reply drops it to 1 and is
        // ignored; the second drops it to 0 and is shown.
        if (taskId == CHAT_MESSAGE_SEARCH_TASK_ID) {
            // A reply is dropped while a newer search is still in flight.
            if (--mPendingSearchCount > 0) {
                return;
            }
            // A failed reply has already decremented the counter above but changes nothing on
            // screen.
            if (msg.getIsSuccess()) {
                D.dismissProgress();
                mEssageObjectList = (List<EaseMessageObject>) msg.getObj();
                if (mEssageObjectList != null && mEssageObjectList.size() != 0) {
                    mEmptyTxView.setVisibility(View.INVISIBLE);
                    // A full page of 50 shows the footer; 49 or fewer hides it.
                    if (mEssageObjectList.size() < 50) {
                        mLoadingMore.setVisibility(View.GONE);
                    } else {
                        mLoadingMore.setVisibility(View.VISIBLE);
                    }
                    // Results are appended to the adapter's list; requestSearchMessage decides
                    // beforehand whether that list was cleared.
                    mGroupMessageSearchAdapter.getDataList().addAll(mEssageObjectList);
                    mGroupMessageSearchAdapter.setKey(mContent);
                    mGroupMessageSearchAdapter.notifyDataSetChanged();
                } else {
                    mEmptyTxView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box empties the list and hides the empty hint and the footer without
        // sending a request.
        if (Util.isEmpty(s.toString())) {
            mEmptyTxView.setVisibility(View.INVISIBLE);
            mGroupMessageSearchAdapter.getDataList().clear();
            mGroupMessageSearchAdapter.notifyDataSetChanged();
            mLoadingMore.setVisibility(View.GONE);
        } else {
            // Removing the pending runnable first means rapid typing sends only the text present
            // 300 ms after the last change.
            mSearchKeyEt.removeCallbacks(searchSimilarRunnable);
            mSearchKeyEt.postDelayed(searchSimilarRunnable.withKeyword(s.toString().trim()), 300L);
        }
    }

    SearchSimilarRunnable searchSimilarRunnable = new SearchSimilarRunnable(this);

    /**
     * With noDeleteData true the current results are kept and the reply is appended; with false
     * the list starts empty.
     */
    final void requestSearchMessage(String content, boolean noDeleteData) {
        if (!noDeleteData) {
            mGroupMessageSearchAdapter.getDataList().clear();
        }
        mLoadingMore.setVisibility(View.GONE);
        mGroupMessageSearchAdapter.notifyDataSetChanged();
        this.mContent = content;
        // Each call raises the counter that refreshUI lowers, so every request must reach
        // refreshUI with this task id before results can appear again.
        mPendingSearchCount++;
        execuTask(new GroupChatHistorySearchTask(CHAT_MESSAGE_SEARCH_TASK_ID, mUserId, limit, offset, mRelation, content));
    }
}
