/*
 * Lists the user's delivery addresses and keeps that list in step with changes. initUI loads every
 * address through UserRestUsage, and refreshUI receives each answer by task id; a swipe delete
 * goes to the server first and removes the row only on success. Adds, updates and deletes reported
 * by child screens through onActivityResult are applied locally in changeDate, and the last one is
 * handed back to the caller on leaving.
 */
package com.wellatra.seltelor.icenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
 * 管理收货地址<br>
 * 
 * @ClassName: AddressManagerActivity
 */
public class AddressManagerActivity extends BaseActivity {

	/******************** 请求码 ***************************/
	private static final int REQUEST_CODE_ADD_ADDRESS_ACT = 1001;
	private static final int REQUEST_CODE_EDIT_ADDRESS_ACT = 1002;

	/** 调用回传参数 标识操作 */
	public static final String EXTRA_ACTION = "action";
	/**
	 * Task ids sent with each request; refreshUI compares them to tell a list load from a delete.
	 */
	private static final int GET_ALL_ADDRESS_TASK_ID = 0x00;

	private static final int DELETE_ADDRESS_TASK_ID = 0x03EB;

	private Button appendBtn;

	private LinearLayout emptyLayout;

	/**
	 * Callers that use startActivity instead of startActivityForResult never set this extra, so
	 * identityCardInfoInt falls back to 0.
	 */
	private static final String EXTRA_IDENTITY_CARD_INFO_INT_KEY = "identityCardInfoInt";

	/**
	 * 身份证唯一认证
	 */
	protected int identityCardInfoInt;

	private MoreDropDownView moreView;

	private AddressListAdapter mAdapter;
	
	/**
	 * 删除的位置
	 */
	private int deletePosition;

	/**
	 * Raw list from the last successful load; null until then, and replaced by a fresh one-item
	 * list if an address is added while no adapter exists.
	 */
	List<AddressInfo> addressList;

	private TextView tv_title;
	/** 返回按钮 */
	private Button backBtn;
	
	private SwipeMenuListView address_listView;

	public static final String EXTRA_ADDRESS_INFO = "addressInfo";
	/**
	 * Last action code received in onActivityResult, or -1 while no child screen has reported one.
	 */
	private int action = -1;
	/**
	 * 回传用
	 */
	private AddressInfo addressInfo_result;

	@Override
	public void initUI() {
		identityCardInfoInt = getIntent().getIntExtra(
				EXTRA_IDENTITY_CARD_INFO_INT_KEY, 0);
		initView();
		initTitleInfo();
		requestAddressInfo();
	}

	private void initView() {
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);
		
		backBtn = (Button) findViewById(R.id.backBtn);
		tv_title = (TextView) findViewById(R.id.titleTxtView);
		moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		
		address_listView = (SwipeMenuListView) findViewById(R.id.address_list);
		
		addDeleteItem();
		
