/*
 * Shows the shipment tracking for one order. Static launchers put a serialized OrderInfo, and for
 * buyers a flag, into the Intent; onCreate reads them and binds the views, then initUI takes the
 * tracking fields from the refund info when a refund status is set, otherwise from the order.
 * initUI also styles the header, installs two LogisticsInfoAdapter lists, loads the carrier logo
 * and sends one expressIndex request under LOGISTICS_TASK_ID. refreshUI fills the tracking and
 * customs lists from the result, and showNoDataTip toggles the empty view from both adapters'
 * counts.
 */
package com.wellatra.indiana.ordermanager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.indiana.adapter.LogisticsInfoAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.LogisticsExpress;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.httpclient.InfoRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.ListViewNoScroll;
import com.wellatra.indiana.view.MoreDropDownView;

import java.util.List;

public class LogisticsInfoActivity extends BaseActivity {
	
	/**
	 * 订单详情对象Key值
	 */
	private static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
	
    /**
     * 是否来自买家
     */
	private static final String EXTRA_IS_BUYER_KEY = "isBuyer";
	
	/**
	 * Both request paths send this id, so the single case in refreshUI handles either response.
	 */
	private final int LOGISTICS_TASK_ID = 1001;
	
	/**
	 * Tracking number; together with deliveryCompanyCode it identifies the shipment in both
	 * requests, and if it is empty no request is sent at all.
	 */
	private String orderDeliveryNo =  null;
	
	private String deliveryCompanyCode = null;
	
	private String deliveryCompanyName = null;
	
	private String deliveryCompanyLogo = null;
	
	/**
	 * Order number, passed only by the cross-border request; an empty value also prevents any
	 * request.
	 */
	private String deliveryOrderNo = null;
	
	protected RelativeLayout topReLay;
	
	protected MoreDropDownView moreDropDownView;
	
	protected Button backBtn;
	
	protected TextView titleView;
	
	protected TextView titleTxtView;
	
	protected ProgressBar titleProgressBar;
	
	protected TextView expressNameTxtView;// 快递名称
	
	protected TextView expressNoTxtView;// 快递单号
	
	protected TextView emptyTxtView;// 无数据提示文本

	protected Button emptyBtn;// 空视图按钮
	
	protected RelativeLayout emptyViewReLay;
	
	protected ScrollView scrollView;
	
	protected ImageView logisticsImgView;
	
	protected ListViewNoScroll expressProcessListView;
	
	protected RelativeLayout customerReLay;
	
	protected RelativeLayout customerTitleReLay;
	
	protected LinearLayout arrowLinLay;
	
	protected View viewline;
	
	protected View idleView;
	
	protected ListViewNoScroll customerProcessListview;
	
	protected OrderInfo orderInfo;
	
	/**
	 * Stays false unless the activity was opened through startActivityFromBuyer; it selects the
	 * header colours, back icon and whether the dropdown is shown.
	 */
	protected boolean isBuyer;

	/**
	 * The plain launchers leave the buyer flag out, so initExtra keeps isBuyer false.
	 */
	public static void startActivity(Fragment fragment, OrderInfo orderInfo) {
		Intent intent = new Intent(fragment.getActivity(), LogisticsInfoActivity.class);
		intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
		fragment.startActivity(intent);
	}
	
	public static void startActivity(Context context, OrderInfo orderInfo) {
		Intent intent = new Intent(context, LogisticsInfoActivity.class);
		intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
		context.startActivity(intent);
	}
	
	public static void startActivityFromBuyer(Context context, OrderInfo orderInfo) {
		Intent intent = new Intent(context, LogisticsInfoActivity.class);
		intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtra(EXTRA_IS_BUYER_KEY, true);
		context.startActivity(intent);
	}
	
	public static void startActivityFromBuyer(Fragment fragment, OrderInfo orderInfo) {
		Intent intent = new Intent(fragment.getActivity(), LogisticsInfoActivity.class);
		intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtra(EXTRA_IS_BUYER_KEY, true);
		fragment.startActivity(intent);
	}

