/*
 * Shows a shop's customers in a paged list with pull-to-refresh and load-more, filtered from a
 * channel dropdown, sorted from an order dropdown and narrowed by a name or phone search. initUI
 * finds the views, then afterviews wires the list adapter, empty view and refresh layout, starts
 * the first refresh, requests customer totals and builds both dropdowns. Every list request is
 * built by generate() from the shared filter fields and page_num, so those fields must be set
 * before refresh or loadMore runs. Results are read from the shared holder: refreshResponse
 * replaces the rows on page 1 and loadMoreResponse appends them. Each dropdown opens and closes
 * with a 300 ms animation, and SlideGuideClickListener keeps at most one of them open.
 */
package com.wellatra.seltelor.customermanager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CustomerManagerAdapter;
import com.wellatra.seltelor.adapters.CustomerManagerSlideAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CustomerManagerSlideListObject;
import com.wellatra.seltelor.entities.GetShopUsersObject;
import com.wellatra.seltelor.entities.GetTotalShopUserObject;
import com.wellatra.seltelor.entities.ShopUserObject;
import com.wellatra.seltelor.holders.ShopUserHolder;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.ShopUserRestUsage;
import com.wellatra.seltelor.module.v7.ButtomLoadingView;
import com.wellatra.seltelor.search.ISearchActivity;
import com.wellatra.seltelor.shopmamager.ShopManagerActivity;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.SlideGuideMenu;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理主界面
 */
public class CustomerManagerActivity extends BaseActivity {

    /**
     * Channel codes for the request; refreshResponse compares channel with CHANNEL_WECHAT to pick
     * the empty-list message.
     */
    private static final String CHANNEL_WECHAT = "-1";//微信渠道
    private static final String CHANNEL_OTHER = "-3";//其他渠道


    /**
     * 顶部筛选条
     */
    SlideGuideMenu slideGuideMenu;

    /**
     * 渠道筛选
     */
    String channel;
    /**
     * Time-window filters copied into every list request by generate(); they are package-private
     * so other classes in this package can set them.
     */
    String start_time;
    String end_time;

    /**
     * Search filters set in onActivityResult; after a name or phone search only one of them holds
     * the keyword and the other is blank.
     */
    private String nick;
    private String mobile;
    /**
     * 排序字段
     */
    String orderfield;


    /**
     * 顶部渠道筛选布局
     */
    RelativeLayout channelLayout;
    /**
     * 顶部排序筛选布局
     */
    RelativeLayout orderLayout;

    /**
     * 顶部渠道列表筛选
     */
    private ListView channelListview;

    /**
     * 顶部排序列表筛选
     */
    private ListView orderListview;

    /**
     * Both dropdowns use the same adapter type, each fed its own list, channelList or orderList.
     */
    CustomerManagerSlideAdapter channelAdapter;

    CustomerManagerSlideAdapter orderAdapter;

    /**
     * Shared holder from ShopUserHolder.getHolder(). It supplies the per-channel counts for the
     * channel dropdown and the parsed page of customers after each list response.
     */
    ShopUserHolder holder;

    private ListView listView;

    CustomerManagerAdapter adapter;

    private ButtomLoadingView mButtomLoadingView;

    private View emptyView;

    private ImageView empty_icon;
    TextView empty_text;
    private TextView empty_button;

    /**
     * One-based page counter: refresh resets it to 1 and loadMore increments it before sending its
     * request.
     */
    int page_num;//页码
    /**
     * Page size sent as a string in each list request.
     */
    public final int DEFAULT_PAGE_SIZE = 10;// 默认每页显示条目数

    /**
     * 下拉刷新布局
     */
    TwinklingRefreshLayout refreshLayout;

    @Override
    public int getLayoutResID() {
        return R.layout.customer_manager_layout;
    }

    @Override
    public void initUI() {
        listView = (ListView) findViewById(R.id.customer_manager_listview);

        channelListview = (ListView) findViewById(R.id.customer_manager_channel_popuplistview);
        orderListview = (ListView) findViewById(R.id.customer_manager_order_popuplistview);

        channelLayout = (RelativeLayout) findViewById(R.id.customer_manager_channel_popuplayout);
        orderLayout = (RelativeLayout) findViewById(R.id.customer_manager_order_popuplayout);

        slideGuideMenu = (SlideGuideMenu) findViewById(R.id.customer_manager_slideguidemenu);//顶部筛选条

        // The activity is itself the click listener for these views; onClick dispatches on the
        // view id.
        findViewById(R.id.shopusermanager_back).setOnClickListener(this);
        findViewById(R.id.shopusermanager_search).setOnClickListener(this);
        // afterviews and initSlideView use the fields found above, so the lookups must come first.
        afterviews();
    }

