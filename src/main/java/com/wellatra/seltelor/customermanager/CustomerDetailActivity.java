/*
 * Shows one customer's profile, order totals and order history in a pull-to-refresh list. The
 * profile, totals and a menu row sit in a header view added above the list rows. initUI reads the
 * user id from the launching Intent, builds the header and list, then starts a refresh. Helper
 * listeners and response handlers are each built with this activity and call back into its
 * package-private final methods to request the detail and order pages, fill the header, toggle the
 * empty view, place the floating menu and fade the tip text. shopUserObject and page_num are the
 * state these methods share.
 */
package com.wellatra.seltelor.customermanager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CustomerDetailAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.GetOrderListObject;
import com.wellatra.seltelor.entities.GetShopUserObject;
import com.wellatra.seltelor.entities.ShopUserObject;
import com.wellatra.seltelor.holders.ShopUserHolder;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.ShopUserRestUsage;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 客户详情
 *
 */
public class CustomerDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Floating copy of the header's menu row. layoutTopMenuView shows it once the header's own row
     * scrolls above the list top.
     */
    View menuLinLay;
    PullToRefreshSwipeMenuListView pullToRefreshListView;
    //顶部显示的订单笔数与累计消费
    TextView orderTxtView;
    //显示在列表头部
    private TextView orderHeaderTxtView;
    ShopUserHolder holder;
    private String user_id;

    private TextView userName;
    TextView userPhone;
    TextView userAddress;
    private CircleImageView headImg;

    private RelativeLayout topHeaderLayout;
    private LinearLayout topPhoneLayout;
    private LinearLayout topAddressLayout;
    private View topView;
    private View topEmptyViewRelay;
    private View topMenuLinLay;
    RelativeLayout topReLay;

    /**
     * Starts as an empty object, so the first detail request sends whatever its getters return for
     * the open id and yunjie id. updateOrderInfo renders every header field from it.
     */
    ShopUserObject shopUserObject = new ShopUserObject();
    TextView tipsTxtView;

    /**
     * One-based page index sent with each order-list request; the page size is fixed at 10.
     */
    int page_num = 1;

    Runnable hiddenTipTxtViewAnimRunable = new HiddenTipRunnable(this);

    /**
     * Both handlers are created once and reused for every detail or order-list request.
     */
    private IJsonHttpResponseHandler total_sum_iJsonHttpResponseHandler = new CustomerDetailResponseHandler(this, false);
    private IJsonHttpResponseHandler orderlist_iJsonHttpResponseHandler = new CustomerOrderListResponseHandler(this, false);

    /**
     * The extra key must match the one initUI reads back with getStringExtra.
     */
    public static void startActivity(Context context, String user_id) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.customer_detail_layout;
    }

    @Override
    public void initUI() {
        setTranslucentStatus("#fd6847");

        user_id = getIntent().getStringExtra("user_id");

        topReLay = (RelativeLayout) findViewById(R.id.topReLay);
        menuLinLay = findViewById(R.id.menuLinLay);

        pullToRefreshListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.pullToRefreshListView);
        orderTxtView = (TextView) findViewById(R.id.orderTxtView);
        tipsTxtView = (TextView) findViewById(R.id.tipsTxtView);


        holder = ShopUserHolder.getHolder();

        initListView();
        // Runs only after initListView has attached the refresh listener, so the first load uses
        // the same path as a user pull.
        pullToRefreshListView.setTopRefreshing();
    }

    /**
     * 初始化头部View
     */
    private void initHeaderView() {
        topView = inflateView(R.layout.customer_detail_top_layout);
        topEmptyViewRelay = topView.findViewById(R.id.topEmptyViewRelay);
        // The empty view and its button start hidden; switchEmptyView later shows the empty view
        // with a computed height.
        topEmptyViewRelay.setVisibility(View.GONE);
        topView.findViewById(R.id.emptyBtn).setVisibility(View.GONE);
        topMenuLinLay = topView.findViewById(R.id.topMenuLinLay);
        topHeaderLayout = (RelativeLayout) topView.findViewById(R.id.customer_detail_top_layout);
        // The three click listeners are instance-field initializers, so they are already non-null
        // when this method attaches them during initUI.
        topHeaderLayout.setOnLongClickListener(topHeaderLayoutClick);
        topPhoneLayout = (LinearLayout) topView.findViewById(R.id.customer_detail_top_mobile_layout);
        topPhoneLayout.setOnClickListener(topPhoneLayoutClick);
        topAddressLayout = (LinearLayout) topView.findViewById(R.id.customer_detail_top_address_layout);
        topAddressLayout.setOnClickListener(topAddressLayoutClick);

        userName = (TextView) topView.findViewById(R.id.customer_detail_top_name);
        userPhone = (TextView) topView.findViewById(R.id.customer_detail_top_mobile);
        userAddress = (TextView) topView.findViewById(R.id.customer_detail_top_address);
        headImg = (CircleImageView) topView.findViewById(R.id.customer_detail_top_headimage);
        orderHeaderTxtView = (TextView) topView.findViewById(R.id.orderHeaderTxtView);

        // BOTH allows pulling down from the top and pulling up from the bottom.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // Needs topEmptyViewRelay found above. The header is added here, before initListView calls
        // setAdapter, which older ListView versions require for addHeaderView.
        initEmptyView();
        pullToRefreshListView.getRefreshableView().addHeaderView(topView);
    }

    /**
     * 初始化ListView相关的配置
     */
    private void initListView() {

        initHeaderView();

        pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        // A zero (transparent) cache color hint stops the list from drawing a solid background
        // while it scrolls.
        pullToRefreshListView.getRefreshableView().setCacheColorHint(0);
        pullToRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        //订单列表adapter
        CustomerDetailAdapter customerDetailAdapter = new CustomerDetailAdapter(this);
        pullToRefreshListView.getRefreshableView().setAdapter(customerDetailAdapter);
        pullToRefreshListView.setOnRefreshListener(new OrderListRefreshListener(this));

        pullToRefreshListView.getRefreshableView().setOnScrollListener(new ListScrollListener(this));

        //订单列表点击事件
        pullToRefreshListView.getRefreshableView().setOnItemClickListener(new CustomerOrderItemClickListener(this));
    }

    /**
     * 请求客户的订单数量
     */
    final void requestUserTotalSum() {

        // With a missing or "0" user id, no request is sent. The spinner is stopped and the empty
        // view is shown right away, since the adapter then holds no orders.
        if (Util.isEmpty(user_id) || "0".equals(user_id)) {
            pullToRefreshListView.onRefreshComplete();
            switchEmptyView();
            return;
        }
        //获取用户信息
        GetShopUserObject getShopUserObject = new GetShopUserObject();
        getShopUserObject.setShop_id(globalHolder.getUser().shop_id);
        getShopUserObject.setUser_id(user_id);
        // Identifiers come from whatever shopUserObject currently holds, so they are empty
        // defaults before any detail data is stored in it.
        getShopUserObject.setOpen_id(shopUserObject.getOpenid());
        getShopUserObject.setYunjie_id(shopUserObject.getYunjie_id());
        ShopUserRestUsage.detail(this, getShopUserObject, total_sum_iJsonHttpResponseHandler);
    }

    /**
     * 请求客户的订单列表
     */
    final void requestOrderList() {
        //获取订单列表信息
        GetOrderListObject getOrderListObject = new GetOrderListObject();
        getOrderListObject.setUser_id(user_id);
        getOrderListObject.setYunjie_id(shopUserObject.getYunjie_id());
        getOrderListObject.setWechat_id(shopUserObject.getOpenid());
        // Page number and size are sent as strings. For example, page_num 2 is sent as "2" with
        // size "10".
        getOrderListObject.setPage_num(String.valueOf(page_num));
        getOrderListObject.setPage_size("10");
        ShopUserRestUsage.order_list(this, getOrderListObject, orderlist_iJsonHttpResponseHandler);
    }

    /**
     * 更新订单信息，包括电话，地址
     */
    final void updateOrderInfo() {
        // Builds HTML with black labels and orange-red values, e.g. a quantity of 3 and an amount
        // of 120.5 render as label, 3, label, label, 120.5, label, each in its own font tag.
        String text = "<font color='#000000'>"
                + getString(R.string.dingdangong)
                + "</font> <font color='#F95538'>"
                + shopUserObject.getOrder_sum_quantity()
                + "</font> <font color='#000000'>"
                + getString(R.string.bi)
                + "</font> <font color='#000000'>"
                + getString(R.string.accumulated_consume)
                + "</font> <font color='#F95538'>"
                + shopUserObject.getOrder_total_amount()
                + "</font> <font color='#000000'>"
                + getString(R.string.yuan)
                + "</font> ";

        orderTxtView.setText(Html.fromHtml(text));
        // The same text goes to the fixed top bar and to the list header, so both show the same
        // totals.
        orderHeaderTxtView.setText(Html.fromHtml(text));
        // An empty nick name falls back to a fixed placeholder; mobile and address are shown as
        // returned.
        userName.setText(Util.isEmpty(shopUserObject.getNick_name()) ? "暂无" : shopUserObject.getNick_name());
        userPhone.setText(shopUserObject.getMobile());
        userAddress.setText(shopUserObject.getAddress());
        // Caches the avatar in memory and on disk and shows the default avatar while loading or
        // for an empty URI. FadeInBitmapDisplayer fades over 200 ms only for network or disk
        // loads, not memory hits.
        ImageLoaderUtil.displayImage(this, shopUserObject.getHead_img(), headImg,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .showImageOnLoading(R.drawable.default_avatar)
                        .showImageForEmptyUri(R.drawable.default_avatar)
                        .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for request code 1537 with RESULT_OK whose result Intent has
        // isStateChange set to true.
        if (requestCode == 1537 && resultCode == RESULT_OK) {
            //状态改变时刷新列表
            if(data.getBooleanExtra("isStateChange",false)){
                pullToRefreshListView.setTopRefreshing();
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    //地址对话框点击事件
    private DialogInterface.OnClickListener addressListener = new AddressDialogListener(this);

    private DialogInterface.OnClickListener headimgListener = new PhoneDialogListener(this);

    /**
     * 切换是否是空布局显示
     */
    final void switchEmptyView() {
        // When the adapter holds no orders, the empty view is sized to fill the list below the
        // address row. For example, a 1600 px list with the address bottom at 600 px gives 1000
        // px.
        if (((CustomerDetailAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter()).getCount() == 0) {
            topEmptyViewRelay.getLayoutParams().height = pullToRefreshListView.getHeight() - topAddressLayout.getBottom();
            topEmptyViewRelay.setVisibility(View.VISIBLE);
        } else {
            topEmptyViewRelay.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化此时布局为空时的样式
     */
    private void initEmptyView() {
        TextView emptyTextView = (TextView) topEmptyViewRelay.findViewById(R.id.emptyTxtView);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.zw_icon3), null, null);
        emptyTextView.setText("客户没有购买记录哦!");
    }

    final void layoutTopMenuView() {

        // The header's top within the list plus the menu row's top within the header gives the
        // row's position in list coordinates. A negative value means it has scrolled past the top:
        // -300 + 250 = -50.
        int topMenuLinLayRelativeMenuLinLayTop = topView.getTop() + topMenuLinLay.getTop();

        if (topMenuLinLayRelativeMenuLinLayTop < 0) {
            //显示浮动菜单，隐藏头部菜单
            menuLinLay.setVisibility(View.VISIBLE);
            topMenuLinLay.setVisibility(View.INVISIBLE);
        } else {
            //显示头部菜单，隐藏浮动菜单
            menuLinLay.setVisibility(View.INVISIBLE);
            topMenuLinLay.setVisibility(View.VISIBLE);
        }

        // A negative position is clamped to 0 and shifted down by topReLay's measured height. The
        // floating row then sits just below that bar, e.g. -50 becomes 0 + 120 = 120 for a 120 px
        // bar.
        topMenuLinLayRelativeMenuLinLayTop = topMenuLinLayRelativeMenuLinLayTop < 0 ? 0 : topMenuLinLayRelativeMenuLinLayTop;
        topMenuLinLayRelativeMenuLinLayTop += topReLay.getMeasuredHeight();

        // Places the floating row directly with layout() using its measured size rather than
        // through layout params.
        menuLinLay.layout(0, topMenuLinLayRelativeMenuLinLayTop, menuLinLay.getMeasuredWidth(), topMenuLinLayRelativeMenuLinLayTop + menuLinLay.getMeasuredHeight());
    }

    /**
     * 显示提示
     */
    final void showTipTxtViewAnim() {
        //tag为"0"时不做处理
        if ("0".equals(tipsTxtView.getTag()))
            return;

        // Any state short of fully visible and fully opaque restarts the fade from 0. A visible
        // tip at alpha 0.5 jumps to 0 and fades back in over 400 ms.
        if (tipsTxtView.getVisibility() != View.VISIBLE || tipsTxtView.getAlpha() != 1.0f) {
            //淡入显示提示
            com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipsTxtView, "alpha", new float[]{0.0f, 1.0f});
            animator.setDuration(400);
            animator.addListener(new TipsShowAnimListener(this));
            animator.start();
        }
    }

    /**
     * 隐藏提示
     */
    final void hiddenTipTxtViewAnim() {

        //tag为"0"时不做处理
        if ("0".equals(tipsTxtView.getTag()))
            return;

        // Any state short of invisible and fully transparent restarts the fade from 1, mirroring
        // the show animation.
        if (tipsTxtView.getVisibility() != View.INVISIBLE || tipsTxtView.getAlpha() != 0.0f) {
            //淡出隐藏提示
            com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipsTxtView, "alpha", new float[]{1.0f, 0.0f});
            animator.setDuration(400);
            animator.addListener(new TipsToggleAnimListener(this));
            animator.start();
        }
    }

    /**
     * 地址点击事件
     */
    private View.OnClickListener topAddressLayoutClick = new AddressClickListener(this);

    /**
     * 显示地址操作对话框
     */
    final void address() {
        // Opens a dialog with an empty title and two string-resource options. The tapped index
        // goes to addressListener.
        D.show(this, "", new String[]{getString(R.string.fuzhi), getString(R.string.quxiao)}, addressListener);
    }

    /**
     * 电话点击事件
     */
    private View.OnClickListener topPhoneLayoutClick = new HeadImageClickListener(this);

    //头部长按事件
    private View.OnLongClickListener topHeaderLayoutClick = new NickNameLongClickListener(this);

    /**
     * 显示拨打电话、发送短信、复制的对话框
     */
    final void headImg() {
        // Opens a four-option dialog whose choice is handled by headimgListener, a
        // PhoneDialogListener.
        D.show(this, "", new String[]{
                getString(R.string.bodadianhua),
                getString(R.string.fasongduanxin),
                getString(R.string.fuzhi),
                getString(R.string.quxiao)}, headimgListener);
    }
}
