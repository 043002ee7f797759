/*
 * Screen for searching one conversation's chat history. startActivity passes the user id, supplier
 * id and relation as extras, which initExtra reads back during initUI. requestSearchMessage clears
 * the shown results, remembers the query and runs a ChatHistorySearchTask under
 * CHAT_MESSAGE_SEARCH_TASK_ID. The task's result comes back through refreshUI, which fills the
 * adapter and then calls switchEmptyView to show either the list or a not-found message naming the
 * query. The text watcher and runnable fields are built with this activity when it is constructed.
 */
package com.wellatra.seltelor.home.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MessageSearchAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.EaseMessageOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.home.message.task.ChatHistorySearchTask;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.view.ClearEditTextView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

/**
 * 搜索聊天记录
 */
public class ChatMessageSearchActivity extends BaseActivity {

    private static final String EXTRA_SUPPLY_IMUCID_KEY = "supplyImucId";
    private static final String EXTRA_USR_ID_KEY = "user_id";
    private static final String EXTRA_RELATION_KEY = "relation";
    /**
     * Identifies this screen's search task so refreshUI can ignore results of other tasks.
     */
    private static final int CHAT_MESSAGE_SEARCH_TASK_ID = 1001;
    protected String user_id;
    protected String supplyImucId;
    protected String relation;

    /**
     * Each argument is stored under its own extra key; initExtra reads them back and gets null for
     * any that is missing.
     */
    public static void startActivity(Context mContext, String user_id,
                                     String supplyImucId,String relation) {
        Intent intent = new Intent(mContext, ChatMessageSearchActivity.class);
        intent.putExtra(EXTRA_USR_ID_KEY, user_id);
        intent.putExtra(EXTRA_SUPPLY_IMUCID_KEY, supplyImucId);
        intent.putExtra(EXTRA_RELATION_KEY, relation);
        mContext.startActivity(intent);
    }


    @Deprecated
    private void initListData(String s) {

        L.d("start search Data");
        messageSearchAdapter.getDataList().clear();

        if (!s.trim().isEmpty()) {
            RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
            EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
            List<EaseMessageObject> easeMessageList = easeMessageOperation.queryAllByIdAndSmilerTxt(user_id, s);
            if (easeMessageList != null && easeMessageList.size() > 0) {
                // 只查询第一条uid的数据。如果有则后续添加
                List<RefreshMessageObject> list = refreshMessageOperation.orderByUserIdOne(easeMessageList.get(0).getUser_id());
                if (list == null || list.size() == 0) {
                    return;
                }
                for (EaseMessageObject easeMessageObject : easeMessageList) {

                    L.wd("C uid:" + easeMessageObject.getUser_id() + " txt:" + easeMessageObject.getTxt());
                    SearchMessageObject searchMessageObject = new SearchMessageObject();
                    searchMessageObject.setType(2);
                    searchMessageObject.setMsg_id(easeMessageObject.getEase_msg_id());
                    searchMessageObject.setUser_id(easeMessageObject.getUser_id());
                    searchMessageObject.setSupplierImucId(list.get(0).getSupplierImucId());
                    searchMessageObject.setUser_head_img(list.get(0).getUser_head_img());
                    searchMessageObject.setBizId(list.get(0).getBizId());
                    searchMessageObject.setUser_nickname(list.get(0).getUser_nickname());
                    searchMessageObject.setBizTypeId(list.get(0).getBizTypeId());
                    searchMessageObject.setLineQueueId(list.get(0).getLineQueueId());
                    searchMessageObject.setLastChatMessage(easeMessageObject.getTxt());
                    searchMessageObject.setLastMessagedate(easeMessageObject.getTimestamp());
                    searchMessageObject.changeColor(s);
                    messageSearchAdapter.getDataList().add(searchMessageObject);
                }
            }
        }
        messageSearchAdapter.notifyDataSetChanged();
        switchEmptyView();
        L.d("end search Data");
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_chat_message_search;
    }

    @Override
    public void initUI() {
        // findView must run before the watcher, empty view and list setup, which use the views it
        // finds; switchEmptyView later also needs the adapter created in
        // initSearchResultsListView.
        findView();

        initExtra();

        searchEdit.addTextChangedListener(mTextWatcher);

        initEmptyView();
        initSearchResultsListView();
    }