	/**
	 * The order matters: initUI reads orderInfo and isBuyer set by initExtra, and the view fields
	 * set by initViews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_info);
		initExtra();
		initViews();
		initUI();
	}
	
	private void initExtra() {
		// The default is the field's current value, which is false on a new instance.
		isBuyer = getIntent().getBooleanExtra(EXTRA_IS_BUYER_KEY, isBuyer);
		// Null when no order extra was sent; initUI then shows a toast and finishes.
		orderInfo = (OrderInfo)getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
	}

	private void initViews() {
		topReLay = (RelativeLayout)findViewById(R.id.topReLay);
		moreDropDownView = (MoreDropDownView)findViewById(R.id.moreDropDownView);
		backBtn = (Button)findViewById(R.id.backBtn);
		titleView = (TextView)findViewById(R.id.titleView);
		titleProgressBar = (ProgressBar)findViewById(R.id.titleProgressBar);
		expressNameTxtView  = (TextView)findViewById(R.id.expressNameTxtView);
		expressNoTxtView = (TextView)findViewById(R.id.expressNoTxtView);
		emptyTxtView = (TextView)findViewById(R.id.emptyTxtView);
		emptyBtn = (Button)findViewById(R.id.emptyBtn);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		logisticsImgView = (ImageView)findViewById(R.id.logisticsImgView);
		expressProcessListView = (ListViewNoScroll)findViewById(R.id.expressProcessListView);
		customerReLay = (RelativeLayout)findViewById(R.id.customerReLay);
		customerTitleReLay = (RelativeLayout)findViewById(R.id.customerTitleReLay);
		arrowLinLay = (LinearLayout)findViewById(R.id.arrowLinLay);
		viewline = findViewById(R.id.viewline);
		idleView = findViewById(R.id.idleView);
		titleTxtView = (TextView)findViewById(R.id.titleTxtView);
		customerProcessListview = (ListViewNoScroll)findViewById(R.id.customerProcessListview);
		emptyViewReLay = (RelativeLayout)findViewById(R.id.emptyViewReLay);
		// The activity is the listener, and onClick routes by view id.
		customerTitleReLay.setOnClickListener(this);
	}
	
	@Override
	public void initUI() {
		if(orderInfo == null) {
			ToastUtil.showCenter(this, "orderInfo为空！");
			finish();
			return;
		}
		titleTxtView.setText("物流信息");
		if(isBuyer) {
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
		// The empty view starts visible, so the screen shows the waiting hint until showNoDataTip
		// finds rows.
		initEmptyView();
		// A refund with a non-empty status switches every tracking field to the return shipment's
		// data instead of the original delivery.
		if(orderInfo.getRefund_info() != null && !Util.isEmpty(orderInfo.getRefund_info().getRefund_status())) {
			orderDeliveryNo = orderInfo.getRefund_info().getDelivery_no();
			deliveryCompanyCode = orderInfo.getRefund_info().getDelivery_company_code();
			deliveryCompanyName = orderInfo.getRefund_info().getDelivery_company_name();
			deliveryCompanyLogo = orderInfo.getRefund_info().getDelivery_company_logo();
			deliveryOrderNo = orderInfo.getRefund_info().getOrder_no();
		} else {
			orderDeliveryNo = orderInfo.getOrder_delivery_no();
			deliveryCompanyCode = orderInfo.getDelivery_company_code();
			deliveryCompanyName = orderInfo.getDelivery_company_name();
			deliveryCompanyLogo = orderInfo.getDelivery_company_logo();
			deliveryOrderNo = orderInfo.getOrder_no();
		}
		expressNameTxtView.setText(deliveryCompanyName);
		expressNoTxtView.setText(orderDeliveryNo);
		// Type 0 serves the tracking list and type 1 the customs list; refreshUI may later switch
		// the customs adapter to type 0.
		expressProcessListView.setAdapter(new LogisticsInfoAdapter(this, 0));
		customerProcessListview.setAdapter(new LogisticsInfoAdapter(this, 1));
		// 加载物流公司logo图片
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_logistics_logo).showImageOnFail(R.drawable.default_logistics_logo).build();
		// A missing or failing logo URI falls back to the default logistics drawable.
		ImageLoader.getInstance().displayImage(deliveryCompanyLogo, logisticsImgView, options);
		// If any of the three keys is empty, no request is made; both adapters are still empty, so
		// the empty view stays and the progress bar never appears.
		if(Util.isEmpty(deliveryCompanyCode) || Util.isEmpty(orderDeliveryNo) || Util.isEmpty(deliveryOrderNo)) {
			showNoDataTip();
		} else {
			// 根据订单判断是否显示跨境物流
			boolean isShowOverseaLogistics = false;
			if (orderInfo != null) {
				List<OrderDetail> orderDetails = orderInfo.getOrder_details();
				if (orderDetails != null) {
					// The first detail flagged as overseas selects the cross-border request; null
					// entries are skipped.
					for (OrderDetail orderDetail : orderDetails) {
						if (orderDetail != null && orderDetail.isShowOverseasTag()) {
							isShowOverseaLogistics = true;
							break;
						}
					}
				}
			}
			scrollView.smoothScrollTo(0, 0);
			// Both requests use the same task id and differ only in whether deliveryOrderNo is
			// sent.
			if (isShowOverseaLogistics) {
				requestSeaLogistics();
			} else {
				requestLogistics();
			}
		}
	}
	
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		switch (taskId) {
		case LOGISTICS_TASK_ID:
			// A failed or null result adds no rows and falls through to showNoDataTip, which keeps
			// the empty view if nothing was loaded.
			if (msg.getIsSuccess()) {
				LogisticsExpress logisticsExpress = (LogisticsExpress) msg.getObj();
				if (logisticsExpress != null) {// 添加到物流adapter
					if(logisticsExpress.getExpress_data() != null) {
						LogisticsInfoAdapter adapter = (LogisticsInfoAdapter) expressProcessListView.getAdapter();
						// Rows are appended to the adapter's existing list rather than replacing
						// it.
						adapter.getDataList().addAll(logisticsExpress.getExpress_data());
						adapter.notifyDataSetChanged();
						scrollView.smoothScrollTo(0, 0);
					}
					if (logisticsExpress.getStatus_lists() != null && logisticsExpress.getStatus_lists().size() > 0) {// 添加到联建清关中
						LogisticsInfoAdapter adapter = (LogisticsInfoAdapter) customerProcessListview.getAdapter();
						// With no tracking rows, the customs list becomes the main content: it is
						// shown expanded under the title 清关信息, the arrow is hidden, and the
						// adapter switches to the type 0 layout. With tracking rows, the section
						// appears collapsed and the header tap expands it.
						if(logisticsExpress.getExpress_data() == null || logisticsExpress.getExpress_data().size() == 0) {
							customerReLay.setVisibility(View.VISIBLE);
							customerProcessListview.setVisibility(View.VISIBLE);
							titleView.setText("清关信息");
							arrowLinLay.setVisibility(View.GONE);
							arrowLinLay.setClickable(false);
							idleView.setVisibility(View.VISIBLE);
							viewline.setVisibility(View.GONE);
							adapter.setAdapterType(0);
						} else {
							customerReLay.setVisibility(View.VISIBLE);
							customerProcessListview.setVisibility(View.GONE);
							idleView.setVisibility(View.VISIBLE);
						}
						adapter.getDataList().addAll(logisticsExpress.getStatus_lists());
						adapter.notifyDataSetChanged();
						scrollView.smoothScrollTo(0, 0);
					} else {
						customerReLay.setVisibility(View.GONE);
					}
				}
			}
			// This runs for every outcome of the logistics task, success or not.
			showNoDataTip();
			break;
		}
		// The progress bar is hidden for any task id, not only the logistics one.
		titleProgressBar.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 初始化空视图
	 */
	private void initEmptyView() {
		emptyViewReLay.setVisibility(View.VISIBLE);
		emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_truck), null, null);
		emptyTxtView.setText("商家已发货,请耐心等待哦~\n此时暂无物流详情,如需查看请登录快递官网");
		emptyTxtView.setTextSize(16);
		emptyBtn.setVisibility(View.GONE);
	}
	/**
	 * 显示暂无数据提示
	 */
	private void showNoDataTip() {
		LogisticsInfoAdapter adapter0 = (LogisticsInfoAdapter) expressProcessListView.getAdapter();
		LogisticsInfoAdapter adapter1 = (LogisticsInfoAdapter) customerProcessListview.getAdapter();
		// The empty view shows only when both lists are empty. For example, 0 tracking rows and 3
		// customs rows hide it and make the empty tracking list visible.
		if(adapter0.getCount()==0 && adapter1.getCount()==0) {
			emptyViewReLay.setVisibility(View.VISIBLE);
			expressProcessListView.setVisibility(View.GONE);
		}else {
			emptyViewReLay.setVisibility(View.GONE);
			expressProcessListView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 获取快递信息
	 */
	private void requestLogistics() {
		// Stays visible until refreshUI hides it.
		titleProgressBar.setVisibility(View.VISIBLE);
		// The last argument is null here, unlike the cross-border request.
		InfoRestUsage.expressIndex(LOGISTICS_TASK_ID, getIdentification(), this, orderDeliveryNo, deliveryCompanyCode, null);
	}
	
	/**
	 * 跨境获取快递信息
	 */
	private void requestSeaLogistics() {
		// Same request as requestLogistics, but it also sends deliveryOrderNo.
		titleProgressBar.setVisibility(View.VISIBLE);
		InfoRestUsage.expressIndex(LOGISTICS_TASK_ID, getIdentification(), this, orderDeliveryNo, deliveryCompanyCode, deliveryOrderNo);
	}
	
	
	/**
	 * 查看联建清关信息
	 */
	private void seeCustomerInfo() {
		// Toggles only when tracking rows exist. When refreshUI showed customs rows alone, the
		// list stays open and tapping does nothing.
		if(expressProcessListView.getAdapter().getCount()!=0) {
			// A visibility of INVISIBLE matches neither branch, so the tap is ignored.
			if(customerProcessListview.getVisibility() == View.VISIBLE) {
				showRotationAnimator(false);
				customerProcessListview.setVisibility(View.GONE);
				idleView.setVisibility(View.VISIBLE);
			}else if(customerProcessListview.getVisibility() == View.GONE) {
				showRotationAnimator(true);
				customerProcessListview.setVisibility(View.VISIBLE);
				idleView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 旋转视图
	 */
	private void showRotationAnimator(boolean ordinal) {
		// Expanding turns the arrow from 0 to 180 degrees and collapsing from 180 to 360. Since
		// 360 looks the same as 0, the next expand starts from a matching angle.
		ValueAnimator animator = null;
		if(ordinal) {
			animator = ValueAnimator.ofFloat(0, 180);
		}else {
			animator = ValueAnimator.ofFloat(180, 360);
		}
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each animation frame applies the current angle to the arrow container.
				float rotation = (Float) animation.getAnimatedValue();
				arrowLinLay.setRotation(rotation);
			}
		});
		animator.start();
	}
	
	@Override
	public void onClick(View v) {
		int btnId = v.getId();
		// Only the customs header is handled; clicks on other views do nothing here.
		if(btnId == R.id.customerTitleReLay) {// 联建清关详情
			seeCustomerInfo();
		}
	}
}
