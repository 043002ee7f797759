/*
 * Shows the line items of one bill in a list. It reads a bill type and order number from the
 * launching Intent and lets a non-empty segue pid or topic override them. It then picks the title
 * from the bill type and requests the detail with code 1001. On success, refreshUI binds the
 * response's getContains() list to a new BillDetailAdapter, and the back button finishes the
 * screen.
 */
package com.wellatra.seltelor.fortune;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BillDetailAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.ReqAuthResultResp;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.utils.Util;

/**
 * 账单详情
 * 
 */
public class BillDetailActivity extends BaseActivity {
	/**
	 * Request code passed to getBillDetailInfo and matched in refreshUI to route the response.
	 */
	private final int BILL_DETAIL_CODE = 1001;
	private final int BILL_DETAIL_CODE_CHECK = 1990;
	private TextView titleTxtView = null;
	private ListView billDetailListView = null;
	private String bill_type;
	private String order_no;
	private TextView common_toplayout_right;
	public static final String BILL_TYPE_KEY = "bill_type";
	public static final String ORDER_NO_KEY = "order_no";
	@NonNull
	private String content;

	public static void startActivity(Fragment fragment, String bill_type, String order_no) {
		startActivity(fragment.getActivity(), bill_type,order_no);
	}
	public static void startActivity(Context activity, String bill_type, String order_no) {
		Intent intent = new Intent(activity, BillDetailActivity.class);
		intent.putExtra(BILL_TYPE_KEY, bill_type);
		intent.putExtra(ORDER_NO_KEY, order_no);
		activity.startActivity(intent);
	}
	@Override
	public void initUI() {
		super.initUI();
		bill_type = getIntent().getStringExtra(BILL_TYPE_KEY);
		order_no = getIntent().getStringExtra(ORDER_NO_KEY);

		// A segue with a non-empty pid replaces the Intent's bill type, and one with a non-empty
		// topic replaces the order number, so the segue wins when both are present.
		if (segue !=null && !Util.isEmpty(segue.getPid())){
			try {
				bill_type=segue.getPid();
			}catch (Exception e){
				bill_type="13";
			}
		}
		if (segue !=null && !Util.isEmpty(segue.getTopic())){
			order_no=segue.getTopic();
		}
		billDetailListView = (ListView) findViewById(R.id.billDetailListView);
		titleTxtView = (TextView)findViewById(R.id.titleTxtView);
		common_toplayout_right = (TextView) findViewById(R.id.rightBtn);

		// Type 14 gives an order-detail title, 16 an auto-withdrawal bill title, and any other
		// value, including null, the generic bill title.
		if("14".equals(bill_type)){
			titleTxtView.setText("订单详情");
		}else if("16".equals(bill_type)){
			titleTxtView.setText("自动提现账单详情");
		}else{
			titleTxtView.setText("帐单详情");
		}

		findViewById(R.id.backBtn).setOnClickListener(this);
		// Called only after bill_type and order_no are final, since both go into the request.
		getBillDetailInfo();
	}

	/**
	 * 获取账单详情
	 */
	private void getBillDetailInfo(){
		showProgressDialog();
		OrderRestUsage.getBillDetailInfo(BILL_DETAIL_CODE, getIdentification(), this,bill_type,order_no);
	}

	/**
	 * 刷新UI
	 */
	@Override
	public void refreshUI(int resultCode, MSG msg) {
		// Dismisses the progress dialog for every result code before routing.
		dismissProgressDialog();
		if(resultCode == BILL_DETAIL_CODE){
			super.refreshUI(resultCode, msg);
			if(msg.getIsSuccess()){
				ReqAuthResultResp billDetail = (ReqAuthResultResp)msg.getObj();
				// A null response or empty item list returns early, leaving the list without an
				// adapter.
				if(Util.isEmpty(billDetail) || Util.isEmpty(billDetail.getContains())) return;
				BillDetailAdapter billDetailAdapter = new BillDetailAdapter(this);
				billDetailAdapter.setList(billDetail.getContains());
				billDetailListView.setAdapter(billDetailAdapter);
				billDetailAdapter.notifyDataSetChanged();
			}
		}else if(resultCode==BILL_DETAIL_CODE_CHECK){
			content = msg.getMsg();

		}
	}


	@Override
	protected int getLayoutResID() {
		return R.layout.activity_offline_order_detail;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.backBtn:
				finish();
				break;
		}
	}

}
