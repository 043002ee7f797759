/*
 * Shows the chat-history matches for one conversation and keyword. startActivity packs the ids,
 * relation, shop name, keyword and match count into the Intent. initUI reads them back, fills the
 * header and tip, sets up the list, then hands a MessageSearchDetailTask with task id 1001 to
 * execuTask. refreshUI receives the result under that id and swaps it into the adapter. Tapping a
 * row goes to MessageSearchDetailItemClickListener, and both the back button and the hardware back
 * key finish the activity.
 */
package com.wellatra.seltelor.home.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.wellatra.seltelor.home.message.task.MessageSearchDetailTask;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.List;

/**
 * 聊天详情页
 *
 */
public class MessageSearchDetailActivity extends BaseActivity {
    /**
     * These keys are shared by startActivity and initExtraData; shopName and similarTxt use
     * literal keys instead, so renaming one of those means editing both places by hand.
     */
    private static final String EXTRA_USER_ID_KEY = "userId";// 聊天详情你查看的人的id
    private static final String EXTRA_SUPPLY_IMUCID_KEY = "supplyImucid";// 你的id
    private static final String EXTRA_RELATION_KEY = "relation";// 聊天关系
    private static final String EXTRA_MSG_COUNT_KEY = "msgCount";// 消息条数
    TextView titleTxtView;

    Button backBtn;

    Button rightBtn;

    ImageView arrowImgView;

    TextView tip_txt;

    String shopName;
    String similarTxt;
    protected String userId;// 聊天详情你查看的人的id
    protected String supplyImucid;// 你的id
    protected String relation;// 聊天关系
    /**
     * Read with default 0, so a launch without this extra shows 0 in the tip text.
     */
    protected int msgCount;// 消息条数
    PullToRefreshListView listView;
    MessageSearchAdapter messageSearchAdapter;

    /**
     * Ties the task started in requestSearchMessageDetail to the branch in refreshUI; results
     * carrying any other id are left to the superclass.
     */
    private final int MESSAGE_SEARCH_DETAIL_TASK_ID = 1001;

    public MessageSearchDetailActivity() {
        super();
    }

    /**
     * @param context
     * @param similarTxt
     * @param msgCount   消息数
     */
    public static void startActivity(Context context, String userId, String supplyImucid, String relation, String shopName,
                                     String similarTxt, int msgCount) {
        // Every argument travels as an extra; msgCount goes in as an int and is read back with
        // getIntExtra, the rest as strings.
        Intent intent = new Intent(context, MessageSearchDetailActivity.class);
        intent.putExtra(EXTRA_USER_ID_KEY, userId);
        intent.putExtra(EXTRA_SUPPLY_IMUCID_KEY, supplyImucid);
        intent.putExtra(EXTRA_RELATION_KEY, relation);
        intent.putExtra("shopName", shopName);
        intent.putExtra("similarTxt", similarTxt);
        intent.putExtra(EXTRA_MSG_COUNT_KEY, msgCount);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_message_search_detail;
    }

    @Deprecated
    private void initListData(String keyWord) {
        // Local-database search path: it clears the list, and for a non-blank keyword finds
        // EaseMessage rows of userId matching it, then loads the RefreshMessage record of the
        // first match's user and copies that record's profile fields into every result.
        L.d("start search Data");
        messageSearchAdapter.getDataList().clear();
        if (!keyWord.trim().isEmpty()) {
            // 1.根据userId去查询所有EaseMessage模糊匹配表
            // 2.得到匹配的list就去查RefreshMessage表
            // 3.组装数据（修改返回parent的id）
            RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
            EaseMessageOperation easeMessageOperation = new EaseMessageOperation();
            List<EaseMessageObject> easelist = easeMessageOperation.queryAllByIdAndSmilerTxt(userId, keyWord);
            if (easelist != null && easelist.size() > 0) {
                // Only the first match's user id is looked up, so every result shares the avatar,
                // nickname and business ids of refreshlist.get(0).
                List<RefreshMessageObject> refreshlist = refreshMessageOperation.orderByUserIdOne(easelist.get(0).getUser_id());

                // Without a RefreshMessage record the method returns here, after the list was
                // cleared but before notifyDataSetChanged runs.
                if (refreshlist == null || refreshlist.size() == 0) {
                    return;
                }
                for (EaseMessageObject msg : easelist) {
                    L.wd("C uid:" + msg.getUser_id() + " txt:" + msg.getTxt());
                    SearchMessageObject mro = new SearchMessageObject();
                    // Each row built here is tagged type 2 and gets the keyword through
                    // changeColor.
                    mro.setType(2);// 聊天记录
                    mro.setMsg_id(msg.getEase_msg_id());
                    mro.setUser_id(msg.getUser_id());
                    mro.setSupplierImucId(refreshlist.get(0).getSupplierImucId());
                    mro.setUser_head_img(refreshlist.get(0).getUser_head_img());
                    mro.setBizId(refreshlist.get(0).getBizId());
                    mro.setUser_nickname(refreshlist.get(0).getUser_nickname());
                    mro.setBizTypeId(refreshlist.get(0).getBizTypeId());
                    mro.setLineQueueId(refreshlist.get(0).getLineQueueId());
                    mro.setLastChatMessage(msg.getTxt());
                    mro.setLastMessagedate(msg.getTimestamp());
                    mro.changeColor(keyWord);
                    messageSearchAdapter.getDataList().add(mro);
                }
            }
        }
        messageSearchAdapter.notifyDataSetChanged();
        L.d("end search Data");
    }

