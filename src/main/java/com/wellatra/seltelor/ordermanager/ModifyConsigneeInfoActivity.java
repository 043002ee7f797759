/*
 * Lets the user edit an order's consignee name, phone, optional ID number, region and street
 * address, then submits the change and returns the updated order to the caller. initUI reads the
 * OrderInfo from the intent, fills the fields through iniTxt and builds three linked province,
 * city and zone wheels through initProvinceCityData. Wheel listeners keep the lower wheels in step
 * with the upper ones, rewrite the region text and set addressPicked, which decides whether the
 * submitted region comes from the wheels or from the original order. saveClick validates,
 * requestEditAddress sends the request, and refreshUI copies the form back into orderInfo on
 * success before finishing with RESULT_OK.
 */
package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.utils.AllCityDataUtil;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ClearEditTextView;
import com.wellatra.seltelor.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改收货人信息
 *
 */
public class ModifyConsigneeInfoActivity extends BaseActivity {
    /** 订单数据的Intent键 */
    public static final String EXTRA_ORDER_INFO_KEY = "orderInfo";
    
    /**
     * Request id passed to OrderRestUsage.editAddress and matched again in refreshUI, so the
     * response to this edit can be told apart from other requests handled there.
     */
    private final int EDIT_ADDRESS_TASK_ID = 1001;
    
    /** 订单详情数据 */
    protected OrderInfo orderInfo;
    
    /** 编辑的标题 */
    protected TextView titleTxtView;
    /** 收货人姓名 */
    protected ClearEditTextView receiverNameEditTxt;
    /** 联系电话 */
    protected ClearEditTextView phoneEditTxt;
    /** 详细地址 */
    protected ClearEditTextView addressDetailEditTxt;
    /** 省市区 */
    protected TextView provinceCityTxtView;
    /** 省份轮盘 */
    protected WheelView provinceWheelView;
    /** 城市轮盘 */
    protected WheelView cityWheelView;
    /** 地区轮盘 */
    protected WheelView zoneWheelView;
    /** 省份容器 */
    protected LinearLayout provincesLinLay;
    /** 保存 */
    protected Button saveBtn;
    
    /** 身份证号 */
    private ClearEditTextView idNumberEditTxt = null;
    
    /** 省市区轮盘是否被改动过 */
    private boolean addressPicked = false;
    
    /**
     * Opens the editor from an Activity with the order in the extras; the context must be an
     * Activity, since the cast throws ClassCastException for any other context, and the result
     * arrives in that activity's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Context context, int requestCode,
                                              OrderInfo orderInfo) {
        Intent intent = new Intent(context, ModifyConsigneeInfoActivity.class);
        intent.putExtra(ModifyConsigneeInfoActivity.EXTRA_ORDER_INFO_KEY, orderInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    
    /**
     * Starting through the fragment routes the result to the fragment's own onActivityResult
     * rather than only to its host activity.
     */
    public static void startActivityForResult(Fragment fragment,
    		int requestCode, final OrderInfo orderInfo) {
        Intent intent = new Intent(fragment.getActivity(),
                ModifyConsigneeInfoActivity.class);
        intent.putExtra(ModifyConsigneeInfoActivity.EXTRA_ORDER_INFO_KEY, orderInfo);
        fragment.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears AllCityDataUtil after the base teardown; every province, city and zone list on
        // this screen is read from that utility.
        AllCityDataUtil.clear();
    }
    