    private void afterviews() {
        holder = ShopUserHolder.getHolder();
        // Two listeners are wired: one goes to the adapter for actions inside a row, the other to
        // the ListView for taps on a whole row.
        adapter = new CustomerManagerAdapter(this);
        adapter.setItemClickListener(shopUserItemClickListener);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setAdapter(adapter);


        // The empty view is inflated with no parent and then added to the list's parent, so
        // setEmptyView can show it in place of the list while the adapter has no rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.customer_empty_view, null);
        empty_icon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        empty_text = (TextView) emptyView.findViewById(R.id.empty_text);
        empty_button = (TextView) emptyView.findViewById(R.id.empty_button);
        empty_button.setOnClickListener(this);
        // Network state is checked only once here, and the button text it leaves decides what the
        // empty button does in onClick.
        updateEmptyView();

        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // Pull gestures on this layout go to CustomerManagerRefreshListener, which is built with
        // this activity.
        refreshLayout.setOnRefreshListener(new CustomerManagerRefreshListener(this));
        ProgressLayout headerView1 = new ProgressLayout(this);
        headerView1.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setHeaderView(headerView1);
        //上拉加载更多
        mButtomLoadingView = new ButtomLoadingView(this);
        refreshLayout.setBottomView(mButtomLoadingView);
        // Runs the layout's refresh right away, through the listener registered above, so the
        // first page loads when the screen opens.
        refreshLayout.onRefresh(refreshLayout);

        // The totals request runs alongside the first page request; its handler is built with this
        // activity.
        requestTotalShopUser();

        // The dropdowns are built after the holder is assigned, because refreshChannelListStrings
        // reads its counts.
        initSlideView();
    }

    /**
     * Online, the button invites the user to share products. Offline, the icon shows a network
     * error and the button ends with the reload string, which onClick compares against to choose
     * between retrying and opening the shop manager.
     */
    private void updateEmptyView() {
        if (NetworkUtil.isNetWorking(this)) {
            empty_icon.setBackgroundResource(R.drawable.zw_icon4);
            empty_button.setText("分享商品迎客户");
        } else {
            empty_icon.setBackgroundResource(R.drawable.icon_neterror);
            empty_button.setText(getString(R.string.network_anomalies));
            empty_button.setVisibility(View.VISIBLE);
            empty_button.setText(getString(R.string.str_reload));
            empty_text.setText(getString(R.string.network_anomalies));
        }
    }

    /**
     * 客户统计信息
     */
    private IJsonHttpResponseHandler requestTotalShopUser_iJsonHttpResponseHandler = new CustomerTotalResponseHandler(this, false);


    /**
     * Requests the shop's customer totals; CustomerTotalResponseHandler receives the result.
     */
    private void requestTotalShopUser() {
        GetTotalShopUserObject request = new GetTotalShopUserObject();
        request.setShop_id(user.shop_id);
        ShopUserRestUsage.total_shop_user(this, request, requestTotalShopUser_iJsonHttpResponseHandler);
    }

    /**
     * Menu index 0 is the channel dropdown and index 1 the order dropdown. The channel tab starts
     * with the red arrow and the order tab with the black one.
     */
    private void initSlideView() {
        initChannelView();
        initOrderView();

        List<Drawable> drawableList = new ArrayList<Drawable>();
        drawableList.add(resources.getDrawable(R.drawable.icon_arrow_red_x));
        drawableList.add(resources.getDrawable(R.drawable.icon_arrow_black_x));

        slideGuideMenu.setMenuImageList(drawableList);
        slideGuideMenu.showRightView(0, R.drawable.icon_arrow_red_x);
        slideGuideMenu.showRightView(1, R.drawable.icon_arrow_black_x);
        slideGuideMenu.setOnSlideGuideClick(onSlideGuideClickListener);
        // The reset task is posted, so it runs on the UI thread after the current setup has
        // finished.
        slideGuideMenu.post(new SlideMenuResetTask(this));

    }


