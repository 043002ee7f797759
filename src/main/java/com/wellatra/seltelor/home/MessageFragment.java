/*
 * Shows the list of message categories. Tapping a row opens a detail screen chosen by the row's
 * type, and a swipe reveals a delete button. List loads and deletions run as tasks or REST calls
 * tagged with the integer IDs below. Their results come back through refreshUI, which acts on the
 * ID. The inflated rootView is kept and reused when the view is recreated. initUI wires the title,
 * the list and the SwipeRefreshLayout. When the activity is created, the fragment sets the page
 * name, records a page-view statistic and calls onRefresh.
 */
package com.wellatra.seltelor.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MainMessageAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.chatting.CashMessageActivityV2;
import com.wellatra.seltelor.chatting.GoodsMessageActivityV2;
import com.wellatra.seltelor.chatting.OrderMessageActivityV2;
import com.wellatra.seltelor.chatting.VCMessageActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.home.task.DelUserInfoTask;
import com.wellatra.seltelor.home.task.NewListMessageTask;
import com.wellatra.seltelor.httpclient.MessageRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DataEmptyView;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuItem;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import java.util.List;

public class MessageFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    public static final String EXTRA_IS_MESSAGE_TYPE_KEY = "msgType";
    public SwipeRefreshLayout sf_layout;
    MainMessageAdapter adapter;
    private View rootView;
    /**
     * These IDs tag each request so refreshUI can tell the results apart. Only
     * REFRESH_LOCAL_MESSAGE_LIST_TASK_ID changes the list here; every ID still dismisses the
     * progress dialog.
     */
    private final int REFRESH_LOCAL_MESSAGE_LIST_TASK_ID = 1001;
    private final int DEL_USER_INFOS_TASK_TASK_ID = 1005;
    private final int DELETE_MESSAGE_TASK_ID = 1006;
    private PullToRefreshSwipeMenuListView listView;
    private TextView top_title;

    public MessageFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and then reused, so scroll position and adapter contents
        // survive recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_message_fragment_layout, null);
        }

        // A reused view may still be attached to its previous container, and Android refuses to
        // add a child that already has a parent. Detaching it first lets the new container take
        // it.
        ViewGroup mParent = (ViewGroup) rootView.getParent();
        if (mParent != null) {
            mParent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MdSellerApplication.getInstance().setPageName("messages");
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(
                MdSellerApplication.getInstance().getPageName(), "pv", "view");
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible fragment claims the page name, because a fragment hidden with show/hide
        // still gets onResume.
        if (!isHidden()) {
            MdSellerApplication.getInstance().setPageName("message");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            MdSellerApplication.getInstance().setPageName("message");
        } else {
            // Hiding the fragment stops any refresh spinner still showing, rather than leaving it
            // for the delayed runnable.
            sf_layout.setRefreshing(false);
        }
    }

    @Override
    public void initUI() {
        initLayout();

        top_title.setText("消息");
        initListView();
        // getView() is the rootView returned from onCreateView, so this must run after the view
        // exists.
        sf_layout = (SwipeRefreshLayout) (getView().findViewById(R.id.sf_layout));
        sf_layout.setOnRefreshListener(this);
    }

    private void initLayout() {
        TextView cameraBtn = (TextView) rootView.findViewById(R.id.common_toplayout_right);
        cameraBtn.setVisibility(View.VISIBLE);
        // 创建Drawable数组
        Drawable[] drawables = new Drawable[4];
        // 指定要显示在右边的图片
        drawables[0] = null;
        drawables[1] = null;
        // The array holds left, top, right, bottom in order; only the right slot, index 2, gets
        // the scan icon.
        drawables[2] = getResources().getDrawable(R.drawable.icon_scan);
        drawables[3] = null;
        cameraBtn.setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                drawables[1], drawables[2], drawables[3]);
        cameraBtn.setOnClickListener(new MessageCameraClickListener(this));
        top_title = (TextView) rootView.findViewById(R.id.common_toplayout_title);


        TextView cancle = (TextView) rootView
                .findViewById(R.id.common_toplayout_left);
        listView = (PullToRefreshSwipeMenuListView) rootView.findViewById(R.id.main_message_listview);
        // Indices 0 and 1 are both null, so all four drawables of the left button are cleared.
        cancle.setCompoundDrawablesWithIntrinsicBounds(
                drawables[0], drawables[1], drawables[0], drawables[1]);
    }

    private View initEmptyView() {
        DataEmptyView emptyView = new DataEmptyView(getActivity());
        emptyView.setIconAndTxt(R.drawable.icon_no_message, "还没有消息哦~");
        emptyView.setEmptyTxtColor(getActivity().getResources().getColor(R.color.grey11));
        emptyView.setDrawablePadding(getActivity().getResources().getDimensionPixelSize(R.dimen.dp60));
        emptyView.setEmptyBtnVisible(View.GONE);
        emptyView.setMarginTop(getActivity().getResources().getDimensionPixelSize(R.dimen.dp90));
        return emptyView;
    }

    @Override
    public void refreshUI(int taskID, MSG msg) {
        super.refreshUI(taskID, msg);

        if (taskID == REFRESH_LOCAL_MESSAGE_LIST_TASK_ID) {
            if (msg.getIsSuccess()) {
                List<RefreshMessageObject> list = (List<RefreshMessageObject>) msg
                        .getObj();
                // The list is replaced, not appended to: 5 old rows followed by a result of 3
                // leave exactly 3. A failed result keeps the old rows, but the refresh indicator
                // is still completed below.
                adapter.getDataList().clear();
                adapter.getDataList().addAll(list);
                adapter.notifyDataSetChanged();
            }

            listView.onRefreshComplete();
        }

        dismissProgressDialog();
    }

    private void initListView() {
        adapter = new MainMessageAdapter(getActivity());
        listView.getRefreshableView().setMenuCreator(new DeleteMenuCreator(getActivity()));
        // A transparent selector, transparent divider and a cache color hint of 0 remove the row
        // highlight and the dividers, and keep the list background from flashing during scrolls.
        listView.getRefreshableView().setSelector(new ColorDrawable(0));
        listView.getRefreshableView().setDivider(new ColorDrawable(0));
        listView.getRefreshableView().setCacheColorHint(0);
        // The pull-to-refresh gesture is turned off here; refreshing comes from the surrounding
        // SwipeRefreshLayout.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setEmptyView(initEmptyView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        listView.getRefreshableView().setOnMenuItemClickListener(new MessageSwipeDeleteListener(this));
    }


    /**
     * Package-level so same-package helpers built with this fragment can start it. Its result
     * arrives in refreshUI under DEL_USER_INFOS_TASK_TASK_ID.
     */
    final void requestDelUserInfo(RefreshMessageObject infoObj) {
        DelUserInfoTask delUserInfoTask = new DelUserInfoTask(DEL_USER_INFOS_TASK_TASK_ID, infoObj);
        execuTask(delUserInfoTask);
    }

    /**
     * 获取聊天列表
     */
    public void requestLocalMessageList() {
        NewListMessageTask refreshMessageTask = new NewListMessageTask(REFRESH_LOCAL_MESSAGE_LIST_TASK_ID);
        execuTask(refreshMessageTask);
    }

    final void requestDelMessage(RefreshMessageObject infoObj) {
        // Does nothing for a null row or when no user is signed in. A row without a message type
        // also sends no request.
        if (infoObj == null || !GlobalHolder.getHolder().hasSignIn()) {
            return;
        }
        if (!Util.isEmpty(infoObj.getMessageType())) {
            MessageRestUsage.delMessageByType(DELETE_MESSAGE_TASK_ID, getActivity(), getIdentification(), infoObj.getMessageType());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //先计算上headView的占的多少条
        position = position - listView.getRefreshableView().getHeaderViewsCount();
        // For example, with one header view a tap at list position 1 becomes adapter index 0.
        RefreshMessageObject refreshMessageObject = adapter.getItem(position);
        if (refreshMessageObject != null) {
            // The constant sits on the left of equals, so a null type simply matches nothing. A
            // row of any other type opens no screen but still has its count cleared below.
            if ("126".equals(refreshMessageObject.getType())) {
                startVCMessageActivity(refreshMessageObject.getType());
            } else if ("1".equals(refreshMessageObject.getType())) {
                OrderMessageActivityV2.startActivity(getActivity(), refreshMessageObject.getMessageType());
            } else if ("2".equals(refreshMessageObject.getType())) {
                GoodsMessageActivityV2.startActivity(getActivity(), refreshMessageObject.getMessageType());
            } else if ("3".equals(refreshMessageObject.getType())) {
                CashMessageActivityV2.startActivity(getActivity(), refreshMessageObject.getMessageType());
            }
            // The count is reset only on the row object in memory and the list is redrawn; no
            // request is sent here.
            if (refreshMessageObject.getCountNum() != 0) {
                refreshMessageObject.setCount("0");
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void startVCMessageActivity(String msgType) {
        Intent intent = new Intent(getActivity(), VCMessageActivity.class);
        intent.putExtra(EXTRA_IS_MESSAGE_TYPE_KEY, msgType);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // receiveNewMessage(0) is called only when the host activity is a VDNewMainActivity.
        if (getActivity() instanceof VDNewMainActivity) {
            ((VDNewMainActivity) getActivity()).receiveNewMessage(0);
        }
        // No list request is made here; the only other effect is a MessageRefreshStopRunnable
        // posted on rootView to run 4000 ms later.
        rootView.postDelayed(new MessageRefreshStopRunnable(this), 4 * 1000);
    }

    /**
     * 显示删除
     */
    class DeleteMenuCreator implements SwipeMenuCreator {
        /**
         * Builds the swipe menu for each row: a single red item 90 dp wide, the same for every
         * itemPosition.
         */
        private Context context;

        public DeleteMenuCreator(Context context) {
            this.context = context;
        }

        @Override
        public void create(SwipeMenu menu, int itemPosition) {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.RED));
            // set a icon
            deleteItem.setIcon(R.drawable.xx_icon_12);
            // dp2px turns the 90 dp width into pixels for the device's screen density.
            deleteItem.setWidth(DensityUtil.dp2px(context, 90));
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    }
}