    @Override
    public void initUI() {
        // The order must be stored under EXTRA_ORDER_INFO_KEY as a Serializable, as both start
        // methods do; a missing extra yields null, which is handled below.
        orderInfo = (OrderInfo) getIntent()
                .getSerializableExtra(EXTRA_ORDER_INFO_KEY);
        
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        receiverNameEditTxt = (ClearEditTextView) findViewById(R.id.receiverNameEditTxt);
        phoneEditTxt = (ClearEditTextView) findViewById(R.id.phoneEditTxt);
        addressDetailEditTxt = (ClearEditTextView) findViewById(R.id.addressDetailEditTxt);
        provinceCityTxtView = (TextView) findViewById(R.id.provinceCityTxtView);
        provinceWheelView = (WheelView) findViewById(R.id.provinceWheelView);
        cityWheelView = (WheelView) findViewById(R.id.cityWheelView);
        zoneWheelView = (WheelView) findViewById(R.id.zoneWheelView);
        provincesLinLay = (LinearLayout) findViewById(R.id.provincesLinLay);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        idNumberEditTxt = (ClearEditTextView) findViewById(R.id.idNumberEditTxt);
        
        findViewById(R.id.provinceCityTxtView).setOnClickListener(
                new ModifyConsigneeAddressClickListener(this));
        findViewById(R.id.saveBtn).setOnClickListener(
                new SaveClickListener(this));
        receiverNameEditTxt.setOnTouchListener(new CloseAddressTouchListener(this));
        phoneEditTxt.setOnTouchListener(new CloseAddressTouchListener2(this));
        addressDetailEditTxt.setOnTouchListener(new CloseAddressTouchListener3(this));
        idNumberEditTxt.setOnTouchListener(new CloseAddressTouchListener4(this));
        
        titleTxtView.setText("修改收货人信息");
        
        // With no order the screen shows a toast and finishes without filling any field or
        // building the wheels.
        if (orderInfo == null) {
            ToastUtil.showCenter(this, "订单数据为空");
            finish();
        } else {
            iniTxt();
            initProvinceCityData();
        }
    }
    
    @Override
    public void refreshUI(int requestId, MSG msg) {
        super.refreshUI(requestId, msg);
        switch (requestId) {
            case EDIT_ADDRESS_TASK_ID:
                // Only a successful response updates orderInfo and closes the screen; on failure
                // the form stays open with the user's input, and the progress dialog below is
                // dismissed either way.
                if (msg.getIsSuccess()) {
                    ToastUtil.showCenterForBusiness(this, "修改成功");
                    
                    // Writes the submitted values into the same OrderInfo object read from the
                    // intent, so the caller receives the edited order through the result intent.
                    orderInfo.setReceiver_name(receiverNameEditTxt.getText().toString());
                    orderInfo.setReceiver_mobile(phoneEditTxt.getText().toString());
                    // These take the wheel positions, not the text view. If the wheels were never
                    // changed, this is the order's original address.
                    orderInfo.setReceiver_province(getCurrProviceStr());
                    orderInfo.setReceiver_city(getCurrCityStr());
                    orderInfo.setReceiver_contry(getCurrZoneStr());
                    orderInfo.setReceiver_address(addressDetailEditTxt.getText()
                                                  .toString());
                    // The ID number is copied back only when the original order already had one,
                    // matching iniTxt, which shows that field only in that case.
                    if (!Util.isEmpty(orderInfo.getId_num())) {
                    	orderInfo.setId_num(idNumberEditTxt.getText().toString());
                    }
                    
                    setResult(Activity.RESULT_OK, new Intent()
                            .putExtra(EXTRA_ORDER_INFO_KEY, orderInfo));
                    finish();
                }
                break;
        }
        // Runs for every requestId and outcome, closing the dialog opened in requestEditAddress.
        dismissProgressDialog();
    }
    
    private void iniTxt() {
        receiverNameEditTxt.setText(orderInfo.getReceiver_name());
        // Puts the cursor after the prefilled name so typing appends to it.
        receiverNameEditTxt.setSelection(receiverNameEditTxt.length());
        phoneEditTxt.setText(orderInfo.getReceiver_mobile());
        // The ID field is shown only for orders that carry an ID number; otherwise it is GONE and
        // saveClick does not require it.
        if (!Util.isEmpty(orderInfo.getId_num())) {
        	idNumberEditTxt.setVisibility(View.VISIBLE);
        	idNumberEditTxt.setText(orderInfo.getId_num());
        } else {
        	idNumberEditTxt.setVisibility(View.GONE);
        }
        
        // Joins province, city and zone with single spaces, dropping empty parts: province A,
        // empty city and zone C give "A C"; province A, city B and an empty zone give "A B " with
        // a trailing space.
        String addressStr =
                (Util.isEmpty(orderInfo.getReceiver_province()) ? "" : orderInfo
                        .getReceiver_province() + " ")
                        + (Util.isEmpty(orderInfo.getReceiver_city()) ? "" : orderInfo
                        .getReceiver_city() + " ")
                        + (Util.isEmpty(orderInfo.getReceiver_contry()) ? ""
                        : (orderInfo.getReceiver_contry()));
        provinceCityTxtView.setText(addressStr);
        
        addressDetailEditTxt.setText(orderInfo.getReceiver_address());
    }
    
