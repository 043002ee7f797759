/*
 * Shows one tab of a buyer's order list, filtered by the status string given to newInstance and
 * kept in the fragment arguments. It plugs into the base list fragment through hooks: getAdapter
 * supplies a BuyerOrderAdapter tied to that status, requestOrderList starts the paged request
 * under a fixed task id, and getResponseOrderList turns the reply into OrderInfo items. When a
 * review, follow-up review or ID upload page returns, onActivityResult finds the affected row by
 * order number and patches or drops it in place instead of reloading the list.
 */
package com.wellatra.indiana.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.ResponseObj;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.base.BaseOrderListFragment;
import com.wellatra.indiana.ordermanager.base.adapter.BaseOrderListAdapter;
import com.wellatra.indiana.ordermanager.base.adapter.BuyerOrderAdapter;
import com.wellatra.indiana.utils.OrderDataUtil;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家订单列表页。
 */
public class BuyerOrderListFragment extends BaseOrderListFragment {

	/**
	 * Argument key under which newInstance stores the status and initUI reads it back; a null
	 * status passes through unchanged.
	 */
	private static final String EXTRA_BUYER_ORDER_STATUS_KEY = "buyerOrderStatus";// 买家订单状态。

	/**
	 * Extra key under which the review pages hand the reviewed OrderInfo back to onActivityResult.
	 */
	public static final String EXTRA_ORDER_INFO_KEY = "orderInfo"; // 订单信息。

	public static final int ORDER_EVAL_REQUEST_CODE = 101; // 订单评价请求代码。

	public static final int ORDER_DETAIL_REQUEST_CODE = 102; // 订单详情请求代码。

	public static final int ORDER_PAY_REQUEST_CODE = 103; // 订单支付请求代码。

	public static final int ORDER_EXTRA_EVAL_REQUEST_CODE = 104; // 额外订单评价请求代码。

	public static final int ORDER_UPLOAD_ID_INFO_REQUEST_CODE = 105; // 订单上传证件信息的请求代码

	/**
	 * Passed with the request and returned by requestOrderList, so the reply for this list can be
	 * told apart from other tasks.
	 */
	private final int ORDER_LIST_TASK_ID = 0x3E9;

	private String buyerOrderStatus;// 买家订单状态。

	private BuyerOrderAdapter buyerOrderAdapter; // 买家订单适配器。

