/*
 * Searches the local contacts as the user types and lists the matches. Each edit reschedules a 300
 * ms delayed runnable on the search field, so a search starts only after a pause in typing. The
 * search is a SearchContactsTask on the trimmed text, tagged with
 * LOAD_CONTACTS_LIST_REFRESH_TASK_ID. refreshUI handles messages with that id by filling the
 * adapter and updating the empty-state views. isLoading and currentSimilarStr link the request to
 * its result: the flag blocks a second search while one runs, and the stored text labels the
 * results when they arrive.
 */
package com.wellatra.seltelor.contacts;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.adapters.ContactsSearchAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.ContactsSearchModel;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.home.task.SearchContactsTask;
import com.wellatra.seltelor.shop.ShopHomePageActivity;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;

/*
* @Description 联系人本地搜索
* @Packages com.wellatra.seltelor.contacts
*/
public class ContactsSearchLocalActivity extends BaseActivity implements IUIController {

    /**
     * Given to every search task and matched in refreshUI; a message with any other id falls
     * through the switch and does nothing.
     */
    protected final int LOAD_CONTACTS_LIST_REFRESH_TASK_ID = 1001;

    private RelativeLayout isearch_layout = null;
    private FrameLayout frame_layout = null;
    ClearEditTextView searchEdit = null;
    private TextView isearch_dismiss = null;
    private RelativeLayout empty_layout = null;
    private ImageView empty_img = null;
    private TextView empty_txt = null;
    PullToRefreshListView listView = null;
    ContactsOperation operation;
    ContactsSearchAdapter messageSearchAdapter;

