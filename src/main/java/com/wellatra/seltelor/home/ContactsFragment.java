/*
 * Shows the contact list as a paged window over the full list, under a header of search, group
 * chat and new-partner entries, with a letter sidebar and a drop-down menu. refreshPartnerList
 * loads the first 300 rows and asks for the total count. Scrolling then calls frontPartnerList or
 * nextPartnerList, which fetch up to 100 rows before or after the loaded window. Each task's
 * result comes back to refreshUI under its task id. These methods share firstItemNum,
 * currentValue, itemCount and isLoading, so they must be kept consistent with one another. A
 * registered receiver updates the new-friend badge in the header.
 */
package com.wellatra.seltelor.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsAdapter_3_0;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.common.Constants;
import com.wellatra.seltelor.contacts.ContactsAddActivity;
import com.wellatra.seltelor.contacts.ContactsSyncService;
import com.wellatra.seltelor.contacts.task.GetFirendsCountTask;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.AddFriendActivity;
import com.wellatra.seltelor.easemob.CheckIMLoginTool;
import com.wellatra.seltelor.easemob.group.ChatRoomMemberListActivity;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.home.message.MessageSearchActivity;
import com.wellatra.seltelor.home.receiver.UnReadMsgCountReceiver;
import com.wellatra.seltelor.home.task.LoadContactsTask;
import com.wellatra.seltelor.home.task.NewListMessageTask;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.share_sdk.qrcode.Utils.ResultUtils;
import com.wellatra.seltelor.utils.FastBlur;
import com.wellatra.seltelor.utils.ImageHandle;
import com.wellatra.seltelor.utils.ImageHelper;
import com.wellatra.seltelor.utils.MessageReceiverUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.SideBar;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;

/**
 * @description 通讯录
 */
public class ContactsFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,ContactsSyncService.SyncHandler,CaptureActivity.ResultCallBack{

    /**
     * Only read in updateSilderView: when non-null, the sidebar stays visible even if the adapter
     * is empty.
     */
    protected ContactsObjectV3 master = null;

    private TextView common_toplayout_title;
    private PullToRefreshListView main_listview;
    private View mEmptyView;
    //好友与账号关系
    protected ContactsBaseAdapter$Model dataModel = ContactsBaseAdapter$Model.MODEL_FIREND;
    private View searchRelay;
    private TextView serach_hint_txt;
    //群聊
    private View search_layout_group_chat;
    //好友审核
    private View search_layout_partner;
    //订阅号
    private View layout_subscription;
    //布局中新朋友条数
    private View newNumbLayout;
    //新数量
    private TextView search_new_numb_txt;
    //最新联系人
    private TextView search_new_numb_tip;
    //主账号布局
    private View search_layout_master;
    //主账号姓名
    private TextView search_layout_master_item_name;
    //主账号头像
    private CircleImageView search_layout_master_item_img;
    //联系人数量
    private TextView search_layout_partner_title;
    //侧边栏
    private SideBar sidebar;
    //更多功能
    private MoreDropDownView moreDropDownView;

    //字母悬浮
    private TextView dialog;
    /**
     * Created in initReceiver and unregistered in onDestroy when non-null.
     */
    private UnReadMsgCountReceiver newFriendsUnReadMsgReceiver;

    /**
     * Row count of the first load on every refresh, and the capacity handed to the adapter
     * constructor.
     */
    public static final int pagesize=300;

    /**
     * These ids are also the flag values that refreshUI switches on to tell which task finished.
     */
    protected final int LOAD_CONTACTS_LIST_REFRESH_TASK_ID = 1001;
    protected final int LOAD_CONTACTS_LIST_FRONT_TASK_ID = 1002;
    protected final int LOAD_CONTACTS_LIST_NEXT_TASK_ID = 1003;
    protected final int LOAD_CONTACTS_LIST_COUNT_TASK_ID = 1008;