	/**
	 * 生成订单列表页对象。
	 * 
	 * @param buyerOrderStatus
	 *            买家订单状态。
	 * @return
	 */
	public static BuyerOrderListFragment newInstance(String buyerOrderStatus) {
		// The status goes into the arguments bundle rather than a field so that it survives the
		// system recreating the fragment.
		Bundle args = new Bundle();
		args.putString(EXTRA_BUYER_ORDER_STATUS_KEY, buyerOrderStatus);
		BuyerOrderListFragment fragment = new BuyerOrderListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each handled case needs RESULT_OK, a data intent and an existing adapter; otherwise the
		// result is ignored and the list stays as it is.
		switch (requestCode) {
		case ORDER_EVAL_REQUEST_CODE:
			// 买家订单评价页面返回。
			if (resultCode == Activity.RESULT_OK && data != null && buyerOrderAdapter != null) {
				OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra(EXTRA_ORDER_INFO_KEY);
				if (orderInfo != null && !Util.isEmpty(orderInfo.getOrder_no())) {
					OrderInfo adapterOrderInfo = null;
					int count = buyerOrderAdapter.getCount();
					// Linear scan for the first row whose order number equals the returned one;
					// null rows are skipped.
					for (int i = 0; i < count; i++) {
						OrderInfo item = buyerOrderAdapter.getItem(i);
						if (item != null
								&& orderInfo.getOrder_no().equals(item.getOrder_no())) {
							// 找到对应的订单信息。
							adapterOrderInfo = item;
							break;
						}
					}
					// A null status keeps the row and marks it reviewed, and any other status
					// takes the row out of the adapter's list. If no row matches, nothing changes,
					// but the adapter is still notified.
					if (adapterOrderInfo != null) {
						if (buyerOrderStatus == null) {
							// 设置订单评价状态为已评价。
							adapterOrderInfo.setOrderAppraiseFlag();
						} else {
							// 除综合外，其他状态需要直接移除该订单信息。
							buyerOrderAdapter.getDataList().remove(adapterOrderInfo);
						}
					}
					buyerOrderAdapter.notifyDataSetChanged();
				}
			}
			break;
		case ORDER_EXTRA_EVAL_REQUEST_CODE:
			// 买家订单追加评价页面返回。
			if (resultCode == Activity.RESULT_OK && data != null && buyerOrderAdapter != null) {
				OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra(EXTRA_ORDER_INFO_KEY);
				if (orderInfo != null && !Util.isEmpty(orderInfo.getOrder_no())) {
					OrderInfo adapterOrderInfo = null;
					int count = buyerOrderAdapter.getCount();
					for (int i = 0; i < count; i++) {
						OrderInfo item = buyerOrderAdapter.getItem(i);
						if (item != null
								&& item.getOrder_no().equals(orderInfo.getOrder_no())) {
							// 找到对应的订单信息。
							adapterOrderInfo = item;
							break;
						}
					}
					// Same rule as the first review: with a null status the follow-up review flag
					// is set, otherwise the row is removed.
					if (adapterOrderInfo != null) {
						if (buyerOrderStatus == null) {
							// 设置订单追加评价状态。
							adapterOrderInfo.setOrderAppraiseFlagExtra();
						} else {
							// 除综合外，其他状态需要直接移除该订单信息。
							buyerOrderAdapter.getDataList().remove(adapterOrderInfo);
						}
					}
					buyerOrderAdapter.notifyDataSetChanged();
				}
			}

			break;
		case ORDER_UPLOAD_ID_INFO_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK && data != null && buyerOrderAdapter != null) {
				// This page returns the order number and an AddressInfo as separate extras, not an
				// OrderInfo.
				String orderNo = data.getStringExtra("orderNo");
				AddressInfo infoAdress = (AddressInfo) data.getSerializableExtra("addressInfo");
				if (infoAdress != null && !Util.isEmpty(orderNo)) {
					OrderInfo adapterOrderInfo = null;
					int count = buyerOrderAdapter.getCount();
					for (int i = 0; i < count; i++) {
						OrderInfo item = buyerOrderAdapter.getItem(i);
						if (item != null && orderNo.equals(item.getOrder_no())) {
							// 找到对应的订单信息。
							adapterOrderInfo = item;
							break;
						}
					}
					// 更换身份证逻辑
					if (adapterOrderInfo != null && adapterOrderInfo.getOther_info() != null) {
						adapterOrderInfo.getOther_info().setSecret_key(infoAdress.getId_num());
						adapterOrderInfo.getOther_info().setPhoto_identity("1");
						buyerOrderAdapter.notifyDataSetChanged();
					}

				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The adapter exists only after getAdapter has run, so it is checked before destroy is
		// called.
		if (buyerOrderAdapter != null) {
			buyerOrderAdapter.destroy();
		}
	}

	@Override
	public void initUI() {
		// getAdapter and requestOrderList both read buyerOrderStatus, so it is set before the base
		// initialisation runs.
		if (getArguments() != null) {
			buyerOrderStatus = getArguments().getString(EXTRA_BUYER_ORDER_STATUS_KEY);
		}

		super.initUI();
	}

	@Override
	protected BaseOrderListAdapter getAdapter() {
		// The field is kept so that onActivityResult can search and edit rows and onDestroy can
		// release the adapter; the observer receives this fragment.
		buyerOrderAdapter = new BuyerOrderAdapter(this).setBuyerOrderStatus(buyerOrderStatus);
		buyerOrderAdapter.registerDataSetObserver(new BuyerOrderDataSetObserver(this));

		return buyerOrderAdapter;
	}

	/**
	 * 按订单编号获取位置订单信息。
	 * 
	 * @param orderNo
	 *            订单编号。
	 * @param orderInfoCache
	 *            订单信息缓存对象。
	 * @return
	 */
	private int getPositionOrderInfoByNo(String orderNo, List<OrderInfo> orderInfoCache) {
		// When orderInfoCache is given, the first matching row is appended to it. The return value
		// is that row's index, or -1 when no row has a non-empty order number equal to orderNo.
		if (orderInfoCache == null) {
			orderInfoCache = new ArrayList<OrderInfo>();
		}

		OrderInfo orderInfo = null;
		int count = buyerOrderAdapter.getCount();
		for (int i = 0; i < count; i++) {
			orderInfo = buyerOrderAdapter.getItem(i);
			if (orderInfo != null && !Util.isEmpty(orderInfo.getOrder_no())
					&& orderInfo.getOrder_no().equals(orderNo)) {
				// 找到对应的订单信息和订单信息所处的位置。
				orderInfoCache.add(orderInfo);
				return i;
			}
		}

		return -1;
	}

	@Override
	protected int getEmptyViewIconResId() {
		return R.drawable.icon_no_order_data;
	}

	@Override
	protected String getEmptyViewTipTxt() {
		return "您还没有相关订单哦~";
	}

	@Override
	protected String getEmptyViewBtnTxt() {
		return "去逛逛";
	}

	@Override
	protected List<OrderInfo> getResponseOrderList(MSG msg) {
		// Yields null when there is no message or payload; otherwise the payload is cast to
		// ResponseObj and its datalist is passed through OrderDataUtil.dealWithOrderList.
		if (msg != null && msg.getObj() != null) {
			ResponseObj responseObj = (ResponseObj) msg.getObj();
			if (responseObj != null) {
				return OrderDataUtil.dealWithOrderList(responseObj.getDatalist());
			}
		}

		return null;
	}

	@Override
	protected int requestOrderList() {
		// pageNum is sent as a decimal string, so page 2 becomes "2"; a null status is passed as
		// is.
		OrderRestUsage.orderBuyerList(ORDER_LIST_TASK_ID, getIdentification(), getActivity(), buyerOrderStatus,
				pageNum + "");
		return ORDER_LIST_TASK_ID;
	}
}
