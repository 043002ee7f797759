/*
 * Shows the detail screen for one refund request on an order. The data comes either as a
 * serialized OrderInfo extra or as an order number and refund number; when both numbers are known,
 * initUI asks OrderRestUsage for the detail and refreshUI renders the reply that carries task id
 * 1001. Rendering runs initOrderRefundInfoTxt, then initTxt for the fixed fields and voucher
 * images, then initTxtMethod for the status-dependent time rows, then addOrderInfoView for the
 * product and status views through a SellerOrderAdapter. On leaving, back() returns the adapter's
 * first item, the caller's list position and the status text as the activity result.
 */
package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.ordermanager.base.adapter.SellerOrderAdapter;
import com.wellatra.seltelor.utils.ClipBoardUtil;
import com.wellatra.seltelor.utils.InvokeUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DragLinearView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

/**
 * Builds on the BaseActivity hooks: getLayoutResID supplies the layout, initUI does the setup, and
 * refreshUI handles finished requests, matched by task id.
 */
public class OrdersActivistActivity extends BaseActivity {
	/**
	 * Keys shared by the launch helpers, initUI, onActivityResult and back(); the order-number and
	 * refund-number keys hold the same strings that the helpers write as literals.
	 */
	public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
	public static final String EXTRA_POSITION_KEY = "position";
	public static final String EXTRA_ORDER_REFUND_STATE_MESSAGE_KEY = "orderRefundStateMessage";
	public static final String EXTRA_ORDER_NO_KEY = "orderNo";
	public static final String EXTRA_REFUND_NO_KEY = "refundNo";

	/**
	 * Once addOrderInfoView runs, the displayed order is added to this adapter's data list; back()
	 * reads index 0 and onActivityResult patches items by position.
	 */
	SellerOrderAdapter adapter;
	OrderInfo orderInfo;
	/**
	 * The caller's list index, echoed back unchanged in the result; it is 0 when the extra is
	 * missing.
	 */
	int position;
	String orderNo;
	String refundNo;

	TextView titleTxtView;
	ProgressBar titleProgressBar;
	TextView orderStatusTxtView;
	TextView refundTypeTxtView;

	LinearLayout productInfoLinLay;
	LinearLayout btnLinLay;

	LinearLayout bottomBtnLinLay;
	LinearLayout refundInfoLinLay;

	TextView orderGoodsBalanceTxtView;
	TextView refundBalanceTxtView;
	TextView freightLabelTxtView;
	TextView refundRemarkTxtView;
	TextView refundNoTxtView;
	TextView createTimeTxtView;
	TextView orderNoTxtView;
	TextView tipsTxtView;
	TextView nameTxtView;
	TextView mobileTxtView;
	TextView weChatTxtView;
	TextView receiverAddressTxtView;
	Button copyBtn;
	DragLinearView refundVoucherFragLinearView;

	/**
	 * Voucher URLs in the same order as the images in refundVoucherFragLinearView, rebuilt on each
	 * initTxt call.
	 */
	ArrayList<String> imageUrlList;
	/**
	 * Points at the value view of the friendly-tip row when initTxtMethod builds one.
	 */
	TextView frindlyTipTxtView;
	/**
	 * Tags the detail request so refreshUI can tell its reply from other tasks.
	 */
	private final int ORDER_REFUND_DETAIL_TASK_ID = 1001;
	/**
	 * Used both as the row label and, in initTxtMethod, to recognise the tip row.
	 */
	private final String FRIENDLY_TIP_TXT = "友情提示";
	private Timer frindlyTipTimer;
	private LinearLayout idNumberLinlay = null;
	private TextView idNumberTxtView = null;
	private LinearLayout addressLinlay = null;

