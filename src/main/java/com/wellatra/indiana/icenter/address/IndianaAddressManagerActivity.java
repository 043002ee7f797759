/*
 * Shows the signed-in user's addresses, fetched once at start-up, and keeps the list in step with
 * adds, edits and deletes. initUI wires the views and the swipe delete menu, then requests every
 * address; refreshUI fills the adapter or removes a deleted row when a task answers. Other screens
 * report back through onActivityResult with an action code and an AddressInfo, and changeDate
 * applies that change to the adapter's list in place. The last action and address are kept in
 * fields and returned to the caller when back is pressed. After each change, changeViewState
 * switches between the list and the empty layout.
 */
package com.wellatra.indiana.icenter.address;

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

import com.wellatra.indiana.adapter.AddressListAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.indiana.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */

public class IndianaAddressManagerActivity extends BaseActivity {
    private SwipeMenuListView address_listView;
    List<AddressInfo> addressList;
    private Button appendBtn;
    private LinearLayout emptyLayout;

    private MoreDropDownView moreView;
    private Button backBtn;
    private TextView tv_title;

    /**
     * Last action code received from another screen: 0 appends, 1 removes and 2 replaces an
     * address by id; -1 means nothing has arrived, and then backClick sets no result.
     */
    private int action = -1;
    private static final int GET_ALL_ADDRESS_TASK_ID = 0;
    private static final int DELETE_ADDRESS_TASK_ID = 1003;
    public static final String EXTRA_ADDRESS_INFO = "addressInfo";
    public static final String EXTRA_ACTION = "action";
    private static final String EXTRA_IDENTITY_CARD_INFO_INT_KEY = "identityCardInfoInt";
    /**
     * Forwarded unchanged to the create-address screen; it stays 0 when the starting intent lacks
     * the extra, because the field's own value is the default read.
     */
    protected int identityCardInfoInt;
    private static final int REQUEST_CODE_ADD_ADDRESS_ACT = 1001;
    static final int REQUEST_CODE_EDIT_ADDRESS_ACT = 1002;
    private AddressListAdapter mAdapter;

