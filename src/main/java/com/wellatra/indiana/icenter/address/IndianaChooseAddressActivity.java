/*
 * Lets the user pick one address and returns it to the starting screen as the result. The list is
 * refetched on every onResume, so changes made in the management screen, opened from the right
 * title text, appear on return. initAddressList builds the adapter once, marks the row whose id
 * matches the address passed in, and switches between the list and the empty layout. Tapping a row
 * returns that address at once, and pressing back returns the earlier pick, the first address or
 * null.
 */
package com.wellatra.indiana.icenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.indiana.adapter.AddressListAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.indiana.view.MoreDropDownView;

import java.util.List;

public class IndianaChooseAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private SwipeMenuListView address_listView;
    private List<AddressInfo> addressList;
    private Button appendBtn;

    private MoreDropDownView moreView;
    private Button backBtn;
    private TextView tv_title;
    private static final int GET_ALL_ADDRESS_TASK_ID = 0;
    private static final String EXTRA_IDENTITY_CARD_INFO_INT_KEY = "identityCardInfoInt";
    /**
     * Forwarded to the management screen; 0 when the starting intent has no such extra.
     */
    protected int identityCardInfoInt;
    /**
     * The management screen's result is not read here, because onResume refetches the list
     * instead.
     */
    private int REQUEST_CODE_TO_ADDRESS_MANAGE = 1001;
    TextView rightTxtView;
    private AddressListAdapter mAdapter;
    private final static String EXTRA_ADDRESS_INFO = "addressInfo";
    /**
     * Address supplied by the caller, used to mark the selected row and to choose what back
     * returns; null when the caller gave none.
     */
    AddressInfo tempInfo;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_address_manager_indiana;
    }

    @Override
    public void initUI() {
        tempInfo = (AddressInfo) getIntent().getSerializableExtra(EXTRA_ADDRESS_INFO);
        identityCardInfoInt = getIntent().getIntExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);//字段赋值

        initView();
        initTitleInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightTxtView) {
            IndianaAddressManagerActivity.startActivityForResult(this, REQUEST_CODE_TO_ADDRESS_MANAGE, identityCardInfoInt);
        }
    }

    private void initView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        tv_title = (TextView) findViewById(R.id.titleTxtView);
        moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        rightTxtView = (TextView) findViewById(R.id.rightTxtView);
        address_listView = (SwipeMenuListView) findViewById(R.id.address_list);//列表ListView
        appendBtn = (Button) findViewById(R.id.append_btn);//新增按钮
        rightTxtView.setOnClickListener(this);
        // Adding goes through the management screen, so the add button is hidden here.
        appendBtn.setVisibility(View.GONE);
    }

    private void initTitleInfo() {
        tv_title.setText(getString(R.string.title_choose_address));
        moreView.setVisibility(View.GONE);
        rightTxtView.setText("管理");
        rightTxtView.setCompoundDrawables(null, null, null, null);
        rightTxtView.setVisibility(View.VISIBLE);
    }

    private void initAddressList() {
        if (addressList != null && !addressList.isEmpty()) {
            findViewById(R.id.emptyLayout).setVisibility(View.GONE);
            address_listView.setVisibility(View.VISIBLE);
            // The adapter and item listener are made once; later fetches only swap its data and
            // selection.
            if (mAdapter == null) {
                mAdapter = new AddressListAdapter(IndianaChooseAddressActivity.this);
                address_listView.setAdapter(mAdapter);
                address_listView.setOnItemClickListener(this);
            }
            mAdapter.setData(addressList);
            mAdapter.setHasSelectedView(true);
            if (tempInfo != null) {
                for (AddressInfo info : addressList) {
                    // Selection is matched by address id, not object identity; when no id matches,
                    // setSelectedPosition is not called.
                    if (info.getAddress_id().equals(tempInfo.getAddress_id())) {
                        int pos = addressList.indexOf(info);
                        mAdapter.setSelectedPosition(pos);
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
            address_listView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes addressList, the same list handed to the adapter, so the returned
        // address is the tapped row.
        setActivityResult(addressList.get(position));
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyDataSetChanged();
        finish();
    }

    @Override
    public void backClick(View v) {
        // On back, returns the earlier pick if it is still listed or else the first address, and
        // null when the list is empty, so the caller's selection stays in step with addresses
        // that still exist.
        if (addressList != null && !addressList.isEmpty()) {
            AddressInfo picked = null;
            if (tempInfo != null) {
                for (AddressInfo info : addressList) {
                    if (info.getAddress_id().equals(tempInfo.getAddress_id())) {
                        picked = info;
                        break;
                    }
                }
            }
            tempInfo = picked != null ? picked : addressList.get(0);
        } else {
            tempInfo = null;
        }
        setActivityResult(tempInfo);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back on key down becomes a tap on the title back button; the superclass still
                // receives the event.
                backBtn.performClick();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initUI covers both the first load and every return from the
        // management screen.
        requestAddressInfo();
    }

    /**
     * The result is always RESULT_OK; the address extra may be null, which is how back reports an
     * empty list.
     */
    private void setActivityResult(AddressInfo address) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ADDRESS_INFO, address);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case GET_ALL_ADDRESS_TASK_ID: {
                dismissProgressDialog();
                if (msg.getIsSuccess()) {
                    // On failure the previous list, if any, is kept and shown again.
                    addressList = (List<AddressInfo>) msg.getObj();
                }
                initAddressList();
                break;
            }
        }
    }

    //请求用户地址信息
    private void requestAddressInfo() {
        UserRestUsage.getUserAddressAll(GET_ALL_ADDRESS_TASK_ID, getIdentification(), this);
    }


    /**
     * Does nothing unless the context is an Activity; a null address is left out of the intent, so
     * tempInfo stays null and no row starts selected.
     */
    public static void startActivityFromOrderListPage(Context context, AddressInfo address, int reqCode) {
        Intent intent = new Intent(context, IndianaChooseAddressActivity.class);
        if (address != null) {
            intent.putExtra(EXTRA_ADDRESS_INFO, address);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, reqCode);
        }
    }


    /**
     * Same as the order-list start, but it also forwards identityCardInfoInt for the management
     * screen.
     */
    public static void startActivityFromEditAddress(Context context, AddressInfo address, int identityCardInfoInt, int reqCode) {
        Intent intent = new Intent(context, IndianaChooseAddressActivity.class);
        if (address != null) {
            intent.putExtra(EXTRA_ADDRESS_INFO, address);
        }
        intent.putExtra(EXTRA_IDENTITY_CARD_INFO_INT_KEY, identityCardInfoInt);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, reqCode);
        }
    }
}