    private void initProvinceCityData() {
        // The wheels start on the first province and its first city: cities are looked up with key
        // "0,<province key>" and zones with "0,<province key>,<city key>", so province key 11 and
        // city key 1101 would give "0,11" and "0,11,1101".
        List<ProvinceCity> provinceList = AllCityDataUtil.getProviceList();
        List<ProvinceCity> cityList = null;
        List<ProvinceCity> areaList = null;
        
        if (provinceList != null && provinceList.size() != 0) {
            ProvinceCity province = provinceList.get(0);
            cityList = AllCityDataUtil.getCityList("0" + "," + province.getKey());
            if (cityList != null && cityList.size() != 0) {
                ProvinceCity city = cityList.get(0);
                areaList = AllCityDataUtil.getAreaList("0" + "," + province.getKey() + "," + city.getKey());
            }
        }
        
        // Null lists become empty lists so each wheel always gets an adapter over a non-null list,
        // even when AllCityDataUtil returns null.
        if (provinceList == null) {
            provinceList = new ArrayList<ProvinceCity>();
        }
        if (cityList == null) {
            cityList = new ArrayList<ProvinceCity>();
        }
        if (areaList == null) {
            areaList = new ArrayList<ProvinceCity>();
        }
        
        // The size passes through DensityUtil.dp2px so the wheel text scales with screen density.
        provinceWheelView.setTextSize(DensityUtil.dp2px(this, 6.0f));
        cityWheelView.setTextSize(DensityUtil.dp2px(this, 6.0f));
        zoneWheelView.setTextSize(DensityUtil.dp2px(this, 6.0f));
        
        // 初始化轮盘
        provinceWheelView.setAdapter(new ProviceCityWhellAdapter(provinceList));
        cityWheelView.setAdapter(new ProviceCityWhellAdapter(cityList));
        zoneWheelView.setAdapter(new ProviceCityWhellAdapter(areaList));
        
        // 注册事件监听
        provinceWheelView.addChangingListener(new ProvinceChangedListener());
        // Only the province and city wheels get change listeners, because a change there must
        // reload the wheels below them; all three wheels get the scroll listener that rewrites the
        // region text.
        cityWheelView.addChangingListener(new CityChangedListener());
        provinceWheelView.addScrollingListener(new AddressScrollListener());
        cityWheelView.addScrollingListener(new AddressScrollListener());
        zoneWheelView.addScrollingListener(new AddressScrollListener());
    }
    
    /**
     * Slides the wheel panel from the save button's top to that top minus the panel's measured
     * height, so it ends directly above the button: with the button top at 800 px and a 300 px
     * panel it moves from 800 to 500 over 200 ms, with ShowProvincesCallback listening to the
     * animation.
     */
    private void showProvinceCityWheelView() {
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(provincesLinLay, "translationY",
                new float[] {saveBtn.getTop(), saveBtn.getTop() - provincesLinLay.getMeasuredHeight()});
        hideAnim.setDuration(200L);
        hideAnim.addListener(new ShowProvincesCallback(this));
        hideAnim.start();
    }
    
    private void requestEditAddress() {
        showProgressDialog();
        // Sends the wheel selections (or the original address if the wheels were never changed),
        // not the text view, as province, city and zone. The ID text is always sent, even when
        // its field is hidden.
        OrderRestUsage.editAddress(EDIT_ADDRESS_TASK_ID, getIdentification(),
                this, orderInfo.getOrder_no(), receiverNameEditTxt.getText()
                        .toString(), phoneEditTxt.getText().toString(),
                        getCurrProviceStr(), getCurrCityStr(), getCurrZoneStr(),
                addressDetailEditTxt.getText().toString(),           
                idNumberEditTxt.getText().toString());
    }
    