    /**
     * Index of the row being deleted, kept so the delete task's answer in refreshUI removes that
     * same row.
     */
    private int deletePosition;
    private AddressInfo addressInfo_result;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_address_manager_indiana;
    }

    @Override
    public void initUI() {
        identityCardInfoInt = getIntent().getIntExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);//字段赋值

        initView();
        initTitleInfo();
        // The list is loaded once here, not on resume; after that it changes only through
        // onActivityResult and the delete task.
        requestAddressInfo();
    }

    private void initView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        tv_title = (TextView) findViewById(R.id.titleTxtView);
        moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        address_listView = (SwipeMenuListView) findViewById(R.id.address_list);//列表ListView
        addDeleteItem();
        appendBtn = (Button) findViewById(R.id.append_btn);//新增按钮
        appendBtn.setOnClickListener(this);
    }

    private void initTitleInfo() {
        tv_title.setText(getString(R.string.title_address_manager));
    }

    @Override
    public void backClick(View v) {
        // A result is set only when some screen reported a change, so the caller gets RESULT_OK
        // with the last action and address.
        if (action > -1)
            setActivityResult(action);
        super.backClick(v);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Turns a hardware back press into a tap on the title back button; the event is
                // still passed on to the superclass afterwards.
                backBtn.performClick();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void addDeleteItem() {
        DeleteMenuCreator creator = new DeleteMenuCreator(this);
        address_listView.setMenuCreator(creator);
        address_listView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
    }

    /**
     * Not private, so other code in the package can start a delete; position must index
     * addressList, and the progress dialog shown here is dismissed in refreshUI when the task
     * answers.
     */
    final void deleteAddress(int position) {
        deletePosition = position;
        showProgressDialog();
        AddressInfo addressInfo = addressList.get(deletePosition);
        UserRestUsage.deleteUserAddress(DELETE_ADDRESS_TASK_ID, getIdentification(), this, addressInfo);
    }

    private void initAddressList() {
        // With no addresses, no adapter is made and mAdapter stays null, a case that both
        // changeViewState and the add branch of changeDate handle.
        if (addressList != null && !addressList.isEmpty()) {
            //设置地址
            mAdapter = new AddressListAdapter(IndianaAddressManagerActivity.this);
            mAdapter.setData(addressList);
            address_listView.setAdapter(mAdapter);
        }
        // The item listener is attached even when the list is empty or the request failed.
        address_listView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.append_btn) {
            //to add address
            IndianaCreateAddressActivity.startActivityForResult(IndianaAddressManagerActivity.this, identityCardInfoInt, REQUEST_CODE_ADD_ADDRESS_ACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only the extras matter, and they overwrite the stored
        // action and address, with the action falling back to -1 when its key is absent.
        if (data != null) {
            Bundle b = data.getExtras();
            if (b != null) {
                action = b.getInt(EXTRA_ACTION, -1);
                addressInfo_result = (AddressInfo) b.getSerializable(EXTRA_ADDRESS_INFO);
                changeDate(addressInfo_result, action);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //更改数据
    private void changeDate(AddressInfo curAddressInfo, int action) {
        switch (action) {
            // Add: the first address builds the adapter and a fresh list; otherwise any existing
            // default is cleared first, so a new default address does not leave two defaults.
            case 0: {
                if (mAdapter == null) {
                    mAdapter = new AddressListAdapter(IndianaAddressManagerActivity.this);
                    addressList = new ArrayList<>();
                    addressList.add(curAddressInfo);
                    mAdapter.setData(addressList);
                    address_listView.setAdapter(mAdapter);
                } else {
                    changeAddressState(curAddressInfo);
                    mAdapter.getData().add(curAddressInfo);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
            // Edit: clears the old default, then falls through into the id search shared with
            // delete, where action 2 replaces the entry instead of removing it.
            case 2:
                changeAddressState(curAddressInfo);
            case 1: {
                List<AddressInfo> list = mAdapter.getData();
                if (list != null && curAddressInfo != null) {
                    for (AddressInfo info : list) {
                        // Entries are matched by address id, not object identity. Editing B in [A,
                        // B, C]: pos is 1, removing B gives [A, C], and adding at 1 gives [A, B',
                        // C], so the row keeps its place.
                        if (info.getAddress_id().equals(curAddressInfo.getAddress_id())) {
                            int pos = list.indexOf(info);
                            if (action == 1) {
                                list.remove(pos);
                            } else {
                                list.remove(info);
                                list.add(pos, curAddressInfo);
                            }
                            mAdapter.notifyDataSetChanged();
                            // The loop must stop right after the list is changed, because
                            // continuing a for-each over a list that was just modified can throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
                break;
            }
        }
        changeViewState();
    }

    private void changeViewState() {
        if (mAdapter == null || mAdapter.getData().isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            address_listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            address_listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the flag on the first entry marked default and returns, so at most one entry changes;
     * nothing happens when the incoming address is not a default.
     */
    private void changeAddressState(AddressInfo curAddressInfo) {
        if (curAddressInfo != null && curAddressInfo.isDefault()) {
            List<AddressInfo> list = mAdapter.getData();
            if (list != null) {
                for (AddressInfo info : list) {
                    if (info.isDefault()) {
                        info.setIs_default("0");
                        return;
                    }
                }
            }
        }
    }

    private void setActivityResult(int action) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ACTION, action);
        data.putExtra(EXTRA_ADDRESS_INFO, addressInfo_result);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        dismissProgressDialog();
        switch (taskId) {
            case GET_ALL_ADDRESS_TASK_ID: {
                // On failure addressList keeps its earlier value, which is null on the first load,
                // so the empty layout shows.
                if (msg.getIsSuccess()) {
                    addressList = (List<AddressInfo>) msg.getObj();
                }
                initAddressList();
                break;
            }
            case DELETE_ADDRESS_TASK_ID: {
                if (msg.getIsSuccess()) {
                    // Removes the row at the saved index from the adapter's data; a failed delete
                    // changes nothing.
                    mAdapter.getData().remove(deletePosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
        changeViewState();
    }

    /**
     * Converts density-independent pixels to whole pixels: 10 dp at density 2.0 is 20.0, and the
     * cast drops any fraction, so 1 dp at density 1.5 gives 1.
     */
    final int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //请求用户地址信息
    private void requestAddressInfo() {
        showProgressDialog();
        UserRestUsage.getUserAddressAll(GET_ALL_ADDRESS_TASK_ID, getIdentification(), this);
    }

    //to manager address for other activity
    public static void startActivityForResult(Context context, int reqCode, int identityCardInfoInt) {
        Intent intent = new Intent(context, IndianaAddressManagerActivity.class);
        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    /**
     * Starts without a request code or identity extra, so identityCardInfoInt stays 0 and no
     * result reaches the starter.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, IndianaAddressManagerActivity.class));
    }

}