		appendBtn = (Button) findViewById(R.id.append_btn);
		appendBtn.setOnClickListener(this);
	}

	private void initTitleInfo() {
		tv_title.setText(getString(R.string.title_address_manager));
	}

	@Override
	public void backClick(final View v) {
		// A result is set only when a child screen reported an action; it carries that latest
		// action with addressInfo_result.
		if(action > -1){
			setActivityResult(action);
		}
		super.backClick(v);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:// 返回事件
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// The back key becomes a click on backBtn so it takes the same path as tapping it;
				// super still receives the event afterwards.
				backBtn.performClick();
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * 添加滑动删除
	 */
	private void addDeleteItem() {
		// set creator
		DeleteMenuCreator creator = new DeleteMenuCreator(this);
		address_listView.setMenuCreator(creator);
		// listen for menu item clicks
		address_listView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
	}
	
	/**
	 * 删除地址
	 * @param position
	 */
	final void deleteAddress(final int position) {
		// The position is kept so refreshUI can remove the same row when the delete succeeds; it
		// must be a valid index into addressList.
		deletePosition = position;
		showProgressDialog();
		AddressInfo addressInfo = addressList.get(position);
		UserRestUsage.deleteUserAddress(DELETE_ADDRESS_TASK_ID,
				getIdentification(), AddressManagerActivity.this, addressInfo);
	}

	private void initAddressList() {
		// The adapter is built only for a non-empty result, so after an empty load mAdapter stays
		// null until changeDate adds the first address. The item listener is set either way.
		if (addressList != null && !addressList.isEmpty()) {
			mAdapter = new AddressListAdapter(AddressManagerActivity.this);
			mAdapter.setData(addressList);
			address_listView.setAdapter(mAdapter);
		}
		address_listView.setOnItemClickListener(new ManageAddressItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.append_btn:
			CreateAddressActivity.startActivityForResult(this,
					identityCardInfoInt, REQUEST_CODE_ADD_ADDRESS_ACT);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				action = bundle.getInt(EXTRA_ACTION, -1);
				AddressInfo addressInfo = (AddressInfo) bundle
						.getSerializable(EXTRA_ADDRESS_INFO);
				this.addressInfo_result = addressInfo;
				// requestCode and resultCode are not checked; a missing action becomes -1, which
				// changeDate treats as no change apart from refreshing the empty state.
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
		// Action 0 without an adapter means nothing was loaded, so a one-item list and adapter are
		// built; otherwise any existing default is cleared first so that at most one address stays
		// default.
		if (action == 0) {
			if (mAdapter == null) {
				mAdapter = new AddressListAdapter(AddressManagerActivity.this);
				addressList = new ArrayList <AddressInfo>();
				addressList.add(tempInfo);
				mAdapter.setData(addressList);
				address_listView.setAdapter(mAdapter);
			} else {
				changeAddressState(tempInfo);
				mAdapter.getData().add(tempInfo);
				mAdapter.notifyDataSetChanged();
			}


		} else if (action == 1 || action == 2) {

			if (action == 2) {

				changeAddressState(tempInfo);

			}

			// Entries are matched by address_id. An update removes the old entry and inserts the
			// new one at the same index to keep row order: in [A, B, C], updating B gives [A, B',
			// C].
			List <AddressInfo> tempInfos = mAdapter.getData();
			if (tempInfos != null && tempInfo != null) {

				for (AddressInfo info : tempInfos) {
					if (info.getAddress_id().equals(tempInfo.getAddress_id())) {

						int temPosition = tempInfos.indexOf(info);
						if (action == 1) {
							tempInfos.remove(temPosition);

						} else {

							tempInfos.remove(info);

							tempInfos.add(temPosition, tempInfo);
						}
						mAdapter.notifyDataSetChanged();
						// Breaking right after changing the list also stops the for-each loop
						// before its iterator could advance over the modified list.
						break;
					}
				}
			}

		}
		changeViewState();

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

		// Only the first entry already marked default is reset. Example: in [A default, B],
		// updating B to default sets A to "0", then changeDate swaps in the new B.
		if (tempInfo.isDefault()) {

			List <AddressInfo> tempInfos = mAdapter.getData();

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
	 * 确保设置一个或删除调某一个后 界面显示正常
	 * 
	 */
	private void changeViewState() {
		// Runs after every data change and response, so the empty placeholder shows whenever there
		// is no adapter or its data is empty.
		if (mAdapter == null || mAdapter.getData().isEmpty()) {

			emptyLayout.setVisibility(View.VISIBLE);
			address_listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			address_listView.setVisibility(View.VISIBLE);
		}
	}

	private void setActivityResult(int action) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_ACTION, action);
		intent.putExtra(EXTRA_ADDRESS_INFO, addressInfo_result);
		setResult(RESULT_OK, intent);

	}

	@Override
	public void refreshUI(int taskId, MSG result) {
		super.refreshUI(taskId, result);

		dismissProgressDialog();
		/** 获取收货地址列表 */
		if (taskId == GET_ALL_ADDRESS_TASK_ID) {
			if (result.getIsSuccess()) {
				addressList = (List <AddressInfo>) result.getObj();
			}
			// Called even when loading failed, so the item listener is still set; on failure
			// addressList keeps its previous value.
			initAddressList();
		}else if (taskId == DELETE_ADDRESS_TASK_ID){
			//更新删除
			if (result.getIsSuccess()) {
				// The row removed is the one saved by deleteAddress; a failed delete leaves the
				// list untouched.
				mAdapter.getData().remove(deletePosition);
				mAdapter.notifyDataSetChanged();
			}
		}
		changeViewState();
	}

	/**
	 * Converts dp to pixels; on a density of 2.0, 16 becomes 32.
	 */
	final int dp2px(int dp) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
		return (int) px;
	}

	/**
	 * 获取用户的收货地址
	 */
	private void requestAddressInfo() {
		showProgressDialog();
		// The answer arrives in refreshUI under GET_ALL_ADDRESS_TASK_ID, where the progress dialog
		// shown here is dismissed.
		UserRestUsage.getUserAddressAll(GET_ALL_ADDRESS_TASK_ID,
				getIdentification(), this);
	}

	/**
	 * @param context
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, AddressManagerActivity.class);
		context.startActivity(intent);

	}

	public static void startActivityForResult(Context context, int requestCode,
			int identityCardInfo) {
		// context must be an Activity, since it is cast to one to start for a result.
		Intent intent = new Intent(context, AddressManagerActivity.class);
		intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfo);
		((Activity) context).startActivityForResult(intent, requestCode);

	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_address_manager;
	}

}