    /**
     * Returns the order's original province until a wheel has been touched, then the name at the
     * province wheel's current position, or "" if the adapter has no item there; the city and zone
     * getters follow the same rule, and since addressPicked is only ever set to true, the wheel
     * values stay in use from then on.
     */
    private String getCurrProviceStr() {
        if (!addressPicked) {
            return orderInfo.getReceiver_province();
        }
        ProvinceCity province = ((ProviceCityWhellAdapter) provinceWheelView
                .getAdapter()).getItemObject(provinceWheelView
                        .getCurrentItem());
        return province != null ? province.getName() : "";
    }
    
    private String getCurrCityStr() {
        if (!addressPicked) {
            return orderInfo.getReceiver_city();
        }
        ProvinceCity city = ((ProviceCityWhellAdapter) cityWheelView
                .getAdapter()).getItemObject(cityWheelView.getCurrentItem());
        return city != null ? city.getName() : "";
    }
    
    private String getCurrZoneStr() {
        if (!addressPicked) {
            return orderInfo.getReceiver_contry();
        }
        ProvinceCity zone = ((ProviceCityWhellAdapter) zoneWheelView
                .getAdapter()).getItemObject(zoneWheelView.getCurrentItem());
        return zone != null ? zone.getName() : "";
    }
    
    /**
     * Starts the slide-in only while the panel is not VISIBLE, so repeated taps do not restart the
     * animation.
     */
    public void addressClick() {
        if (provincesLinLay.getVisibility() != View.VISIBLE) {
            showProvinceCityWheelView();
        }
    }
    