    private void initChannelView() {
        channelAdapter = new CustomerManagerSlideAdapter(this);
        channelListview.setAdapter(channelAdapter);
        channelListview.setOnItemClickListener(channel_onItemClickListener);
        // Fills the channel dropdown once its adapter is attached.
        refreshChannelListStrings();
    }

    private AdapterView.OnItemClickListener channel_onItemClickListener = new ChannelItemClickListener(this);


    private void initOrderView() {
        orderAdapter = new CustomerManagerSlideAdapter(this);
        orderListview.setAdapter(orderAdapter);
        orderListview.setOnItemClickListener(order_onItemClickListener);
        refreshOrderListStrings();
    }

    private AdapterView.OnItemClickListener order_onItemClickListener = new OrderItemClickListener(this);


    /**
     * Builds a new request each time from the current filter fields and page_num, so every request
     * reflects the latest search, channel and sort. Numbers are sent as strings: page 2 with the
     * default size sends "2" and "10".
     */
    private GetShopUsersObject generate() {
        GetShopUsersObject request = new GetShopUsersObject();
        request.setShop_id(user.shop_id);
        request.setNick(nick);
        request.setPage_num(String.valueOf(page_num));
        request.setPage_size(String.valueOf(DEFAULT_PAGE_SIZE));
        request.setOrderfield(orderfield);
        request.setChannel(channel);
        request.setStart_time(start_time);
        request.setEnd_time(end_time);
        request.setMobile(mobile);
        return request;
    }


    /**
     * Starts over at page 1; refreshResponse checks page_num == 1 to clear the old rows.
     */
    final void refresh() {
        L.d(" main -> refresh");
        page_num = 1;
        ShopUserRestUsage.list(this, generate(), refresh_iJsonHttpResponseHandler);
    }

    private IJsonHttpResponseHandler refresh_iJsonHttpResponseHandler = new CustomerRefreshResponseHandler(this, false);


    /**
     * Stops both the refresh and load-more indicators whichever one started the request, then
     * merges the parsed page into the adapter.
     */
    final void refreshResponse() {
        L.d(" main -> refreshResponse");
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        List<ShopUserObject> list = holder.parse();
        // Only page 1 clears the rows; a later page is appended after them.
        if (page_num == 1) {
            adapter.getDataList().clear();
        }

        // An empty page sets the empty-view text by channel: "-1" gets the WeChat message, and
        // null, empty or other channels get the general one.
        if (list.size() < 1) {
            if (!Util.isEmpty(channel) && channel.equals(CHANNEL_WECHAT)) {
                empty_text.setText("您还没有微信客户哦！");
            } else {
                empty_text.setText("您还没有客户哦！");
            }
        }
        // The adapter's own list is changed in place, so notifyDataSetChanged must follow for the
        // ListView to redraw.
        adapter.getDataList().addAll(list);
        adapter.notifyDataSetChanged();
        L.d("list->size:" + list.size());
    }


    private AdapterView.OnItemClickListener onItemClickListener = new CustomerItemClickListener(this);

    private CustomerManagerAdapter.ShopUserItemClickListener shopUserItemClickListener = new CustomerItemActionListener(this);

    @Override
    public void onClick(View view) {
        // The base activity handles the click first, then the ids below are checked.
        super.onClick(view);
        if (view.getId() == R.id.empty_button) {
            // The button text shows which state updateEmptyView left. The reload text reruns the
            // refresh; any other text opens the shop manager so the user can share products.
            if (getString(R.string.str_reload).equals(empty_button.getText())) {
                refreshLayout.onRefresh(refreshLayout);
            } else {
                ShopManagerActivity.startActivity(CustomerManagerActivity.this);
            }
        } else if (view.getId() == R.id.shopusermanager_back) {
            finish();
        } else if (view.getId() == R.id.shopusermanager_search) {
            search();
        }
    }


    /**
     * page_num is incremented before the request; a failed request takes it back, so the next
     * load-more asks for the same page again.
     */
    final void loadMore() {
        L.d(" main -> loadMore");
        page_num++;
        ShopUserRestUsage.list(this, generate(), loadmore_iJsonHttpResponseHandler);
    }

