/*
 * Shows a shipment's tracking screen for an order passed in the launching intent. initUI picks the
 * delivery fields from the refund info when it has a refund status, or else from the order, and
 * starts one tracking request only when company code, delivery number and order number are all
 * non-empty. The reply comes back through refreshUI under LOGISTICS_TASK_ID and fills two lists,
 * express steps and customs status steps. showNoDataTip then decides whether the empty placeholder
 * stays. The customs header toggles the second list through seeCustomerInfo, and a ValueAnimator
 * rotates the arrow. The buyer flag only changes title-bar styling and whether the drop-down is
 * shown.
 */
package com.wellatra.seltelor.ordermanager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.LogisticsInfoAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.LogisticsExpress;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ListViewNoScroll;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.List;

/**
 * 功能：物流详情
 */
public class LogisticsInfoActivity extends BaseActivity {

    /**
     * Same id is passed to both request methods and checked in refreshUI, so a reply under any
     * other id never touches the lists.
     */
    private final int LOGISTICS_TASK_ID = 1001;

    private static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
    private static final String EXTRA_IS_BUYER_KEY = "isBuyer";

    protected RelativeLayout topReLay;
    protected MoreDropDownView moreDropDownView;
    protected Button backBtn;
    protected TextView titleView;
    protected ProgressBar titleProgressBar;
    protected TextView expressNameTxtView;
    protected TextView expressNoTxtView;
    protected Button copyTxt;
    protected TextView emptyTxtView;
    protected Button emptyBtn;
    protected ScrollView scrollView;
    protected ImageView logisticsImgView;
    protected ListViewNoScroll expressProcessListView;
    protected ListViewNoScroll customerProcessListview;
    protected RelativeLayout emptyViewReLay;

    protected RelativeLayout customerTitleReLay;
    protected TextView titleTxtView;
    protected LinearLayout arrowLinLay;
    protected View viewline;
    protected View idleView;
    protected RelativeLayout customerReLay;


    /**
     * Package-private, unlike the other delivery fields; it is set in initUI and read by both
     * request methods.
     */
    String orderDeliveryNo = null;
    private String deliveryCompanyCode = null;
    private String deliveryCompanyName =null;
    private String deliveryCompanyLogo = null;
    /**
     * Must be non-empty for any request to start, even though only requestSeaLogistics sends it to
     * the server.
     */
    private String deliveryOrderNo = null;  //用于跨境查询用

    protected OrderInfo orderInfo;
    protected boolean isBuyer;

