/*
 * Shows a paged bill list filtered by bill type and date type, with a swipe-to-delete menu on
 * every row. initUI reads both arguments and puts the swipe list inside a TwinklingRefreshLayout;
 * BillRefreshListener resets or increments the inherited pageNum and calls requestBill. refreshUI
 * sorts replies by task id. A delete keeps its row position in delPosition until the delete reply
 * arrives. A row tap opens a detail screen chosen by the bill's kind, and an OK result with
 * ORDER_DETAIL_REQUEST_CODE updates that row's message in place instead of reloading.
 */
package com.wellatra.seltelor.fortune.billfragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BillListAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.fortune.BillDetailActivity;
import com.wellatra.seltelor.httpclient.FinanceRestUsage;
import com.wellatra.seltelor.module.v7.ButtomLoadingView;
import com.wellatra.seltelor.ordermanager.OrderInfoDetailActivity;
import com.wellatra.seltelor.ordermanager.OrdersActivistActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerOrderInfoDetailActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerRefundInfoDetailActivity;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuItem;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

/**
 * 账单流水页面
 * */
public class BillFragment extends BaseFragment implements AdapterView.OnItemClickListener,SwipeMenuListView.OnMenuItemClickListener {
	/**
	 * Task ids that tell list replies from delete replies in refreshUI.
	 */
	private static final int FINANCE_BILL_LIST_TASK_ID = 1001;
	private static final int DELETE_BILL_TASK_ID = 1002;
	private static final int ORDER_DETAIL_REQUEST_CODE = 101;
	/**
	 * 账单类型
	 * */
	private static final String EXTRA_TYPE_KEY = "type";
	/**
	 * 时间，底部菜单类型
	 * */
	private static final String EXTRA_DATE_TYPE_KEY = "date_type";

	private BillListAdapter billListAdapter;
	/**
	 * Only the last requested position is kept, and it is removed when a successful delete reply
	 * arrives.
	 */
	private int delPosition;//删除账单所在位置数据

	private View mRootView;
	/**
	 * Passed to financeBillList; 10 and 12 also choose the empty-view icon.
	 */
	private int type;// 账单类型
	private int date_type;//时间，底部菜单类型
	private PullToRefreshSwipeMenuListView pullToRefreshListView;
	private TwinklingRefreshLayout refreshLayout;
	private ButtomLoadingView mButtomLoadingView;