    /**
     * Hides the panel at once with no animation; the wheels keep their positions, so a later save
     * still uses them.
     */
    public void closeAddressClick() {
        if (provincesLinLay.getVisibility() == View.VISIBLE) {
            provincesLinLay.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Checks name, phone, region text, street address, then ID number in that order, showing one
     * toast for the first empty one and sending nothing; the region check reads the text view,
     * which holds the order's region or, after a scroll, the wheel selection.
     */
    public void saveClick() {
        if (Util.isEmpty(receiverNameEditTxt.getText().toString())) {
            ToastUtil.showCenterForBusiness(this, "请输入收货人姓名");
        } else if (Util.isEmpty(phoneEditTxt.getText().toString())) {
            ToastUtil.showCenterForBusiness(this, "请输入联系人电话");
        } else if (Util.isEmpty(provinceCityTxtView.getText().toString())) {
            ToastUtil.showCenterForBusiness(this, "请选择省市区");
        } else if (Util.isEmpty(addressDetailEditTxt.getText().toString())) {
            ToastUtil.showCenterForBusiness(this, "请输入详细的收货地址");
        } else if (!Util.isEmpty(orderInfo.getId_num())
        		&& Util.isEmpty(idNumberEditTxt.getText().toString())) {
            ToastUtil.showCenterForBusiness(this, "请输入身份证号");
            
        } else {
            requestEditAddress();
        }
    }
    
    @Override
    public int getLayoutResID() {
        return R.layout.activity_modify_consignee_info;
    }
    
    /**
     * Rebuilds the region text from all three wheels whenever any of them stops scrolling, and
     * marks the wheels as picked so the getters switch to wheel values.
     */
    class AddressScrollListener implements
            WheelView.OnWheelScrollListener {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
        
        @Override
        public void onScrollingFinished(WheelView wheel) {
            addressPicked = true;
            String address = "";
            
            int provinceIndex = provinceWheelView.getCurrentItem();
            ProvinceCity province = ((ProviceCityWhellAdapter) provinceWheelView
                    .getAdapter())
                    .getItemObject(provinceIndex);
            if (province != null) {
                address += province.getName() + " ";
            }
            
            int cityIndex = cityWheelView.getCurrentItem();
            ProvinceCity city = ((ProviceCityWhellAdapter) cityWheelView
                    .getAdapter()).getItemObject(cityIndex);
            if (city != null) {
                address += city.getName() + " ";
            }
            
            int zoneIndex = zoneWheelView.getCurrentItem();
            // The zone part is appended only when the zone wheel has items, so a city without
            // zones yields text such as "P C " with no zone name.
            if (zoneWheelView.getAdapter() != null
                    && zoneWheelView.getAdapter().getItemsCount() > 0) {
                ProvinceCity zone = ((ProviceCityWhellAdapter) zoneWheelView
                        .getAdapter()).getItemObject(zoneIndex);
                if (zone != null) {
                    address += zone.getName();
                }
            }
            provinceCityTxtView.setText(address);
        }
    }
    
    /**
     * 城市改变
     *
     */
    class CityChangedListener implements
            WheelView.OnWheelChangedListener {
        /**
         * Reloads the zone wheel for the city at newValue under the current province, using key
         * "0,<province key>,<city key>"; it returns early and leaves the zones as they were when
         * the province item is missing, newValue is outside the city list or the city item is
         * null.
         */
        @Override
        public void onChanged(WheelView wheel, int oldValue,
                              int newValue) {
            addressPicked = true;
            ProviceCityWhellAdapter provinceAdapter = (ProviceCityWhellAdapter) provinceWheelView
                    .getAdapter();
            ProviceCityWhellAdapter cityAdapter = (ProviceCityWhellAdapter) cityWheelView
                    .getAdapter();
            
            ProvinceCity province = provinceAdapter
                    .getItemObject(provinceWheelView.getCurrentItem());
            if (province == null) {
                return;
            }
            
            String provinceKey = province.getKey();
            
            if (newValue < 0 || newValue >= cityAdapter.getItemsCount()) {
                return;
            }
            ProvinceCity city = cityAdapter.getItemObject(newValue);
            if (city == null) {
                return;
            }
            
            List<ProvinceCity> areaList = AllCityDataUtil.getCityList("0"
                    + "," + provinceKey + "," + city.getKey());
            // An empty zone list still replaces the adapter so the previous city's zones
            // disappear; the position is reset to 0 only when there are items to point at.
            if (areaList.isEmpty()) {
                zoneWheelView.setAdapter(new ProviceCityWhellAdapter(areaList));
            } else {
                zoneWheelView.setAdapter(new ProviceCityWhellAdapter(areaList));
                zoneWheelView.setCurrentItem(0);
            }
            
        }
    }
    
    /**
     * 省份改变
     * 
     * 
     */
    class ProvinceChangedListener implements
            WheelView.OnWheelChangedListener {
        /**
         * Reloads the city wheel for the province at newValue, jumps it to the first city and then
         * loads that city's zones; out-of-range positions and missing items return without
         * touching the lower wheels.
         */
        @Override
        public void onChanged(WheelView wheel, int oldValue,
                              int newValue) {
            addressPicked = true;
            ProviceCityWhellAdapter provinceAdapter = (ProviceCityWhellAdapter) provinceWheelView
                    .getAdapter();
            if (newValue < 0 || newValue >= provinceAdapter.getItemsCount()) {
                return;
            }
            
            ProvinceCity province = provinceAdapter.getItemObject(newValue);
            if (province == null) {
                return;
            }
            String provinceKey = province.getKey();
            
            List<ProvinceCity> cityList = AllCityDataUtil
                    .getCityList("0" + "," + provinceKey);
            cityWheelView.setAdapter(new ProviceCityWhellAdapter(cityList));
            
            cityWheelView.setCurrentItem(0);
            
            // Zones are looked up for the first city directly, matching the position 0 set on the
            // city wheel just above.
            List<ProvinceCity> areaList = AllCityDataUtil
                    .getAreaList("0" + "," + provinceKey + ","
                            + cityList.get(0).getKey());
            if (areaList.isEmpty()) {
                zoneWheelView.setAdapter(new ProviceCityWhellAdapter(areaList));
            } else {
                zoneWheelView.setAdapter(new ProviceCityWhellAdapter(areaList));
                zoneWheelView.setCurrentItem(0);
            }
        }
    }
}