    /**
     * True from the moment a search task is queued until refreshUI handles its result; while set,
     * refreshPartnerList starts nothing.
     */
    private boolean isLoading;
    private MdSellerApplication application = MdSellerApplication.getApplication();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ContactsSearchLocalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_contacts_search_local;
    }

    @Override
    public void initUI() {
        super.initUI();
        // Paired with unRegisterUIController in onDestroy, and addActivity with remove; each pair
        // must stay balanced.
        TaskManager.getInstance().registerUIController(this);
        application.addActivity(this);
        frame_layout = (FrameLayout) findViewById(R.id.contact_frame_layout);
        empty_layout = (RelativeLayout) findViewById(R.id.contact_empty_layout);
        listView = (PullToRefreshListView) findViewById(R.id.contact_list_view);
        isearch_dismiss = (TextView) findViewById(R.id.make_isearch_dismiss);
        searchEdit = (ClearEditTextView) findViewById(R.id.frag_make_isearch_edit);
        isearch_layout = (RelativeLayout) findViewById(R.id.make_isearch_layout);
        empty_img = (ImageView) findViewById(R.id.empty_img);
        empty_txt = (TextView) findViewById(R.id.empty_tip_txt);

        operation = new ContactsOperation();

        searchEdit.addTextChangedListener(mTextWatcher);
        isearch_dismiss.setOnClickListener(this);

        // Runs before the list is set up, so the screen opens with the empty layout visible and
        // blank tip text.
        initEmptyView();
        initSearchResultsListView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only reports the stop to the application object; removal from it happens in onDestroy.
        application.activityPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().unRegisterUIController(this);
        application.remove(this);
    }

    @Override
    public void refreshUI(int what, MSG obj) {
        switch (what) {
            case LOAD_CONTACTS_LIST_REFRESH_TASK_ID:
                List<ContactsObjectV3> lists = null;
                if (obj.getIsSuccess()) {
                    lists = (List<ContactsObjectV3>) obj.getObj();
                }
                // On a failed search lists stays null and is still handed to the adapter with the
                // query; the empty view is then re-evaluated from the adapter's count.
                messageSearchAdapter.refresh(currentSimilarStr, lists);
                switchEmptyView(currentSimilarStr);
                // Cleared only after the adapter and empty view are updated, so the next debounced
                // edit can start a new search.
                isLoading = false;
                break;
        }
    }

    /**
     * Text of the search in flight or last run; refreshUI labels results and builds the not-found
     * tip from this, not from the current field content.
     */
    private String currentSimilarStr;

    protected void refreshPartnerList(String similarStr) {
        // A call made while a search is running is dropped, not queued; a later edit after the
        // result arrives starts the next search.
        if (!isLoading) {
            isLoading = true;
            this.currentSimilarStr = similarStr;
            execuTask(new SearchContactsTask(LOAD_CONTACTS_LIST_REFRESH_TASK_ID, currentSimilarStr, true));
        }
    }

    @Override
    public void execuTask(ITask task) {
        // Null tasks are ignored; otherwise the task is bound to this activity and its
        // identification before TaskManager queues it.
        if (null != task) {
            task.setContext(this);
            task.setmIdentification(getIdentification());
            TaskManager.getInstance().addTask(task);
        }
    }

    @Override
    public String getIdentification() {
        // Class string followed by this object's string form, tying queued tasks to this
        // particular instance.
        return this.getClass().toString() + this;
    }

    private void initSearchResultsListView() {
        messageSearchAdapter = new ContactsSearchAdapter(this, ContactsBaseAdapter$Model.MODEL_FIREND);
        listView.getRefreshableView().setAdapter(messageSearchAdapter);
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setCacheColorHint(0);
        // Pull-to-refresh is turned off, so the widget acts as a plain list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose item is null are ignored; otherwise the selected shop's details are
                // passed to its home page.
                ContactsSearchModel obj = (ContactsSearchModel) parent.getAdapter().getItem(position);
                if (null != obj) {
                    ShopHomePageActivity.startActivityFromSearch(ContactsSearchLocalActivity.this,
                            obj.getShopId(), obj.getName(), obj.getProvince(), obj.getCity(), obj.getAvatar(), obj.getIsVisible());
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisi, int visiCount, int totalCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView v, int s) {
                // Any change of scroll state, including the start of a drag, hides the keyboard so
                // it no longer covers the results.
                Util.hideSoftInputMode(ContactsSearchLocalActivity.this, searchEdit);
            }
        });
        listView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the height is set once, after the first layout, when
                        // isearch_layout has a real height; e.g. a 1920 px screen and a 144 px bar
                        // give an empty area 1776 px tall.
                        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        empty_layout.getLayoutParams().height =
                                Util.getScreenHeight(ContactsSearchLocalActivity.this) - isearch_layout.getHeight();

                    }
                });
    }

    private void initEmptyView() {
        empty_layout.setVisibility(View.VISIBLE);
        empty_txt.setText("");
    }

    final void switchEmptyView(String keyWord) {

        // A non-empty keyword shows the results frame and an empty one hides it; keywords from the
        // runnable are already trimmed, so spaces alone count as empty.
        if (!"".equals(keyWord)) {
            frame_layout.setVisibility(View.VISIBLE);
        } else {
            frame_layout.setVisibility(View.GONE);
        }

        if (messageSearchAdapter.getCount() == 0) {
            // A blank keyword gives a blank tip; otherwise the keyword is wrapped in an orange
            // font tag inside the not-found message, e.g. tea becomes the message with tea shown
            // in orange.
            String tipStr = keyWord.trim().isEmpty() ? keyWord : ("没有找到 “<font color='#F95538'>"
                    + keyWord + "</font>” 相关结果");
            // Recomputed on every empty result, with the same formula as the one-time layout
            // listener, so the empty area fills the screen below the search bar.
            empty_layout.getLayoutParams().height =
                    Util.getScreenHeight(ContactsSearchLocalActivity.this) - isearch_layout.getHeight();
            empty_txt.setText(Html.fromHtml(tipStr));
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the empty layout keeps its space.
            empty_layout.setVisibility(View.INVISIBLE);
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        // Text that last scheduled a search; starts as a single space.
        String last = " ";

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text schedules nothing, so clearing the field leaves the previous results
            // shown. Removing the pending runnable before reposting gives a debounce: typing a,
            // then b 100 ms later, runs one search, for ab, 300 ms after b.
            if (!TextUtils.isEmpty(s) && !last.equals(s.toString())) {
                last = s.toString();
                searchEdit.removeCallbacks(searchSimilarRunnable);
                searchEdit.postDelayed(searchSimilarRunnable, 300);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Reset before each change, so onTextChanged compares the new text with a single
            // space.
            last = " ";
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    Runnable searchSimilarRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field when it runs, not when it was posted, so the search uses the text
            // present after the pause.
            refreshPartnerList(searchEdit.getText().toString().trim());
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The cancel text closes the screen without the fade used by back().
        if (v.getId() == R.id.make_isearch_dismiss) {
            finish();
        }
    }

    @Override
    public void backClick(View v) {
        back();
    }

    /**
     * Used by both the title back button and the hardware Back key; the fade pair replaces the
     * default exit animation.
     */
    private void back() {
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only Back key-down is consumed; key-up and all other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                back();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
