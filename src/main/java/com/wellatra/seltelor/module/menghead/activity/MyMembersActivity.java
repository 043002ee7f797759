/*
 * Shows the current user's team members as a pull-to-refresh list, or shows a hint panel instead.
 * onCreate sets up the fixed views and sends the first page request. Results come back through
 * refreshUI. The first successful response decides once, through getHint, whether the hint or the
 * list is built. Later responses go to updateAllData, which replaces the list when pageNo is 1 and
 * appends to it otherwise. pullRefresh and loadMore change the shared pageNo before requesting
 * again.
 */
package com.wellatra.seltelor.module.menghead.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.Action;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.MTZServiceRestUsage;
import com.wellatra.seltelor.module.menghead.adapter.MyMembersAdapter;
import com.wellatra.seltelor.module.menghead.bean.HintInfo;
import com.wellatra.seltelor.module.menghead.bean.Members;
import com.wellatra.seltelor.module.menghead.bean.MembersInfo;
import com.wellatra.seltelor.module.menghead.req.MembersParam;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener2;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * description:我的团员主页
 */
public class MyMembersActivity extends BaseActivity {

    PullToRefreshListView my_members_listView;
    private MyMembersAdapter membersAdapter;
    /**
     * 部分view
     */
    private ImageView btn_left, iv_my_members_hint_next;
    private CircleImageView iv_my_members_hint_icon;
    private LinearLayout ll_my_members_hint, ll_my_members_hint_action, ll_my_members_show;
    private TextView tv_my_members_count, tv_my_members_hint_title;
    /**
     * 请求数据
     */
    public static final int REQ_ID_MEMBERS_DETAIL = 1001;
    /**
     * The page size sent with every request.
     */
    public static final int PAGESIZE = 10;
    /**
     * The member level sent as a request parameter.
     */
    public int level = 1;