	/**
	 * Create a new instance of the Fragment
	 * */
	public static BillFragment newInstance(int type,int date_type) {
		BillFragment fragment = new BillFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_TYPE_KEY, type);
		bundle.putInt(EXTRA_DATE_TYPE_KEY, date_type);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 子页面的刷新，只刷新当前页面
	 * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on an OK result with data for ORDER_DETAIL_REQUEST_CODE; results for request
		// code 1 from other detail screens are ignored.
		if (requestCode == ORDER_DETAIL_REQUEST_CODE && data != null && resultCode == Activity.RESULT_OK) {
			String mOrderId = data.getStringExtra("billAllListId");
			String mOrderType = data.getStringExtra("orderStateMessage");
			// Both the bill id and the new message are required; if either is empty, the list
			// stays unchanged.
			if (Util.isEmpty(mOrderId) || Util.isEmpty(mOrderType)) {
				return;
			}
			int size = billListAdapter.getCount();
			// Linear scan by bill id; only the first matching row gets the new message, and the
			// list is redrawn either way.
			for (int i = 0; i < size; i++) {
				Bill bill = billListAdapter.getItem(i);
				if (bill != null && mOrderId.equals(bill.getId())) {
					bill.setMessage(mOrderType);
					break;
				}
			}
			billListAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void initUI() {
		pullToRefreshListView = (PullToRefreshSwipeMenuListView) mRootView.findViewById(R.id.pullToRefreshListView);

		// Without arguments, type and date_type keep their default of 0.
		if (getArguments() != null) {
			type = getArguments().getInt(EXTRA_TYPE_KEY);
			date_type = getArguments().getInt(EXTRA_DATE_TYPE_KEY);
		}
		initListView();
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		if (taskId == FINANCE_BILL_LIST_TASK_ID) {
			// A page-1 reply clears the list before success is checked, so a failed refresh leaves
			// the list empty.
			if (pageNum == 1) {
				refreshLayout.finishRefreshing();
				billListAdapter.getDataList().clear();
				billListAdapter.notifyDataSetChanged();
			} else {
				refreshLayout.finishLoadmore();
			}
			if (msg.getIsSuccess()) {
				ResponseObj obj = (ResponseObj) msg.getObj();
				if (obj != null && obj.getDatalist() != null ) {
					billListAdapter.getDataList().addAll((obj.getDatalist()));
					billListAdapter.notifyDataSetChanged();
					// The end is detected only by an empty page, which disables load-more and
					// rolls pageNum back: page 5 empty gives pageNum 4, so the next load-more asks
					// for 5 again.
					if (obj.getDatalist().size()==0) {
						mButtomLoadingView.noMore(true);
						if (pageNum > 1) pageNum--;
					} else{
						// Any non-empty page turns load-more back on after an earlier end marker.
						mButtomLoadingView.noMore(false);
					}
				}
			}
		} else if(taskId == DELETE_BILL_TASK_ID){
			if(msg.getIsSuccess()){
				billListAdapter.getDataList().remove(delPosition);
				billListAdapter.notifyDataSetChanged();
				ToastUtil.showCenterForBusiness(getActivity(), "删除成功");
			}
		}
		// Runs for every reply and closes the progress dialog that requestDelBill opens.
		dismissProgressDialog();
	}

	private void initListView(){
		billListAdapter = new BillListAdapter(this);
		initEmptyView();

		SwipeMenuListView mListView = pullToRefreshListView.getRefreshableView();
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new DeleteMenuCreator(getActivity());
		// set creator
		mListView.setMenuCreator(creator);
		mListView.setOnMenuItemClickListener(this);
		mListView.setOnItemClickListener(this);

		// The inner pull gesture is turned off; TwinklingRefreshLayout handles pulling and is
		// pointed at the inner list through setTargetView.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshListView.getRefreshableView().setAdapter(billListAdapter);

		refreshLayout = (TwinklingRefreshLayout)getView().findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new BillRefreshListener(this));
		refreshLayout.setTargetView(pullToRefreshListView.getRefreshableView());

		ProgressLayout progressLayout = new ProgressLayout(getActivity());

		progressLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
				android.R.color.holo_orange_light);

