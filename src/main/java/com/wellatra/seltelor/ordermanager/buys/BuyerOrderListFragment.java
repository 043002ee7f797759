/*
 * Shows one page-loaded list of buyer orders for a status, optionally filtered by group type and
 * business type; all three come from the fragment arguments. It supplies the base list fragment
 * with a BuyerOrderAdapter, the request through OrderRestUsage.orderBuyerList under task id 1001,
 * the parsed response list and the empty-view content. Results from the evaluation, detail and
 * ID-upload screens patch the adapter's list in place by order number, then call
 * notifyDataSetChanged. A matching order is either updated or removed when it no longer belongs to
 * the current status. A null status stands for the all-orders tab.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.ordermanager.base.BaseOrderListFragment;
import com.wellatra.seltelor.ordermanager.base.adapter.BaseOrderListAdapter;
import com.wellatra.seltelor.ordermanager.base.adapter.BuyerOrderAdapter;
import com.wellatra.seltelor.utils.OrderDataUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

import java.util.ArrayList;
import java.util.List;

public class BuyerOrderListFragment extends BaseOrderListFragment {

	/**
	 * 界面传值，订单状态
	 */
	private static final String EXTRA_BUYER_ORDER_STATUS_KEY = "buyerOrderStatus";
	private static final String EXTRA_ORDER_GROUP_TYPE_KEY = "orderGroupType";
	private static final String EXTRA_ORDER_BIZ_TYPE_KEY = "orderBizType";
	
	/**
	 * 买家订单详情评价请求码
	 */
	public static final int ORDER_EVAL_REQUEST_CODE = 101;
	
	/**
	 * 买家订单详情额外评价请求码
	 */
	public static final int ORDER_EXTRA_EVAL_REQUEST_CODE = 104;

	/**
	 * 买家订单详情请求码
	 */
	public static final int ORDER_DETAIL_REQUEST_CODE = 102;

	/**
	 * 买家订单付款请求码
	 */
	public static final int ORDER_PAY_REQUEST_CODE = 103;

	/**
	 * 列表请求任务id
	 */
	private final int ORDER_LIST_TASK_ID = 1001;
	
	/**
	 * 上传身份证照片请求码
	 */
	public static final int ORDER_UPLOAD_ID_INFO_REQUEST_CODE = 105;

	/**
	 * 买家订单列表适配器
	 */
	private BuyerOrderAdapter buyerOrderAdapter;
	
	/**
	 * 菜单栏状态
	 */
	private String buyerOrderStatus;
	private String orderGroupType;
	private String orderBizType;

	/**
	 * Status-only factory; the group and business keys are absent, so initUI reads null for both
	 * and the request sends null filters.
	 */
	public static BuyerOrderListFragment newInstance(String buyerOrderStatus) {
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_BUYER_ORDER_STATUS_KEY, buyerOrderStatus);
		BuyerOrderListFragment fragment = new BuyerOrderListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Factory for the activity's panel buttons, which pass a null status together with the group
	 * and business types.
	 */
	public static BuyerOrderListFragment newInstance(String buyerOrderStatus, String orderGroupType,String orderBizType) {
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_BUYER_ORDER_STATUS_KEY, buyerOrderStatus);
		bundle.putString(EXTRA_ORDER_GROUP_TYPE_KEY,orderGroupType);
		bundle.putString(EXTRA_ORDER_BIZ_TYPE_KEY,orderBizType);
		BuyerOrderListFragment fragment = new BuyerOrderListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ORDER_EVAL_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK && data != null && buyerOrderAdapter != null) {
				// Finds the evaluated order by number. In the all-orders list (null status) it is
				// flagged as appraised; in any status list it is removed. The adapter is notified
				// even when no row matched.
				OrderInfo orderInfo = Util.getTransform(data.getSerializableExtra("orderInfo"), OrderInfo.class);
				if (orderInfo != null && !Util.isEmpty(orderInfo.getOrder_no())) {
					OrderInfo cacheOrderInfo = null;
					int count = buyerOrderAdapter.getCount();
					// cacheOrderInfo is reset on every miss, so after the loop it is non-null only
					// if a match ended the loop early.
					for (int i = 0; i < count; i++) {
						cacheOrderInfo = buyerOrderAdapter.getItem(i);
						if (cacheOrderInfo != null && orderInfo.getOrder_no().equals(cacheOrderInfo.getOrder_no())) {
							break;
						} else {
							cacheOrderInfo = null;
						}
					}
					if (cacheOrderInfo != null) {
						// 全部订单状态进来
						if (buyerOrderStatus == null) {
							cacheOrderInfo.setOrderAppraiseFlag();
						} else {
							buyerOrderAdapter.getDataList().remove(cacheOrderInfo);
						}
					}
					buyerOrderAdapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == ORDER_EXTRA_EVAL_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK && data != null && buyerOrderAdapter != null) {
				// Same lookup as the evaluation case, but a match in the all-orders list gets the
				// extra-appraisal flag instead.
				OrderInfo orderInfo = (OrderInfo)data.getSerializableExtra("orderInfo");
				if (orderInfo != null && !Util.isEmpty(orderInfo.getOrder_no())) {
					OrderInfo cacheOrderInfo = null;
					int count = buyerOrderAdapter.getCount();
					for (int i = 0; i < count; i++) {
						cacheOrderInfo = buyerOrderAdapter.getItem(i);
						if (cacheOrderInfo != null && cacheOrderInfo.getOrder_no().equals(orderInfo.getOrder_no())) {
							break;
						} else {
							cacheOrderInfo = null;
						}
					}
					if (cacheOrderInfo != null) {
						// 全部订单状态进来
						if (buyerOrderStatus == null) {
							cacheOrderInfo.setOrderAppraiseFlagExtra();
						} else {
							buyerOrderAdapter.getDataList().remove(cacheOrderInfo);
						}
					}
					buyerOrderAdapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == ORDER_DETAIL_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK && data != null && buyerOrderAdapter != null) {
				// Checks run in order, and the first that applies wins. A deleted order is removed
				// first. Otherwise the order is removed when it has left the tab: appraised on
				// to-be-evaluated, complete on inbound, or closed or paid on pending payment. Any
				// other case swaps in the returned copy.
				if (buyerOrderAdapter.getCount() != 0) {
					OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
					int position = getPositionOrderInfoByNo(orderInfo.getOrder_no(), null);
					if (position != -1) {
						// 如果经过订单详情页面操作了删除订单
						if (orderInfo.getIsDelete() != null && orderInfo.getIsDelete()) {
							buyerOrderAdapter.getDataList().remove(position);
						}
						// 待评价状态，判断是否已评价订单
						else if (VKConstants.TO_BE_EVALUATED_GUIDE_MENU.getTypeStr().equals(buyerOrderStatus) && orderInfo.isOrderAppraiseFlag()) {
							buyerOrderAdapter.getDataList().remove(position);
						} else if (VKConstants.INBOUND_GUIDE_MENU.getTypeStr().equals(buyerOrderStatus) && orderInfo.isOrderCompleteStatus()) {
							buyerOrderAdapter.getDataList().remove(position);
						}
						//已关闭的订单,不在接着留在待付款订单里面
						else if (VKConstants.PENDING_PAYMENT_GUIDE_MENU.getTypeStr().equals(buyerOrderStatus) && orderInfo.isOrderClosedStatus()) {
							buyerOrderAdapter.getDataList().remove(position);
						}
						//待付款，如果订单已经付款也不接着留在待付款里
						else if (VKConstants.PENDING_PAYMENT_GUIDE_MENU.getTypeStr().equals(buyerOrderStatus) && orderInfo.isOrderPayStatus()) {
							buyerOrderAdapter.getDataList().remove(position);
						} else {
							// 先删除原纪录，再添加新纪录
							buyerOrderAdapter.getDataList().remove(position);
							buyerOrderAdapter.getDataList().add(position, orderInfo);
						}
						buyerOrderAdapter.notifyDataSetChanged();
					}
				}
			}
		} else if (requestCode == ORDER_PAY_REQUEST_CODE) {

		} else if (requestCode == ORDER_UPLOAD_ID_INFO_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK && data != null && buyerOrderAdapter != null) {
				// After an ID upload, the matching order's other_info gets the ID number as its
				// secret key and photo_identity "1". Orders without other_info are left unchanged
				// and the adapter is not notified.
				String orderNo = data.getStringExtra("orderNo");
				AddressInfo addressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
				if (addressInfo != null && !Util.isEmpty(orderNo)) {
					OrderInfo mOrderInfo = null;
					int count = buyerOrderAdapter.getCount();
					for (int i = 0; i < count; i++) {
						mOrderInfo = buyerOrderAdapter.getItem(i);
						if (mOrderInfo != null && orderNo.equals(mOrderInfo.getOrder_no())) {
							break;
						} else {
							mOrderInfo = null;
						}
					}
					if (mOrderInfo != null && mOrderInfo.getOther_info() != null) {
						mOrderInfo.getOther_info().setSecret_key(addressInfo.getId_num());
						mOrderInfo.getOther_info().setPhoto_identity("1");
						buyerOrderAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets the adapter release its own resources when the fragment goes away.
		if(buyerOrderAdapter!=null)
			buyerOrderAdapter.destroy();
	}
	
	@Override
	public void initUI() {
		// Arguments are read before super.initUI, so status and filters are already set if the
		// base setup builds the adapter or requests the first page.
		if (getArguments() != null) {
			buyerOrderStatus = getArguments().getString(EXTRA_BUYER_ORDER_STATUS_KEY);
			orderGroupType = getArguments().getString(EXTRA_ORDER_GROUP_TYPE_KEY);
			orderBizType = getArguments().getString(EXTRA_ORDER_BIZ_TYPE_KEY);
		}
		super.initUI();
	}

	@Override
	protected BaseOrderListAdapter getAdapter() {
		// The adapter is created with the current status, and an EmptyViewDataObserver is
		// registered to follow its data changes.
		buyerOrderAdapter = new BuyerOrderAdapter(this).setBuyerOrderStatus(buyerOrderStatus);
		buyerOrderAdapter.registerDataSetObserver(new EmptyViewDataObserver(this));
		return buyerOrderAdapter;
	}
	
	/**
	 * 根据订单编号找到相应位置适配器的订单数据
	 * @param order_no 要寻找的订单编号
	 * @param cacheOrderInfoList 缓存起来的订单信息
	 * @return 返回订单信息在适配器中的位置
	 */
	private int getPositionOrderInfoByNo(String order_no, List<OrderInfo> cacheOrderInfoList) {
		// Returns the first row whose non-empty order number equals order_no, or -1. The match is
		// also added to the given list, and a null list is replaced by a local one.
		if (cacheOrderInfoList == null) {
			cacheOrderInfoList = new ArrayList<>();
		}
		int position = -1;
		int count = buyerOrderAdapter.getCount();
		for (int i = 0; i < count; i++) {
			OrderInfo cacheOrderInfo = buyerOrderAdapter.getItem(i);
			if (cacheOrderInfo != null && !Util.isEmpty(cacheOrderInfo.getOrder_no()) && cacheOrderInfo.getOrder_no().equals(order_no)) {
				cacheOrderInfoList.add(cacheOrderInfo);
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * 空View提示图标
	 */
	@Override
	protected int getEmptyViewIconResId() {
		return R.drawable.icon_no_order_data;
	}

	/**
	 * 空图标下方提示文字
	 */
	@Override
	protected String getEmptyViewTipTxt() {
		return "您还没有相关订单哦~";
	}

	/**
	 * 空View提示按钮文字
	 */
	@Override
	protected String getEmptyViewBtnTxt() {
		return "去逛逛";
	}

	/**
	 * 空View提示事件触发
	 */
	@Override
	protected void emptyBtnClick() {
		MdSellerApplication.getInstance().goToMainActivityShopping();
	}

	/**
	 * 获得请求之后的额外处理数据结果
	 */
	@Override
	protected List<OrderInfo> getResponseOrderList(MSG msg) {
		// Returns null when the message or its object is missing; otherwise the response's
		// datalist passes through OrderDataUtil.dealWithOrderList.
		if (msg != null && msg.getObj() != null) {
			ResponseObj responseObj = (ResponseObj) msg.getObj();
			if (responseObj != null) {
				return OrderDataUtil.dealWithOrderList(responseObj.getDatalist());
			}
		}
		return null;
	}

	/**
	 * 请求下一页列表数据
	 */
	@Override
	protected int requestOrderList() {
		// Requests page pageNum with the status and both filters, and returns the task id so the
		// caller can match the response to this request.
		OrderRestUsage.orderBuyerList(ORDER_LIST_TASK_ID, getIdentification(), getActivity(), buyerOrderStatus, pageNum + "", orderGroupType,orderBizType);
		return ORDER_LIST_TASK_ID;
	}
}