    private IJsonHttpResponseHandler loadmore_iJsonHttpResponseHandler = new CustomerLoadMoreResponseHandler(this, false);

    private PullToRefreshBase.OnRefreshListener2 onRefreshListener2 = new RefreshListener(this);

    /**
     * Appends the parsed page to the adapter's list without clearing, so rows build up across
     * pages; with 10 per page, three loads show 30 rows.
     */
    final void loadMoreResponse() {
        L.d(" main -> loadMoreResponse");
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        List<ShopUserObject> list = holder.parse();
        List<ShopUserObject> newList = adapter.getDataList();
        newList.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }


    /**
     * Tapping the channel overlay area closes it with the dismiss animation.
     */
    private void customer_manager_channel_popuplayout() {
        dismissChannelLayout();
    }

    private void customer_manager_order_popuplayout() {
        dismissOrderLayout();
    }


    /**
     * Slides the channel list in from one measured height above, turns menu arrow 0 by 180 degrees
     * and fades the overlay in, together over 300 ms. For a list 400 px tall, translationY runs
     * from -400 to 0. ChannelLayoutShowListener is attached to the animation set.
     */
    final void showChannelListView() {
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(channelListview, "translationY", new float[]{-channelListview.getMeasuredHeight(), 0f}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(slideGuideMenu.getMenuRightView(0), "rotation", new float[]{0f, 180f}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(channelLayout, "alpha", new float[]{0.0f, 1.0f}));
        animatorSet.setDuration(300L);
        animatorSet.addListener(new ChannelLayoutShowListener(this));
        animatorSet.start();
    }

    /**
     * Same animation as the channel dropdown, applied to the order list, arrow 1 and the order
     * overlay, with OrderLayoutShowListener attached.
     */
    final void showOrderListView() {
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(orderListview, "translationY", new float[]{-orderListview.getMeasuredHeight(), 0f}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(slideGuideMenu.getMenuRightView(1), "rotation", new float[]{0f, 180f}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(orderLayout, "alpha", new float[]{0.0f, 1.0f}));
        animatorSet.setDuration(300L);
        animatorSet.addListener(new OrderLayoutShowListener(this));
        animatorSet.start();
    }

    /**
     * Reverses the show animation: the list slides back up by its measured height, arrow 0 turns
     * back from 180 to 0 degrees and the overlay fades out, with ChannelLayoutToggleListener
     * attached.
     */
    final void dismissChannelLayout() {
        com.nineoldandroids.animation.AnimatorSet animatorSet2 = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet2.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(channelListview, "translationY", new float[]{0f, -channelListview.getMeasuredHeight()}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(slideGuideMenu.getMenuRightView(0), "rotation", new float[]{180f, 0f}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(channelLayout, "alpha", new float[]{1.0f, 0.0f}));
        animatorSet2.setDuration(300L);
        animatorSet2.addListener(new ChannelLayoutToggleListener(this));
        animatorSet2.start();
    }

    /**
     * Reverses the order show animation on the order list, arrow 1 and the order overlay, with
     * OrderLayoutToggleListener attached.
     */
    final void dismissOrderLayout() {
        com.nineoldandroids.animation.AnimatorSet animatorSet2 = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet2.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(orderListview, "translationY", new float[]{0f, -orderListview.getMeasuredHeight()}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(slideGuideMenu.getMenuRightView(1), "rotation", new float[]{180f, 0f}),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(orderLayout, "alpha", new float[]{1.0f, 0.0f}));
        animatorSet2.setDuration(300L);
        animatorSet2.addListener(new OrderLayoutToggleListener(this));
        animatorSet2.start();
    }


    private SlideGuideMenu.SlideGuideClick onSlideGuideClickListener = new SlideGuideClickListener(CustomerManagerActivity.this);

    /**
     * Backing lists for the two dropdowns; they are cleared and rebuilt in place, then handed to
     * the adapters.
     */
    List<CustomerManagerSlideListObject> channelList = new ArrayList<CustomerManagerSlideListObject>();

    List<CustomerManagerSlideListObject> orderList = new ArrayList<CustomerManagerSlideListObject>();


    /**
     * Rebuilds the five channel entries in a fixed order: all, WeChat, other, today and this week.
     * Counts come from the holder and only the first entry is selected. It can be rerun to pick up
     * new counts, and every run resets the selection to the first entry.
     */
    final void refreshChannelListStrings() {
        if (channelList.size() > 0) {
            channelList.clear();
        }
        CustomerManagerSlideListObject members = new CustomerManagerSlideListObject();
        CustomerManagerSlideListObject wechatCustomers = new CustomerManagerSlideListObject();
        CustomerManagerSlideListObject otherCustomers = new CustomerManagerSlideListObject();
        CustomerManagerSlideListObject todayAdd = new CustomerManagerSlideListObject();
        CustomerManagerSlideListObject weekAdd = new CustomerManagerSlideListObject();
        members.setTitle("全部客户");
        wechatCustomers.setTitle("微信渠道");
        otherCustomers.setTitle("其他渠道");
        todayAdd.setTitle("今日新增");
        weekAdd.setTitle("本周新增");
        members.setCount(holder.getCount_total());
        wechatCustomers.setCount(holder.getCount_wechat());
        otherCustomers.setCount(holder.getCount_other());
        todayAdd.setCount(holder.getCount_today());
        weekAdd.setCount(holder.getCount_week());
        members.setSelected(true);
        wechatCustomers.setSelected(false);
        otherCustomers.setSelected(false);
        todayAdd.setSelected(false);
        weekAdd.setSelected(false);
        members.setChannel(true);
        wechatCustomers.setChannel(true);
        otherCustomers.setChannel(true);
        todayAdd.setChannel(true);
        weekAdd.setChannel(true);
        channelList.add(members);
        channelList.add(wechatCustomers);
        channelList.add(otherCustomers);
        channelList.add(todayAdd);
        channelList.add(weekAdd);
        channelAdapter.setListAndNotifyDataSetChanged(channelList);
    }

    /**
     * Rebuilds the three sort entries with the default one selected. Two of the titles carry HTML
     * font tags that grey their "high to low" suffix.
     */
    private void refreshOrderListStrings() {
        if (orderList.size() > 0) {
            orderList.clear();
        }
        CustomerManagerSlideListObject defult = new CustomerManagerSlideListObject();
        CustomerManagerSlideListObject dealOrder = new CustomerManagerSlideListObject();
        CustomerManagerSlideListObject usedAmount = new CustomerManagerSlideListObject();
        defult.setTitle("默认最新");
        dealOrder.setTitle("成交订单<font color='#d2d2d2'> 从高到低</font>");
        usedAmount.setTitle("累计消费<font color='#d2d2d2'> 从高到低</font>");
        defult.setSelected(true);
        dealOrder.setSelected(false);
        usedAmount.setSelected(false);
        orderList.add(defult);
        orderList.add(dealOrder);
        orderList.add(usedAmount);
        orderAdapter.setListAndNotifyDataSetChanged(orderList);
    }


    /**
     * Request code 1537 links the search screen's result back to onActivityResult.
     */
    void search() {
        startActivityForResult(new Intent(this, ISearchActivity.class), 1537);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1793 for request 1537 is handled; any other result leaves the filters
        // and list unchanged.
        if (requestCode == 1537 && resultCode == 1793) {
            // When the result has no "type" extra it defaults to 2, which searches by name.
            int type = data.getIntExtra("type", 2);
            String keyword = data.getStringExtra("keyword");
            // An empty keyword restores the search hint; otherwise the search box shows the
            // keyword.
            if (Util.isEmpty(keyword)) {
                ((TextView) findViewById(R.id.shopusermanager_search)).setText(getResources().getString(R.string.soushuoxingmingdianhua));
            } else {
                ((TextView) findViewById(R.id.shopusermanager_search)).setText(keyword);
            }
            L.d("type-> " + type);
            L.d("keyword-> " + keyword);
            // Type 2 searches by nick and type 1 by mobile, clearing the other field. Any other
            // type keeps both filters as they were but still refreshes.
            if (type == 2) {
                nick = keyword;
                mobile = "";
            } else if (type == 1) {
                nick = "";
                mobile = keyword;
            }
            L.d("nick:" + nick + "\n mobile:" + mobile);
            // Reloads the list through the refresh layout so the new filter takes effect.
            refreshLayout.onRefresh(refreshLayout);
        }

    }


}
