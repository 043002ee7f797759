/*
 * Shows the details of one seller order, taken either as an OrderInfo passed in the intent or as
 * an order number that is fetched first. initUI reads the extras and binds the views, then either
 * calls requestOrderInfoDetail, whose reply reaches refreshUI, or goes straight to
 * initOrderInfoTxt. initOrderInfoTxt fills the receiver and ID-card section, builds label/value
 * rows chosen by the order, pay and delivery status, and hands the order to SellerOrderAdapter for
 * the product and button views. Each row's value is read by reflection, turning a field name into
 * a getter name. Results from child screens are merged into the adapter's single order, and back()
 * returns the order to the caller.
 */
package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.ordermanager.base.adapter.SellerOrderAdapter;
import com.wellatra.seltelor.utils.ClipBoardUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.InvokeUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OrderInfoDetailActivity extends BaseActivity {
	/**
	 * Tags the detail request so refreshUI can tell its reply apart from other task ids.
	 */
	private final int ORDER_INFO_DETAIL_TASK_ID = 1001;
	/**
	 * Compared with DetailRow.label in initTxt, so it must match the income row's label text
	 * exactly, or the commission tip is never shown.
	 */
	private final String ACTUAL_INCOME_TXT = "实收入";
	/**
	 * Must match the fee row's label exactly; that row is the only one that gets the fee
	 * description and the help icon.
	 */
	private final String POUNDAGE_TXT = "手续费";
	
	/**
	 * Extra keys used by the launch helpers, read in initUI, and written again into the result
	 * intent by back().
	 */
	public static final String EXTRA_POSITION_KEY = "position";
	public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
	public static final String EXTRA_ORDER_NO_KEY = "orderNo";
	public static final String EXTRA_BILL_ALLLIST_ID_KEY = "billAllListId";
	public static final String EXTRA_IS_STATE_CHANGE_KEY = "isStateChange";
	public static final String EXTRA_ORDER_PAY_STATUS_KEY ="orderPayStatus";
	public static final String EXTRA_ORDER_STATE_MESSAGE_KEY = "orderStateMessage";
	public static final String EXTRA_ORDER_STATUS_KEY = "orderStatus";
	
	TabLayout orderTabLayout;
	TextView orderStatusTxtView,mobileTxtView,nameTxtView,weChatTxtView,receiverAddressTxtView,orderNoTxtView,orderCreateTimeTxtView,nameLabelTxtView;
	Button copyBtn;
	TextView deliveryCompanyNameTxtView,orderPayTimeTxtView,orderBuyerRemarkTxtView,orderPayBalanceTxtView,orderBalanceTxtView,orderFreightBalanceTxtView,orderIncomeBalanceTxtView,orderPaymentNameTxtView,orderFinishTimeTxtView;
	LinearLayout receiverInfoLinLay,btnLinLay,productInfoLinLay,deliveryCompanyNameLinLay,orderPaymentNameLinLay,orderFinishTimeLinLay,orderInfoLinLay,bottomBtnLinLay;
	FrameLayout bottomBtnFrameLay;
	ScrollView scrollView;
	ProgressBar titleProgressBar;
	TextView titleTxtView;
	SellerOrderAdapter adapter;
	OrderInfo orderInfo;
	/**
	 * Sent back in the result by back(). For launches from the bill screen, it also decides
	 * whether any result is set.
	 */
	boolean isStateChange;
	/**
	 * Index of this order in the caller's list. It defaults to 0 when the extra is absent and is
	 * echoed back so the caller can update that row.
	 */
	int position;
	String orderNo;
	String billAllListId;
	
	private LinearLayout idNumberLinlay;
	private TextView idNumberTxtView;
	private LinearLayout idPhotoLinlay;
	private ImageView idPhotoPositiveImgView,idPhotoImgView;
	private LinearLayout addressLinLay;
	
	/**
	 * Starts the screen by order number alone and expects no result. initUI then fetches the order
	 * from the server.
	 */
	public static void startActivity(Context context, String orderNo){
		Intent tIntent = new Intent(context, OrderInfoDetailActivity.class);
		tIntent.putExtra(OrderInfoDetailActivity.EXTRA_ORDER_NO_KEY, orderNo);
		context.startActivity(tIntent);
	}
	
	/**
	 * The context is cast to Activity, so it must be one.
	 */
	public static void startActivityForResult(Context context, int requestCode, String orderNo){
		Intent intent = new Intent(context,OrderInfoDetailActivity.class);
		intent.putExtra(OrderInfoDetailActivity.EXTRA_ORDER_NO_KEY, orderNo);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	/**
	 * A non-empty billAllListId switches back() to the bill-flow result, which carries only the id
	 * and the status text.
	 */
	public static void startActivityForResult(Context context, int requestCode, String orderNo,String billAllListId){
		Intent intent = new Intent(context, OrderInfoDetailActivity.class);
		intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
		intent.putExtra(EXTRA_BILL_ALLLIST_ID_KEY, billAllListId);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Fragment variant: the result goes to the fragment's onActivityResult rather than to its
	 * host's.
	 */
	public static void startActivityForResult(Fragment fragment,int requestCode, String orderNo,String billAllListId) {
		Intent intent=new Intent(fragment.getActivity(), OrderInfoDetailActivity.class);
		intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
		intent.putExtra(EXTRA_BILL_ALLLIST_ID_KEY, billAllListId);
		fragment.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Passes a full OrderInfo, so initUI renders it directly without a network request. The
	 * position is echoed back on return.
	 */
	public static void startActivityForResult(Fragment fragment,int requestCode, int position, OrderInfo orderInfo) {
		Intent intent=new Intent(fragment.getActivity(), OrderInfoDetailActivity.class);
		intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtra(EXTRA_POSITION_KEY, position);
		fragment.startActivityForResult(intent, requestCode);
	}
	
	public static void startActivityForResult(Context context, int requestCode, int position, OrderInfo orderInfo){
		Intent intent = new Intent(context, OrderInfoDetailActivity.class);
		intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtra(EXTRA_POSITION_KEY, position);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// A missing position yields -1, and the result is then dropped.
				int position = data.getIntExtra("position", -1);
				OrderInfo orderInstanceResult =(OrderInfo) data.getSerializableExtra("orderInfo");
				
				if (position != -1) {
					// In this screen the adapter's list holds only the order added by
					// addOrderInfoView.
					OrderInfo oInfo = adapter.getDataList().get(position);
					oInfo.setOrder_freight_balance(orderInstanceResult.getOrder_freight_balance());
					oInfo.setOrder_income_balance(orderInstanceResult.getOrder_income_balance());
					oInfo.setOrder_balance(orderInstanceResult.getOrder_balance());
					adapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == 103) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// 更新列表的数据
				int position = data.getIntExtra("position", -1);
				OrderInfo orderInstanceResult =(OrderInfo) data.getSerializableExtra("orderInfo");
				
				if (position != -1) {
					OrderInfo oInfo = adapter.getDataList().get(position);
					oInfo.setOrder_delivery_status(orderInstanceResult.getOrder_delivery_status());
					oInfo.setOrder_delivery_no(orderInstanceResult.getOrder_delivery_no());
					oInfo.setDelivery_company_code(orderInstanceResult.getDelivery_company_code());
					oInfo.setDelivery_company_name(orderInstanceResult.getDelivery_company_name());
					oInfo.setOrder_auto_finish_time(orderInstanceResult.getOrder_auto_finish_time());
					oInfo.setOrder_delivery_time(orderInstanceResult.getOrder_delivery_time());
					oInfo.setDelivery_company_logo(orderInstanceResult.getDelivery_company_logo());
					
					// The ID number is overwritten only when the returned one is non-empty, so an
					// empty value keeps the current one.
					if(!Util.isEmpty(orderInstanceResult.getId_num())){
						oInfo.setId_num(orderInstanceResult.getId_num());
					}
					
					// The updated order goes to the adapter before notifyDataSetChanged, so the
					// redraw sees both the new delivery fields and the adapter's change.
					adapter.switchOrderRefundRejectedIfBeConfirmed(oInfo);
					
					adapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == 107) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				OrderInfo orderInstanceResult =(OrderInfo) data.getSerializableExtra("orderInfo");
				// Ignores the position extra and always updates item 0, the one order shown here.
				// It needs a non-null result and a non-empty adapter.
				if (orderInstanceResult != null && this.adapter != null && this.adapter.getCount() != 0) {
					OrderInfo oInfo = this.adapter.getDataList().get(0);
					oInfo.setReceiver_name(orderInstanceResult.getReceiver_name());
					oInfo.setReceiver_mobile(orderInstanceResult.getReceiver_mobile());
					oInfo.setReceiver_province(orderInstanceResult.getReceiver_province());
					oInfo.setReceiver_city(orderInstanceResult.getReceiver_city());
					oInfo.setReceiver_contry(orderInstanceResult.getReceiver_contry());
					oInfo.setReceiver_address(orderInstanceResult.getReceiver_address());
					
					if(!Util.isEmpty(orderInstanceResult.getId_num())){
						oInfo.setId_num(orderInstanceResult.getId_num());
					}
					
					this.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void initUI() {
		orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
		// Falls back to 0 when the caller passed no position.
		position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
		orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO_KEY);
        billAllListId=getIntent().getStringExtra(EXTRA_BILL_ALLLIST_ID_KEY);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
		copyBtn = (Button)findViewById(R.id.copyBtn);
		nameLabelTxtView = (TextView) findViewById(R.id.nameLabelTxtView);
		nameTxtView = (TextView) findViewById(R.id.nameTxtView);
		mobileTxtView = (TextView) findViewById(R.id.mobileTxtView);
		weChatTxtView = (TextView) findViewById(R.id.weChatTxtView);
		receiverAddressTxtView = (TextView) findViewById(R.id.receiverAddressTxtView);
		orderNoTxtView = (TextView) findViewById(R.id.orderNoTxtView);
		orderCreateTimeTxtView = (TextView) findViewById(R.id.orderCreateTimeTxtView);
		deliveryCompanyNameTxtView = (TextView) findViewById(R.id.deliveryCompanyNameTxtView);
		orderPayTimeTxtView = (TextView) findViewById(R.id.orderPayTimeTxtView);
		orderBuyerRemarkTxtView = (TextView) findViewById(R.id.orderBuyerRemarkTxtView);
		orderPayBalanceTxtView = (TextView) findViewById(R.id.orderPayBalanceTxtView);
		orderBalanceTxtView = (TextView) findViewById(R.id.orderBalanceTxtView);
		orderFreightBalanceTxtView = (TextView) findViewById(R.id.orderFreightBalanceTxtView);
		orderIncomeBalanceTxtView = (TextView) findViewById(R.id.orderIncomeBalanceTxtView);
		orderPaymentNameTxtView = (TextView) findViewById(R.id.orderPaymentNameTxtView);
		orderFinishTimeTxtView = (TextView) findViewById(R.id.orderFinishTimeTxtView);
		productInfoLinLay = (LinearLayout) findViewById(R.id.productInfoLinLay);
		btnLinLay = (LinearLayout) findViewById(R.id.btnLinLay);
		bottomBtnFrameLay = (FrameLayout) findViewById(R.id.bottomBtnFrameLay);
		bottomBtnLinLay = (LinearLayout) findViewById(R.id.bottomBtnLinLay);
		receiverInfoLinLay = (LinearLayout) findViewById(R.id.receiverInfoLinLay);
		orderInfoLinLay = (LinearLayout) findViewById(R.id.orderInfoLinLay);
		deliveryCompanyNameLinLay = (LinearLayout) findViewById(R.id.deliveryCompanyNameLinLay);
		orderFinishTimeLinLay = (LinearLayout) findViewById(R.id.orderFinishTimeLinLay);
		orderPaymentNameLinLay = (LinearLayout) findViewById(R.id.orderPaymentNameLinLay);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
        orderStatusTxtView = (TextView) findViewById(R.id.orderStatusTxtView);
        
        idNumberLinlay = (LinearLayout) findViewById(R.id.idNumberLinlay);
        idNumberTxtView = (TextView) findViewById(R.id.idNumberTxtView);
        idPhotoLinlay = (LinearLayout) findViewById(R.id.idPhotoLinlay);
        idPhotoPositiveImgView = (ImageView) findViewById(R.id.idPhotoPositiveImgView);
        idPhotoImgView = (ImageView) findViewById(R.id.idPhotoImgView);
        addressLinLay = (LinearLayout) findViewById(R.id.addressLinLay);
        
        orderTabLayout = (TabLayout) findViewById(R.id.orderTabLayout);
        // Three tabs in a fixed order. initTxt later renames tab 0 for orders that need no
        // shipping.
        String[] tabTitles = {"收货信息", "商品信息", "订单信息"};
        for(int i=0;i<tabTitles.length;i++){
        	orderTabLayout.addTab(orderTabLayout.newTab().setText(tabTitles[i]));
        }
		
		findViewById(R.id.phoneImgView).setOnClickListener(new PhoneClickListener(this));
		findViewById(R.id.copyBtn).setOnClickListener(new CopyClickListener(this));
		
		titleTxtView.setText("订单详情");
		
		// An order number carried by segue overrides the one from the intent extras.
		if(segue != null && segue.getOrder() != null && !Util.isEmpty(segue.getOrder().getOrder_no())){
			this.orderNo = segue.getOrder().getOrder_no();
		}
    	
        // Either an order number or an OrderInfo is required. Without both, a toast reports the
        // empty order number and the screen closes.
        if(!Util.isEmpty(orderNo) || orderInfo != null){
        	// post defers the runnable to the view's message queue, after this setup finishes.
        	orderTabLayout.post(new IndicatorRunnable(this));
			orderTabLayout.addOnTabSelectedListener(new OrderTabSelectedListener(this));
			
            adapter = new SellerOrderAdapter(this);
            // When both are present, the order number wins and the passed OrderInfo is replaced by
            // the fetched one. Bottom buttons stay hidden until initOrderInfoTxt shows them.
            if(!Util.isEmpty(orderNo)){
            	bottomBtnLinLay.setVisibility(View.GONE);
            	requestOrderInfoDetail();
            }else{
            	initOrderInfoTxt();
            }
        }else{
        	ToastUtil.showCenter(this, "订单号为空");
        	finish();
        }
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		if(taskId == ORDER_INFO_DETAIL_TASK_ID && msg.getIsSuccess()){
			OrderInfo orderInfo = (OrderInfo)msg.getObj();
			if(orderInfo != null){
				this.orderInfo = orderInfo;
				this.initOrderInfoTxt();
			}
		}
		titleProgressBar.setVisibility(View.INVISIBLE);
	}
	
	private void requestOrderInfoDetail(){
		// Shows the title spinner, which refreshUI hides when the reply arrives.
		titleProgressBar.setVisibility(View.VISIBLE);
        OrderRestUsage.detail(ORDER_INFO_DETAIL_TASK_ID, getIdentification(), this, orderNo);
	}
	
	/**
	 * Needs orderInfo to be set, because initTxt and addOrderInfoView dereference it. It runs once
	 * the order is known, directly or after the fetch.
	 */
	private void initOrderInfoTxt(){
		bottomBtnLinLay.setVisibility(View.VISIBLE);
		mobileTxtView.setOnLongClickListener(new ReceiverMobileLongClickListener(this));
		nameTxtView.setOnLongClickListener(new ReceiverNameLongClickListener2(this));
		
		initTxt();
		addOrderInfoView();
	}
	
	final void initTxt(){
		String nameLink = "收货信息";
		String nameStr = "收货人 ";
		String addressTxt = orderInfo.getReceiver_province()+" "+orderInfo.getReceiver_city()+" "+orderInfo.getReceiver_contry()+" "+orderInfo.getReceiver_address();
		// For orders that need no shipping, the tab and name label are relabelled and the address
		// is replaced by a fixed no-shipping text.
		if(!orderInfo.isDelivery()){
			nameStr = "姓名 ";
			addressTxt = "无需发货";
			nameLink = "买家信息";
		}
		TabLayout.Tab tab = orderTabLayout.getTabAt(0);
		if(tab!=null){
			tab.setText(nameLink);
		}
		nameLabelTxtView.setText(nameStr);
		receiverAddressTxtView.setText(addressTxt);
		
		//证件
        if(!Util.isEmpty(orderInfo.getId_num())){
        	idNumberLinlay.setVisibility(View.VISIBLE);
        	idNumberTxtView.setText(orderInfo.getId_num());
        	addressLinLay.setBackgroundResource(R.drawable.border_grey_bottom);
        }else{
        	idNumberLinlay.setVisibility(View.GONE);
        }
        
        // Photos are shown only when the identity flag is "2". Front is added before back, and
        // list index i fills view slot i. So an order with only a back photo shows it in
        // idPhotoPositiveImgView, the first slot.
        if(orderInfo.getOther_info() != null && "2".equals(orderInfo.getOther_info().getIdentityCardInfo())){
        	ArrayList<String> photoList = new ArrayList<>();
            ImageView idPhotoImgViews[] = {idPhotoPositiveImgView, idPhotoImgView};
            
        	if(!Util.isEmpty(orderInfo.getiDPhotoFront())){
        		idPhotoLinlay.setVisibility(View.VISIBLE);
        		idNumberLinlay.setBackgroundResource(R.drawable.border_grey_bottom);
        		photoList.add(orderInfo.getiDPhotoFront());
            }
            if(!Util.isEmpty(orderInfo.getiDPhotoBack())){
            	idPhotoLinlay.setVisibility(View.VISIBLE);
            	idNumberLinlay.setBackgroundResource(R.drawable.border_grey_bottom);
            	photoList.add(orderInfo.getiDPhotoBack());
            }
            
            if(photoList.size() > 0 && photoList != null){
				// Both image caches are cleared first, so the photos are loaded fresh instead of
				// served from an earlier cached copy.
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
				
				for(int i = 0; i < photoList.size(); i++){
					ImageLoaderUtil.displayImage(OrderInfoDetailActivity.this, photoList.get(i), idPhotoImgViews[i]);
					idPhotoImgViews[i].setVisibility(View.VISIBLE);
					// Each listener gets the whole list plus its index, so the viewer opens on the
					// tapped photo and can move to the other.
					idPhotoImgViews[i].setOnClickListener(new PhotoClickListener(photoList, i));
				}
			}
        }else{
        	idPhotoLinlay.setVisibility(View.GONE);
        }

		nameTxtView.setText(orderInfo.getReceiver_name());
		mobileTxtView.setText(orderInfo.getReceiver_mobile());
		// With no nickname, a grey placeholder is shown and the copy button hidden, since
		// copyClick would copy an empty value.
		if(Util.isEmpty(orderInfo.getReceiver_nickname())){
			weChatTxtView.setText("暂无");
			weChatTxtView.setTextColor(Color.GRAY);
			copyBtn.setVisibility(View.GONE);
		}else{
			weChatTxtView.setText(orderInfo.getReceiver_nickname());
			weChatTxtView.setTextColor(Color.BLACK);
			copyBtn.setVisibility(View.VISIBLE);
		}
		
		// Each row is a label, a prefix shown before the value, and a field name turned into a
		// getter below. An empty field name shows the prefix alone.
		List<DetailRow> list = new ArrayList<>();
		list.add(new DetailRow("订单编号", "", "orderNo").setCopyable(true));
		list.add(new DetailRow("下单时间", "", "order_create_time"));
		
		/**
		 * 等待买家付款
		 */
		if("0".equals(orderInfo.getOrder_status())){
			/** 未付款 */
			if("0".equals(orderInfo.getOrder_pay_status())){
				// Unpaid: the auto-close time and the amount due are shown instead of payment
				// details.
				list.add(new DetailRow("自动关闭时间", "", "orderAutoCloseTimeNoTime"));
				list.add(new DetailRow("订单备注", "", "order_buyer_remark", false));
				list.add(new DetailRow("应付款", "￥", "formatOrderBalance"));
			}else if("1".equals(orderInfo.getOrder_pay_status())){
				/** 已支付 */
				
				if("0".equals(orderInfo.getOrder_delivery_status())){
					/** 不显示物流信息 */
				}else if("1".equals(orderInfo.getOrder_delivery_status())){
					/**已发货*/
					list.add(new DetailRow("订单物流", "", "deliveryNameAndNo").setCopyable(true));
					// The auto-confirm time row is added only when the order says it needs one.
					if(orderInfo.isNeedOrderAutoFinishTime()){
						list.add(new DetailRow("自动确认收货时间", "", "order_auto_finish_time"));
					}
				}else if("2".equals(orderInfo.getOrder_delivery_status())){
					/**部分发货*/
					list.add(new DetailRow("订单物流", "", "deliveryNameAndNo").setCopyable(true));
					if(orderInfo.isNeedOrderAutoFinishTime()){
						list.add(new DetailRow("自动确认收货时间", "", "order_auto_finish_time"));
					}
				}else{
					// An empty field name means no getter is called, so the value column shows
					// only the prefix text.
					list.add(new DetailRow("订单物流", "无需物流", ""));
				}
				list.add(new DetailRow("付款方式", "", "order_payment_name"));
				list.add(new DetailRow("付款时间", "", "order_pay_time"));
				list.add(new DetailRow("订单备注", "", "order_buyer_remark", false));
				list.add(new DetailRow("实付款", "￥", "formatOrderPayBalance"));
			}else{
				list.add(new DetailRow("付款方式", "", "order_payment_name"));
				list.add(new DetailRow("付款时间", "", "order_pay_time"));
				list.add(new DetailRow("订单备注", "", "order_buyer_remark", false));
				list.add(new DetailRow("实付款", "￥", "formatOrderPayBalance"));
			}
			
		}else if("1".equals(orderInfo.getOrder_status())){
			/** 已完成 */
			if("0".equals(orderInfo.getOrder_delivery_status())){
				list.add(new DetailRow("订单物流", "", "deliveryNameAndNo").setCopyable(true));
			}else if("1".equals(orderInfo.getOrder_delivery_status())){
				/**已发货*/
				list.add(new DetailRow("订单物流", "", "deliveryNameAndNo").setCopyable(true));
			}else if("2".equals(orderInfo.getOrder_delivery_status())){
				/**部分发货*/
				list.add(new DetailRow("订单物流", "", "deliveryNameAndNo").setCopyable(true));
			}else{
				list.add(new DetailRow("订单物流", "无需物流", ""));
			}
			// Completed orders always add finish time, payment method, pay time, remark and amount
			// paid, after the logistics row.
			list.add(new DetailRow("成交时间", "", "order_finish_time"));
            list.add(new DetailRow("支付方式", "", "order_payment_name"));
			list.add(new DetailRow("支付时间", "", "order_pay_time"));
			list.add(new DetailRow("订单备注", "", "order_buyer_remark", false));
			list.add(new DetailRow("实付款", "￥", "formatOrderPayBalance"));
		}else{
			/** 已关闭*/
			list.add(new DetailRow("订单备注", "", "order_buyer_remark", false));
			// Remarks may be long, so singleLine false lets them wrap.
			list.add(new DetailRow("关闭原因", "", "order_seller_remark", false));
			list.add(new DetailRow("关闭时间", "", "order_close_time"));
			list.add(new DetailRow("应付款", "￥", "formatOrderBalance"));
		}
		// Freight and income rows are added in every branch. The fee row is added only when the
		// order is paid and the formatted fee is not "0.00".
		list.add(new DetailRow("运费", "￥", "formatOrderFreightBalance"));
		if("1".equals(orderInfo.getOrder_pay_status()) && !"0.00".equals(orderInfo.getFormatFee())){
			list.add(new DetailRow("手续费", "￥", "formatFee"));
		}
		list.add(new DetailRow("实收入", "￥", "formatOrderIncomeBalance"));
		
		// Clearing first stops rows from being added twice when this runs again.
		orderInfoLinLay.removeAllViews();
		for(DetailRow row : list){
			View view = inflateView(R.layout.activity_order_info_detail_item);
			orderInfoLinLay.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			TextView labelNameTxtView = (TextView)view.findViewById(R.id.labelNameTxtView);
			TextView labelValueTxtView = (TextView)view.findViewById(R.id.labelValueTxtView);
			TextView labelTipTxtView = (TextView)view.findViewById(R.id.labelTipTxtView);
			TextView descTxtView = (TextView)view.findViewById(R.id.descTxtView);
			ImageView imgBtn = (ImageView)view.findViewById(R.id.imgBtn);
			labelNameTxtView.setText(row.label + "：");
			labelValueTxtView.setSingleLine(row.singleLine);
			
			Object value = "";
			if(row.fieldName != null && row.fieldName.length() > 0){
				// Builds the getter name by upper-casing the first letter. For example,
				// "order_create_time" becomes "getOrder_create_time", and "formatFee" becomes
				// "getFormatFee".
				String methodName = "get" + row.fieldName.substring(0, 1).toUpperCase() + row.fieldName.substring(1, row.fieldName.length());
				value = InvokeUtil.getValue(orderInfo, methodName);
			}
			// A null result from the getter is shown as blank rather than as "null".
			if(value == null) value = "";
			
			// The prefix and value are joined with a space, for example "￥ 12.00". Rows with no
			// prefix start with a space.
			labelValueTxtView.setText(row.prefix + " " + value);
			
			// Only the income row shows the seller commission remark, and only when that remark is
			// non-empty. Every other row hides the tip view.
			if(ACTUAL_INCOME_TXT.equals(row.label)){
				if(!Util.isEmpty(orderInfo.getSeller_commission_remark())){
					labelTipTxtView.setVisibility(View.VISIBLE);
					labelTipTxtView.setText(orderInfo.getSeller_commission_remark());
				}else{
					labelTipTxtView.setVisibility(View.GONE);
				}
			}else{
				labelTipTxtView.setVisibility(View.GONE);
			}
			
			if(row.copyable){
				// The listener gets the resolved value, so the order number or the logistics text
				// is copied as displayed.
				labelValueTxtView.setOnLongClickListener(new CopyTextLongClickListener(this, value));
			}
			
			if(POUNDAGE_TXT.equals(row.label)){
				descTxtView.setVisibility(View.VISIBLE);
				// The fee description is wrapped in parentheses beside the fee value, and the help
				// icon next to it opens FeeHelpClickListener.
				descTxtView.setText("(" + orderInfo.getFee_desc() + ")");
				imgBtn.setVisibility(View.VISIBLE);
				imgBtn.setOnClickListener(new FeeHelpClickListener(this));
			}else{
				imgBtn.setVisibility(View.GONE);
				descTxtView.setVisibility(View.GONE);
			}
		}
	}
	
	private void addOrderInfoView(){
		// The adapter's list is reset to just this order. That makes adapter.getItem(0) in back()
		// and item 0 in onActivityResult refer to it.
		orderInfo.setActivityCall(true);
		orderInfo.setShowInDetail(true);
		adapter.getDataList().clear();
		adapter.getDataList().add(orderInfo);
		adapter.registerDataSetObserver(new OrderInfoDetailObserver(this));
		adapter.addProductView(productInfoLinLay, orderInfo);
		// The adapter gets the status text, the spinner and both button containers, so it can fill
		// the status and the actions for this order.
		adapter.switchOrderStatus(orderStatusTxtView, titleProgressBar, bottomBtnFrameLay, btnLinLay);
	}
	
	/**
	 * Two result modes. From the bill screen, a result is set only if isStateChange, and it
	 * carries the id and the status text. Otherwise the adapter's order goes back with its
	 * position and status fields. The screen closes either way.
	 */
	final void back(){
        if(!Util.isEmpty(billAllListId)){
            //由账单流水界面跳转过来的
            if(isStateChange){
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_BILL_ALLLIST_ID_KEY, billAllListId)
                 .putExtra(EXTRA_ORDER_STATE_MESSAGE_KEY, orderStatusTxtView.getText().toString()));
            }
        }else if(adapter.getCount() != 0){
            //由其他界面跳转过来的
			orderInfo = adapter.getItem(0);
			setResult(RESULT_OK, new Intent()
			.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo)
			.putExtra(EXTRA_POSITION_KEY, position)
			.putExtra(EXTRA_IS_STATE_CHANGE_KEY, isStateChange)
            .putExtra(EXTRA_ORDER_NO_KEY,orderInfo.getOrder_no())
            .putExtra(EXTRA_ORDER_STATUS_KEY,orderInfo.getOrder_status())
            .putExtra(EXTRA_ORDER_PAY_STATUS_KEY,orderInfo.getOrder_pay_status()));
		}

		finish();
	}

	@Override
	public void backClick(View view){
		back();
	}
	
	public void phoneClick(){
		// Does nothing until an order is loaded. The call itself is delegated to the adapter.
		if(orderInfo != null)
			adapter.callPhone(orderInfo.getReceiver_mobile());
	}
	
	public void copyClick(){
		if(orderInfo != null){
			ClipBoardUtil.copy(orderInfo.getReceiver_nickname(), this);
			ToastUtil.show(this, "已复制到剪切板");
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回
			back();
			result = true;
		} else
			result = super.dispatchKeyEvent(event);
		return result;
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_order_info_detail;
	}

	/**
	 * One row of the order-info section, built in initTxt and read back when the row views are
	 * inflated.
	 */
	class DetailRow{
		public String label;
		public String prefix;
		public String fieldName;
		public boolean copyable;
		/**
		 * Defaults to true. The remark rows pass false so long text can wrap.
		 */
		public boolean singleLine = true;
		
		DetailRow(String label, String prefix, String fieldName){
			this(label, prefix, fieldName, true);
		}
		
		DetailRow(String label, String prefix, String fieldName, boolean singleLine){
			this.label = label;
			this.prefix = prefix;
			this.fieldName = fieldName;
			this.singleLine = singleLine;
		}
		
		/**
		 * Returns this so it can be chained inside list.add.
		 */
		public DetailRow setCopyable(boolean copyable){
			this.copyable = copyable;
			return this;
		}
	}

	/**
	 * Uses reflection to read TabLayout's private mTabStrip and restyle each tab view. It gives
	 * every tab an equal width, no padding, and left and right margins converted from dp.
	 */
	public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
		Class<?> tabLayout = tabs.getClass();
		Field tabStrip = null;
		try {
			tabStrip = tabLayout.getDeclaredField("mTabStrip");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		tabStrip.setAccessible(true);
		LinearLayout llTab = null;
		try {
			llTab = (LinearLayout) tabStrip.get(tabs);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// Converts dp to pixels with the system display metrics. For example, 10 dp at density 2.0
		// gives 20 px, cut to int.
		int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
		int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

		for (int i = 0; i < llTab.getChildCount(); i++) {
			View child = llTab.getChildAt(i);
			child.setPadding(0, 0, 0, 0);
			// Zero width with weight 1 makes the tabs split the strip's width equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left;
			params.rightMargin = right;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}

	/**
	 * 查看大图
	 *
	 */
	private class PhotoClickListener implements android.view.View.OnClickListener{
		/**
		 * The same list is shared by every listener made in one initTxt call.
		 */
		private ArrayList<String> photoUrls;
		private int index;

		public PhotoClickListener(ArrayList<String> photoUrls, int index){
			this.photoUrls = photoUrls;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			ShowPhotoActivity.startActivity(OrderInfoDetailActivity.this, photoUrls, index);
		}
	}
}