    /**
     * Set to true in initView. It is only cleared after a successful response has built either the
     * hint or the list, so a failed first request leaves the choice open.
     */
    private boolean initFirst;
    /**
     * The action for the hint panel's click target. It stays null unless a hint was shown.
     */
    private Action action;
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_members);
        initView();
        requestMembersData();
    }

    private void requestMembersData() {
        MembersParam param = new MembersParam();
        param.setLevel(level);
        param.setPageNo(pageNo);
        param.setPageSize(PAGESIZE);
        // The request is tagged with REQ_ID_MEMBERS_DETAIL, and refreshUI handles only results
        // that carry that id.
        MTZServiceRestUsage.getMembersList(MyMembersActivity.this, REQ_ID_MEMBERS_DETAIL, getIdentification(), param);
    }

    private void initView() {
        // 返回按键
        btn_left = (ImageView) findViewById(R.id.btn_left);
        ll_my_members_hint = (LinearLayout) findViewById(R.id.ll_my_members_hint);
        ll_my_members_show = (LinearLayout)findViewById(R.id.ll_my_members_show);
        initFirst = true;

        btn_left.setOnClickListener(this);

    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            finish();

        } else if (id == R.id.ll_my_members_hint_action) {
            // Without a hint action, a click on the panel does nothing.
            if (action != null) {
                new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(action.getSegue());
            }
        }
    }

    @Override
    public void refreshUI(int what, MSG msg) {
        super.refreshUI(what, msg);
        switch (what) {
            case REQ_ID_MEMBERS_DETAIL:
                if (msg.getIsSuccess()) {
                    MembersInfo membersVO = ((MembersInfo) msg.getObj());
                    if (initFirst) {
                        // getHint also switches visibility between the hint panel and the list
                        // container, so the layout changes before either init method runs.
                        if (getHint(membersVO)) {
                            initHintViewAndData(membersVO.getHint());
                        } else {
                            initListView(membersVO);
                        }
                        initFirst = false;
                    } else {
                        updateAllData(membersVO);
                    }

                } else if (my_members_listView != null) {
                    my_members_listView.onRefreshComplete();
                }

        }
    }

    private void updateAllData(MembersInfo membersVO) {
        // The refresh indicator is stopped first, so it also clears when the response has no
        // member list.
        my_members_listView.onRefreshComplete();
        List<Members> memberList = membersVO.getMembers();
        if (memberList == null) return;
        // When pageNo is 1, the whole list is replaced, as after pullRefresh. Any higher page is
        // appended. For example, two loadMore calls make pageNo 3, and that response is added to
        // the end.
        if (pageNo == 1) {
            membersAdapter.setListAndNotifyDataSetChanged(memberList);
        } else {
            membersAdapter.addListAndNotifyDataSetChanged(memberList);
        }

    }

    private void initListView(MembersInfo membersVO) {
        tv_my_members_count = (TextView) findViewById(R.id.tv_my_members_count);
        // With a quantity of 5, this reads "我的团员 (5人)".
        tv_my_members_count.setText("我的团员" + " (" + membersVO.getQty() + "人)");
        membersAdapter = new MyMembersAdapter(MyMembersActivity.this);
        // A null or empty member list leaves the new adapter without data.
        if (membersVO.getMembers() != null && membersVO.getMembers().size() > 0) {
            membersAdapter.setList(membersVO.getMembers());
        }
        my_members_listView = (PullToRefreshListView) findViewById(R.id.lv_my_members);
        my_members_listView.setAdapter(membersAdapter);
        // BOTH allows pulling from the top and from the bottom.
        my_members_listView.setMode(Mode.BOTH);
        // All three loading labels use the same string resource.
        my_members_listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pulldown_to_refresh)); // 下拉刷新
        my_members_listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pulldown_to_refresh));// 正在载入
        my_members_listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pulldown_to_refresh));// 释放载入
        my_members_listView.getLoadingLayoutProxy().forceHiddenHeaderImage();
        my_members_listView.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Built in a field initializer, so it exists before initListView attaches it. It receives the
     * activity so it can call back into it.
     */
    private OnRefreshListener2 onRefreshListener = new MembersRefreshListener(this);

    final void pullRefresh() {
        // Resets paging so that the response replaces the current list.
        pageNo = 1;
        requestMembersData();
    }

    final void loadMore() {
        // The page number goes up before the request is sent, so the next response is appended.
        pageNo++;
        requestMembersData();
    }

    private void initHintViewAndData(HintInfo hintInfo) {
        iv_my_members_hint_icon = (CircleImageView) findViewById(R.id.iv_my_members_hint_icon);
        iv_my_members_hint_next = (ImageView) findViewById(R.id.iv_my_members_hint_next);
        tv_my_members_hint_title = (TextView) findViewById(R.id.tv_my_members_hint_title);
        ll_my_members_hint_action = (LinearLayout) findViewById(R.id.ll_my_members_hint_action);
        ImageLoaderUtil.display(this, hintInfo.getImage(), iv_my_members_hint_icon);
        ImageLoaderUtil.display(this, hintInfo.getActionItem().getIconUrl(), iv_my_members_hint_next);
        tv_my_members_hint_title.setText(hintInfo.getActionItem().getText());
        // Stores the hint action that onClick opens when the action row is tapped.
        setAction(hintInfo.getActionItem().getAction());
        ll_my_members_hint_action.setOnClickListener(this);

    }

    /**
     * Returns true when the response carries a hint. As a side effect it shows the matching
     * container and hides the other one.
     */
    private boolean getHint(MembersInfo membersVO) {
        if (membersVO.getHint() != null) {
            //hint
            ll_my_members_hint.setVisibility(View.VISIBLE);
            ll_my_members_show.setVisibility(View.GONE);

            return true;
        } else {
            //加载列表
            ll_my_members_show.setVisibility(View.VISIBLE);
            ll_my_members_hint.setVisibility(View.GONE);
            return false;
        }
    }
}