    private void initExtra() {
        Intent intent = getIntent();
        user_id = intent.getStringExtra(EXTRA_USR_ID_KEY);
        supplyImucId = intent.getStringExtra(EXTRA_SUPPLY_IMUCID_KEY);
        relation = intent.getStringExtra(EXTRA_RELATION_KEY);
    }


    MessageSearchAdapter messageSearchAdapter;
    RelativeLayout empty_layout;
    ImageView empty_img;
    TextView empty_txt;

    /**
     * The back view gets a listener built with this activity; the hardware back key is handled
     * separately in onKeyDown.
     */
    private void findView() {
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        searchEdit = (ClearEditTextView) findViewById(R.id.search_contact);
        empty_layout = (RelativeLayout) findViewById(R.id.empty_layout);
        empty_img = (ImageView) findViewById(R.id.empty_img);
        empty_txt = (TextView) findViewById(R.id.empty_txt);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
    }

    PullToRefreshListView listView;
    RelativeLayout topLayout;
    ClearEditTextView searchEdit;

    @Override
    public void refreshUI(final int id, MSG msg) {
        super.refreshUI(id, msg);

        // Results from other task ids go only to the base class.
        if(id == CHAT_MESSAGE_SEARCH_TASK_ID) {

            if (msg.getIsSuccess()) {
                List<SearchMessageObject> dataList = (List<SearchMessageObject>) msg.getObj();

                // A failed task or an empty result leaves the list as requestSearchMessage cleared
                // it, so switchEmptyView then shows the not-found message.
                if (dataList != null && dataList.size() != 0) {

                    messageSearchAdapter.getDataList().clear();
                    messageSearchAdapter.getDataList().addAll(dataList);
                    messageSearchAdapter.notifyDataSetChanged();
                }
            }

            switchEmptyView();
        }
    }


    /**
     * Query of the latest search, null until the first one; switchEmptyView puts it into the
     * not-found message.
     */
    private String currentSimilarStr;
    private void initSearchResultsListView() {
        messageSearchAdapter = new MessageSearchAdapter(this);
        listView.getRefreshableView().setAdapter(messageSearchAdapter);
        listView.getRefreshableView().setDivider(new ColorDrawable(this.getResources().getColor(R.color.clear_edit_margin))); // 设置分割线地颜色
        listView.getRefreshableView().setDividerHeight(2);
        listView.getRefreshableView().setCacheColorHint(0);
        // Pull-to-refresh is turned off, so the widget serves only as a plain list here.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setVisibility(View.VISIBLE);

        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    private void initEmptyView() {
        // Before any search the empty area is visible but blank.
        empty_layout.setVisibility(View.VISIBLE);
        empty_txt.setText("");
    }

    // 处理 空的显示情况
    private void switchEmptyView() {
        if(messageSearchAdapter.getCount() == 0) {
            String emptytext = "";
            // With no query yet, or only spaces, the message stays empty; otherwise the query is
            // HTML-escaped before going into the markup, so a query such as a<b shows as typed
            // instead of breaking the colored span.
            if (currentSimilarStr != null && !currentSimilarStr.trim().isEmpty()) {
                emptytext = "没有找到 “<font color='#F95538'>" + TextUtils.htmlEncode(currentSimilarStr) + "</font>” 相关结果";
            }
            // The empty area is sized to the list's current height so it covers the list region.
            empty_layout.getLayoutParams().height = listView.getHeight();
            empty_txt.setText(Html.fromHtml(emptytext));
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty area's space in the layout.
            empty_layout.setVisibility(View.INVISIBLE);
        }
    }

    TextWatcher mTextWatcher =new TextChangeWatcher(this);

    SearchSimilarRunnable searchSimilarRunnable = new SearchSimilarRunnable(this);
    void isearch_back() {
        finish();
        // Closes with the dedicated enter and exit animations instead of the default transition.
        overridePendingTransition(R.anim.enter_down_up, R.anim.exit_up_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isearch_back();
            // Returning true consumes the back key so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void requestSearchMessage(String str) {
        // Old results are cleared at once so stale matches are not shown while the task runs.
        messageSearchAdapter.getDataList().clear();
        messageSearchAdapter.notifyDataSetChanged();
        this.currentSimilarStr = str;

        // The task runs with the three extras and the raw query; its result arrives in refreshUI
        // under this id.
        execuTask(new ChatHistorySearchTask(CHAT_MESSAGE_SEARCH_TASK_ID,
                user_id, supplyImucId, relation, str));
    }
}