    /**
     * These two starters set no buyer extra, so initUI reads isBuyer as false and uses the orange
     * seller title bar.
     */
    public static void startActivity(Fragment fragment, OrderInfo orderInfo) {
        Intent intent = new Intent(fragment.getActivity(), LogisticsInfoActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        fragment.startActivity(intent);
    }

    public static void startActivity(Context ctx, OrderInfo orderInfo) {
        Intent intent = new Intent(ctx, LogisticsInfoActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        ctx.startActivity(intent);
    }

    /**
     * 买家查看物流的入口
     */
    public static void startActivityFromBuyer(Context ctx, OrderInfo orderInfo) {
        // Same as the plain starter, plus the buyer flag, which selects the black-on-gray title
        // bar and shows the drop-down.
        Intent intent = new Intent(ctx, LogisticsInfoActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        intent.putExtra(EXTRA_IS_BUYER_KEY, true);
        ctx.startActivity(intent);
    }

    public static void startActivityFromBuyer(Fragment fragment, OrderInfo orderInfo) {
        Intent intent = new Intent(fragment.getActivity(), LogisticsInfoActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
        intent.putExtra(EXTRA_IS_BUYER_KEY, true);
        fragment.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_logistics_info;
    }


    @Override
    public void initUI() {
        // getBooleanExtra defaults to false, so a missing buyer extra means seller styling.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
        isBuyer = getIntent().getBooleanExtra(EXTRA_IS_BUYER_KEY, false);


        topReLay = (RelativeLayout) findViewById(R.id.topReLay);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        backBtn = (Button) findViewById(R.id.backBtn);
        titleView = (TextView) findViewById(R.id.titleView);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        expressNameTxtView = (TextView) findViewById(R.id.expressNameTxtView);
        expressNoTxtView = (TextView) findViewById(R.id.expressNoTxtView);
        copyTxt = (Button) findViewById(R.id.copyTxt);
        emptyTxtView = (TextView) findViewById(R.id.emptyTxtView);
        emptyBtn = (Button) findViewById(R.id.emptyBtn);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        logisticsImgView = (ImageView) findViewById(R.id.logisticsImgView);
        expressProcessListView = (ListViewNoScroll) findViewById(R.id.expressProcessListView);
        customerReLay = (RelativeLayout) findViewById(R.id.customerReLay);
        customerTitleReLay = (RelativeLayout) findViewById(R.id.customerTitleReLay);
        arrowLinLay = (LinearLayout) findViewById(R.id.arrowLinLay);
        viewline = findViewById(R.id.viewline);
        idleView = findViewById(R.id.idleView);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        customerProcessListview = (ListViewNoScroll) findViewById(R.id.customerProcessListview);
        emptyViewReLay = (RelativeLayout) findViewById(R.id.emptyViewReLay);



        // Registered before the null check below, so it is attached even when the screen is about
        // to finish.
        findViewById(R.id.customerTitleReLay).setOnClickListener(new LogisticsSeeCustomerClickListener(this));


        // Without an order nothing else can be read; finishing and returning here means no views
        // are filled and no request is sent.
        if (null == orderInfo) {
            ToastUtil.showCenter(this, "orderInfo为空！");
            this.finish();
            return;
        }

        titleTxtView.setText("物流信息");
        if (isBuyer) {
            titleTxtView.setTextColor(Color.BLACK);
            backBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
            topReLay.setBackgroundResource(R.drawable.light_gray);
            moreDropDownView.setVisibility(View.VISIBLE);
        } else {
            titleTxtView.setTextColor(Color.WHITE);
            backBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.top_fhjt), null, null, null);
            topReLay.setBackgroundResource(R.drawable.common_background_orange);
            moreDropDownView.setVisibility(View.INVISIBLE);
        }

        // The placeholder starts visible and is only hidden later by showNoDataTip once either
        // list holds rows.
        initEmptyView();

        // The refund shipment wins only when refund info exists and its status is non-empty, e.g.
        // a refund with a status tracks the return parcel's number, carrier and order number; a
        // refund object with an empty status falls back to the order's own fields.
        if (orderInfo.getRefund_info() != null && !Util.isEmpty(orderInfo.getRefund_info().getRefund_status())){
            orderDeliveryNo = orderInfo.getRefund_info().getDelivery_no();
            deliveryCompanyCode = orderInfo.getRefund_info().getDelivery_company_code();
            deliveryCompanyName = orderInfo.getRefund_info().getDelivery_company_name();
            deliveryCompanyLogo = orderInfo.getRefund_info().getDelivery_company_logo();
            deliveryOrderNo = orderInfo.getRefund_info().getOrder_no();
        }else {
            orderDeliveryNo = orderInfo.getOrder_delivery_no();
            deliveryCompanyCode = orderInfo.getDelivery_company_code();
            deliveryCompanyName = orderInfo.getDelivery_company_name();
            deliveryCompanyLogo = orderInfo.getDelivery_company_logo();
            deliveryOrderNo = orderInfo.getOrder_no();
        }


        expressNameTxtView.setText(deliveryCompanyName);
        expressNoTxtView.setText(orderDeliveryNo);
        expressNoTxtView.setOnLongClickListener(new LogisticsDeliveryNoLongClickListener(this));
        copyTxt.setOnClickListener(new LogisticsCopyClickListener(this));


        // The second argument is the adapter type: 0 for the express list, 1 for the customs list,
        // which refreshUI may switch to 0.
        expressProcessListView.setAdapter(new LogisticsInfoAdapter(this, 0));
        customerProcessListview.setAdapter(new LogisticsInfoAdapter(this, 1));

        // A null or empty logo URL, or a failed load, shows the default logistics logo; loaded
        // images are cached in memory and on disk.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_logistics_logo).showImageOnFail(R.drawable.default_logistics_logo).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(deliveryCompanyLogo, logisticsImgView, options);


        // If any of the three values is empty, no request is made and showNoDataTip keeps the
        // placeholder, since both adapters are still empty.
        if (!Util.isEmpty(deliveryCompanyCode) && !Util.isEmpty(orderDeliveryNo)&& !Util.isEmpty(deliveryOrderNo))
        {
            // Any single order detail with the overseas tag selects the cross-border request; the
            // loop stops at the first one found.
            boolean isSupportSea=false; //是否支持跨境物流查询
            if (orderInfo!=null)
            {
                List<OrderDetail> orderDetailList =orderInfo.getOrder_details();
                if (orderDetailList!=null && orderDetailList.size()>0)
                {
                    for(OrderDetail detail : orderDetailList)
                    {
                        if (detail!=null && detail.isShowOverseasTag())
                        {
                            isSupportSea=true;
                            break;
                        }
                    }
                }
            }

            scrollView.smoothScrollTo(0, 0);
            if (isSupportSea)
            {
                requestSeaLogistics();
            }
            else
            {
                requestLogistics();
            }
        }else {
            showNoDataTip();
        }

    }

    @Override
    public void refreshUI(int taskID, MSG msg) {
        // Base handling runs first for every task id, before this screen's own check.
        super.refreshUI(taskID, msg);
        if(taskID == LOGISTICS_TASK_ID){
            // A failed reply skips both list updates but still reaches showNoDataTip, which leaves
            // the placeholder visible because nothing was added.
            if(msg.getIsSuccess()){
                LogisticsExpress logisticsInfoEntity = (LogisticsExpress) msg.getObj();
                if(logisticsInfoEntity != null){
                    if (logisticsInfoEntity.getExpress_data() != null) {
                        LogisticsInfoAdapter expressAdapter = (LogisticsInfoAdapter) expressProcessListView.getAdapter();
                        // Rows are appended to whatever the adapter already holds, not swapped in.
                        expressAdapter.getDataList().addAll(logisticsInfoEntity.getExpress_data());
                        expressAdapter.notifyDataSetChanged();
                        scrollView.smoothScrollTo(0, 0);
                    }
                    if(logisticsInfoEntity.getStatus_lists()!=null&& logisticsInfoEntity.getStatus_lists().size()>0){
                        LogisticsInfoAdapter customerAdapter = (LogisticsInfoAdapter) customerProcessListview.getAdapter();
                        // With express rows present, the customs section is shown collapsed so the
                        // header can expand it. With none, the customs list is shown expanded, the
                        // arrow is hidden, and its adapter switches to type 0 so its rows take the
                        // express role.
                        if (logisticsInfoEntity.getExpress_data()!=null&& logisticsInfoEntity.getExpress_data().size()!=0){
                            customerReLay.setVisibility(View.VISIBLE);
                            customerProcessListview.setVisibility(View.GONE);
                            idleView.setVisibility(View.VISIBLE);

                        }else{
                            customerReLay.setVisibility(View.VISIBLE);
                            customerProcessListview.setVisibility(View.VISIBLE);
                            titleView.setText("清关信息");
                            arrowLinLay.setVisibility(View.GONE);
                            arrowLinLay.setClickable(false);
                            idleView.setVisibility(View.VISIBLE);
                            viewline.setVisibility(View.GONE);
                            customerAdapter.setAdapterType(0);
                        }
                        customerAdapter.getDataList().addAll(logisticsInfoEntity.getStatus_lists());
                        customerAdapter.notifyDataSetChanged();
                        scrollView.smoothScrollTo(0, 0);

                    }else{
                        // No customs statuses means the whole customs section is hidden, including
                        // its header.
                        customerReLay.setVisibility(View.GONE);
                    }
                }
            }
            // Runs for success and failure alike, so the placeholder always reflects the final
            // list counts.
            showNoDataTip();
        }

        // Hidden for every task id, not just the tracking one.
        titleProgressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * 初始化空提示View
     */
    private void initEmptyView() {
        // The placeholder is styled once here with a truck icon and text; its button is never
        // shown on this screen.
        emptyViewReLay.setVisibility(View.VISIBLE);
        emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_truck), null, null);
        emptyTxtView.setText("此时暂无物流详情,如需查看请登录快递官网");
        emptyTxtView.setTextSize(16);
        emptyBtn.setVisibility(View.GONE);
    }

    /**
     * 显示没有数据提示
     */
    private void showNoDataTip() {
        LogisticsInfoAdapter expressAdapter = (LogisticsInfoAdapter) expressProcessListView.getAdapter();
        LogisticsInfoAdapter customerAdapter =(LogisticsInfoAdapter) customerProcessListview.getAdapter();
        // The placeholder shows only when both lists are empty. For example, 0 express rows and 3
        // customs rows hide the placeholder and make the express list visible, though it has no
        // rows.
        if (expressAdapter.getCount() == 0 && customerAdapter.getCount()==0) {
            emptyViewReLay.setVisibility(View.VISIBLE);
            expressProcessListView.setVisibility(View.GONE);
        } else {
            emptyViewReLay.setVisibility(View.GONE);
            expressProcessListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 去请求物流数据
     */
    private void requestLogistics(){
        titleProgressBar.setVisibility(View.VISIBLE);
        // Passing null as the last argument leaves out the order number for a domestic lookup.
        InfoRestUsage.expressIndex(LOGISTICS_TASK_ID, getIdentification(), this, orderDeliveryNo, deliveryCompanyCode,null);

    }

    /**
     * 去请求物流数据(跨境)
     */
    private void requestSeaLogistics(){
        titleProgressBar.setVisibility(View.VISIBLE);
        // Same task id and arguments as requestLogistics, except the order number is sent for the
        // cross-border lookup.
        InfoRestUsage.expressIndex(LOGISTICS_TASK_ID, getIdentification(), this, orderDeliveryNo, deliveryCompanyCode,deliveryOrderNo);
    }

    /**
     * 查看清关信息
     */
    void seeCustomerInfo() {
        // Toggling works only when express rows exist. With none, refreshUI has already expanded
        // the customs list and hidden the arrow, so clicks do nothing. An INVISIBLE list matches
        // neither branch and is left as is.
        if (expressProcessListView.getAdapter().getCount() != 0) {
            if (customerProcessListview.getVisibility() == View.VISIBLE) {
                showRotationAnimator(false);
                customerProcessListview.setVisibility(View.GONE);
                // The idle view fills space while the customs list is collapsed and is hidden
                // while it is expanded.
                idleView.setVisibility(View.VISIBLE);
            } else if (customerProcessListview.getVisibility() == View.GONE) {
                showRotationAnimator(true);
                customerProcessListview.setVisibility(View.VISIBLE);
                idleView.setVisibility(View.GONE);
            }
        }
    }


    private void showRotationAnimator(boolean flag) {
        ValueAnimator va;
        // Expanding turns the arrow from 0 to 180 degrees and collapsing from 180 to 360, so each
        // toggle continues in the same direction and ends at an angle that looks the same as 0.
        // Each run lasts 200 ms, and the listener receives every interpolated value.
        if (flag) {
            va = ValueAnimator.ofFloat(0, 180);
        } else {
            va = ValueAnimator.ofFloat(180, 360);
        }
        va.setDuration(200);
        va.addUpdateListener(new LogisticsArrowAnimationListener(this));
        va.start();
    }

}
