/*
 * Binds a list of OrderInfo records to rows that show each order's status, goods, amounts and a
 * strip of action buttons chosen from the order and refund state. getView recycles rows through a
 * ViewHolder, stores per-row click listeners as keyed tags and resets their position on every
 * bind, then calls switchOrderStatus and addProductView to rebuild the parts that change. Each
 * button carries an action tag in ButtonInfo.ext, and ButtonClickListener maps that tag to a
 * method that opens another screen, asks for confirmation through a DialogInterface listener, or
 * sends an OrderRestUsage request. The requesting flag on each OrderInfo is shared by the request
 * methods and getView, which shows the row's progress bar while the flag is set.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ContactInfo;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.ordermanager.DeliverInfoActivity;
import com.wellatra.seltelor.ordermanager.LogisticsInfoActivity;
import com.wellatra.seltelor.ordermanager.OrderModifyActivity;
import com.wellatra.seltelor.ordermanager.OrderInfoDetailActivity;
import com.wellatra.seltelor.ordermanager.RefuseActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单适配器
 */
@Deprecated
public class OrderAdapter extends CustomBaseAdapter<OrderInfo>{
	/**
	 * Pixel sizes filled once by init(): dp35px is the button height, dp110px the side of the
	 * square product image and the content column height, dp12px the button text size in pixels,
	 * and dp10px the gap between product rows and above each separator line.
	 */
	private int dp35px, dp110px,dp12px,dp10px;		//转换后的dp
	
	/**
	 * Option labels for the contact lists; showContactTipDialog, contactVendorPhone and
	 * showMutilPhoneDialog build their option arrays from these, and the listeners compare the
	 * chosen entry against them.
	 */
	private final String ONLINE_ADVISORY_TXT = "在线咨询";
	private final String CALL_PHONE_TXT		= "拨打电话";
	private final String CANCEL_TXT			= "取消";
	/**
	 * Action tags from here down are stored in ButtonInfo.ext and matched case-insensitively in
	 * ButtonClickListener.onClick, so each value must differ from the others even ignoring case. A
	 * new action needs both an entry in a button list method and a branch in that dispatcher, or
	 * its button does nothing when tapped.
	 */
	private final String CLOSE_ORDER		="closeOrder";
	private final String MODIFY_SHIPPING		 ="modifyShipping";
	private final String MODIFY_PRICE		 ="modifyPrice";
	private final String DELIVERY			 ="delivery";
	private final String CONTACT_VENDOR		 ="contactVendor";
	private final String CONTACT_CUSTOMER_SERVICE = "contactCustomerService";
	private final String LOGISTICS			 ="logistics";
	private final String WITHOUT_LOGISTICS	 ="withoutLogistics";
	private final String DELETE_ORDER		 = "deleteOrder";
	private final String REJECT_APPLICATIONS = "rejectApplications";
	private final String CONFIRM_REFUND      = "confirmRefund";
	private final String AGREE_REFUND		 = "agreeRefund";
	private final String TIP_RETURN  		 = "tipReturn";	//提醒退货
	
	/**
	 * Button widths in pixels; addBottomBtnView takes buttonWidthSmall once a row has three or
	 * more buttons, so the whole strip still fits side by side on one line.
	 */
	private int buttonWidth;
	private int buttonWidthSmall;
	/**
	 * Sizes in sp, the unit TextView.setTextSize(float) reads; productNameTxtSize is for goods
	 * titles, productInfoTxtSize for the spec, quantity, price and income lines.
	 */
	private float productNameTxtSize;
	private float productInfoTxtSize;
	/**
	 * Height in pixels of the strip that expands or collapses the goods under the first item.
	 */
	private int showOtherHeight;
	private int grey2;		//444444灰色字体
	private int red2;			//C9291A 浅红色
	/**
	 * Colour of the one-pixel separator under each product row and under the expand/collapse
	 * strip.
	 */
	private int commonLineColor;
	
	/**
	 * Both constructors hand the host to CustomBaseAdapter before calling init(), which reads the
	 * inherited context field, so init must stay after the super call.
	 */
	public OrderAdapter(Activity context) {
		super(context);
		init();
	}

	/**
	 * With a fragment host, later screen launches go through the fragment field, so their results
	 * come back to that fragment and not only to its activity.
	 */
	public OrderAdapter(Fragment fragment) {
		super(fragment);
		init();
	}
	
