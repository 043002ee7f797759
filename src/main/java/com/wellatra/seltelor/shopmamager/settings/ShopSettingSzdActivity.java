/*
 * Lets the user edit the shop's location: a province wheel and a dependent second wheel pick the
 * region, an edit field holds the street address, and a location button starts LocationUtil. Wheel
 * changes are debounced through one posted WheelUpdateRunnable, which rewrites provinceStr,
 * cityStr and districtStr. saveBtn validates those fields and sends them with editLocation.
 * refreshUI copies them into the application's Shop only after the server reports success. The
 * four municipalities 北京, 天津, 上海 and 重庆 are special: for them the second wheel lists areas, and
 * its value is stored as the district rather than the city.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.CityDataUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.LocationUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ShopSettingSzdActivity extends BaseActivity{

	/**
	 * Request code passed to editLocation and matched in refreshUI to recognise the save reply.
	 */
	private final int SET_LOCATION_TASK_ID = 1001;
	private final int BD_LOCATION_TASK_ID = 1002;
	
	private TextView common_toplayout_left,common_toplayout_right,common_toplayout_title;
	TextView setting_dz_txt;
	EditText setting_dz_edit;
	Button saveBtn;
	private WheelView provinceWheelView,cityWheelView;

	private ProvinceWheelChangedListener proviceWheelChangedListener=new ProvinceWheelChangedListener();
	private CityWheelChangedListener cityWheelChangedListener=new CityWheelChangedListener();
	/**
	 * One shared instance, so removeCallbacks in either wheel listener can cancel a pending update
	 * before a new one is posted.
	 */
	private WheelUpdateRunnable searchSimilarRunnable = new WheelUpdateRunnable();
	
	/**
	 * Current selection. It is filled from the stored Shop in initUI and overwritten from the
	 * wheels by updateTextViewByWhell. saveBtn and refreshUI read it.
	 */
	String provinceStr,cityStr,districtStr,streetStr;
	/**
	 * Shop held by the application; refreshUI writes the saved values into this same object, and
	 * when it is null nothing is prefilled or updated.
	 */
	private Shop shop;
	
	Handler handler = new LocationResultHandler(this);
	
	public static void startActivity(Activity context){
		context.startActivity(new Intent(context, ShopSettingSzdActivity.class));
	}
	
	private TextWatcher mTextWatcher = new AddressInputWatcher(this);
	
	@Override
	public int getLayoutResID() {
		return R.layout.shopsetting_szd_layout;
	}

	@Override
	public void initUI() {
		common_toplayout_left=(TextView) findViewById(R.id.common_toplayout_left);
		common_toplayout_right=(TextView) findViewById(R.id.common_toplayout_right);
		common_toplayout_title=(TextView) findViewById(R.id.common_toplayout_title);
		setting_dz_txt=(TextView) findViewById(R.id.setting_dz_txt);
		setting_dz_edit=(EditText) findViewById(R.id.setting_dz_edit);
		saveBtn=(Button) findViewById(R.id.saveBtn);
		provinceWheelView=(WheelView) findViewById(R.id.provinceWheelView);
		cityWheelView=(WheelView) findViewById(R.id.cityWheelView);
		
		saveBtn.setOnClickListener(this);
		findViewById(R.id.setting_location_btn_layout).setOnClickListener(this);
		common_toplayout_left.setOnClickListener(this);
		common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
		common_toplayout_title.setText("所在地");
		provinceWheelView.setTextSize(13);
		cityWheelView.setTextSize(13);
		
		setting_dz_edit.addTextChangedListener(mTextWatcher);
		
		//省市区数据
		initProvinces();
		// When a shop exists, its stored address prefills the label and the street field; the
		// wheels themselves are not positioned here.
		shop = MdSellerApplication.getInstance().getShop();
		if (shop != null){
			provinceStr = shop.getProvince();
			cityStr = shop.getCity();
			districtStr = shop.getArea();
			streetStr = shop.getStreet_address();
			if (!Util.isEmpty(provinceStr)){
				// For the four municipalities the province is left out of the label, so city A and
				// district B show as "A B".
				if(provinceStr.equals("北京") || provinceStr.equals("天津") || provinceStr.equals("上海") || provinceStr.equals("重庆")){
					setting_dz_txt.setText(cityStr + " " + districtStr);
				}else{
					setting_dz_txt.setText(provinceStr + " " + cityStr + " " + districtStr);
				}
			}
			setting_dz_edit.setText(streetStr);
			// Puts the cursor after the prefilled street text.
			setting_dz_edit.setSelection(setting_dz_edit.getText().length());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.saveBtn:
			saveBtn();
			break;
		case R.id.common_toplayout_left:
			back();
			break;
		case R.id.setting_location_btn_layout:
			setting_location_btn_layout();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void refreshUI(int requestType, MSG data) {
		super.refreshUI(requestType, data);
		// Dismissed for every reply type before the switch, because saveBtn shows the dialog
		// before sending.
		dismissProgressDialog();
		switch (requestType) {
		case SET_LOCATION_TASK_ID:				
			if(data.getIsSuccess()){
				// The chosen values reach the shared Shop only on success, so a failed save leaves
				// the stored address unchanged and the screen stays open.
				if (shop != null){
					shop.setProvince(provinceStr);
					shop.setCity(cityStr);
					shop.setArea(districtStr);
					shop.setStreet_address(streetStr);
				}
				ToastUtil.showCenterForBusiness(this, "设置成功");
				finish();
			}else{
				ToastUtil.showCenter(this, "设置失败");
			}	
			break;
		default:
			break;
		}
	}

	/**
	 * The second wheel starts with the area list of the first city of the first province. An empty
	 * province or city list yields an empty list instead of calling get(0) on it. Listeners are
	 * attached only after both adapters are set.
	 */
	private void initProvinces() {
		List<ProvinceCity> proviceList = CityDataUtil.getProviceList();
		List<ProvinceCity> cityList;  
		if(proviceList.size() == 0){
			cityList = new ArrayList<ProvinceCity>();
		}else{
			cityList = CityDataUtil.getCityList(proviceList.get(0).getKey());
		}
		
		List<ProvinceCity> areaList;  
		if(cityList.size() == 0){
			areaList = new ArrayList<ProvinceCity>();
		}else{
			areaList = CityDataUtil.getAreaList(cityList.get(0).getKey());
		}
		
		
		provinceWheelView.setAdapter(new ProviceCityWhellAdapter(proviceList));
		cityWheelView.setAdapter(new ProviceCityWhellAdapter(areaList));
		provinceWheelView.addChangingListener(proviceWheelChangedListener);
		cityWheelView.addChangingListener(cityWheelChangedListener);
	}
	
	
	/**
	 * Runs from WheelUpdateRunnable. All three strings are cleared first, so a value from the
	 * stored shop never survives a wheel change. For a municipality the second wheel's name
	 * becomes districtStr and cityStr stays empty; otherwise it becomes cityStr and districtStr
	 * stays empty. Example: province 上海 with area X gives the label "上海  X", with two spaces,
	 * because the empty city is still joined.
	 */
	public void updateTextViewByWhell() {
		ProviceCityWhellAdapter provinceAdapter = (ProviceCityWhellAdapter) provinceWheelView.getAdapter();
		ProviceCityWhellAdapter cityAdapter = (ProviceCityWhellAdapter) cityWheelView.getAdapter();
		provinceStr = "";
		cityStr = "";
		districtStr = "";
		ProvinceCity p1 = provinceAdapter.getItemObject(provinceWheelView.getCurrentItem());
		ProvinceCity p2 = cityAdapter.getItemObject(cityWheelView.getCurrentItem());
		if (p1 != null)provinceStr = p1.getName();		
		if(p2 != null){
			if(provinceStr.equals("北京") || provinceStr.equals("天津") || provinceStr.equals("上海") || provinceStr.equals("重庆")){
				districtStr = p2.getName();
			}else{
				cityStr = p2.getName();	
			}
		}
		setting_dz_txt.setText(provinceStr + " " + cityStr + " " + districtStr);	
		// The save button turns orange only once both the label and the street field have text.
		if (setting_dz_txt.getText().length() > 0 && setting_dz_edit.getText().length() > 0){
			saveBtn.setBackgroundResource(R.drawable.common_button_background_orange_normal);
		}
	}

	
	/**
	 * Refreshes the label and street field from the four strings as already set, without reading
	 * the wheels. It uses the same municipality rule as initUI.
	 */
	public void updateTextViewByLocation() {
		if (!Util.isEmpty(provinceStr)){
			if(provinceStr.equals("北京") || provinceStr.equals("天津") || provinceStr.equals("上海") || provinceStr.equals("重庆")){
				setting_dz_txt.setText(cityStr + " " + districtStr);
			}else{
				setting_dz_txt.setText(provinceStr + " " + cityStr + " " + districtStr);				
			}
		}
		setting_dz_edit.setText(streetStr);
		setting_dz_edit.setSelection(setting_dz_edit.getText().length());
		if (setting_dz_txt.getText().length() > 0 && setting_dz_edit.getText().length() > 0){
			saveBtn.setBackgroundResource(R.drawable.common_button_background_orange_normal);
		}
	}
	class ProvinceWheelChangedListener implements WheelView.OnWheelChangedListener{
		
		/**
		 * On a province change the second wheel gets a new adapter reset to item 0. For a
		 * municipality it lists the first city's areas; otherwise it lists the province's cities.
		 * If the province has no cities, the old list stays. Either way the label update is
		 * rescheduled 300 ms later, so fast scrolling leads to one update after the wheel stops.
		 */
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) provinceWheelView.getAdapter();
			// Out-of-range indices are ignored completely, without rescheduling.
			if (newValue >= 0 && newValue < adapter.getItemsCount()) {
				ProvinceCity p = adapter.getItemObject(newValue);
				if(p!=null){
					List<ProvinceCity> proviceList = CityDataUtil.getCityList(p.getKey());
					if(proviceList.size()>0){
						if("北京".equals(p.getName()) || "天津".equals(p.getName()) || "上海".equals(p.getName()) || "重庆".equals(p.getName())){
							ProviceCityWhellAdapter cityAdapter = new ProviceCityWhellAdapter(CityDataUtil.getAreaList(proviceList.get(0).getKey()));
							cityWheelView.setAdapter(cityAdapter);  
							cityWheelView.setCurrentItem(0);							
						}else{
							ProviceCityWhellAdapter cityAdapter = new ProviceCityWhellAdapter(proviceList);
							cityWheelView.setAdapter(cityAdapter);
							cityWheelView.setCurrentItem(0);
						}
					}
				}
				provinceWheelView.removeCallbacks(searchSimilarRunnable);
				provinceWheelView.postDelayed(searchSimilarRunnable, 300);
			}
		}
	}
	class CityWheelChangedListener implements WheelView.OnWheelChangedListener{
		/**
		 * City changes only reschedule the label update. It is posted on provinceWheelView as
		 * well, so removeCallbacks there cancels a pending update from either wheel.
		 */
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter)cityWheelView.getAdapter();
			if (newValue >= 0 && newValue < adapter.getItemsCount()) {
				provinceWheelView.removeCallbacks(searchSimilarRunnable);
				provinceWheelView.postDelayed(searchSimilarRunnable, 300);
			}
		}
	}
	class WheelUpdateRunnable implements Runnable{
		@Override
		public void run() {
			updateTextViewByWhell();
		}
	}
	
	/**
	 * Dialog titled 定位 with one button, whose click is handled by DismissClickListener.
	 */
	final void showSendTipDialog(String txt){
		D.show(this, "定位", txt, "知道了", new DismissClickListener(this));
	}
	
	public void setting_location_btn_layout(){
		initLBS();
	}
	
	/**
	 * Checks run in order: a province, then a city or a district (either one suffices, since
	 * municipalities fill only districtStr), then a street. String.isEmpty rejects only a
	 * zero-length street, so spaces pass. Only when all checks pass is the progress dialog shown
	 * and the request sent.
	 */
	public void saveBtn(){
		// Read now, so that refreshUI later stores exactly the street that was sent.
		streetStr = setting_dz_edit.getText().toString();
		if(Util.isEmpty(provinceStr)){
			ToastUtil.showCenterForBusiness(this, "请设置所在省");
		}else if(Util.isEmpty(cityStr) && Util.isEmpty(districtStr)){
			ToastUtil.showCenterForBusiness(this, "请设置所在市/区");
		}else if(streetStr.isEmpty()){
			ToastUtil.showCenterForBusiness(this, "请填写详细地址");
		}else{
			showProgressDialog();
			ShopRestUsage.editLocation(SET_LOCATION_TASK_ID, getIdentification(), this, provinceStr, cityStr, districtStr, streetStr);			
		}
	}
	
	/**
	 * Both the top-left button and the back key finish with RESULT_OK and an empty intent, whether
	 * or not anything was saved.
	 */
	private void back(){
		setResult(RESULT_OK, new Intent());
		finish();
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean dispath=true;
		// A back key press is consumed here and finishes the screen; all other events go to the
		// default dispatch.
		if(event.getAction() ==KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){//按下的如果是BACK
			back();
			dispath=true;
		}else{
			dispath= super.dispatchKeyEvent(event);
		}
		return dispath;
	}
	
	/**
	 * 开始定位
	 */
	private void initLBS(){
		// Location results are delivered to LocationChangedListener, which is given this activity.
		LocationUtil.getInstace(this).startLocation(new LocationChangedListener(this));
	}
	
}
