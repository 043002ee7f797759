/*
 * Edits an existing address that includes an ID number. The address passed in the intent fills the
 * form, and three linked wheels pick province, city and zone. Save builds a new AddressInfo from
 * the form, validates it and sends it through UserRestUsage. The wheels' change listeners keep the
 * current key fields in step with the selection, while the names come from the space-joined text
 * in provinceCityTxetView. A successful reply arriving in refreshUI returns the submitted address
 * as the activity result and closes the screen.
 */
package com.wellatra.seltelor.icenter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.AllCityDataUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.wheelview.WheelView;

import java.util.List;

/**
 * 编辑地址(带身份证信息)
 */
public class EditAddressWithIdActivity extends BaseActivity {

	/**
	 * Tag sent with the edit request; refreshUI acts only on replies that carry it.
	 */
	private static final int EDIT_ADDRESS_TASK_ID = 0;
	public static final String EXTRA_ADDRESS_INFO = "addressInfo";//地址内容

	/**
	 * Null when the intent carries no address; save reads the address id and default flag from it.
	 */
	AddressInfo info;//传递过来的item
	/**
	 * Set just before the request is sent, so the activity result carries the submitted values
	 * rather than info.
	 */
	private AddressInfo commitAddressInfo;//用于改变地址并提交服务器的
	private EditText receiverNameEditText;
	private EditText contactNumEditText;
	EditText et_personal_id;
	private TextView provinceCityTxetView;
	private EditText detailAddressEditText;
	private Button saveBtn;
	private Button backBtn;
	private MoreDropDownView moreView;
	private TextView tv_title;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_address_edit_id;
	}

	@Override
	public void initUI() {
		// Without the extra, info stays null and the form keeps its defaults.
		if (this.getIntent().getSerializableExtra(EXTRA_ADDRESS_INFO) != null) {
			info = (AddressInfo) this.getIntent().getSerializableExtra(EXTRA_ADDRESS_INFO);
		}
		initView();
		initTitleInfo();
	}

	Button choose_btn;
	LinearLayout provincesLinLay;
	WheelView provinceWheelView;
	WheelView cityWheelView;
	WheelView zoneWheelView;

	/**
	 * Keys of the selected province, city and zone. They start at each list's first entry or at
	 * info's keys, and save submits them.
	 */
	String currentProvinceKey;
	String currentCityKey;
	String currentZoneKey;

	private ProvinceWheelChangedListener proviceWheelChangedListener = new ProvinceWheelChangedListener();
	private CityWheelChangedListener cityWheelChangedListener = new CityWheelChangedListener();
	private WheelView.OnWheelScrollListener scrollListener = new AddressWheelScrollListener(this);

	private void initView() {
		et_personal_id = (EditText) this.findViewById(R.id.et_personal_id);
		choose_btn = (Button) findViewById(R.id.choose_btn);
		provincesLinLay = (LinearLayout) findViewById(R.id.provincesLinLay);
		provinceWheelView = (WheelView) findViewById(R.id.provinceWheelView);
		cityWheelView = (WheelView) findViewById(R.id.cityWheelView);
		zoneWheelView = (WheelView) findViewById(R.id.zoneWheelView);
		backBtn = (Button) findViewById(R.id.backBtn);
		tv_title = (TextView) findViewById(R.id.titleTxtView);
		moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);

		receiverNameEditText = (EditText) this.findViewById(R.id.et_receiver_name);
		contactNumEditText = (EditText) this.findViewById(R.id.et_contact_num);
		provinceCityTxetView = (TextView) this.findViewById(R.id.tx_street);
		detailAddressEditText = (EditText) this.findViewById(R.id.et_detail_address);
		saveBtn = (Button) findViewById(R.id.save_btn);

		if (info != null) {
			receiverNameEditText.setText(info.getReceiver());
			// Puts the cursor after the last character of the receiver name.
			receiverNameEditText.setSelection(info.getReceiver().length());
			contactNumEditText.setText(info.getMobile());

			updateProvinceCityInfo(info.getProvince_name(), info.getCity_name(), info.getZone_name());
			detailAddressEditText.setText(info.getAddress());
		}
		// Runs after the fields are filled, so initProvinceCityData can check whether info exists.
		initWheelView();

		provinceCityTxetView.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		choose_btn.setOnClickListener(this);
	}

	/**
	 * 初始化标题
	 */
	private void initTitleInfo() {
		tv_title.setText(getString(R.string.title_edit_address));
		moreView.setVisibility(View.INVISIBLE);
	}

	private void initWheelView() {
		provinceWheelView.setTextSize(10);
		cityWheelView.setTextSize(10);
		zoneWheelView.setTextSize(10);
		initProvinceCityData();
		setScrollListener();
	}

	private void initProvinceCityData() {
		List<ProvinceCity> prov = AllCityDataUtil.getProviceList();
		// The first province, its first city and that city's first zone form the default
		// selection; lookups use comma-joined paths such as "0,<province key>" and "0,<province
		// key>,<city key>".
		ProvinceCity currProvince = prov.get(0);
		currentProvinceKey = currProvince.getKey();

		List<ProvinceCity> currCity = AllCityDataUtil.getCityList("0," + currProvince.getKey());
		ProvinceCity pc = currCity.get(0);
		currentCityKey = pc.getKey();

		List<ProvinceCity> currZone = AllCityDataUtil.getAreaList("0," + currProvince.getKey() + "," + pc.getKey());
		ProvinceCity zone = currZone.get(0);
		currentZoneKey = zone.getKey();

		provinceWheelView.setAdapter(new ProviceCityWhellAdapter(prov));
		cityWheelView.setAdapter(new ProviceCityWhellAdapter(currCity));
		zoneWheelView.setAdapter(new ProviceCityWhellAdapter(currZone));

		// Only a new form shows the default names; when info exists, initView has already written
		// its names into the text.
		if (info == null) {
			updateProvinceCityInfo(currProvince.getName(), pc.getName(), zone.getName());
		}

		// The listeners are attached before the saved positions are applied; assigning info's keys
		// after each setCurrentItem keeps those keys even if a listener fires and resets them.
		provinceWheelView.addChangingListener(proviceWheelChangedListener);
		cityWheelView.addChangingListener(cityWheelChangedListener);

		if (info != null && info.getProvince_name() != null) {
			int provincePositon = AllCityDataUtil.getProvincePositon(info.getProvince_name());
			provinceWheelView.setCurrentItem(provincePositon);
			currentProvinceKey = info.getProvince();
		}

		if (info != null && info.getCity_name() != null) {
			int cityPosition = AllCityDataUtil.getCityPosition(info.getCity_name());
			cityWheelView.setCurrentItem(cityPosition);
			currentCityKey = info.getCity();
		}
		if (info != null && info.getZone_name() != null) {
			int areaPosition = AllCityDataUtil.getAreaPosition(info.getZone_name());
			zoneWheelView.setCurrentItem(areaPosition);
			currentZoneKey = info.getZone();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.save_btn:
				// Save does nothing while any wheel is still scrolling, so a half-finished
				// selection is not sent.
				if (!provinceWheelView.isScrollingPerformed() && !cityWheelView.isScrollingPerformed() && !zoneWheelView.isScrollingPerformed()) {
					AddressInfo submitInfo = new AddressInfo();
					submitInfo.setAddress_id(info.getAddress_id());
					submitInfo.setReceiver(receiverNameEditText.getText().toString());
					submitInfo.setMobile(contactNumEditText.getText().toString());
					submitInfo.setId_num(et_personal_id.getText().toString());

					// The text is split on single spaces, so "A B C" gives province A, city B and
					// zone C; with only two parts the zone name is empty.
					String[] provCitysArr = provinceCityTxetView.getText().toString().trim().split(" ");
					submitInfo.setProvince(currentProvinceKey);
					submitInfo.setProvince_name(provCitysArr[0]);
					submitInfo.setCity(currentCityKey);
					submitInfo.setCity_name(provCitysArr[1]);
					submitInfo.setZone(currentZoneKey);
					submitInfo.setZone_name(provCitysArr.length >= 3 ? provCitysArr[2] : "");
					// The address id and default flag are carried over from info unchanged.
					submitInfo.setIs_default(info.getIs_default());

					submitInfo.setAddress(detailAddressEditText.getText().toString());
					// Nothing is sent unless every required field passes.
					if (checkSubmitInfo(submitInfo)) {
						editAddressInfo(submitInfo);
					}
				}
				break;
			case R.id.tx_street:
				// Shows the wheel panel if it is hidden; a visible panel is left as it is.
				if (provincesLinLay.getVisibility() == View.GONE) {
					provincesLinLay.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.choose_btn:
				//跳到选择地址界面。
				ChooseAddressActivity.startActivityFromOrderListPage(EditAddressWithIdActivity.this,null,1001);
				// Finishing right after the launch means this screen is gone before the chooser
				// returns anything.
				finish();
				break;
		}
	}

	private boolean checkSubmitInfo(AddressInfo submitInfo) {

		// The tip dialog reuses the screen title. The checks stop at the first empty field, in the
		// order receiver, mobile, ID number, detail address, and return false after showing that
		// field's tip.
		String title = tv_title.getText().toString();
		if (TextUtils.isEmpty(submitInfo.getReceiver().trim())) {
			showSendTipDialog(title, "请填写收货人姓名！");
			return false;
		} else if (TextUtils.isEmpty(submitInfo.getMobile().trim())) {
			showSendTipDialog(title, "请填写联系电话！");
			return false;
		} else if (TextUtils.isEmpty(submitInfo.getId_num())) {
			showSendTipDialog(title, "请填写身份证号码！");
			return false;
		} else if (TextUtils.isEmpty(submitInfo.getAddress().trim())) {
			showSendTipDialog(title, "请填写详细地址！");
			return false;
		}
		return true;
	}

	/**
	 * 提示弹窗
	 */
	private void showSendTipDialog(String title, String msg) {
		D.show(this, title, msg, "知道了", new DismissIdDialogListener(this));
	}


	@Override
	public void refreshUI(int taskTag, MSG msg) {
		super.refreshUI(taskTag, msg);
		// The progress dialog is dismissed on success and on failure; on failure the form stays
		// open for another try.
		if(taskTag == EDIT_ADDRESS_TASK_ID){
			dismissProgressDialog();
			if(msg.getIsSuccess()){
				setResult();
				finish();
			}
		}
	}

	/**
	 * 设计回调，通知地址管理有数据改变
	 */
	private void setResult() {
		Intent data = new Intent();
		// commitAddressInfo is the object built on save, so the caller gets the edited values.
		data.putExtra(EXTRA_ADDRESS_INFO, commitAddressInfo);
		this.setResult(RESULT_OK, data);
	}

	@Override
	public void backClick(View v) {
		// The city data held by AllCityDataUtil is cleared before the normal back handling runs.
		AllCityDataUtil.clear();
		super.backClick(v);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// A back key press goes through backBtn's click handling, and the event still
				// reaches the superclass afterwards.
				backBtn.performClick();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private void editAddressInfo(AddressInfo submitInfo) {
		// Stored first, so setResult has the submitted object when the reply arrives in refreshUI.
		this.commitAddressInfo = submitInfo;
		UserRestUsage.editUserAddress(EDIT_ADDRESS_TASK_ID, this.getIdentification(), this, submitInfo);
	}

	/**
	 * The context must be an Activity, because it is cast to one to start the screen for a result.
	 */
	public static void startActivityForResult(Context activity, AddressInfo addreesinfo, int requestCode) {
		Intent intent = new Intent(activity, EditAddressWithIdActivity.class);
		intent.putExtra(EXTRA_ADDRESS_INFO, addreesinfo);
		((Activity) activity).startActivityForResult(intent, requestCode);
	}

	final void updateProvinceCityInfo(String province, String city, String street) {
		// Names are joined with single spaces that save later splits on, so a name that contains a
		// space would shift the parts.
		String temp = province + " " + city + " " + street;
		provinceCityTxetView.setText(temp);
	}

	/**
	 * 省监听器
	 */
	class ProvinceWheelChangedListener implements WheelView.OnWheelChangedListener {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// On a province change, the city wheel is reloaded with that province's cities at the
			// first item, and the zone wheel with the first city's zones. This only happens for a
			// position inside the adapter's range with a non-null item.
			ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) provinceWheelView.getAdapter();
			if (newValue >= 0 && newValue < adapter.getItemsCount()) {
				ProvinceCity cpc = adapter.getItemObject(newValue);
				if (cpc != null) {
					currentProvinceKey = cpc.getKey();

					List<ProvinceCity> currProvince = AllCityDataUtil.getCityList("0," + currentProvinceKey);
					cityWheelView.setAdapter(new ProviceCityWhellAdapter(currProvince));
					cityWheelView.setCurrentItem(0);

					ProvinceCity currCity = currProvince.get(0);
					List<ProvinceCity> ps = AllCityDataUtil.getAreaList("0," + currentProvinceKey + "," + currCity.getKey());
					// An empty zone list still replaces the adapter, but no item is selected.
					if (ps.isEmpty()) {
						zoneWheelView.setAdapter(new ProviceCityWhellAdapter(ps));
					} else {
						zoneWheelView.setAdapter(new ProviceCityWhellAdapter(ps));
						zoneWheelView.setCurrentItem(0);
					}
				}
			}
		}
	}

	/**
	 * 市监听器
	 */
	class CityWheelChangedListener implements WheelView.OnWheelChangedListener {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// On a city change, the zone wheel is reloaded for the current province and the new
			// city, and the first zone is selected when there is one.
			ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) cityWheelView.getAdapter();
			if (newValue >= 0 && newValue < adapter.getItemsCount()) {
				ProvinceCity cpc = adapter.getItemObject(newValue);
				if (cpc != null) {
					currentCityKey = cpc.getKey();
					List<ProvinceCity> ps = AllCityDataUtil.getAreaList("0," + currentProvinceKey + "," + currentCityKey);
					if (ps.isEmpty()) {
						zoneWheelView.setAdapter(new ProviceCityWhellAdapter(ps));
					} else {
						zoneWheelView.setAdapter(new ProviceCityWhellAdapter(ps));
						zoneWheelView.setCurrentItem(0);
					}
				}
			}
		}
	}

	private void setScrollListener() {
		// One AddressWheelScrollListener instance watches all three wheels.
		provinceWheelView.addScrollingListener(scrollListener);
		cityWheelView.addScrollingListener(scrollListener);
		zoneWheelView.addScrollingListener(scrollListener);
	}
}