    @Override
    public void initUI() {
        // The order matters: views must be found before they are configured, extras must be read
        // before the title, tip and query use them, and the adapter must exist before
        // requestSearchMessageDetail clears its list. Example tip: msgCount 3 and similarTxt "abc"
        // give 共3条与“abc”相关的聊天记录.
        findView();
        initExtraData();
        arrowImgView.setVisibility(View.GONE);
        backBtn.setText("返回");
        rightBtn.setVisibility(View.GONE);
        titleTxtView.setText(shopName);
        tip_txt.setText("共" + msgCount + "条与“" + similarTxt + "”相关的聊天记录");
        initSearchResultsListView();
        requestSearchMessageDetail(similarTxt);
    }

    private void initExtraData() {
        shopName = getIntent().getStringExtra("shopName");
        similarTxt = getIntent().getStringExtra("similarTxt");
        userId = getIntent().getStringExtra(EXTRA_USER_ID_KEY);
        supplyImucid = getIntent().getStringExtra(EXTRA_SUPPLY_IMUCID_KEY);
        relation = getIntent().getStringExtra(EXTRA_RELATION_KEY);
        msgCount = getIntent().getIntExtra(EXTRA_MSG_COUNT_KEY, 0);
    }

    private void findView() {
        titleTxtView = (TextView) findViewById(R.id.title_txt);
        backBtn = (Button) findViewById(R.id.back_btn);
        rightBtn = (Button) findViewById(R.id.right_btn);
        arrowImgView = (ImageView) findViewById(R.id.back_btn_img);
        tip_txt = (TextView) findViewById(R.id.tip_txt);
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // The super call runs for every task first; only a successful result of this activity's
        // own task is applied here.
        if (MESSAGE_SEARCH_DETAIL_TASK_ID == taskId && msg.getIsSuccess()) {
            List<SearchMessageObject> list = (List<SearchMessageObject>) msg.getObj();
            // A null or empty list leaves the current rows untouched; otherwise the rows are
            // replaced wholesale and the adapter is notified.
            if (list != null && list.size() != 0) {
                messageSearchAdapter.getDataList().clear();
                messageSearchAdapter.getDataList().addAll(list);
                messageSearchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter list is cleared before the task is handed off; the new rows arrive later through
     * refreshUI.
     */
    private void requestSearchMessageDetail(String content) {
        messageSearchAdapter.getDataList().clear();
        execuTask(new MessageSearchDetailTask(MESSAGE_SEARCH_DETAIL_TASK_ID, content, userId, supplyImucid, relation));
    }

    private void initSearchResultsListView() {
        messageSearchAdapter = new MessageSearchAdapter(this);
        listView.getRefreshableView().setAdapter(messageSearchAdapter);
        // The divider is 2 px of the base_line colour and a cacheColorHint of 0 is transparent;
        // pull-to-refresh is turned off, so the rows only change through refreshUI.
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.base_line)));
        listView.getRefreshableView().setDividerHeight(2);
        listView.getRefreshableView().setCacheColorHint(0);
        listView.setMode(Mode.DISABLED);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new MessageSearchDetailItemClickListener(this));
    }

    @Override
    public void backClick(View view) {
        back();
    }

    private void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and finishes the activity, the same path as
        // backClick; every other key goes to the superclass.
        boolean ret;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ret = true;
                back();// 调用返回键调用的方法
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

}
