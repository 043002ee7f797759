/*
 * Lets the user pick one delivery address and returns it with RESULT_OK on leaving. The list is
 * loaded from the server and the address passed in by the caller is highlighted by id. The manage
 * button opens AddressManagerActivity, and any add, delete or update it reports is mirrored
 * locally in changeDate, so both the list and the selection tempInfo stay current.
 */
package com.wellatra.seltelor.icenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.AddressListAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址
 * 
 * @ClassName: ChooseAddressActivity
 */
public class ChooseAddressActivity extends BaseActivity {

	private static final int GET_ALL_ADDRESS_TASK_ID = 0x00;

	private Button appendBtn;

	private static final String EXTRA_IDENTITY_CARD_INFO_INT_KEY = "identityCardInfoInt";

	protected int identityCardInfoInt;
	
	TextView rightTxtView;
	
	/**
	 * 实际选中的数据
	 */
	AddressInfo tempInfo;
	AddressListAdapter mAdapter;
	List<AddressInfo> addressList;
	
	private static final String EXTRA_ADDRESS_INFO = "addressInfo";
	
	private MoreDropDownView moreView;

	private Button backBtn;

	private TextView tv_title;

	private SwipeMenuListView address_listView;
	
	/**
	 * Request code for the manage screen; onActivityResult does not check it.
	 */
	private int REQUEST_CODE_TO_ADDRESS_MANAGE = 1001;