    /**
     * Upper bound on the rows fetched by one front or next page request.
     */
    protected final int loadPagesize = 100;
    /**
     * Index, in the full contact list, of the first row the adapter holds. It is reset to 0 on
     * refresh, lowered by the rows addHeader reports and raised by the count addFooter returns.
     */
    protected int firstItemNum;
    /**
     * Total contacts from the count task; while it is 0, nextPartnerList refuses to page.
     */
    protected int itemCount;
    /**
     * Size of the last requested page; onScroll treats firstItemNum + currentValue as the end of
     * the loaded range.
     */
    protected int currentValue;

    protected boolean isHaveHeaderView;
    protected boolean isInited;
    /**
     * Set by frontPartnerList and nextPartnerList before they start a task, and cleared in
     * refreshUI for the three list results, so only one page request runs at a time.
     */
    protected boolean isLoading;

    ContactsAdapter_3_0 adapter;

    /**
     * Recorded on each scroll and used to restore the viewed row after rows are inserted above or
     * below it.
     */
    int  firstVisiblePosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the layout supplies the list, sidebar, empty view and title
        // views that initUI looks up.
        return inflater.inflate(R.layout.contacts_activity_main_1_0, null);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, the list and count are reloaded and new-friend messages are
        // refreshed.
        if(!hidden) {
            refreshPartnerList();
            //刷新新的好友信息
            execuTask(new NewListMessageTask(666));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while visible, so a hidden tab does not query contacts on resume.
        if(isVisible()){
            refreshPartnerList();
        }
    }

    @Override
    public void initUI() {
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("contacts", "pv", "view");
        // Order matters: initListView creates the adapter and header views, which refreshUI and
        // the receiver's listener write to. It must therefore run before initReceiver and
        // refreshPartnerList.
        initMoreView();
        common_toplayout_title = (TextView) getView().findViewById(R.id.common_toplayout_title);
        common_toplayout_title.setText(getString(R.string.app_txt_home_tab_txt0));
        initListView();
        initReceiver();
        initSiderView();
        refreshPartnerList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the new-friend receiver that initReceiver registered.
        if(newFriendsUnReadMsgReceiver != null) {
            UnReadMsgCountReceiver.unRegisterNewMsgReceiver(getActivity(), newFriendsUnReadMsgReceiver);
        }
    }