		refreshLayout.setHeaderView(progressLayout);
		mButtomLoadingView = new ButtomLoadingView(getActivity());
		refreshLayout.setBottomView(mButtomLoadingView);
		// Triggers BillRefreshListener.onRefresh at once, loading page 1 on first display.
		refreshLayout.onRefresh(refreshLayout);
	}

	private void initEmptyView() {
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.bill_empty_view, null);
		ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
		TextView tv = (TextView) emptyView.findViewById(R.id.empty_text);
		TextView bt = (TextView) emptyView.findViewById(R.id.empty_button);
		// For withdrawals the empty text and a click target are set, but the button is then hidden
		// for every type.
		if (type == 10) {// 提现
			emptyIcon.setBackgroundResource(R.drawable.icon_withdraw_im);
			tv.setText("您还没有相关记录");
			bt.setVisibility(View.INVISIBLE);
			bt.setOnClickListener(new GoodsManagerClickListener(this));
		} else if (type == 12) {
			emptyIcon.setBackgroundResource(R.drawable.zw_icon1_1);
		}
		bt.setVisibility(View.GONE);
		pullToRefreshListView.setEmptyView(emptyView);
	}

	/**
	 * 获取账单信息
	 * */
	final void requestBill() {
		// Sends the bill type, the fixed "201" argument, the date type and the current page; the
		// reply comes back as FINANCE_BILL_LIST_TASK_ID.
		FinanceRestUsage.financeBillList(FINANCE_BILL_LIST_TASK_ID, getIdentification(), getActivity(), type, "201", date_type, pageNum);
	}
	/**
	 * 删除账单信息
	 * */
	private void requestDelBill(int position){
		// A position with no bill sends nothing and leaves delPosition unchanged.
		Bill data = billListAdapter.getItem(position);
		if(data==null) return;
		this.delPosition = position;
		showProgressDialog();
		FinanceRestUsage.deleteBill(DELETE_BILL_TASK_ID, getIdentification(), getActivity(), data.getOrder_no(), data.getRefund_no());
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the single delete item that DeleteMenuCreator adds to each row.
		switch (index) {
			case 0:
				//删除账单流程
				requestDelBill(position);
				break;

		}
		return false;
	}

	class DeleteMenuCreator implements SwipeMenuCreator {
		private Context context;

		public DeleteMenuCreator(Context context){
			this.context = context;
		}
		@Override
		public void create(SwipeMenu menu, int position) {
			SwipeMenuItem deleteItem = new SwipeMenuItem(context);
			deleteItem.setBackground(new ColorDrawable(Color.RED));
			deleteItem.setIcon(R.drawable.xx_icon_12);
			deleteItem.setWidth(DensityUtil.dp2px(context, 90.0F));
			menu.addMenuItem(deleteItem);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// The tapped position is shifted down by one to get the adapter row; no bill means nothing
		// opens.
		Bill item = billListAdapter.getItem(position-1);
		if (item == null) {
            return;
		}
		// Four branches by bill kind; each checks the ids its screen needs and does nothing when
		// one is empty.
		if (item.isShareEarnOrderInfoType()) {//所得分润
			if(item.isRefundType()){//退款详情所需order_id&refund_id
				if (Util.isEmpty(item.getOrder_no()) || Util.isEmpty(item.getRefund_no())) {
					return;
				}
				OrdersActivistActivity.startActivityForResult(this, 1,
						item.getOrder_no(), item.getRefund_no());
			} else {
				if (Util.isEmpty(item.getOrder_no())) {
					return;
				}
				OrderInfoDetailActivity.startActivity(getActivity(), item.getOrder_no());
			}
		} else if (item.isPurchaseRebateType()){//购买商品返点
			if(item.isRefundType()){//退款详情所需order_id&refund_id&shop_id
				if (Util.isEmpty(item.getOrder_no()) || Util.isEmpty(item.getRefund_no()) || Util.isEmpty(item.getShop_id())) {
					return;
				}
				BuyerRefundInfoDetailActivity.startActivityForResult(BillFragment.this, 1, item.getOrder_no(), item.getRefund_no(), item.getShop_id());
			} else {
				if (Util.isEmpty(item.getOrder_no()) || Util.isEmpty(item.getShop_id())) {
					return;
				}
				BuyerOrderInfoDetailActivity.startActivityForResult(BillFragment.this, 1, item.getOrder_no(),item.getShop_id());
			}
		} else if (item.isOffineType() || item.isBonusType() || item.isEquipmentReturn() || item.isAutoBill()) {
			if (Util.isEmpty(item.getOrder_no())) {
				return ;
			}
			BillDetailActivity.startActivity(this, item.getBill_type(), item.getOrder_no());
		} else {
			if (item.isRefundType()) {//如果是退款流水则跳到退款详情，所需：orderid和refundid
				if (Util.isEmpty(item.getOrder_no()) || Util.isEmpty(item.getRefund_no())) {
					return;
				}
				OrdersActivistActivity.startActivityForResult(BillFragment.this, 1,
						item.getOrder_no(), item.getRefund_no());
			} else {
				String mOrderBillId = item.getId();
				String mOrderBillNo = item.getOrder_no();
				if (Util.isEmpty(mOrderBillNo) || Util.isEmpty(mOrderBillId)) {
					return;
				}
				// Only this path uses ORDER_DETAIL_REQUEST_CODE and passes the bill id, so
				// onActivityResult can find the row again.
				OrderInfoDetailActivity.startActivityForResult(BillFragment.this, ORDER_DETAIL_REQUEST_CODE,
						mOrderBillNo, mOrderBillId);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_bill, container, false);
		return mRootView;
	}

}
