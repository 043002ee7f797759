/*
 * Searches contacts as the user types and lists the matches. Each text change re-posts one shared
 * SimilarSearchRunnable on the edit view with a 200 ms delay, so only the last change in a quick
 * burst runs. A non-empty query starts SearchContactsTask, and its result comes back in refreshUI,
 * which refills the adapter along with the query text. switchEmptyView then toggles between the
 * list frame and a "no results" message. ContactsSearchActivity.searchRelay starts this screen for
 * a result.
 */
package com.wellatra.seltelor.home.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MessageSearchMoreBaseAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.home.task.SearchContactsTask;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

public class ContactsSearchResultActivity extends BaseActivity {


    private final int SEARCH_CONTACTS_TASK_ID = 1001;
    /**
     * The context must be an Activity because it is cast to call startActivityForResult, and the
     * caller gets the requestCode back in onActivityResult.
     */
    public static void startActivityForResult(Context cxt,int requestCode) {
        Intent intent = new Intent(cxt,ContactsSearchResultActivity.class);
        ((Activity)cxt).startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initUI() {
        findView();
        // The watcher is attached before the adapter exists; the first search can only run 200 ms
        // after a change, and the clear path checks the adapter for null.
        searchEdit.addTextChangedListener(mTextWatcher);
        initSearchResultsListView();
    }

    RelativeLayout isearch_layout;
    FrameLayout frame_layout;
    ClearEditTextView searchEdit;
    TextView isearch_dismiss;
    RelativeLayout empty_layout ;
    ImageView empty_img ;
    TextView empty_txt;
    PullToRefreshListView listView;
    private void findView() {
        isearch_layout = (RelativeLayout) this.findViewById(R.id.isearch_layout);
        frame_layout = (FrameLayout) this.findViewById(R.id.isearch_frame_layout);
        searchEdit = (ClearEditTextView) this.findViewById(R.id.isearch_edit_edit);
        isearch_dismiss = (TextView) this.findViewById(R.id.isearch_dismiss);
        empty_layout = (RelativeLayout) this.findViewById(R.id.fragment_contracts_search_layout_empty);
        empty_img = (ImageView) this.findViewById(R.id.neterror_empty_img);
        empty_txt = (TextView) this.findViewById(R.id.neterror_empty_txt);
        listView = (PullToRefreshListView) this.findViewById(R.id.fragment_contract_search_more_listview);
        findViewById(R.id.isearch_dismiss).setOnClickListener(new DismissClickListener(this));
    }

    //接收ui线程消息
    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case SEARCH_CONTACTS_TASK_ID:
                List<SearchMessageObject> searchMessageObjs = null;
                if (msg.getIsSuccess()) {
                    searchMessageObjs = (List<SearchMessageObject>) msg.getObj();
                }
                // The query stored by requestSearchMessage is passed along with the list, and a
                // failed task passes a null list.
                messageSearchMoreAdapter.refresh(currentSimilarStr, searchMessageObjs);
                this.switchEmptyView();
                break;
        }
    }

    /**
     * 搜索控件监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * 输入字符变化时延迟搜索
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change cancels the pending run and schedules a new one 200 ms later; for
            // example, typing "abc" quickly triggers a single search for "abc".
            searchSimilarRunnable.setText(s);
            searchEdit.removeCallbacks(searchSimilarRunnable);
            searchEdit.postDelayed(searchSimilarRunnable, 200);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    class SimilarSearchRunnable implements Runnable {
        /**
         * Holds the latest text; the same instance is posted each time, which lets removeCallbacks
         * cancel the pending post.
         */
        CharSequence seq;

        public void setText(CharSequence seq) {
            this.seq = seq;
        }

        @Override
        public void run() {
            if (seq == null) {
                return;
            }
            // Empty text clears the list without a request, and neither currentSimilarStr nor the
            // empty view is updated on this path.
            if (Util.isEmpty(seq.toString())) {
                if (null != messageSearchMoreAdapter) {
                    messageSearchMoreAdapter.clear();
                }
            } else {
                requestSearchMessage(seq.toString());
            }
        }

    }

    MessageSearchMoreBaseAdapter messageSearchMoreAdapter;

    private void initSearchResultsListView() {
        messageSearchMoreAdapter =  new ResultsAdapter(this, this);
        listView.getRefreshableView().setAdapter(messageSearchMoreAdapter);
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.color_gray3)));
        // The divider is 0.5 dp converted to pixels.
        listView.getRefreshableView().setDividerHeight(Util.dpToPx(getResources(), 0.5f));
        listView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setVisibility(View.VISIBLE);
    }


    private void switchEmptyView() {
        if (messageSearchMoreAdapter.getCount() == 0) {
            // With no rows the list frame is hidden, and the message quotes the query with
            // curly-quote entities after escaping it with htmlEncode. A blank query leaves the
            // message empty.
            frame_layout.setVisibility(View.GONE);
            String _emptyTip = "";
            if (currentSimilarStr != null && !currentSimilarStr.trim().isEmpty()) {
                _emptyTip = "没有找到 &#8220;<font color='#F95538'>" + TextUtils.htmlEncode(currentSimilarStr) + "</font>&#8221; 相关结果";
            }
            // The empty layout is sized to the list's current height.
            empty_layout.getLayoutParams().height = listView.getHeight();
            empty_txt.setText(Html.fromHtml(_emptyTip));
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the empty layout keeps its space.
            empty_layout.setVisibility(View.INVISIBLE);
            frame_layout.setVisibility(View.VISIBLE);
        }
    }
    private String currentSimilarStr;
    /**
     * Stores the query for refreshUI and the empty message, then runs the task with the flag
     * false.
     */
    final void requestSearchMessage(String btext) {
        this.currentSimilarStr = btext;
        execuTask(new SearchContactsTask(SEARCH_CONTACTS_TASK_ID, btext, false));
    }

    SimilarSearchRunnable searchSimilarRunnable = new SimilarSearchRunnable();




    /**
     * Finishes with the default transition, unlike back().
     */
    void isearch_dismiss() {
        finish();
    }


    @Override
    public void backClick(View v) {
        back();
    }

    private void back() {
        finish();
        // Fades in the screen below while this one slides out.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Only the press of the back key is consumed, so the custom exit animation is used and
        // other events go to the default dispatch.
        if (e.getAction() == KeyEvent.ACTION_DOWN && e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(e);
    }




}