	@Override
	public void initUI() {
		rightTxtView = (TextView) findViewById(R.id.rightTxtView);
		rightTxtView.setOnClickListener(this);
		
		identityCardInfoInt = getIntent().getIntExtra(
				EXTRA_IDENTITY_CARD_INFO_INT_KEY, 0);
		// Null when the caller passed no address; then no row is highlighted.
		tempInfo = (AddressInfo) getIntent().getSerializableExtra(EXTRA_ADDRESS_INFO);
		initView();
		initTitleInfo();
		requestAddressInfo();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.rightTxtView:
			startAddressManagerAct();
			break;
		}
	}

	void startAddressManagerAct() {
		AddressManagerActivity.startActivityForResult(
				this, REQUEST_CODE_TO_ADDRESS_MANAGE, identityCardInfoInt);
	}
	
	private void initView() {
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);
		backBtn = (Button) findViewById(R.id.backBtn);
		tv_title = (TextView) findViewById(R.id.titleTxtView);
		moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		address_listView = (SwipeMenuListView) findViewById(R.id.address_list);
		appendBtn = (Button) findViewById(R.id.append_btn);
		// The manager's layout is shared, so the add button is hidden here and adding goes through
		// the manage screen.
		appendBtn.setVisibility(View.GONE);
		
	}

	private void initTitleInfo() {
		tv_title.setText(getString(R.string.title_choose_address));
		moreView.setVisibility(View.GONE);
		// The right text view becomes the manage button, with its drawables removed so only the
		// text shows.
		rightTxtView.setText("管理");
		rightTxtView.setCompoundDrawables(null, null, null, null);
		rightTxtView.setVisibility(View.VISIBLE);
	}

	private void initAddressList() {
		if (addressList != null && !addressList.isEmpty()) {
			mAdapter = new AddressListAdapter(ChooseAddressActivity.this);
			mAdapter.setData(addressList);
			mAdapter.setHasSelectedView(true);
			// The row to highlight is matched by address_id; only the first match is selected, and
			// none when tempInfo is null.
			for(AddressInfo address : addressList){
				if(tempInfo != null){
					if(address.getAddress_id().equals(tempInfo.getAddress_id())){
						int position = addressList.indexOf(address);
						mAdapter.setSelectedPosition(position);
						break;
					}
				}
			}
			address_listView.setAdapter(mAdapter);
		}
		address_listView
				.setOnItemClickListener(new ChooseAddressItemClickListener(this));
	}

	@Override
	public void backClick(final View v) {
		// With addresses present but nothing selected, the first address is returned; with no
		// addresses, null is returned even if a selection was passed in. The result code is always
		// RESULT_OK.
		if (addressList != null && !addressList.isEmpty()) {
			if (tempInfo == null) {
				tempInfo = addressList.get(0);
			}
		} else {
			tempInfo = null;
		}
		setActivityResult(tempInfo);
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:// 返回事件
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// The back key becomes a click on backBtn so it takes the same path as tapping it.
				backBtn.performClick();
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// These literal keys equal AddressManagerActivity's EXTRA_ACTION and
				// EXTRA_ADDRESS_INFO values; a null address is ignored entirely.
				int action = bundle.getInt("action", -1);
				AddressInfo addressInfo = (AddressInfo) bundle
						.getSerializable("addressInfo");
				if(addressInfo != null)
					changeDate(addressInfo, action);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 更改实际数据
	 * 
	 * @Title: changeDate
	 * @param tempInfo
	 *            数据来源
	 * @param action
	 *            0新增 1：删除 2：更新
	 */
	private void changeDate(AddressInfo tempInfo, int action) {
		// Action 0 either builds a one-item list when nothing was loaded, or clears any existing
		// default through changeAddressState before appending.
		if (action == 0) {
			if (mAdapter == null) {
				mAdapter = new AddressListAdapter(ChooseAddressActivity.this);
				addressList = new ArrayList<AddressInfo>();
				addressList.add(tempInfo);
				mAdapter.setData(addressList);
				address_listView.setAdapter(mAdapter);
	
			} else {
				changeAddressState(tempInfo);
				mAdapter.getData().add(tempInfo);
				mAdapter.notifyDataSetChanged();
			}
	
		} else if (action == 1 || action == 2) {
	
			// Actions 1 and 2 need mAdapter, which exists only when the list was loaded with at
			// least one item; otherwise there is nothing to change.
			if (mAdapter == null) {
				return;
			}
			List<AddressInfo> tempInfos = mAdapter.getData();
			if (action == 2) {
	
				changeAddressState(tempInfo);
	
			}
			if (tempInfos == null || tempInfo == null) {
				return;
			}
	
			// Entries are matched by address_id; an update keeps the row's index, and a delete
			// that hits the selected address also clears this.tempInfo.
			for (AddressInfo info : tempInfos) {
				if (info.getAddress_id().equals(tempInfo.getAddress_id())) {
	
					int temPosition = tempInfos.indexOf(info);
					if (action == 1) {
						tempInfos.remove(temPosition);
						if(this.tempInfo != null && tempInfo.getAddress_id().equals(this.tempInfo.getAddress_id())){
							this.tempInfo = null;
						}
	
					} else {
	
						tempInfos.remove(info);
	
						tempInfos.add(temPosition, tempInfo);
					}
					mAdapter.notifyDataSetChanged();
					// Breaking right after changing the list keeps the for-each iterator from
					// advancing over a modified list.
					break;
				}
			}
	
			// Keeps the selection in step: if the reported address is the selected one, a delete
			// clears it and an update replaces it with the new copy, so backClick returns the
			// edited data.
			if(tempInfo != null && this.tempInfo != null){
				if(tempInfo.getAddress_id().equals(this.tempInfo.getAddress_id())){
					//删除
					if(action == 1){
						this.tempInfo = null;
						return;
					}
					this.tempInfo = null;
					this.tempInfo = tempInfo;
				}
			}
		}

	}

	/**
	 * 默认收货地址最大只能设置 1个 所以要把之前已选择的修改掉
	 * 
	 * @Title: changeAddressState
	 * @param tempInfo
	 */
	private void changeAddressState(AddressInfo tempInfo) {
		if (tempInfo == null) {
			return;
		}

		// Example: in [A default, B], updating B to default resets A to "0"; only the first
		// default found is reset.
		if (tempInfo.isDefault()) {

			List<AddressInfo> tempInfos = mAdapter.getData();

			if (tempInfos == null) {
				return;
			}
			for (AddressInfo info1 : tempInfos) {

				if (info1.isDefault()) {

					info1.setIs_default("0");
					break;

				}

			}

		}

	}


	/**
	 * The address goes under the same addressInfo key the start methods use, so callers read it
	 * back with that key.
	 */
	final void setActivityResult(AddressInfo addressInfo) {

		Intent intent = new Intent();
		intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
		setResult(RESULT_OK, intent);

	}

	@Override
	public void refreshUI(int taskId, MSG result) {
		super.refreshUI(taskId, result);
		// Only the list load is handled; on failure addressList keeps its old value and
		// initAddressList still sets the item listener.
		if (taskId == GET_ALL_ADDRESS_TASK_ID) {
			dismissProgressDialog();
			if (result.getIsSuccess()) {
				addressList = (List<AddressInfo>) result.getObj();
			}
			initAddressList();
		}
	}

	/**
	 * 获取用户的收货地址
	 */
	private void requestAddressInfo() {
		// The answer comes back to refreshUI under GET_ALL_ADDRESS_TASK_ID.
		UserRestUsage.getUserAddressAll(GET_ALL_ADDRESS_TASK_ID,
				getIdentification(), this);
	}

	/**
	 * 选择收货地址
	 * 
	 * @param context
	 * @param addressInfo
	 * @param requestCode
	 */
	public static void startActivityFromOrderListPage(Context context,AddressInfo addressInfo,int requestCode) {
		// No identity-card extra is set, so identityCardInfoInt is 0 and that 0 is what the manage
		// screen receives; context must be an Activity.
		Intent intent = new Intent(context, ChooseAddressActivity.class);
		intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
		((Activity)context).startActivityForResult(intent,requestCode);
	}
	
	/**
	 * 地址管理 编辑 返回
	 * 
	 * @param context
	 * @param addressInfo
	 * @param identityCardInfo
	 * @param requestCode
	 */
	public static void startActivityFromEditAddress(Context context,AddressInfo addressInfo,int identityCardInfo,int requestCode) {
		// Also carries identityCardInfo, which is forwarded when the manage screen is opened.
		Intent intent = new Intent(context, ChooseAddressActivity.class);
		intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo);
		intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfo);
		((Activity)context).startActivityForResult(intent,requestCode);
		
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_address_manager;
	}

}