	/**
	 * Launches by order and refund number; initUI then fetches the detail.
	 */
	public static void startActivity(Context context, String orderNo, String refundNo) {
		Intent intent = new Intent(context, OrdersActivistActivity.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("refundNo", refundNo);
		context.startActivity(intent);
	}
	
	/**
	 * The context must be an Activity, because it is cast to one to get a result back.
	 */
	public static void startActivityForResult(Context context, int requestCode, String orderNo, String refundNo) {
		Intent intent = new Intent(context, OrdersActivistActivity.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("refundNo", refundNo);
		Activity activity = (Activity) context;
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The fragment variant, so the result is delivered to the fragment.
	 */
	public static void startActivityForResult(Fragment frag, int requestCode, String orderNo, String refundNo) {
		Intent intent = new Intent(frag.getActivity(), OrdersActivistActivity.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("refundNo", refundNo);
		frag.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Passes the OrderInfo itself; if it has refund info, initUI still takes its numbers and
	 * requests fresh detail.
	 */
	public static void startActivityForResult(Fragment frag, int requestCode, int position, OrderInfo orderInfo) {
		Intent intent = new Intent(frag.getActivity(), OrdersActivistActivity.class);
		intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtra(EXTRA_POSITION_KEY, position);
		frag.startActivityForResult(intent, requestCode);
	}

	public static void startActivityForResult(Context context, int requestCode, int position, OrderInfo orderInfo) {
		Intent intent = new Intent(context, OrdersActivistActivity.class);
		intent.putExtra(EXTRA_ORDER_INFO_KEY, orderInfo);
		intent.putExtra(EXTRA_POSITION_KEY, position);
		Activity activity = (Activity) context;
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Handles a screen started with request code 105: it copies refund status, reject reason
		// and confirm time from the returned order into the adapter item at the returned position,
		// then redraws; a position of -1 means the extra was missing and nothing changes.
		if (requestCode == 105 && resultCode == Activity.RESULT_OK && null != intent) {
			int tmpPosition = intent.getIntExtra(EXTRA_POSITION_KEY, -1);
			OrderInfo tmpOrderInfo = (OrderInfo) intent.getSerializableExtra(EXTRA_ORDER_INFO_KEY);
			if (tmpPosition != -1) {
				OrderInfo orderInfo = adapter.getDataList().get(tmpPosition);
				orderInfo.getRefund_info().setRefund_status(tmpOrderInfo.getRefund_info().getRefund_status());
				orderInfo.getRefund_info().setReject_reason(tmpOrderInfo.getRefund_info().getReject_reason());
				orderInfo.getRefund_info().setConfirm_time(tmpOrderInfo.getRefund_info().getConfirm_time());
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the tip timer so it does not keep ticking after the screen is gone.
		endFrindlyTipTimeTask();
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_orders_activist;
	}

	@Override
	public void initUI() {
		// The numbers are resolved in three steps, each overriding the last: the intent extras,
		// then the segue order, then the passed OrderInfo when it carries refund info.
		orderInfo = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER_INFO_KEY);
		position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
		orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO_KEY);
		refundNo = getIntent().getStringExtra(EXTRA_REFUND_NO_KEY);

		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);

		productInfoLinLay = (LinearLayout) findViewById(R.id.productInfoLinLay);
		btnLinLay = (LinearLayout) findViewById(R.id.btnLinLay);

		bottomBtnLinLay = (LinearLayout) findViewById(R.id.bottomBtnLinLay);
		refundInfoLinLay = (LinearLayout) findViewById(R.id.refundInfoLinLay);
		orderStatusTxtView = (TextView) findViewById(R.id.orderStatusTxtView);
		refundTypeTxtView = (TextView) findViewById(R.id.refundTypeTxtView);
		orderGoodsBalanceTxtView = (TextView) findViewById(R.id.orderGoodsBalanceTxtView);
		refundBalanceTxtView = (TextView) findViewById(R.id.refundBalanceTxtView);
		freightLabelTxtView = (TextView) findViewById(R.id.freightLabelTxtView);
		refundRemarkTxtView = (TextView) findViewById(R.id.refundRemarkTxtView);
		refundNoTxtView = (TextView) findViewById(R.id.refundNoTxtView);
		createTimeTxtView = (TextView) findViewById(R.id.createTimeTxtView);
		orderNoTxtView = (TextView) findViewById(R.id.orderNoTxtView);
		tipsTxtView = (TextView) findViewById(R.id.tipsTxtView);
		nameTxtView = (TextView) findViewById(R.id.nameTxtView);
		mobileTxtView = (TextView) findViewById(R.id.mobileTxtView);
		weChatTxtView = (TextView) findViewById(R.id.weChatTxtView);
		receiverAddressTxtView = (TextView) findViewById(R.id.receiverAddressTxtView);
		copyBtn = (Button) findViewById(R.id.copyBtn);

		idNumberLinlay = (LinearLayout) findViewById(R.id.idNumberLinlay);
		idNumberTxtView = (TextView) findViewById(R.id.idNumberTxtView);
		refundVoucherFragLinearView = (DragLinearView) findViewById(R.id.refundVoucherFragLinearView);
		addressLinlay = (LinearLayout) findViewById(R.id.addressLinlay);

		findViewById(R.id.phoneImgView).setOnClickListener(new OrdersActivistPhoneClickListener(this));
		findViewById(R.id.copyBtn).setOnClickListener(new OrdersActivistCopyClickListener(this));
		
		// When the base class provides a segue with an order, its numbers replace the ones from
		// the intent.
		if (null != segue && null != segue.getOrder()) {
			orderNo = segue.getOrder().getOrder_no();
			refundNo = segue.getOrder().getRefundNo();
		}
		
		titleTxtView.setText("退款单详情");
		adapter = new SellerOrderAdapter(this);

		// Makes the voucher strip read-only: no delete button, no dragging and no add slot.
		refundVoucherFragLinearView.setShowDelBtn(false);
		refundVoucherFragLinearView.setDisableDrag(true);
		refundVoucherFragLinearView.setShowAddImg(false);
		refundVoucherFragLinearView.setOnItemViewListener(new OrdersActivistPhotoListener(this));

		if (null != orderInfo && null != orderInfo.getRefund_info()) {
			orderNo = orderInfo.getOrder_no();
			refundNo = orderInfo.getRefund_info().getRefund_no();
		}
		
		// If either number is missing, renders straight from the extras; initTxt closes the screen
		// if there is no refund info to show.
		if (Util.isEmpty(orderNo) || Util.isEmpty(refundNo)) {
			initOrderRefundInfoTxt();
		}
		else {
			// The bottom buttons stay hidden while loading; initOrderRefundInfoTxt shows them
			// again once data is rendered.
			bottomBtnLinLay.setVisibility(View.GONE);
			requestOrderRefundDetail();
		}
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// Only a successful reply to the detail task replaces orderInfo; a null payload leaves the
		// current data as it is.
		if (ORDER_REFUND_DETAIL_TASK_ID == taskId && msg.getIsSuccess()) {
			OrderInfo order = (OrderInfo) msg.getObj();
			if (null != order) {
				orderInfo = order;
				if (null != orderInfo.getRefund_info()) {
					// Copies the order-level current time and tips into the refund info before it
					// is rendered.
					orderInfo.getRefund_info().setCurrent_time(orderInfo.getCurrent_time());
					orderInfo.getRefund_info().setTips(orderInfo.getTips());
				}
				initOrderRefundInfoTxt();
			}
		}
		// Runs for every task and outcome, so the spinners never stay up after a reply.
		titleProgressBar.setVisibility(View.INVISIBLE);
		dismissProgressDialog();
	}

	/**
	 * Shows both loading indicators; they are cleared in refreshUI when the reply arrives.
	 */
	private void requestOrderRefundDetail() {
		showProgressDialog();
		titleProgressBar.setVisibility(View.VISIBLE);
		OrderRestUsage.detailRefund(ORDER_REFUND_DETAIL_TASK_ID, getIdentification(), this, orderNo, refundNo);
	}

	/**
	 * Makes the bottom buttons visible, attaches long-click handlers to the copyable fields, then
	 * fills the text and, when refund info exists, the product section.
	 */
	private void initOrderRefundInfoTxt() {
		bottomBtnLinLay.setVisibility(View.VISIBLE);
		mobileTxtView.setOnLongClickListener(new OrdersActivistPhoneLongClickListener(this));
		nameTxtView.setOnLongClickListener(new ReceiverNameLongClickListener(this));
		receiverAddressTxtView.setOnLongClickListener(new ReceiverAddressLongClickListener(this));
		refundNoTxtView.setOnLongClickListener(new RefundNoLongClickListener(this));

		initTxt();
		if (null != orderInfo && null != orderInfo.getRefund_info()) {
			addOrderInfoView();
		}
	}

	/**
	 * Marks the order for detail display and adds it to the adapter, so back() can return it; the
	 * adapter then draws the product rows into productInfoLinLay and the status text and buttons
	 * into their views.
	 */
	private void addOrderInfoView() {
		orderInfo.setActivityCall(true);
		orderInfo.setShowInDetail(true);

		adapter.getDataList().add(orderInfo);
		adapter.registerDataSetObserver(new OrdersActivistObserver(this));
		adapter.addProductView(productInfoLinLay, orderInfo);
		adapter.switchOrderStatus(orderStatusTxtView, titleProgressBar, null, btnLinLay);
	}

	private void initTxt() {
		if (null != orderInfo && null != orderInfo.getRefund_info()) {
			// Refund type "0" gets the refund-only label; any other value gets the
			// return-and-refund label.
			refundTypeTxtView.setText(("0".equals(orderInfo.getRefund_info().getRefund_type())) ? "仅退款" : "退货退款");
			orderGoodsBalanceTxtView.setText("￥ " + orderInfo.getRefund_info().getTransAmountStr());
			refundBalanceTxtView.setText("￥ " + orderInfo.getRefund_info().getFormatRefundBalance());
			// The freight note is set only when the refund freight is above zero; otherwise the
			// label keeps its layout text.
			if (orderInfo.getRefund_info().getRefundFreight() > 0) {
				freightLabelTxtView.setText("(含运费" + orderInfo.getRefund_info().getRefund_freight() + "元)");
			}
			refundRemarkTxtView.setText(Util.isEmpty(orderInfo.getRefund_info().getRefund_remark()) ? "暂无" : orderInfo.getRefund_info().getRefund_remark());
			refundNoTxtView.setText(orderInfo.getRefundNo());
			createTimeTxtView.setText(orderInfo.getRefund_info().getCreate_time());
			nameTxtView.setText(orderInfo.getReceiver_name());
			mobileTxtView.setText(orderInfo.getReceiver_mobile());
			// Province, city, district and street are joined with spaces; by string concatenation,
			// a null part shows as the text "null".
			receiverAddressTxtView.setText(orderInfo.getReceiver_province() + " " + orderInfo.getReceiver_city() + " " + orderInfo.getReceiver_contry() + " "
					+ orderInfo.getReceiver_address());
			// An empty order number leaves the field blank instead of showing the prefix alone.
			orderNoTxtView.setText(Util.isEmpty(orderInfo.getOrderNo()) ? "" : ("订单 " + orderInfo.getOrderNo()));

			// Without a nickname, a gray placeholder is shown and the copy button is hidden, so
			// copyClick cannot be reached from that button.
			if (Util.isEmpty(orderInfo.getReceiver_nickname())) {
				weChatTxtView.setText("暂无");
				weChatTxtView.setTextColor(Color.GRAY);
				copyBtn.setVisibility(View.GONE);
			}
			else {
				weChatTxtView.setText(orderInfo.getReceiver_nickname());
				weChatTxtView.setTextColor(Color.BLACK);
				copyBtn.setVisibility(View.VISIBLE);
			}
			
			// An id number shows its row and gives the address row a grey bottom border to
			// separate the two.
			if (!Util.isEmpty(orderInfo.getId_num())) {
				idNumberLinlay.setVisibility(View.VISIBLE);
				idNumberTxtView.setText(orderInfo.getId_num());
				addressLinlay.setBackgroundResource(R.drawable.border_grey_bottom);
			}
			else {
				idNumberLinlay.setVisibility(View.GONE);
			}
			
			initTxtMethod();

			// Clears and rebuilds the voucher images, so calling this again does not duplicate
			// them.
			imageUrlList = new ArrayList<String>();
			refundVoucherFragLinearView.removeItemView();

			LinkedList<DragLinearView.ImageTagElement> imageList = new LinkedList<DragLinearView.ImageTagElement>();
			for (String refundVoucher : orderInfo.getRefund_info().getRefundVouchers()) {
				imageUrlList.add(refundVoucher);
				imageList.add(new DragLinearView.ImageTagElement(null, refundVoucher));
			}
			refundVoucherFragLinearView.addMutilItemView(imageList, false);
		}
		else {
			dismissProgressDialog();
			finish();
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Picks time rows by refund type, then by status code; a status or type not listed here yields
	 * no rows. For example, a return-goods refund with status "3" produces four rows: agree time,
	 * return time, refund-agree time and refund-success time.
	 */
	private void initTxtMethod() {
		List<RefundDetailRow> rows = new ArrayList<RefundDetailRow>();
		if (orderInfo.getRefund_info().isRefundOnlyType()) {
			if ("0".equals(orderInfo.getRefund_info().getRefund_status())) {
				if (orderInfo.getRefund_info().isNeedFriendlyTip()) {
					rows.add(new RefundDetailRow(FRIENDLY_TIP_TXT, "", "friendlyTipTxt",false,false));
				}
			}
			else if ("1".equals(orderInfo.getRefund_info().getRefund_status())) {
			}
			else if ("2".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("确认时间", "", "confirm_time"));
				if (orderInfo.getRefund_info().isNeedFriendlyTip()) {
					rows.add(new RefundDetailRow(FRIENDLY_TIP_TXT, "", "friendlyTipTxt",false,false));
				}
			}
			else if ("3".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("确认时间", "", "refund_time"));
				rows.add(new RefundDetailRow("退款时间", "", "finish_refund_time"));
			}
			else if ("4".equals(orderInfo.getRefund_info().getRefund_status())) {
				// The code treats the value "0000-00-00 00:00:00" as an unset time; a refused
				// refund-only request shows finish_refund_time when it is set, and confirm_time
				// otherwise.
				if(!"0000-00-00 00:00:00".equals(orderInfo.getRefund_info().getFinish_refund_time())) {
					rows.add(new RefundDetailRow("拒绝时间", "", "finish_refund_time"));
				} else {
					rows.add(new RefundDetailRow("拒绝时间", "", "confirm_time"));
				}
				// The reject reason is multi-line (singleLine false), so a long reason wraps
				// instead of being cut.
				rows.add(new RefundDetailRow("拒绝原因", "", "reject_reason", false));
			}
			else if ("5".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("关闭时间", "", "close_time"));
			}
			else if ("6".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("取消时间", "", "close_time"));
			}
			else if ("7".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("确认时间", "", "refund_time"));
				if (orderInfo.getRefund_info().isNeedFriendlyTip()) {
					rows.add(new RefundDetailRow(FRIENDLY_TIP_TXT, "", "friendlyTipTxt",false));
				}
			}
		}
		else if (orderInfo.getRefund_info().isReGoodsRefundType()) {
			if ("0".equals(orderInfo.getRefund_info().getRefund_status())) {
				if (orderInfo.getRefund_info().isNeedFriendlyTip()) {
					rows.add(new RefundDetailRow(FRIENDLY_TIP_TXT, "", "friendlyTipTxt",false,false));
				}
			}
			else if ("1".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("确认时间", "", "confirm_time"));
				if (orderInfo.getRefund_info().isNeedFriendlyTip()) {
					rows.add(new RefundDetailRow(FRIENDLY_TIP_TXT, "", "friendlyTipTxt",false,false));
				}
			}
			else if ("2".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("确认时间", "", "confirm_time"));
				rows.add(new RefundDetailRow("退货时间", "", "delivery_time"));
				if (orderInfo.getRefund_info().isNeedFriendlyTip()) {
					rows.add(new RefundDetailRow(FRIENDLY_TIP_TXT, "", "friendlyTipTxt",false,false));
				}
			}
			else if ("3".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("同意申请时间", "", "confirm_time"));
				rows.add(new RefundDetailRow("退货时间", "", "delivery_time"));
				rows.add(new RefundDetailRow("同意退款时间", "", "refund_time"));
				rows.add(new RefundDetailRow("退款成功时间", "", "finish_refund_time"));
			}
			else if ("4".equals(orderInfo.getRefund_info().getRefund_status())) {
				// A refusal can happen at three stages, tested in order: after the goods came back
				// (finish_refund_time set), when the return delivery was refused
				// (delivery_refuse_time set), or at the first review (only confirm_time).
				if(!"0000-00-00 00:00:00".equals(orderInfo.getRefund_info().getFinish_refund_time())) {
					rows.add(new RefundDetailRow("同意申请时间", "", "confirm_time"));
					rows.add(new RefundDetailRow("退货时间", "", "delivery_time"));
					rows.add(new RefundDetailRow("拒绝时间", "", "finish_refund_time"));
					rows.add(new RefundDetailRow("拒绝原因", "", "reject_reason", false));
				} else if(!"0000-00-00 00:00:00".equals(orderInfo.getRefund_info().getDelivery_refuse_time())) {
					rows.add(new RefundDetailRow("同意申请时间", "", "confirm_time"));
					rows.add(new RefundDetailRow("退货时间", "", "delivery_time"));
					rows.add(new RefundDetailRow("拒绝时间", "", "delivery_refuse_time"));
					rows.add(new RefundDetailRow("拒绝原因", "", "reject_reason", false));
				} else {
					rows.add(new RefundDetailRow("拒绝时间", "", "confirm_time"));
					rows.add(new RefundDetailRow("拒绝原因", "", "reject_reason", false));
				}
			}
			else if ("5".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("关闭时间", "", "close_time"));
			}
			else if ("6".equals(orderInfo.getRefund_info().getRefund_status())) {
				// For a cancelled return, the agree time appears only if the request was agreed
				// before the cancel.
				if(!"0000-00-00 00:00:00".equals(orderInfo.getRefund_info().getConfirm_time())) {
					rows.add(new RefundDetailRow("同意申请时间", "", "confirm_time"));
				}
				rows.add(new RefundDetailRow("取消时间", "", "close_time"));
			}
			else if ("7".equals(orderInfo.getRefund_info().getRefund_status())) {
				rows.add(new RefundDetailRow("同意申请时间", "", "confirm_time"));
				rows.add(new RefundDetailRow("退货时间", "", "delivery_time"));
				rows.add(new RefundDetailRow("同意退款时间", "", "refund_time"));
				if (orderInfo.getRefund_info().isNeedFriendlyTip()) {
					rows.add(new RefundDetailRow(FRIENDLY_TIP_TXT, "", "friendlyTipTxt",false));
				}
			}
		}

		// Clears the old rows first, so re-rendering after a reply replaces them instead of
		// appending.
		refundInfoLinLay.removeAllViews();
		int len = rows.size();
		for (int index = 0; index < len; index++) {
			RefundDetailRow row = rows.get(index);
			View itemView = inflateView(R.layout.activity_order_info_detail_item);
			refundInfoLinLay.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			View itemRootView = itemView.findViewById(R.id.itemRootView);
			TextView labelNameTxtView = (TextView) itemView.findViewById(R.id.labelNameTxtView);
			TextView labelValueTxtView = (TextView) itemView.findViewById(R.id.labelValueTxtView);

			labelNameTxtView.setText(row.label);
			labelValueTxtView.setSingleLine(row.singleLine);
			Object methodValue = "";
			// Turns the snake_case field name into a getter name: "finish_refund_time" becomes
			// "getFinish_refund_time", and that getter is called on the refund info.
			if (null != row.fieldName && row.fieldName.length() > 0) {
				// read the refund info field through its getter by reflection
				String methold = "get" + row.fieldName.substring(0, 1).toUpperCase() + row.fieldName.substring(1, row.fieldName.length());
				methodValue = InvokeUtil.getValue(orderInfo.getRefund_info(), methold);
			}
			// A missing getter result shows as empty text, not "null".
			methodValue = (null == methodValue) ? "" : methodValue;

			// The prefix and value are joined by a space, so with the empty prefix used by every
			// row the value starts with a leading space.
			labelValueTxtView.setText(row.valuePrefix + " " + methodValue);
			// The last row gets a white background in place of the layout's own row background.
			if (index == len - 1) {
				itemRootView.setBackgroundColor(Color.WHITE);
			}
			
			// Keeps the tip row's value view for later updates, and starts the timer only if the
			// row asked for it.
			if(FRIENDLY_TIP_TXT.equals(row.label)) {
				frindlyTipTxtView = labelValueTxtView;
				
				if(row.startsTipTimer) {
					startFrindlyTipTimeTask();
				}
			}
		}
	}
	
	private void startFrindlyTipTimeTask() {
		// Cancels any running timer first, so only one ticks at a time; the new one fires at once,
		// then every 1000 ms.
		endFrindlyTipTimeTask();
		frindlyTipTimer = new Timer();
		frindlyTipTimer.schedule(new FriendlyTipTimerTask(this), 0, 1 * 1000);
	}

	/**
	 * Does nothing when no timer exists; clearing the field makes a second call do nothing as
	 * well.
	 */
	final void endFrindlyTipTimeTask() {
		if(null != frindlyTipTimer) {
			frindlyTipTimer.cancel();
			frindlyTipTimer = null;
		}
	}

	/**
	 * Sets a result only when the adapter holds an order; otherwise the screen finishes with no
	 * result set.
	 */
	final void back() {
		if (adapter.getCount() != 0) {
			orderInfo = adapter.getItem(0);
			setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ORDER_INFO_KEY, orderInfo).putExtra(EXTRA_POSITION_KEY, position).putExtra(
					EXTRA_ORDER_REFUND_STATE_MESSAGE_KEY, orderStatusTxtView.getText().toString()));
		}
		finish();
	}

	@Override
	public void backClick(View view) {
		back();
	}

	public void phoneClick() {
		// Records a call tap statistic before dialing the receiver's number through the adapter.
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "call", "tap");
		if (null != orderInfo) {
			adapter.callPhone(orderInfo.getReceiver_mobile());
		}
	}

	public void copyClick() {
		if (null != orderInfo) {
			// Copies the receiver's nickname and confirms with a toast; nothing happens while
			// orderInfo is null.
			ClipBoardUtil.copy(orderInfo.getReceiver_nickname(),this);
			ToastUtil.show(this, "已复制到剪切板");
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Handles the back key on press-down so back() can set the result, and consumes the event;
		// all other keys go to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Describes one label/value row in refundInfoLinLay; the value is read from the refund info at
	 * render time.
	 */
	class RefundDetailRow {
		public String label;
		public String valuePrefix;
		/**
		 * A snake_case refund-info field whose getter supplies the value; a null or empty name
		 * shows an empty value.
		 */
		public String fieldName;
		public boolean singleLine = true;
		/**
		 * When true, building this row starts the one-second tip timer.
		 */
		public boolean startsTipTimer = false;

		/**
		 * Defaults to a single-line value with no timer.
		 */
		RefundDetailRow(String label, String valuePrefix, String fieldName) {
			this(label, valuePrefix, fieldName, true);
		}

		RefundDetailRow(String label, String valuePrefix, String fieldName, boolean singleLine) {
			this.label = label;
			this.valuePrefix = valuePrefix;
			this.fieldName = fieldName;
			this.singleLine = singleLine;
		}
		
		RefundDetailRow(String label, String valuePrefix, String fieldName, boolean singleLine, boolean startsTipTimer) {
			this.label = label;
			this.valuePrefix = valuePrefix;
			this.fieldName = fieldName;
			this.singleLine = singleLine;
			this.startsTipTimer = startsTipTimer;
		}
	}
}