	/**
	 * Converts every dp size and looks up every colour once, so getView and addProductView reuse
	 * plain ints instead of resolving resources on each bind.
	 */
	private void init(){
		dp35px 	= DensityUtil.dpTopx(context, 34);
		dp110px = DensityUtil.dp2px(context, 100);
		dp12px 	= DensityUtil.dp2px(context, 15);
		dp10px 	= DensityUtil.dp2px(context, 10);
		buttonWidth     	= DensityUtil.dp2px(context, 94); 
		buttonWidthSmall    	= DensityUtil.dp2px(context, 72); 
		// The dp value is turned into pixels and then into sp, giving the figure that
		// setTextSize(float) expects; the SKU line below is computed the same way.
		productNameTxtSize  = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 18));	//商品名称字体
		productInfoTxtSize  = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 15));	//SKU名称、数量、金额字体
		showOtherHeight		= DensityUtil.dp2px(context, 40); //展开其余商品，收起商品操作条区域的高度
		
		grey2    = context.getResources().getColor(R.color.txt12_444444);
		red2	 = context.getResources().getColor(R.color.txt03_C9291A);
		commonLineColor	= context.getResources().getColor(R.color.txt08_E8E8E8);
	}

	/**
	 * 两种样式:单品， 多品
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row gets a fresh holder and two listeners; a recycled row gets the same objects
		// back from its tags, so no listener is created per bind.
		ViewHolder holder = null;
		ReceiverClickListener nameListener = null;
		ItemClickListener listener = null;
		if(convertView == null){
			holder = new ViewHolder();
			nameListener = new ReceiverClickListener();
			listener = new ItemClickListener();
			// Inflated with a null parent, so the root layout params in adapter_order are not
			// resolved against the list view.
			convertView = inflater.inflate(R.layout.adapter_order, null);
			holder.receiverNameText = (TextView)convertView.findViewById(R.id.textview_order_receiver_name);
			holder.statusText = (TextView)convertView.findViewById(R.id.textview_order_status);
			holder.payLabelText = (TextView)convertView.findViewById(R.id.textview_order_payable_label);
			holder.payValueText = (TextView)convertView.findViewById(R.id.textview_order_payable_value);
			holder.freightText = (TextView)convertView.findViewById(R.id.textview_order_freight);
			holder.incomeLabelText = (TextView)convertView.findViewById(R.id.textview_order_income_label);
			holder.incomeText = (TextView)convertView.findViewById(R.id.textview_order_income);
			holder.productContainer = (LinearLayout)convertView.findViewById(R.id.layout_order_product_container);
			holder.buttonContainer = (LinearLayout)convertView.findViewById(R.id.layout_order_button_container);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressbar);
			holder.refundLayout = (RelativeLayout)convertView.findViewById(R.id.layout_order_show_refund);	//退款信息展示区
			holder.normalLayout = (RelativeLayout)convertView.findViewById(R.id.layout_order_show_normal);	//应付信息展示区
			holder.refundAmountText = (TextView)convertView.findViewById(R.id.textview_order_refund_amount);
			holder.refundBalanceText = (TextView)convertView.findViewById(R.id.textview_refund_balance);
			// The listeners are attached once here; later binds only change the position they
			// hold.
			holder.receiverNameText.setOnClickListener(nameListener);
			convertView.setOnClickListener(listener);
			convertView.setTag(holder);
			// Keyed tags use the view ids as keys, which are resource ids as setTag(int, Object)
			// requires, while the plain tag slot already holds the holder.
			convertView.setTag(holder.receiverNameText.getId(), nameListener);
			convertView.setTag(holder.productContainer.getId(), listener);
		}else{
			// These keys must be the same ones used when the row was created, or the casts return
			// null and setPosition below fails.
			holder = (ViewHolder)convertView.getTag();
			nameListener = (ReceiverClickListener)convertView.getTag(holder.receiverNameText.getId());
			listener = (ItemClickListener)convertView.getTag(holder.productContainer.getId());
		}
		OrderInfo info = dataList.get(position);
		// 判断是否有请求在进行中，如果有，则显示loading图片
		if(info.isRequesting()) {
			holder.progressBar.setVisibility(View.VISIBLE);
		} else {
			holder.progressBar.setVisibility(View.INVISIBLE);
		}
		// Rebinding the position keeps a recycled row's listeners pointing at the order it now
		// shows rather than the one it showed before scrolling.
		nameListener.setPosition(position);
		listener.setPosition(position); //将position记录在监听器中
		// Status and buttons are rebuilt before the goods list; both methods clear their
		// containers first, so a recycled row never keeps buttons or goods from another order.
		switchOrderStatus(holder,position);
		addProductView(holder.productContainer,info);
		holder.receiverNameText.setText(info.getReceiver_name());
		
		// A non-null refund status swaps the footer to the refund amount and balance; otherwise
		// freight and income are shown. Both branches set both layouts' visibility, which a
		// recycled row needs.
		if(info.getRefund_info() != null && info.getRefund_info() != null && info.getRefund_info().getRefund_status() != null){
			holder.refundLayout.setVisibility(View.VISIBLE);
			holder.normalLayout.setVisibility(View.GONE);
			
			holder.refundAmountText.setText("￥ "+info.getRefund_info().getTransAmountStr());
			holder.refundBalanceText.setText("￥ "+info.getRefund_info().getFormatRefundBalance());
		}else{
			holder.refundLayout.setVisibility(View.GONE);
			holder.normalLayout.setVisibility(View.VISIBLE);

			holder.freightText.setText("￥ "+info.getFormatOrderFreightBalance());
			holder.incomeText.setText("￥ "+info.getFormatOrderIncomeBalance());
		}
		return convertView;
	}

	/**
	 * 根据订单状态、支付状态、配送状态、确认收货状态及退款信息切换状态文字和操作按钮
	 * <br>退款类型 : 0:仅退款，其他：退货退款
	 * <br>退款状态：
	 * ---0：申请退款/申请退货退款
	 * ---1：待买家退货
	 * ---2：已退货待退款
	 * ---3：退款成功
	 * ---4: 已拒绝
	 * ---5: 已关闭
	 * ---6: 已取消
	 * ---7: 已同意待退款
	 */
	public void switchOrderStatus(TextView statusText,ProgressBar progressBar,LinearLayout buttonContainer){
		// Builds a holder with only the status text, progress bar and button container and runs
		// the full logic for position 0, so the order to show must be the first item of dataList.
		// The pay and income views stay null here, which is why the private method checks them
		// before each use.
		ViewHolder holder = new ViewHolder();
		holder.statusText = statusText;
		holder.progressBar = progressBar;
		holder.buttonContainer = buttonContainer;
		switchOrderStatus(holder,0);
	}
	
	private void switchOrderStatus(ViewHolder holder,int position){
		// Old buttons are removed first; when no branch below picks a list, buttonList stays null
		// and the row ends with no buttons.
		holder.buttonContainer.removeAllViews();
		OrderInfo info = dataList.get(position);
		List<ButtonInfo> buttonList = null;
		// A refund with a non-empty status takes over the row; the order, payment and delivery
		// states are only read when there is none.
		if(info.getRefund_info() != null && !Util.isEmpty(info.getRefund_info().getRefund_status())){
			// Refund type "0" is refund only; for it statuses 1 and 2 blank the status text and,
			// like status 5, add no buttons. Statuses 3, 4 and 6 all offer deleting the refund
			// record.
			if("0".equals(info.getRefund_info().getRefund_type())){ 
				if("0".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("申请退款");
					buttonList = getRefundBtnList(info.getOrder_type());
				}else if("1".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("");
				}else if("2".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("");
				}else if("3".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("退款成功");
					buttonList = getOrderRefundDelBtnList(info.getOrder_type());
				}else if("4".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已拒绝");
					buttonList = getOrderRefundDelBtnList(info.getOrder_type());
				}else if("5".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已关闭");
				}else if("6".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已取消");
					buttonList = getOrderRefundDelBtnList(info.getOrder_type());
				}else if("7".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已同意待退款");
					buttonList = getAgreedBeRefundBtnList(info.getOrder_type());
				}
			}else{
				// Every other refund type is a return with refund; status 2 also passes the
				// refund's delivery status so the logistics button can be left out.
				if("0".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("申请退货退款");
					buttonList = getReturnsRefundBtnList(info.getOrder_type());
				}else if("1".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("待买家退货");
					buttonList = getRemindRefundBtnList(info.getOrder_type());
				}else if("2".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已退货待退款");
					buttonList = getShippedRefundBtnList(info.getOrder_type(), info.getRefund_info().getDelivery_status());
				}else if("3".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("退款成功");
					buttonList = getOrderRefundDelBtnList(info.getOrder_type());
				}else if("4".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已拒绝");
					buttonList = getOrderRefundDelBtnList(info.getOrder_type());
				}else if("5".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已关闭");
				}else if("6".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已取消");
					buttonList = getOrderRefundDelBtnList(info.getOrder_type());
				}else if("7".equals(info.getRefund_info().getRefund_status())){
					holder.statusText.setText("已同意待退款");
					buttonList = getAgreedBeRefundBtnList(info.getOrder_type());
				}
			}
		}else{
			// Without a refund: order_status "0" is an open order split by payment status, "1" is
			// a completed trade, and any other value is treated as closed.
			if("0".equals(info.getOrder_status())){
				if("0".equals(info.getOrder_pay_status())){
					holder.statusText.setText("未付款");
					buttonList = getPaymentBtnList(info.getOrder_type());
					// These views are null when the public overload is used, hence the check
					// before each of them.
					if (holder.payLabelText!=null&&holder.payValueText!=null) {
						holder.payLabelText.setText("应付：");
						holder.payValueText.setText("￥ "+info.getOrder_balance());
					}
					
					//未完成交易，收入应灰色显示，并且隐藏
					if (holder.incomeText!=null) {
						holder.incomeText.setTextColor(Color.GRAY);
						holder.incomeText.setVisibility(View.GONE);
					}
					if (holder.incomeLabelText!=null) {
						holder.incomeLabelText.setVisibility(View.GONE);
					}
					
				}else if("1".equals(info.getOrder_pay_status())){
					// Delivery statuses 0 and 1 both keep the shipping buttons; any other value
					// falls through to the receipt text, where status 2 adds the logistics button
					// and status 3 or anything else adds none.
					if("0".equals(info.getOrder_delivery_status())){
						holder.statusText.setText("待发货");
						buttonList = getDeliveryBtnList(info.getOrder_type());
					}else if("1".equals(info.getOrder_delivery_status())){
						holder.statusText.setText("部分发货");
						buttonList = getDeliveryBtnList(info.getOrder_type());
					}else{
						// Receipt status "0" waits for the buyer, "1" is confirmed, and any other
						// value is shown as partly confirmed.
						if("0".equals(info.getConfirm_receipt_status())){
							holder.statusText.setText("待买家确认收货");
						}else if("1".equals(info.getConfirm_receipt_status())){
							holder.statusText.setText("已确认收货");
						}else{
							holder.statusText.setText("部分确认收货");
						}
						if("2".equals(info.getOrder_delivery_status())){
							buttonList = getShippedBtnList(info.getOrder_type());
						}else if("3".equals(info.getOrder_delivery_status())){
						}
					}
					if (holder.payLabelText!=null&&holder.payValueText!=null) {
						holder.payLabelText.setText("实付：");
						holder.payValueText.setText("￥ "+info.getOrder_pay_balance());
					}
					
					//其他状态下，收入正常显示
					if (holder.incomeText!=null) {
						// Paid orders show the income in red and make both the label and value
						// visible again, undoing a hidden state a recycled row may carry.
						holder.incomeText.setTextColor(red2);
						holder.incomeText.setVisibility(View.VISIBLE);
					}
					if (holder.incomeLabelText!=null) {
						holder.incomeLabelText.setVisibility(View.VISIBLE);
					}
					
				}else{
					// Any payment status other than 0 and 1 is treated as partly paid: the amount
					// due is shown and the income stays visible but grey.
					holder.statusText.setText("部分付款");
					buttonList = getPaymentBtnList(info.getOrder_type());
					//应付：金额
					if (holder.payLabelText!=null&&holder.payValueText!=null) {
						holder.payLabelText.setText("应付：");
						holder.payValueText.setText("￥ "+info.getOrder_balance());
					}
					//收入显示
					if (holder.incomeText!=null) {
						holder.incomeText.setTextColor(Color.GRAY);
						holder.incomeText.setVisibility(View.VISIBLE);
					}
					if (holder.incomeLabelText!=null) {
						holder.incomeLabelText.setVisibility(View.VISIBLE);
					}
					
				}
			}else if("1".equals(info.getOrder_status())){
				// A completed trade shows the paid amount and red income and offers only deleting
				// the order.
				holder.statusText.setText("交易完成");
				buttonList = getOrderCloseBtnList(info.getOrder_type());
				//实付
				if (holder.payLabelText!=null&&holder.payValueText!=null) {
					holder.payLabelText.setText("实付：");
					holder.payValueText.setText("￥ "+info.getOrder_pay_balance());
				}
				//显示
				if (holder.incomeText!=null) {
					holder.incomeText.setTextColor(red2);
					holder.incomeText.setVisibility(View.VISIBLE);
				}
				if (holder.incomeLabelText!=null) {
					holder.incomeLabelText.setVisibility(View.VISIBLE);
				}
			}else{
				holder.statusText.setText("订单关闭");
				// A cancel type that MathUtil.isNumber accepts and that parses above zero marks
				// the close as done by the buyer; zero or negative values keep the plain closed
				// label, and a failed parse is caught so the label stays as set above.
				if (MathUtil.isNumber(info.getOrder_cancel_type())) {
					try {
						int type = Integer.parseInt(info.getOrder_cancel_type());
						if(type > 0){
							holder.statusText.setText("买家取消订单");
						}
					} catch (NumberFormatException e) {
					}
				}
				buttonList = getOrderCloseBtnList(info.getOrder_type());
				//应付
				if (holder.payLabelText!=null&&holder.payValueText!=null) {
					holder.payLabelText.setText("应付：");
					holder.payValueText.setText("￥ "+info.getOrder_balance());
				}
				//隐藏
				if (holder.incomeText!=null) {
					holder.incomeText.setTextColor(Color.GRAY);
					holder.incomeText.setVisibility(View.GONE);
				}
				if (holder.incomeLabelText!=null) {
					holder.incomeLabelText.setVisibility(View.GONE);
				}
			}
		}
		// The row position goes along so each button listener later acts on this order.
		addBottomBtnView(holder.progressBar,holder.buttonContainer,buttonList, position);
	}
	
	/**
	 * 申请退货退款的按钮列表
	 */
	private List<ButtonInfo> getReturnsRefundBtnList(String order_type){
		// Order types 2 and 3 only get a contact-vendor button; types 0, 1 and any other value get
		// reject plus agree, where agree carries AGREE_REFUND and so opens the agree-return
		// confirmation.
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		if("0".equals(order_type)){
			// 拒绝    同意
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, REJECT_APPLICATIONS));
			list.add(new ButtonInfo("同意",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, AGREE_REFUND));
		}else if("1".equals(order_type)){
			// 拒绝    同意
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, REJECT_APPLICATIONS));
			list.add(new ButtonInfo("同意",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, AGREE_REFUND));
		}else if("2".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
		}else if("3".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
        }else{
			// 拒绝    同意
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, REJECT_APPLICATIONS));
			list.add(new ButtonInfo("同意",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, AGREE_REFUND));
        }
		return list;
	}


	/**
	 * 待买家退货 - 操作按钮【提醒退货】
	 */
	private List<ButtonInfo> getRemindRefundBtnList(String order_type){
		// Order type "1" gets an empty list and therefore no buttons; every other type gets the
		// single remind-return button.
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		if("0".equals(order_type)){
			// 提醒退货
			list.add(new ButtonInfo("提醒退货",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, TIP_RETURN));
		}else if("1".equals(order_type)){
		}else if("2".equals(order_type)){
			// 提醒退货
			list.add(new ButtonInfo("提醒退货",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, TIP_RETURN));
		}else if("3".equals(order_type)){
			// 提醒退货
			list.add(new ButtonInfo("提醒退货",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, TIP_RETURN));
        }else{
			// 提醒退货
			list.add(new ButtonInfo("提醒退货",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, TIP_RETURN));
        }
		return list;
	}
	
	/**
	 * 已退货待退款 - 操作按钮[查看物流、拒绝、同意]
	 */
	private List<ButtonInfo> getShippedRefundBtnList(String order_type,String delivery_status){
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		// The logistics button is skipped only when the refund's delivery status is "2". Example:
		// type "0" with delivery status "1" gives logistics, reject and agree, three buttons, so
		// addBottomBtnView uses the narrow width.
		if(!"2".equals(delivery_status)) {
			list.add(new ButtonInfo("查看物流",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, LOGISTICS));
		}

		// Here agree carries CONFIRM_REFUND, so tapping it confirms paying the refund rather than
		// accepting the return request.
		if("0".equals(order_type)){
			// 拒绝    同意
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, REJECT_APPLICATIONS));
			list.add(new ButtonInfo("同意",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONFIRM_REFUND));
		}else if("1".equals(order_type)){
			// 拒绝    同意
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, REJECT_APPLICATIONS));
			list.add(new ButtonInfo("同意",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONFIRM_REFUND));
		}else if("2".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
		}else if("3".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
        }else{
			// 拒绝    同意
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, REJECT_APPLICATIONS));
			list.add(new ButtonInfo("同意",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONFIRM_REFUND));
        }
		return list;
	}
	
	/**
	 * 退款申请 - 操作按钮【拒绝、确认退款】
	 */
	private List<ButtonInfo> getRefundBtnList(String order_type){
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		// Same split as the other refund lists: types 2 and 3 contact the vendor, and every other
		// type gets reject and confirm refund.
		if("0".equals(order_type)){
			// 拒绝   确认退款
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color,REJECT_APPLICATIONS));
			list.add(new ButtonInfo("确认退款",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONFIRM_REFUND));
		}else if("1".equals(order_type)){
			// 拒绝   确认退款
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, REJECT_APPLICATIONS));
			list.add(new ButtonInfo("确认退款",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONFIRM_REFUND));
		}else if("2".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
		}else if("3".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
        }else{
			// 拒绝   确认退款
			list.add(new ButtonInfo("拒绝",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, REJECT_APPLICATIONS));
			list.add(new ButtonInfo("确认退款",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONFIRM_REFUND));
        }
		return list;
	}

	/**
	 * 订单已付款待发货 操作按钮【无需物流、发货】
	 */
	private List<ButtonInfo> getDeliveryBtnList(String order_type){
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		// Both buttons go through a check for goods under refund (deliveryJudge or
		// withoutLogisticsJudge) before anything is sent or opened.
		if("0".equals(order_type)){
			list.add(new ButtonInfo("无需物流",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, WITHOUT_LOGISTICS));
			list.add(new ButtonInfo("发货",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, DELIVERY));
		}else if("1".equals(order_type)){
			list.add(new ButtonInfo("无需物流",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, WITHOUT_LOGISTICS));
			list.add(new ButtonInfo("发货",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, DELIVERY));
		}else if("2".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
		}else if("3".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
        }else{
			list.add(new ButtonInfo("无需物流",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, WITHOUT_LOGISTICS));
			list.add(new ButtonInfo("发货",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, DELIVERY));
        }
		return list;
	}
	/**
	 * 订单未支付 操作按钮【关闭订单、修改运费】
	 */
	private List<ButtonInfo> getPaymentBtnList(String order_type){
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		// Type 0 and unknown types get close plus change freight; type 1 gets only close, drawn
		// yellow as the sole button; types 2 and 3 get an empty list and so no buttons.
		if("0".equals(order_type)){
			list.add(new ButtonInfo("关闭订单",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, CLOSE_ORDER));
			list.add(new ButtonInfo("修改运费",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, MODIFY_SHIPPING));
		}else if("1".equals(order_type)){
			list.add(new ButtonInfo("关闭订单",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CLOSE_ORDER));
		}else if("2".equals(order_type)) {
		}else if("3".equals(order_type)){
		}else{
			list.add(new ButtonInfo("关闭订单",R.drawable.ui10_button_gray,R.drawable.ui10_button_gray_text_color, CLOSE_ORDER));
			list.add(new ButtonInfo("修改运费",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, MODIFY_SHIPPING));
        }
		return list;
	}
	
	
	/**
	 * 订单已发货 操作按钮【查看物流】
	 */
	private List<ButtonInfo> getShippedBtnList(String order_type){
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		// The order type is not read; the result is the single logistics button for any type.
		list.add(new ButtonInfo("查看物流",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, LOGISTICS));
		return list;
	}
	
	/**
	 * 交易完成后/订单关闭 操作按钮【删除订单】
	 */
	private List<ButtonInfo> getOrderCloseBtnList(String order_type){
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		// One delete button whatever the order type.
		list.add(new ButtonInfo("删除订单",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, DELETE_ORDER));
		return list;
	}
	
	
	/**
	 * 退款成功/已拒绝/已取消 操作按钮【删除退款单】
	 */
	private List<ButtonInfo> getOrderRefundDelBtnList(String order_type){
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		// Uses the same DELETE_ORDER tag as deleting an order; deleteOrder picks the refund delete
		// call when the order still has a refund status.
		list.add(new ButtonInfo("删除退款单",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, DELETE_ORDER));
		return list;
	}
	
	/**
	 * Buttons while an agreed refund waits to be paid: type 2 contacts the vendor, every other
	 * type dials the platform service number.
	 */
	private List<ButtonInfo> getAgreedBeRefundBtnList(String order_type){
		List<ButtonInfo> list = new ArrayList<ButtonInfo>();
		if("0".equals(order_type)){
			list.add(new ButtonInfo("联系客服",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_CUSTOMER_SERVICE));
		}else if("1".equals(order_type)){
			list.add(new ButtonInfo("联系客服",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_CUSTOMER_SERVICE));
		}else if("2".equals(order_type)){
			list.add(new ButtonInfo("联系供货商",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_VENDOR));
		}else if("3".equals(order_type)){
			list.add(new ButtonInfo("联系客服",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_CUSTOMER_SERVICE));
        }else{
			list.add(new ButtonInfo("联系客服",R.drawable.ui10_button_yellow,R.drawable.ui10_button_yellow_text_color, CONTACT_CUSTOMER_SERVICE));
        }
		return list;
	}

	/**
	 * 在按钮容器中添加操作按钮，3个及以上按钮时使用较窄的宽度
	 */
	private void addBottomBtnView(final ProgressBar progressBar,LinearLayout buttonContainer,List<ButtonInfo> buttonList,final int position){
		if(buttonList != null){
			Button button = null;
			LinearLayout.LayoutParams params = null;
			// Example: a two-button list gives each button buttonWidth; a three-button list gives
			// each button buttonWidthSmall. A null list skips the whole loop and leaves the
			// container empty.
			int m_buttonWidth = (buttonList.size() >= 3) ? buttonWidthSmall : buttonWidth;
			for(ButtonInfo buttonInfo : buttonList){
				button = new Button(context); 
				button.setPadding(5, 0, 5, 0);
				button.setGravity(Gravity.CENTER);
				// Pixel unit is used because dp12px already holds a converted pixel value.
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX,dp12px);
				// -1 means no colour resource and falls back to plain black text.
				if(buttonInfo.textColorRes != -1){
					button.setTextColor(context.getResources().getColorStateList(buttonInfo.textColorRes));
				}else{
					button.setTextColor(Color.BLACK);
				}
				button.setBackgroundResource(buttonInfo.backgroundRes);
				button.setText(buttonInfo.text);
				params = new LinearLayout.LayoutParams(m_buttonWidth,dp35px);
				// This margin is raw pixels, not dp, so its visual size changes with screen
				// density.
				params.leftMargin = 10;
				button.setLayoutParams(params);
				buttonContainer.addView(button);
				// Each button gets its own listener holding its ButtonInfo, the row's progress bar
				// and the position the row had at bind time.
				button.setOnClickListener(new ButtonClickListener(buttonInfo,progressBar,position));
			}
		}
	}
	

	/**
     * 订单按钮的点击监听器
     */
    private class ButtonClickListener implements OnClickListener{
    	ButtonInfo buttonInfo = null;
    	ProgressBar progressBar = null;
    	int position;
    	public ButtonClickListener(ButtonInfo buttonInfo,ProgressBar progressBar,int position) {
    		this.buttonInfo = buttonInfo;
    		this.progressBar = progressBar;
    		this.position = position;
		}
        @Override
        public void onClick(View v) {
            // Dispatch on the action tag; a tag with no branch does nothing. Close, delete,
            // confirm refund and agree refund open a confirmation first, ship and
            // ship-without-logistics go through the refund check, and the remaining actions act
            // directly.
            String tag = buttonInfo.ext;
            if(tag.equalsIgnoreCase(CONFIRM_REFUND)){
            	showConfirmRefundTipDialog(progressBar,position);
            }else if(tag.equalsIgnoreCase(DELETE_ORDER)){
            	showDeleteTipDialog(progressBar,position);
            }else if(tag.equalsIgnoreCase(CLOSE_ORDER)){
            	showCloseTipDialog(progressBar,position);
            }else if(tag.equalsIgnoreCase(MODIFY_SHIPPING)){
            	modifyShipping(position);
            }else if(tag.equalsIgnoreCase(MODIFY_PRICE)){
            	modifyPrice(position);
            }else if(tag.equalsIgnoreCase(DELIVERY)){
            	deliveryJudge(progressBar,position);
            }else if(tag.equalsIgnoreCase(LOGISTICS)){
            	logistics(position);
            }else if(tag.equalsIgnoreCase(WITHOUT_LOGISTICS)){
            	withoutLogisticsJudge(progressBar,position);
            }else if(tag.equalsIgnoreCase(REJECT_APPLICATIONS)){
            	rejectApplications(position);
            }else if(tag.equalsIgnoreCase(CONTACT_VENDOR)){
            	contactVendor(position);
            }else if(tag.equalsIgnoreCase(CONTACT_CUSTOMER_SERVICE)){
            	contactCustomerService();
            }else if(tag.equalsIgnoreCase(AGREE_REFUND)){
            	showAgreeRefundTipDialog(progressBar,position);
            }else if(tag.equalsIgnoreCase(TIP_RETURN)){
            	remindRefundDelivery(position);
            }
        }
    }
    
	final void contactCustomerService(){ 
		// Dials the platform number from the string resources; no order data is read.
		PhoneUtil.callPhoneDial(context, context.getString(R.string.order_platform_phone));
    }
	
	/**
	 * 提醒退货
	 */
	final void remindRefundDelivery(int position){
		// Uses getItem with a null check instead of dataList.get and does not show the row's
		// progress bar; the requesting flag still blocks a second tap while it is set. The refund
		// number is read from refund_info, so the order must carry one.
		OrderInfo orderInfo = getItem(position);
		if(orderInfo == null || orderInfo.isRequesting()) return;
		orderInfo.setRequesting(true);
		OrderRestUsage.remindRefundDelivery(orderInfo.getShop_id(), orderInfo.getRefund_info().getRefund_no(), context, 
		new RemindRefundCallback(this, orderInfo, String.class,orderInfo).setShowLoading(true));
	}
	
	/**
	 * 同意退款/退货
	 */
	final void showAgreeRefundTipDialog(ProgressBar progressBar,int position){
		// Answers go to AgreeRefundTipListener, which calls agreeRefund for index 0.
		D.showCustomHorizontal(context, "确定同意退货退款？", "同意申请后买家即可处理退货", "确定", "取消", new AgreeRefundTipListener(progressBar, position));
	}
	
	/**
	 * 同意退款/退货
	 * @param progressBar
	 * @param position
	 */
	final void agreeRefund(ProgressBar progressBar,int position){
		// Request pattern shared by the actions below: return if a request is already running for
		// this order, show the row's progress bar, set the requesting flag that getView also
		// reads, then send the call with a callback that receives the order and progress bar.
		OrderInfo orderInfo = dataList.get(position);
		if(orderInfo.isRequesting()) return;
		progressBar.setVisibility(View.VISIBLE);
		orderInfo.setRequesting(true);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		// The refund number comes from refund_info, so this needs an order that has one; the
		// fourth argument is passed as null.
		OrderRestUsage.agreeRefund(orderInfo.getShop_id(), orderInfo.getOrder_no(), orderInfo.getRefund_info().getRefund_no(), null, context, 
		new AgreeRefundCallback(this, orderInfo, String.class,orderInfo,progressBar).setShowLoading(true));
	}
	
	/**
	 * 显示确认退款提示
	 */
	final void showConfirmRefundTipDialog(ProgressBar progressBar,int position){
		// Answers go to ConfirmRefundTipListener, which calls confirmRefund for index 0.
		D.showCustomHorizontal(context, "确定退款？", "确认退款后钱款会返还给买家", "确定", "取消", new ConfirmRefundTipListener(progressBar, position));
	}
	
	/**
	 * 如果是确认退款，则调用确认退款的api
	 */
	final void confirmOrderRefund(ProgressBar progressBar,int position,boolean isReject){
		// Unlike confirmRefund, this call sends only the shop id and order number and passes the
		// position and isReject on to its callback.
		OrderInfo orderInfo = dataList.get(position);
		if(orderInfo.isRequesting()) return;
		progressBar.setVisibility(View.VISIBLE);
		orderInfo.setRequesting(true);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		OrderRestUsage.confirmOrderRefund(orderInfo.getShop_id(), orderInfo.getOrder_no(), context, 
		new ConfirmOrderRefundCallback(this, orderInfo, String.class,orderInfo,progressBar,position,isReject).setShowLoading(true));
	}
	
	/**
	 * 确认退款
	 */
	final void confirmRefund(ProgressBar progressBar,int position){
		OrderInfo orderInfo = dataList.get(position);
		if(orderInfo.isRequesting()) return;
		progressBar.setVisibility(View.VISIBLE);
		orderInfo.setRequesting(true);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		// Sends the refund number along with the order number, so the order must carry
		// refund_info.
		OrderRestUsage.confirmRefund(orderInfo.getShop_id(), orderInfo.getOrder_no(), orderInfo.getRefund_info().getRefund_no(), context, 
				new ConfirmRefundCallback(this, orderInfo, String.class,orderInfo,progressBar).setShowLoading(true));
	}
	
	/**
	 * 拒绝申请，跳转到填写拒绝理由
	 */
	final void rejectApplications(int position){
		// Request code 105 and the position travel with the launch so the result can be matched to
		// this row; a fragment host receives the result in the fragment.
		if(fragment != null){
			RefuseActivity.startActivityForResult(fragment, 105, position, dataList.get(position));
		}else{
			RefuseActivity.startActivityForResult(context, 105, position, dataList.get(position));
		}
	}
	
	/**
	 * 显示删除提示框
	 */
	final void showDeleteTipDialog(ProgressBar progressBar,int position){
		D.showCustomHorizontal(context, "确定删除?", "删除订单后不能恢复", "确定", "取消", new DeleteTipListener(progressBar, position));
	}
	
	/**
	 * 删除订单，有退款信息时删除退款单
	 */
	final void deleteOrder(ProgressBar progressBar,int position){
		// Same guard, progress bar and requesting flag as the other request methods.
		OrderInfo orderInfo = dataList.get(position);
		if(orderInfo.isRequesting()) return;
		progressBar.setVisibility(View.VISIBLE);
		orderInfo.setRequesting(true);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		// A non-null refund status sends the refund delete with the refund number; otherwise the
		// whole order is deleted. Neither callback here has setShowLoading called on it.
		if(orderInfo.getRefund_info() != null && orderInfo.getRefund_info().getRefund_status() != null){
			OrderRestUsage.deleteRefund(orderInfo.getShop_id(), orderInfo.getOrder_no(), orderInfo.getRefund_info().getRefund_no(), context, 
			new DeleteRefundCallback(this, orderInfo, String.class,orderInfo,progressBar));
		}else{
			OrderRestUsage.delete(orderInfo.getShop_id(), orderInfo.getOrder_no(), context, 
			new DeleteOrderCallback(this, orderInfo, String.class,orderInfo,progressBar));
		}
	}
	
	/**
	 * 是否进行本地删除，即更新列表
	 */
	boolean isLocalRemove = true;
	
	/**
	 * 是否进行本地删除，即更新列表
	 */
	public OrderAdapter setLocalRemove(boolean isLocalRemove){
		// Returns this so the call can be chained onto the constructor.
		this.isLocalRemove = isLocalRemove;
		return this;
	}
	
	/**
	 * 显示关闭订单的提示
	 */
	final void showCloseTipDialog(ProgressBar progressBar,int position){
		// Answers go to CloseTipListener, which calls closeOrder for index 0.
		D.showCustomHorizontal(context, "确定关闭此订单?", "关闭订单后不能恢复", "确定", "取消", new CloseTipListener(progressBar, position));
	}
	
	/**
	 * 关闭订单
	 */
	final void closeOrder(ProgressBar progressBar,int position){
		OrderInfo orderInfo = dataList.get(position);
		if(orderInfo.isRequesting()) return;
		progressBar.setVisibility(View.VISIBLE);
		orderInfo.setRequesting(true);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		// Closing needs only the shop id and order number.
		OrderRestUsage.closeOrder(orderInfo.getShop_id(), orderInfo.getOrder_no(), context, 
				new CloseOrderCallback(this, orderInfo, String.class,orderInfo,progressBar));
	}
	
	/**
	 * 修改运费
	 */
	final void modifyShipping(int position){
		if(fragment != null){
			// Request code 101; the order, the true flag and the position go to the modify screen
			// so its result can update this row.
			OrderModifyActivity.startActivityForResult(fragment,101,dataList.get(position),true,position);
		}else{
			OrderModifyActivity.startActivityForResult(context,101,dataList.get(position),true,position);
		}
	}
	
	/**
	 * 修改价格
	 */
	final void modifyPrice(int position){
		
	}
	
	/**
	 * 判断订单是否包含待处理退款的商品
	 */
	private boolean isContainRefundingGoods(int position){
		// No details, or an empty list, counts as no goods under refund.
		OrderInfo orderInfo = dataList.get(position);
		if(orderInfo.getOrder_details() == null || orderInfo.getOrder_details().size() == 0){
			return false;
		}
		for(OrderDetail detail : orderInfo.getOrder_details()){
			// One detail whose refund isBeConfirmed() is enough to return true; the loop stops
			// there.
			if(detail.getRefund_info() != null && detail.getRefund_info().isBeConfirmed()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断订单是否包含正常商品：没有退款信息，或退款已拒绝、已取消、已关闭
	 */
	final boolean isContainNormalGoods(int position){
		// Reads through getItem with a null check, so a missing item returns false rather than
		// throwing.
		OrderInfo orderInfo = getItem(position);
		if(orderInfo == null) return false;
		if(orderInfo.getOrder_details() == null || orderInfo.getOrder_details().size() == 0){
			return false;
		}
		for(OrderDetail detail : orderInfo.getOrder_details()){
			// A detail counts as normal when it has no refund, an empty refund status, or a refund
			// that was rejected, cancelled or closed. Example: one detail with a rejected refund
			// and one with a pending refund returns true because of the first.
			if(detail.getRefund_info() == null || Util.isEmpty(detail.getRefund_info().getRefund_status())
					|| detail.getRefund_info().isRejected() || detail.getRefund_info().isRefundCanceled() || detail.getRefund_info().isRefundClosed()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 把订单中所有待处理的退货信息状态修改为拒绝
	 */
	public void switchOrderRefundRejectedIfBeConfirmed(OrderInfo refundOrderInfo){
		// Nothing to change without details.
		if(refundOrderInfo.getOrder_details() == null || refundOrderInfo.getOrder_details().size() == 0){
			return;
		}
		for(OrderDetail orderDetail : refundOrderInfo.getOrder_details()){
			// Only details whose refund isBeConfirmed() are switched; all others keep their
			// status. The order object is changed in place and nothing here redraws the list.
			if(orderDetail.getRefund_info() == null || !orderDetail.getRefund_info().isBeConfirmed()) continue;
			orderDetail.getRefund_info().setRejected();
		}
	}
	
	/**
	 * 显示禁止发货的提示框
	 */
	private void showDisableDeliveryDialog(){
		// Passes a null title, a null second button label and no listener, so only the message and
		// one confirm label are supplied.
		D.showCustomHorizontal(context, null, "此订单的商品已申请退款成功,在等候退款,商品无法发货。", "确定", null,null);
	}
	
	/**
	 * 显示退单提示框
	 */
	private void showDeliveryRefundTipsDialog(ProgressBar progressBar,int position,boolean isWithoutLogist){
		// The option order fixes the indexes DeliveryRefundTipListener switches on;
		// isWithoutLogist is kept so both the refund and the direct-ship answers finish the chosen
		// way of shipping.
		D.showCustomVerticalBtn(context, "此订单中有商品正在申请退款，一旦发货，退款单将以拒绝处理，请掌柜三思～", 
				new String[] {"同意退款", "直接发货", "取消"}, true, new DeliveryRefundTipListener(progressBar, position,isWithoutLogist));
	}
	
	/**
	 * 确定退款的提示
	 */
	final void showDeliveryConfirmRefundTipDialog(ProgressBar progressBar,int position,boolean isWithoutLogist){
		// Answers go to DeliveryConfirmRefundTipListener with the same isWithoutLogist flag, which
		// it passes to confirmOrderRefund.
		D.showCustomHorizontal(context, "确定退款？", "同意退款后，系统会将款项原路返回给买家", "确定", "取消", new DeliveryConfirmRefundTipListener(progressBar, position,isWithoutLogist));
	}
	
	/**
	 * 判断是否显示发货提示框，要提示的话，是显示发货禁止提示框，还是显示退单后发货提示框
	 */
	final void deliveryJudge(ProgressBar progressBar,int position){
		// Three outcomes: pending refunds ask whether to refund or ship, no normal goods at all
		// blocks shipping, otherwise the delivery screen opens. Example: a single detail whose
		// refund isRejected() and not isBeConfirmed() has no pending refund but one normal item,
		// so the delivery screen opens.
		boolean isContainRefundingGoods = isContainRefundingGoods(position);
		if(isContainRefundingGoods){	//存在待处理退款的商品
			showDeliveryRefundTipsDialog(progressBar, position,false);
		}else if(!isContainNormalGoods(position) && !isContainRefundingGoods){	//不存在正常的商品，也不存在待处理退款的商品
			showDisableDeliveryDialog();
		}else{
			delivery(position);
		}
	}
	
	/**
	 * 发货
	 * @param position
	 */
	final void delivery(int position){
		if(fragment != null){
			// Request code 103 with the position so the result can update this row.
			DeliverInfoActivity.startActivityForResult(fragment, 103,dataList.get(position),position);
		}else{
			DeliverInfoActivity.startActivityForResult(context, 103,dataList.get(position),position);
		}
	}
	
	/**
	 * 判断是否显示发货提示框，要提示的话，是显示发货禁止提示框，还是显示退单后发货提示框
	 */
	final void withoutLogisticsJudge(ProgressBar progressBar,int position){
		// Same three outcomes as deliveryJudge, but the tip dialog is told this is the
		// no-logistics path and the last branch sends the request directly instead of opening a
		// screen.
		boolean isContainRefundingGoods = isContainRefundingGoods(position);
		if(isContainRefundingGoods){	//存在待处理退款的商品
			showDeliveryRefundTipsDialog(progressBar, position,true);
		}else if(!isContainNormalGoods(position) && !isContainRefundingGoods){	//不存在正常的商品，也不存在待处理退款的商品
			showDisableDeliveryDialog();
		}else{
			withoutLogistics(progressBar, position);
		}
	}
	
	/**
	 * 无需物流的操作
	 */
	final void withoutLogistics(ProgressBar progressBar,int position){
		OrderInfo orderInfo = dataList.get(position);
		if(orderInfo.isRequesting()) return;
		progressBar.setVisibility(View.VISIBLE);
		orderInfo.setRequesting(true);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		// The callback is built with OrderInfo.class, where the other request callbacks use
		// String.class.
		OrderRestUsage.editWithoutDelivery(orderInfo.getShop_id(), orderInfo.getOrder_no(), context, 
		new WithoutLogisticsCallback(this, orderInfo,OrderInfo.class, orderInfo, progressBar).setShowLoading(true));
	}
	
	final void contactVendor(int position){
		// Order type 2 first asks the server for contact data and continues in
		// CheckContactCallback with the position; type 3 offers online chat, phone and cancel at
		// once; any other type does nothing.
		OrderInfo orderInfo = dataList.get(position);
		if("2".equals(orderInfo.getOrder_type())){
			OrderRestUsage.checkContact(orderInfo.getWp_aid(), context, 
				new CheckContactCallback(this, orderInfo, ContactInfo.class, position).setShowLoading(true));
		}else if("3".equals(orderInfo.getOrder_type())){
			final String[] selectArray = new String[] {"在线咨询","拨打电话",CANCEL_TXT};
			D.show(context, null, selectArray, true, new VendorContactListener(this, selectArray, orderInfo));
		}
	}
	
	/**
	 * 卖家联系供应商时，显示在线咨询或拨打电话的提示框
	 */
	final void showContactTipDialog(ContactInfo contactInfo,final int position){
		// Without contact data only the phone option is offered, through contactVendorPhone.
		if(contactInfo != null){
			final OrderInfo orderInfo = dataList.get(position);
			final List<String> optionList = new ArrayList<>();
			// The online option is added only when isBindCustomer() is true, so the phone option's
			// index shifts between 0 and 1; the option list itself goes to ContactTipListener so
			// the choice can be told apart by label.
			if(contactInfo.isBindCustomer()){
				optionList.add(ONLINE_ADVISORY_TXT);
			}
			optionList.add(CALL_PHONE_TXT);
			optionList.add(CANCEL_TXT);
			final String[] selectArray = new String[optionList.size()];
			for(int i = 0;i < optionList.size();i ++){
				selectArray[i] = optionList.get(i);
			}
			D.show(context, null, selectArray, true, new ContactTipListener(this, optionList, orderInfo, contactInfo,position));
		}else{
			contactVendorPhone(position);
		}
	}
	
	/**
	 * 多个电话，使用弹出框进行显示
	 */
	final void showMutilPhoneDialog(List<String> telNumList){
		if(telNumList != null){
			// Cancel is appended to the list passed in, changing the caller's list;
			// MutilPhoneListener treats the last index as cancel. Example: two numbers become
			// three options, and index 2 does nothing.
			telNumList.add(CANCEL_TXT);
			final String[] selectArray = new String[telNumList.size()];
			for(int i = 0;i < telNumList.size();i ++){
				selectArray[i] = telNumList.get(i);
			}
			D.show(context, null, selectArray, true, new MutilPhoneListener(telNumList));
		}
	}
	
	/**
	 * 联系供应商,供应商是通过电话号码联系的
	 */
	final void callOrderWpContact(int position){
		OrderInfo orderInfo = dataList.get(position);
		// An empty vendor number shows a toast instead of dialling.
		if(Util.isEmpty(orderInfo.getWp_contact())){
			 ToastUtil.showCenterForBusiness(context, "厂商没有提供电话号码!");
		}else{
			callPhone(orderInfo.getWp_contact());
		}
	}
	
	final void contactVendorPhone(final int position){
		// Index 0 of the answer goes to callOrderWpContact.
		D.show(context, null, new String[]{CALL_PHONE_TXT,CANCEL_TXT}, true, new ContactVendorPhoneListener(position));
	}
	
	public void callPhone(final String telNum){
		// Empty numbers are ignored without any message.
		if(!Util.isEmpty(telNum)){
			PhoneUtil.callPhoneDial(context, telNum);
		}
	}
	
	final void sendSms(final String telNum){
		// Empty numbers are ignored, as in callPhone.
		if(!Util.isEmpty(telNum)){
			PhoneUtil.sendSms(context, telNum);
		}
	}
	
	/**
	 * 物流跟踪
	 */
	final void logistics(int position){
		// Plain launch with no request code, so nothing comes back to the list.
		if(fragment != null){
			LogisticsInfoActivity.startActivity(fragment, dataList.get(position));
		}else{
			LogisticsInfoActivity.startActivity(context, dataList.get(position));
		}
	}
	
	/**
	 * 根据所传入容器及参数生成商品列表信息
	 */
	public void addProductView(LinearLayout productContainer,OrderInfo info) {
		// Clearing first matters because rows are recycled and every view below is created new on
		// each bind.
		productContainer.removeAllViews();
		
		// Order type 1 is drawn as one fixed item from the first detail, or from an empty
		// OrderDetail when there are none, with the shop logo as its image; every other type lists
		// each detail with its own image.
		if("1".equals(info.getOrder_type())){
			OrderDetail detail = null;
			if(info.getOrder_details() != null && info.getOrder_details().size() != 0){
				detail = info.getOrder_details().get(0);
			}
			if(detail == null){
				detail = new OrderDetail();
			}
			RelativeLayout productItem = new RelativeLayout(context);
			
			LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			productContainer.addView(productItem,itemParam);
			
			//imageView添加 - start
			RelativeLayout productImageLayout = new RelativeLayout(context);
			// Generated ids let the RelativeLayout rules below refer to this view, since those
			// rules only work with a real view id.
			productImageLayout.setId(ViewUtils.generateViewId());
			RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(dp110px, dp110px);
			productItem.addView(productImageLayout,imageLayout);
			
			View lineView = new View(context);
			lineView.setBackgroundColor(commonLineColor);
			RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
			lineParam.topMargin = dp10px;
			lineParam.addRule(RelativeLayout.BELOW,productImageLayout.getId());
			lineView.setLayoutParams(lineParam);
			productItem.addView(lineView);
			// In the detail screen the separator under the single item is hidden.
			if(info.isShowInDetail()) lineView.setVisibility(View.GONE);
			
			ImageView productImage = new ImageView(context);
			productImageLayout.addView(productImage,new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			ImageLoaderUtil.displayImage(context, info.getShop_logo(), productImage, getDisplayImageOptions(dp110px, dp110px));
			//imageView添加 - end

			//商品类型标签
			TextView typeLabelText = new TextView(context);
			RelativeLayout.LayoutParams typeLabelTextLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			typeLabelTextLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			typeLabelText.setLayoutParams(typeLabelTextLayout);
			productImageLayout.addView(typeLabelText);
			typeLabelText.setBackgroundResource(R.drawable.pic_ucenter_model_name);
			typeLabelText.setPadding(0, 8, 0, 8);
			typeLabelText.setGravity(Gravity.CENTER);
			typeLabelText.setTextSize(15);
			typeLabelText.setTextColor(Color.WHITE);
			//商品类型设置 - start
			if("1".equals(detail.getGoods_type())){
				typeLabelText.setText("自 营");
			}else if("2".equals(detail.getGoods_type()) || "4".equals(detail.getGoods_type())){
				typeLabelText.setText("代 销");
			}else if("3".equals(detail.getGoods_type())){
				typeLabelText.setText("好友收款");
			}else{
				typeLabelText.setText("");
			}
			//商品类型设置 - end
			
			TextView goodsNameText = new TextView(context);
			goodsNameText.setId(ViewUtils.generateViewId());
			RelativeLayout.LayoutParams goodsNameTextLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			goodsNameTextLayout.leftMargin = 15;
			goodsNameTextLayout.addRule(RelativeLayout.ALIGN_TOP,productImageLayout.getId());
			goodsNameTextLayout.addRule(RelativeLayout.ALIGN_BOTTOM,productImageLayout.getId());
			goodsNameTextLayout.addRule(RelativeLayout.RIGHT_OF,productImageLayout.getId());
			goodsNameText.setLayoutParams(goodsNameTextLayout);
			productItem.addView(goodsNameText);
			
			goodsNameText.setGravity(Gravity.CENTER_VERTICAL);
			goodsNameText.setTextColor(Color.BLACK);
			goodsNameText.setTextSize(productNameTxtSize);
			// An empty title falls back to the friend-payment label.
			goodsNameText.setText(Util.isEmpty(detail.getGoods_title()) ? "好友收款" : detail.getGoods_title());
		}else if(info.getOrder_details()!= null && info.getOrder_details().size() != 0){
			// One row per detail; in the list screen rows after the first are built and then
			// hidden while collapsed, so the toggle can show them without rebuilding.
			int goodsCount = info.getOrder_details().size(); 
			for(int i = 0;i < goodsCount;i ++){						//展开情况：goodsCount个商品,未展开：1个商品
				OrderDetail detail = info.getOrder_details().get(i);

				RelativeLayout productItem = new RelativeLayout(context);
				LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Only rows after the first get a top gap.
				if(i != 0) itemParam.topMargin = dp10px;
				productContainer.addView(productItem,itemParam);
				
				//imageView添加 - start
				RelativeLayout productImageLayout = new RelativeLayout(context);
				productImageLayout.setId(ViewUtils.generateViewId());
				RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(dp110px, dp110px);
				productItem.addView(productImageLayout,imageLayout);
				
				View lineView = new View(context);
				lineView.setBackgroundColor(commonLineColor);
				RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				lineParam.topMargin = dp10px;
				lineParam.addRule(RelativeLayout.BELOW,productImageLayout.getId());
				lineView.setLayoutParams(lineParam);
				productItem.addView(lineView);
				// In the detail screen only the last item's separator is hidden; the list screen
				// keeps every separator.
				if(info.isShowInDetail() && i == goodsCount - 1) lineView.setVisibility(View.GONE);
				
				ImageView productImage = new ImageView(context);
				
				productImageLayout.addView(productImage,new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
				ImageLoaderUtil.displayImage(context, detail.getGoods_index_image(), productImage, getDisplayImageOptions(dp110px, dp110px));
				//imageView添加 - end

				//商品类型标签
				TextView typeLabelText = new TextView(context);
				RelativeLayout.LayoutParams typeLabelTextLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				typeLabelTextLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				typeLabelText.setLayoutParams(typeLabelTextLayout);
				productImageLayout.addView(typeLabelText);
				typeLabelText.setBackgroundResource(R.drawable.pic_ucenter_model_name);
				typeLabelText.setPadding(0, 8, 0, 8);
				typeLabelText.setGravity(Gravity.CENTER);
				typeLabelText.setTextSize(15);
				typeLabelText.setTextColor(Color.WHITE);
				//商品类型设置 - start
				if("1".equals(detail.getGoods_type())){
					typeLabelText.setText("自 营");
				}else if("2".equals(detail.getGoods_type()) || "4".equals(detail.getGoods_type())){
					typeLabelText.setText("代 销");
				}else if("3".equals(detail.getGoods_type())){
					typeLabelText.setText("好友收款");
				}else{
					typeLabelText.setText("");
				}
				//商品类型设置 - end
				
				RelativeLayout productContentLayout = new RelativeLayout(context);
				productContentLayout.setId(ViewUtils.generateViewId());
				// The content column is fixed to the image height and aligned to its top and
				// bottom, so title and info lines stay beside the image.
				RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,dp110px);
				rl2.leftMargin = 15;
				rl2.addRule(RelativeLayout.ALIGN_TOP,productImageLayout.getId());
				rl2.addRule(RelativeLayout.ALIGN_BOTTOM,productImageLayout.getId());
				rl2.addRule(RelativeLayout.RIGHT_OF,productImageLayout.getId());
				productContentLayout.setLayoutParams(rl2);
				productItem.addView(productContentLayout);
				
				TextView goodsNameText = new TextView(context);
				goodsNameText.setId(ViewUtils.generateViewId());
				RelativeLayout.LayoutParams goodsNameTextLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				productContentLayout.addView(goodsNameText,goodsNameTextLayout);
				goodsNameText.setMaxLines(2);
				goodsNameText.setEllipsize(TruncateAt.END);
				goodsNameText.setTextColor(Color.BLACK);
				goodsNameText.setTextSize(productNameTxtSize);
				goodsNameText.setText(detail.getGoods_title());
				// Long press on the title is wired only when isActivityCall() is true.
				if(info.isActivityCall()) goodsNameText.setOnLongClickListener(new ProductNameLongClickListener(this, goodsNameText));
				
				LinearLayout goodsInfoContainer = new LinearLayout(context);
				goodsInfoContainer.setOrientation(LinearLayout.VERTICAL);
				goodsInfoContainer.setId(ViewUtils.generateViewId());
				RelativeLayout.LayoutParams goodsInfoContainerLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				goodsInfoContainerLayout.addRule(RelativeLayout.BELOW,goodsNameText.getId());
				// Pinned below the title and to the bottom of the column, this container holds the
				// spec, price and income lines.
				goodsInfoContainerLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				productContentLayout.addView(goodsInfoContainer,goodsInfoContainerLayout);
				
				LinearLayout goodsInfoContainerFirstLine = new LinearLayout(context);
				goodsInfoContainerFirstLine.setOrientation(LinearLayout.HORIZONTAL);
				goodsInfoContainerFirstLine.setGravity(Gravity.BOTTOM);
				// Height 0 with weight 1 splits the container evenly among the three lines.
				LinearLayout.LayoutParams goodsInfoContainerFirstLineLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0,1.0f);
				goodsInfoContainerFirstLine.setLayoutParams(goodsInfoContainerFirstLineLayout);
				goodsInfoContainer.addView(goodsInfoContainerFirstLine);

				TextView goodsSpecText = new TextView(context);
				// Spec and quantity share the line by weights 0.6 and 1.4.
				LinearLayout.LayoutParams goodsSpecTextLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,0.6f);
				goodsSpecText.setLayoutParams(goodsSpecTextLayout);
				goodsInfoContainerFirstLine.addView(goodsSpecText);
				
				goodsSpecText.setTextSize(productInfoTxtSize);
				goodsSpecText.setTextColor(grey2);
				goodsSpecText.setText(detail.getSku_name());
				
				TextView goodsCountText = new TextView(context);
				LinearLayout.LayoutParams goodsCountTextLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.4f);
				goodsCountText.setLayoutParams(goodsCountTextLayout);
				goodsInfoContainerFirstLine.addView(goodsCountText);

				goodsCountText.setTextSize(productInfoTxtSize);
				goodsCountText.setTextColor(grey2);
				goodsCountText.setText("X "+detail.getSku_quantity());

				LinearLayout goodsInfoContainerSecondLine = new LinearLayout(context);
				goodsInfoContainerSecondLine.setOrientation(LinearLayout.HORIZONTAL);
				goodsInfoContainerSecondLine.setGravity(Gravity.BOTTOM);
				goodsInfoContainerSecondLine.setId(ViewUtils.generateViewId());
				LinearLayout.LayoutParams containerSecLineLayout2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0,1.0f);
				goodsInfoContainerSecondLine.setLayoutParams(containerSecLineLayout2);
				goodsInfoContainer.addView(goodsInfoContainerSecondLine,containerSecLineLayout2);
				
				LinearLayout.LayoutParams goodsPriceTextLayout2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				TextView priceLabelText = new TextView(context);
				goodsInfoContainerSecondLine.addView(priceLabelText,goodsPriceTextLayout2);
				priceLabelText.setTextSize(productInfoTxtSize);
				priceLabelText.setTextColor(Color.BLACK);
				priceLabelText.setText("售价：");
				
				TextView goodsPriceText = new TextView(context);
				goodsInfoContainerSecondLine.addView(goodsPriceText);
				goodsPriceText.setTextSize(productInfoTxtSize);
				goodsPriceText.setTextColor(Color.BLACK);
				// An empty unit price prints only the currency sign instead of calling the
				// formatter; the income line below does the same.
				goodsPriceText.setText("￥ "+(Util.isEmpty(detail.getUnit_price()) ? "" : detail.getFormatUnitPrice()));
				
				LinearLayout goodsInfoContainerThirdLine = new LinearLayout(context);
				goodsInfoContainerThirdLine.setGravity(Gravity.BOTTOM);
				goodsInfoContainerThirdLine.setOrientation(LinearLayout.HORIZONTAL);
				goodsInfoContainerThirdLine.setId(ViewUtils.generateViewId());
				LinearLayout.LayoutParams containerSecLineLayout3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0,1.0f);
				goodsInfoContainerThirdLine.setLayoutParams(containerSecLineLayout3);
				goodsInfoContainer.addView(goodsInfoContainerThirdLine,containerSecLineLayout3);
				
				LinearLayout.LayoutParams goodsPriceTextLayout3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				TextView typeLabelText2 = new TextView(context);
				goodsPriceTextLayout3.width = LayoutParams.WRAP_CONTENT;
				typeLabelText2.setLayoutParams(goodsPriceTextLayout3);
				goodsInfoContainerThirdLine.addView(typeLabelText2);
				typeLabelText2.setTextSize(productInfoTxtSize);
				typeLabelText2.setTextColor(Color.BLACK);
				typeLabelText2.setText("收入：");
				
				TextView typeText2 = new TextView(context);
				goodsInfoContainerThirdLine.addView(typeText2);
				
				typeText2.setTextSize(productInfoTxtSize);
				typeText2.setTextColor(Color.BLACK);
				typeText2.setText("￥ "+(Util.isEmpty(detail.getIncome_total()) ? "" : detail.getFormatIncomeTotal()));		//收入
				
				//进行样式转换 - start
				if(detail.getRefund_info() != null && !Util.isEmpty(detail.getRefund_info().getRefund_status())){
					if("0".equals(detail.getRefund_info().getRefund_type())){
						if("0".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款中");
						}else if("1".equals(detail.getRefund_info().getRefund_status())){
						}else if("2".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款中");
						}else if("3".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款成功");
						}else if("4".equals(detail.getRefund_info().getRefund_status())){
						}else if("5".equals(detail.getRefund_info().getRefund_status())){
						}else if("6".equals(detail.getRefund_info().getRefund_status())){
						}else if("7".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款中");
						}
					}else{
						if("0".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款中");
						}else if("1".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款中");
						}else if("2".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款中");
						}else if("3".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款成功");
						}else if("4".equals(detail.getRefund_info().getRefund_status())){
							
						}else if("5".equals(detail.getRefund_info().getRefund_status())){
							
						}else if("6".equals(detail.getRefund_info().getRefund_status())){
							
						}else if("7".equals(detail.getRefund_info().getRefund_status())){
							typeLabelText2.setVisibility(View.GONE);
							typeText2.setTextColor(red2);
							typeText2.setText("退款中");
						}
					}
				}
				//进行样式转换 - end
				
				//最后一个商品后添加展开或收起 - start
				if(!info.isShowInDetail()){
					// While collapsed, every row after the first is hidden.
					if(i != 0 && info.isShowOther() == false) productItem.setVisibility(View.GONE);
					// The toggle is added once, after the last item, and only when the order has
					// more than one detail.
					if(i == info.getOrder_details().size() - 1 && i != 0){ 
						final TextView expandCollapseTxtView  = new TextView(context);
						expandCollapseTxtView.setPadding(0, 10, 0, 10);
						expandCollapseTxtView.setGravity(Gravity.CENTER);
						expandCollapseTxtView.setTextSize(18);
						expandCollapseTxtView.setTextColor(context.getResources().getColor(R.color.txt06_3E3E3E));
						expandCollapseTxtView.setCompoundDrawablePadding(10);
						// The count is the number of items beyond the first. Example: three
						// details give the text for 2 more items.
						switchExpanCollapseTxtView(info.isShowOther(), expandCollapseTxtView, info.getOrder_details().size() - 1);
						LinearLayout.LayoutParams expandCollapseLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, showOtherHeight);
						expandCollapseLayout.gravity = Gravity.CENTER;
						expandCollapseTxtView.setLayoutParams(expandCollapseLayout);
						// The toggle and the line added next become the last two children of the
						// container, which ExpandCollapseClickListener relies on.
						productContainer.addView(expandCollapseTxtView);
						View verticalLine = new View(context);
						verticalLine.setBackgroundColor(commonLineColor);
						productContainer.addView(verticalLine, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
						expandCollapseTxtView.setOnClickListener(new ExpandCollapseClickListener(info,expandCollapseTxtView,productContainer));
					}
				}
				//最后一个商品后添加展开或收起 - end
			}
		}
	}
	
	/**
	 * Sets the toggle's text and arrow from the flag; count only appears in the collapsed text.
	 */
	final void switchExpanCollapseTxtView(boolean isShowOther,TextView view,int count){
		if(isShowOther){
			view.setText("收起");
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_up_ucenter_gray), null);
		}else{
			view.setText("显示其余"+ (count) +"件商品");
			view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_down_ucenter_gray), null);
		}
	}
	 
	/**
	 * 收货人姓名的点击监听器
	 */
	private final class ReceiverClickListener implements OnClickListener{
		int position;
		@Override
		public void onClick(View v) {
			// Reads the order at the stored position at click time; nothing happens when the
			// encoded number is empty, otherwise the decrypted number is shown and handed to
			// TipPhoneListener.
			final OrderInfo info = dataList.get(position);
			if(Util.isEmpty(info.getEncoded_receiver_telno())) return;
			D.showCustomHorizontal(context, null, "拨打电话："+info.getDecrypt_receiver_telno()+"?", "确定", "取消", new TipPhoneListener(info.getDecrypt_receiver_telno()));
		}
		/**
		 * 记录条目的当前位置
		 */
		public void setPosition(int position){
			this.position = position;
		}
	}
	
	/**
	 * 条目的点击监听器，跳转到订单详情
	 */
	private final class ItemClickListener implements OnClickListener{
		private int position;
		@Override
		public void onClick(View v) {
			// Opens the detail screen with NORMAL_ORDER_CODE and the position so its result can be
			// tied to this row.
			OrderInfo orderInfo = dataList.get(position);
			if(fragment != null){
				OrderInfoDetailActivity.startActivityForResult(fragment, OrderModifyActivity.NORMAL_ORDER_CODE, position, orderInfo);
			}else{
				OrderInfoDetailActivity.startActivityForResult(context, OrderModifyActivity.NORMAL_ORDER_CODE, position, orderInfo);
			}
		}
		/**
		 * 记录条目的当前位置
		 */
		public void setPosition(int position) {
			this.position = position;
		}
		
	}
	
	/**
	 * 展开和收起
	 */
	private final class ExpandCollapseClickListener implements OnClickListener{
		private OrderInfo info;
		private TextView expandCollapseTxtView;
		private LinearLayout productContainer;
		public ExpandCollapseClickListener(OrderInfo info,TextView expandCollapseTxtView,LinearLayout productContainer) {
			this.info = info;
			this.productContainer = productContainer;
			this.expandCollapseTxtView = expandCollapseTxtView;
		}
		
		@Override
		public void onClick(View v) {
			// The flag lives on the OrderInfo, so the state survives recycling and the next bind
			// draws the same way.
			info.setShowOther(!info.isShowOther());
			switchExpanCollapseTxtView(info.isShowOther(),expandCollapseTxtView,info.getOrder_details().size() - 1);
			// 最后两个子视图是展开/收起文字和分隔线
			for(int i = 1;i < productContainer.getChildCount() - 2; i ++){
				productContainer.getChildAt(i).setVisibility(info.isShowOther() ? View.VISIBLE : View.GONE);
			}
			// The rebind rebuilds the goods views from the new flag, so the loop above mainly
			// gives an immediate change.
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 确认拨打收货人电话
	 */
	final class TipPhoneListener implements DialogInterface.OnClickListener{
		private String telno;
		public TipPhoneListener(String telno){
			this.telno = telno;
		}
		public void onClick(DialogInterface dialog, int which) {
			// Index 0 dials; any other index does nothing.
			if(which == 0){
				callPhone(telno);
			}
		}
	}
	
	/**
	 * Views getView looks up once per inflated row; the public switchOrderStatus fills only the
	 * status text, progress bar and button container.
	 */
	class ViewHolder {
		
		TextView receiverNameText;
		TextView statusText;//订单状态
		TextView payLabelText;//应付，实付标签
		TextView payValueText;//应付，实付值
		TextView freightText;						//运费信息
		TextView incomeLabelText;//收入标签
		TextView incomeText;							//收入信息
		LinearLayout productContainer;		//商品信息列表
		LinearLayout buttonContainer;			//操作按钮信息
		ProgressBar progressBar;						//请求进行中时显示的进度条
		RelativeLayout refundLayout;  	//退款信息布局
		RelativeLayout normalLayout;	//订单信息布局
		TextView refundAmountText;	//退款金额
		TextView refundBalanceText; //退款余额
		
	}
	
	/**
	 * One button's label, background and text colour resources and action tag, built by the list
	 * methods and read in addBottomBtnView and ButtonClickListener.
	 */
	class ButtonInfo{
		String 	text;					//按钮内容
		int 	backgroundRes;			//按钮背景
		int 	textColorRes;			//按钮文字颜色
		String	ext;					//携带的信息，用于响应点击事件
		public ButtonInfo(String text, int backgroundRes,int textColorRes,String ext) {
			this.text = text;
			this.backgroundRes = backgroundRes;
			this.textColorRes = textColorRes;
			this.ext = ext;
		}
	}
	/**
	 * 同意退款，退货,Dialog的监听器
	 */
	private final class AgreeRefundTipListener implements DialogInterface.OnClickListener{
		ProgressBar progressBar;
		int position;
		public AgreeRefundTipListener(ProgressBar progressBar,int position) {
			this.progressBar = progressBar;
			this.position = position;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// This listener dismisses the dialog itself before acting; only index 0 sends the
			// request.
			dialog.dismiss();
			switch (which) {
			case 0:
				agreeRefund(progressBar,position);
				break;
			default:
				break;
			}
		}
		
	}
	/**
	 * 发货前确认退款提示框的监听器
	 */
	private final class DeliveryConfirmRefundTipListener implements DialogInterface.OnClickListener{
		ProgressBar progressBar;
		int position;
		boolean isWithoutLogist;
		public DeliveryConfirmRefundTipListener(ProgressBar progressBar,int position,boolean isWithoutLogist){
			this.progressBar = progressBar;
			this.position = position;
			this.isWithoutLogist = isWithoutLogist;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Dismisses first, then only index 0 acts.
			dialog.dismiss();
			switch (which) {
			case 0:
				// Delivery follows once the refund succeeds: ConfirmOrderRefundCallback ships the
				// order's remaining goods the way this flag says.
				confirmOrderRefund(progressBar, position,isWithoutLogist);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 确认退款提示框的监听器
	 */
	private final class ConfirmRefundTipListener implements DialogInterface.OnClickListener{
		ProgressBar progressBar;
		int position;
		public ConfirmRefundTipListener(ProgressBar progressBar,int position){
			this.progressBar = progressBar;
			this.position = position;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only index 0 acts; this listener does not dismiss the dialog itself.
			switch (which) {
			case 0:
				confirmRefund(progressBar,position);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 删除提示框的监听器
	 */
	private final class DeleteTipListener implements DialogInterface.OnClickListener{
		ProgressBar progressBar;
		int position;
		public DeleteTipListener(ProgressBar progressBar,int position){
			this.progressBar = progressBar;
			this.position = position;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only index 0 deletes; any other answer does nothing.
			switch (which) {
			case 0:
				deleteOrder(progressBar, position);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 关闭订单提示框的监听器
	 */
	private final class CloseTipListener implements DialogInterface.OnClickListener{
		ProgressBar progressBar;
		int position;
		public CloseTipListener(ProgressBar progressBar,int position){
			this.progressBar = progressBar;
			this.position = position;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only index 0 closes the order; any other answer does nothing.
			switch (which) {
			case 0:
				closeOrder(progressBar,position);
				break;
			default:
				break;
			}
		}
	}
	
	
	/**
	 * 发货时含退款商品提示框的监听器
	 */
	private final class DeliveryRefundTipListener implements DialogInterface.OnClickListener{
		
		ProgressBar progressBar;
		int position;
		boolean isWithoutLogist;
		public DeliveryRefundTipListener(ProgressBar progressBar,int position,boolean isWithoutLogist){
			this.progressBar = progressBar;
			this.position = position;
			this.isWithoutLogist = isWithoutLogist;
		}
		
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case 0:
            	// Option order is "同意退款", "直接发货", "取消". Index 0 sends the refund; once it
            	// succeeds the order ships with or without logistics as chosen.
            	confirmOrderRefund(progressBar, position,isWithoutLogist);
                break;
            case 1:
            	// Ship directly: the no-logistics path sends the request and the normal path opens
            	// the delivery screen; this branch changes no refund data itself.
            	if(isWithoutLogist){
	            	withoutLogistics(progressBar, position);
	            }else{
	            	delivery(position);
	            }
                break;
            // Cancel does nothing.
            case 2:
                break;
            }
        }
    }
	
	private final class MutilPhoneListener implements DialogInterface.OnClickListener{
		List<String> telNumList;
		public MutilPhoneListener(List<String> telNumList){
			this.telNumList = telNumList;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The last index is the cancel entry appended in showMutilPhoneDialog; any other index
			// dials that number.
			if(which != telNumList.size() - 1){
				callPhone(telNumList.get(which));
			}
		}
	}
	
	private final class ContactVendorPhoneListener implements DialogInterface.OnClickListener{
		int position;
		public ContactVendorPhoneListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// Index 0 is the phone option; cancel and any other index do nothing.
			case 0:
				callOrderWpContact(position);
				break;
			default:break;
			}
		}
	}
	
}