    private void initMoreView() {
        moreDropDownView = (MoreDropDownView) getView().findViewById(R.id.moreDropDownView);
        if (moreDropDownView != null) {
            moreDropDownView.clearMenu();
            moreDropDownView.addMenu(R.drawable.common_navigation_creategroup, getString(R.string.app_txt_right_group_chat));
            moreDropDownView.addMenu(R.drawable.common_navigation_addfriend, getString(R.string.app_txt_add_partner));
            moreDropDownView.addMenu(R.drawable.common_navigation_search, getString(R.string.app_txt_search_partner));
            moreDropDownView.setMenuTxtColor(R.color.app_txt_color_black_333333);
        }
        moreDropDownView.setVisibility(View.VISIBLE);
        moreDropDownView.disabledBubbleTip();
        moreDropDownView.setIcon(R.drawable.common_navigation_more);

        moreDropDownView.setOnItemClickListener(new MoreDropDownView.OnItemClickListener() {
            @Override
            public void onItemClick(MoreDropDownView view, int itemid, int position) {
                // Menu positions map as follows. 0 creates a group chat and 1 opens
                // ContactsAddActivity, both behind CheckIMLoginTool. 2 opens AddFriendActivity
                // directly, with no login check.
                switch (position){
                    case 0:
                        CheckIMLoginTool.startActivity(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                ChatRoomMemberListActivity.startChatRoomActivity(getActivity(), ChatRoomMemberListActivity.Mode.MODE_CREATE, null);
                            }
                        });
                        break;
                    case 1:
                        CheckIMLoginTool.startActivity(getActivity(),new Runnable() {
                            @Override
                            public void run() {
                                CheckIMLoginTool.startActivity(getActivity(), ContactsAddActivity.class);
                            }
                        });
                        break;
                    case 2:
                        getActivity().startActivity(new Intent(getActivity(),AddFriendActivity.class));
                        break;
                }

            }
        });
    }

    @Override
    public void refreshUI(int flag,MSG msg) {
        super.refreshUI(flag, msg);
        // Each case handles one task id. After the switch, the empty view and the adapter are
        // updated for every flag.
        switch (flag){
            //启动刷新 LOAD_CONTACTS_LIST_REFRESH_TASK_ID
            case LOAD_CONTACTS_LIST_REFRESH_TASK_ID:
                List<ContactsObjectV3> list = null;
                // A successful result with rows replaces the data and resets the window to the
                // top. A successful empty result clears the data. On failure the data stays, but
                // list is null, so the partner title is hidden.
                if(msg.getIsSuccess()){
                    list = (List<ContactsObjectV3>)msg.getObj();
                    if(list != null && list.size() > 0){
                        adapter.refresh(list);
                        firstItemNum = 0;
                        main_listview.getRefreshableView().setSelection(0);
                    }else{
                        adapter.getDataList().clear();
                    }
                }
                updateSilderView();
                updateRefreshView(list);
                isLoading = false;
                break;
            //加载刷新上部数据 LOAD_CONTACTS_LIST_FRONT_TASK_ID
            case LOAD_CONTACTS_LIST_FRONT_TASK_ID:
                int headerViewNum = 0;
                if(msg.getIsSuccess()){
                    List<ContactsObjectV3> list1 = (List<ContactsObjectV3>)msg.getObj();
                    if(list1 != null && list1.size() > 0){
                        // addHeader returns how many rows it prepended, and the window start moves
                        // back by that many. The selection skips the new rows to keep the same row
                        // on screen: firstVisiblePosition 2 with 100 prepended selects 103.
                        headerViewNum = adapter.addHeader(list1);
                        firstItemNum-=headerViewNum;
                        main_listview.getRefreshableView().setSelection(headerViewNum + firstVisiblePosition + 1);
                    }
                }
                isLoading = false;
                break;
            //加载刷新下部数据 LOAD_CONTACTS_LIST_NEXT_TASK_ID
            case LOAD_CONTACTS_LIST_NEXT_TASK_ID:
                if(msg.getIsSuccess()){
                    List<ContactsObjectV3> list2 = (List<ContactsObjectV3>)msg.getObj();
                    if(list2 != null && list2.size() > 0){
                        // The window start advances by the count addFooter returns, and the
                        // selection shifts back by the same amount, clamped at 0. For example,
                        // firstVisiblePosition 250 with footNum 100 selects 151, while
                        // firstVisiblePosition 50 selects 0.
                        int footNum = adapter.addFooter(list2);
                        firstItemNum+=footNum;
                        int lastIndex = firstVisiblePosition-footNum+1>0?firstVisiblePosition-footNum+1:0;
                        main_listview.getRefreshableView().setSelection(lastIndex);
                    }
                }
                isLoading = false;
                break;
            //联系人总数 LOAD_CONTACTS_LIST_COUNT_TASK_ID
            case LOAD_CONTACTS_LIST_COUNT_TASK_ID:
                if(msg.getIsSuccess()){
                    // Stores the total that gates nextPartnerList; a failed count leaves the
                    // previous value.
                    itemCount = (Integer) msg.getObj();
                }
                break;
        }
        // Runs after every flag, including the count result, so the empty view always matches the
        // adapter contents.
        if(adapter.getDataList().size()==0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    protected void updateRefreshView(List<ContactsObjectV3> contactsObjectV3s) {
        // The partner title shows only when the refresh returned at least one row; a failed or
        // empty refresh hides it.
        if(contactsObjectV3s==null||contactsObjectV3s.size()==0) {
            search_layout_partner_title.setVisibility(View.GONE);
        }else{
            search_layout_partner_title.setVisibility(View.VISIBLE);
        }
    }

    protected void updateSilderView(){
        // The sidebar hides only when there is no master account and no rows. isShown avoids
        // setting visibility again when it already matches.
        if(master == null && adapter.getCount()==0){
            if(sidebar != null && sidebar.isShown()){
                sidebar.setVisibility(View.GONE);
            }
        }else {
            if(sidebar != null && !sidebar.isShown()){
                sidebar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListView(){
        main_listview = (PullToRefreshListView) getView().findViewById(R.id.main_listview);
        // initHeaderView never returns null here, so the header is always added and
        // isHaveHeaderView ends true.
        View headerView = initHeaderView();
        if(headerView != null) {
            isHaveHeaderView = true;
            main_listview.getRefreshableView().addHeaderView(headerView);
        }else{
            isHaveHeaderView = false;
        }
        adapter = getAdapter();
        main_listview.setAdapter(adapter);
        initEmptyView();
        main_listview.getRefreshableView().setDivider(null);
        main_listview.getRefreshableView().setCacheColorHint(0);
        // Pull-to-refresh is disabled; loading is driven only by the scroll checks below.
        main_listview.setMode(PullToRefreshBase.Mode.DISABLED);
        main_listview.setOnItemClickListener(this);
        // With pauseOnScroll false and pauseOnFling true, image loading pauses only during a
        // fling. The inner listener still receives every scroll event.
        main_listview.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int _firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (_firstVisibleItem < 0) {
                    return;
                }
                // On Lollipop and later, the title bar effect gets the scroll offset divided by 5,
                // plus 24 dp, and never less than 0. For example, an offset of 500 px passes 100
                // px + dpToPx(24).
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    ImageHandle.getInstance().setScrollState(
                            (getScrollOffset(view)/5+ Util.dpToPx(24))>0?(getScrollOffset(view)/5+ Util.dpToPx(24)):0
                            ,moreDropDownView,common_toplayout_title,null,null);
                }
                // On SDK levels above 18 the recorded position is one less than the list's first
                // visible position.
                firstVisiblePosition = view.getFirstVisiblePosition() - (Build.VERSION.SDK_INT > 18?1:0);
                isInited = true;
                // A front page is wanted when the top of the screen reaches the window start. At
                // firstItemNum 0 this check passes, but frontPartnerList returns at once. After a
                // refresh (firstItemNum 0, currentValue 300), first item 290 with 12 visible gives
                // 303 > 300, so the next page loads.
                if (_firstVisibleItem - 1 < firstItemNum && !isLoading) {
                    frontPartnerList();
                } else if (((_firstVisibleItem) + visibleItemCount + 1) > (firstItemNum + currentValue) && !isLoading) {
                    // The loaded row count is passed in as the second term of the start index,
                    // so the page starts at the end of the loaded window.
                    nextPartnerList(adapter.getDataList().size());
                }
            }

        }));
    }

    private View initEmptyView() {
        // The empty view's button is routed through onClick to AddFriendActivity.
        mEmptyView = getView().findViewById(R.id.layout_empty);
        ImageView emptyimg = (ImageView) mEmptyView.findViewById(R.id.common_bkg_img);
        TextView emptytxt = (TextView) mEmptyView.findViewById(R.id.common_bkg_txt);
        TextView emptyHintBtn = (TextView) mEmptyView.findViewById(R.id.common_to_sell_btn);
        emptyimg.setBackgroundResource(R.drawable.contacts_bkg);
        emptytxt.setText(getString(R.string.app_txt_contacts_list_empty));
        emptyHintBtn.setText(getString(R.string.app_txt_common_add_partner));
        emptyHintBtn.setOnClickListener(this);
        return mEmptyView;
    }

    protected void frontPartnerList(){
        // Does nothing at the top of the list or while a page is loading. It asks for up to 100
        // rows ending at the window start: firstItemNum 250 requests start 150, count 100, while
        // 40 requests start 0, count 40.
        if(firstItemNum != 0 && !isLoading){
            isLoading = true;
            currentValue = firstItemNum<loadPagesize?firstItemNum:loadPagesize;
            execuTask(new LoadContactsTask(LOAD_CONTACTS_LIST_FRONT_TASK_ID,dataModel,firstItemNum-currentValue,currentValue));
        }
    }

    protected void nextPartnerList(int visibleItemCount){
        // The page starts right after the loaded rows and is cut to what remains. For example,
        // itemCount 340 and startInt 300 request 40 rows. Nothing loads while the count is unknown
        // or once the end is reached.
        int startInt = firstItemNum+visibleItemCount;
        if(itemCount == 0 || (startInt >= itemCount)){
            return;
        }
        if(!isLoading) {
            isLoading = true;
            currentValue = startInt+loadPagesize>itemCount?itemCount-startInt:loadPagesize;
            execuTask(new LoadContactsTask(LOAD_CONTACTS_LIST_NEXT_TASK_ID, dataModel, startInt, currentValue));
        }
    }

    protected ContactsAdapter_3_0 getAdapter(){
        // Created once and reused; initListView stores the same instance in adapter.
        if(adapter == null){
            adapter = new ContactsAdapter_3_0(getActivity(),pagesize);
        }
        return adapter;
    }


    private void initSiderView(){
        sidebar=(SideBar) getView().findViewById(R.id.sidebar);
        dialog=(TextView) getView().findViewById(R.id.dialog);
        // Only the single-argument callback acts; the letter is shown through the dialog view set
        // below.
        sidebar.setOnTouchingLetterChangedListener(new  SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s){
                slidePartnerList(s);
            }
            public void onTouchingLetterChanged(String s, boolean isUp) {

            }

        });
        sidebar.setTextView(dialog);
    }

    protected void slidePartnerList(String s){
        // Scans only the loaded rows for the first one in the touched letter group. The selection
        // adds 1 for the header row. If no loaded row matches, the list does not move.
        List<ContactsObjectV3> objectList = adapter.getDataList();
        for (int i = 0; i < objectList.size(); i++) {
            ContactsObjectV3 object = objectList.get(i);
            if (!Util.isEmpty(object.getPinyinGroup()) && object.getPinyinGroup().equals(s)) {
                int position = i+1;
                main_listview.getRefreshableView().setSelection(position);
                return;
            }
        }
    }

    //联系人列表信息
    protected void refreshPartnerList(){
        // Resets the window to the start before loading 300 rows, so the result's setSelection(0)
        // matches firstItemNum 0.
        firstItemNum = 0;
        currentValue = pagesize;
        execuTask(new LoadContactsTask(LOAD_CONTACTS_LIST_REFRESH_TASK_ID, dataModel, firstItemNum, currentValue));
        // The total count, which nextPartnerList needs before it will page.
        execuTask(new GetFirendsCountTask(LOAD_CONTACTS_LIST_COUNT_TASK_ID, dataModel));
    }


    protected View initHeaderView(){
        // Inflated with the activity's inflater. Only the search bar, group chat and new-partner
        // entries get click listeners here.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.search_activity_main_1_0, null);
        searchRelay = headerView.findViewById(R.id.search_relay);
        serach_hint_txt = (TextView) headerView.findViewById(R.id.serach_hint_txt);
        search_layout_group_chat = headerView.findViewById(R.id.search_layout_group_chat);
        search_layout_master = headerView.findViewById(R.id.search_layout_master);
        search_layout_partner = headerView.findViewById(R.id.search_layout_partner);
        layout_subscription = headerView.findViewById(R.id.layout_subscription);
        newNumbLayout = headerView.findViewById(R.id.search_layout_new_partner);
        search_new_numb_txt = (TextView) headerView.findViewById(R.id.search_new_numb_txt);
        search_new_numb_tip = (TextView) headerView.findViewById(R.id.search_new_numb_tip);
        search_layout_master_item_name = (TextView) headerView.findViewById(R.id.search_layout_master_item_name);
        search_layout_master_item_img = (CircleImageView) headerView.findViewById(R.id.search_layout_master_item_img);
        search_layout_partner_title = (TextView) headerView.findViewById(R.id.search_layout_partner_title);

        searchRelay.setOnClickListener(this);
        search_layout_group_chat.setOnClickListener(this);
        newNumbLayout.setOnClickListener(this);
        serach_hint_txt.setText(getString(R.string.app_txt_right_partner_search_2_0));

        return headerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_relay:
                // Blurs the frame area from the list top down, with the rectangles offset by the
                // search bar height. It saves the bitmap to a file and hands that path to the
                // search screen, which opens with a fade.
                int diffHeight = (int)main_listview.getY()+ searchRelay.getHeight();
                int heightPixels = main_listview.getHeight();
                int widthPixels = main_listview.getWidth();
                int heightPixels2 = heightPixels+ searchRelay.getHeight();
                Rect dRect = new Rect(0, diffHeight, widthPixels,heightPixels);
                Rect rect = new Rect(0, (int)main_listview.getY(), widthPixels, heightPixels2);
                Bitmap bmp = FastBlur.takeCurrBlurByFrame(getActivity(),dRect,rect);
                String imgPath = ImageHelper.save(bmp,"blur_image");
                MessageSearchActivity.startActivity(getActivity(),imgPath);
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
            case R.id.search_layout_group_chat:
                CheckIMLoginTool.startActivity(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        ChatRoomMemberListActivity.startChatRoomActivity(getActivity(), ChatRoomMemberListActivity.Mode.MODE_CREATE, null);
                    }
                });
                break;
            case R.id.search_layout_new_partner:
                // Clears the app's new-contact counter and deletes stored refresh messages of type
                // "7". It then broadcasts a zero count so the badges hide, and opens
                // ContactsAddActivity behind the IM login check.
                MdSellerApplication.getInstance().contactsInfo = 0;
                new RefreshMessageOperation().delByType("7");
                MessageReceiverUtil.sendUnReadNewFriendCountReceiver(getActivity(),0);
                CheckIMLoginTool.startActivity(getActivity(), ContactsAddActivity.class);
                break;
            case R.id.common_to_sell_btn:
                // Handles the empty view's add-partner button.
                AddFriendActivity.startActivity(getActivity());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header rows, so they are shifted to adapter indices. Header
        // clicks become negative and are ignored, as are indices past the loaded data.
        position = position-main_listview.getRefreshableView().getHeaderViewsCount();
        if(position >= 0 && position<adapter.getDataList().size()) {
            ContactsObjectV3 objectV3 = adapter.getDataList().get(position);
            if (objectV3 != null) {
               PersonalInfoActivity.startActivity(getActivity(), objectV3.getShopId(), null);
            }
        }
    }

    /**
     * Sync callbacks have empty bodies here; list updates come only from refreshUI.
     */
    @Override
    public void onContactsSuccess() {

    }

    @Override
    public void onContactsFailure() {

    }

    @Override
    public void onNewPartnerNumb(int num) {

    }

    @Override
    public void onApplyPartnerStatistics(int num) {

    }

    @Override
    public boolean result(String s) {
        return ResultUtils.processResult(getActivity(), s);
    }

    /**
     * Estimates the pixel scroll from row height, assuming equal heights. For example, first
     * visible 3, height 120 and top -40 give 400. It returns 0 when no child is laid out.
     */
    private static int getScrollOffset(AbsListView view) {
        View first = view.getChildAt(0);
        return first == null ? 0 : view.getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    private void initReceiver(){
        // Listens for the new-friend update action. Counts above 0 show the badge, with values
        // over 99 shown as "99", while 0 or less hides both badge views.
        newFriendsUnReadMsgReceiver = UnReadMsgCountReceiver.registerUnReadMsgCountReceiver(getActivity(), Constants.ACTION.ACTION_TABHOST_NEW_FRIEND_MESSAGE_UPDATE, null, false);
        newFriendsUnReadMsgReceiver.setOnUnReadMsgCountListener(new UnReadMsgCountReceiver.OnUnReadMsgCountListener() {
            @Override
            public void onUnReadMsgCountListener(final int count, String kind) {
                if (count > 0) {
                    search_new_numb_tip.setVisibility(View.VISIBLE);
                    search_new_numb_txt.setVisibility(View.VISIBLE);
                    if(count > 99){
                        search_new_numb_txt.setText("99");
                    }else {
                        search_new_numb_txt.setText(count + "");
                    }
                } else {
                    search_new_numb_tip.setVisibility(View.GONE);
                    search_new_numb_txt.setVisibility(View.GONE);
                }
            }
        });
    }
}
