/*
 * Shows a full-screen dialog with three wheels for picking a province, a city and a zone, and
 * reports the pick through OnSelectWheelListener. Callers may set a starting province, city and
 * zone with setProvinceCity before showDialog; if province or city is empty, the 北京/北京市/东城区
 * default is used instead. showDialog builds a new Dialog on every call, fills the province wheel
 * from AllCityDataUtil, looks up the starting province's key and position, and hooks change
 * listeners onto the province and city wheels. The getters read the item under each wheel's
 * current position; the province and city getters return null until showDialog has built the
 * wheels.
 */
package com.wellatra.indiana.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.wellatra.indiana.adapter.ProviceCityWhellAdapter;
import com.wellatra.indiana.entities.ProvinceCity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.wheelview.IndianaWheelView;

import java.util.List;

public class SelectProvinceCityWheelViewDialog {
	private Context context;
	Dialog selectWheelViewDialog;
	View rootView;
	IndianaWheelView provinceWheelView;
	IndianaWheelView cityWheelView;
	IndianaWheelView zoneWheelView;
	String province;// 北京、安徽
	String city;// 北京市、安庆市
	String zone;// 东城区、东至县
	/**
	 * Key and index of the starting province, filled by initProvinceCityData from
	 * AllCityDataUtil's lookup.
	 */
	String  currentProvinceKey;
	String currentCityKey;
	int currentProviceIndex;
	private int currentCityIndex;
	private int currentZoneIndex;
	private String currentZoneKey;
	private boolean isInited;
	/**
	 * Created once with this helper and added again to the new wheels on each showDialog.
	 */
	private ProvinceWheelChangedListener proviceWheelChangedListener=new ProvinceWheelChangedListener(this);
	private CityWheelChangedListener cityWheelChangedListener=new CityWheelChangedListener(this);
	public interface OnSelectWheelListener {
		/**
		 * 选择地区后 返回的方法
		 * @param provinceName 省
		 * @param provinceKey 地区编码
		 * @param cityName 市
		 * @param cityKey 市编码
		 * @param zoneName 地区
		 * @param zoneKey 地区编码
		 */
		void ok(String provinceName,String provinceKey,String cityName,String cityKey,String zoneName,String zoneKey);
	}
	OnSelectWheelListener onSelectWheelListener;
	
	public SelectProvinceCityWheelViewDialog(Context context) {
		this.context = context;
	}
	
	/**
	 * 传入 默认显示的 省、市、地区
	 * @param province 省
	 * @param city 市
	 * @param zone 地区
	 */
	public void setProvinceCity(String province, String city, String zone) {
		this.province = province;
		this.city = city;
		this.zone = zone;
	}
	/**
	 * 设置 默认显示 北京,北京市,东城区
	 */
	public void setDefaultProviceCity(){
		setProvinceCity("北京", "北京市","东城区");
	}
	
	/**
	 * Takes effect only after showDialog has created the Dialog; before that the listener is
	 * dropped, and a later showDialog builds a fresh Dialog without it.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
		if (selectWheelViewDialog!=null) {
			selectWheelViewDialog.setOnDismissListener(dismissListener);
		}
	}

	/**
	 * 显示选择地区弹出框
	 */
	public void showDialog() {
		// A new Dialog is made on each call, so views, wheels and the dismiss listener from an
		// earlier call are not reused.
		selectWheelViewDialog = new Dialog(context,R.style.DialogPushUpInAnimStyle);
		selectWheelViewDialog.setCanceledOnTouchOutside(true);
		// The back key cannot cancel; because the window fills the screen, taps around the panel
		// land on bgView and go to its own listener.
		selectWheelViewDialog.setCancelable(false);
		Window window = selectWheelViewDialog.getWindow();
		rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select_province_wheel_view_indiana, null);
		window.setContentView(rootView);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.findViewById(R.id.bgView).setOnClickListener(new BgViewClickListener(this));
		initWheelView(window);
		Button okbtn = (Button) window.findViewById(R.id.bottomOkBtn);
		Button cancelBtn = (Button) window.findViewById(R.id.bottomCancelBtn);
		cancelBtn.setOnClickListener(new CancelClickListener(this));
		okbtn.setOnClickListener(new OkClickListener(this));
		// Registered before show() so it is in place for the first layout pass of the inflated
		// view.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
		selectWheelViewDialog.show();
	}

	public void dismissDialog() {
		if (selectWheelViewDialog != null) {
			selectWheelViewDialog.dismiss();
		}
	}
	//初始化wheelView
	private void initWheelView(Window window) {
		provinceWheelView = (IndianaWheelView) window.findViewById(R.id.provinceWheelView);
		provinceWheelView.setTextSize(dp2px(4));
		cityWheelView = (IndianaWheelView) window.findViewById(R.id.cityWheelView);
		cityWheelView.setTextSize(dp2px(4));
		zoneWheelView = (IndianaWheelView) window.findViewById(R.id.zoneWheelView);
		zoneWheelView.setTextSize(dp2px(4));
		// Passes the fields, so the empty check in initProvinceCityData sees what setProvinceCity
		// stored.
		initProvinceCityData(province, city,zone);
	}
	/**
	 * 初始化省，市，区 的数据源
	 * @param province
	 * @param city
	 * @param zone 
	 */
	private void initProvinceCityData(String province, String city, String zone) {
		// Only an empty province or city triggers the default, which overwrites all three fields;
		// an empty zone alone is kept.
		if (Util.isEmpty(province)||Util.isEmpty(city)) {
			setDefaultProviceCity();
		}
		List<ProvinceCity> proviceList=AllCityDataUtil.getProviceList();
		// Uses the field, not the parameter, so a default just applied is what gets looked up;
		// result[0] is the key and result[1] the position as text.
		String[] result=AllCityDataUtil.getProvinceKeyAndPosition(this.province);
		currentProvinceKey=result[0];
		// If the position text does not parse, the error is printed and currentProviceIndex keeps
		// its earlier value, 0 on first use.
		try{currentProviceIndex=Integer.valueOf(result[1]);}catch(Exception e){e.printStackTrace();}
		// Only the province wheel gets an adapter here; the city and zone wheels start without
		// one.
		provinceWheelView.setAdapter(new ProviceCityWhellAdapter(proviceList));
		provinceWheelView.addChangingListener(proviceWheelChangedListener);
		cityWheelView.addChangingListener(cityWheelChangedListener);
	}
	/**
	 * 通过文字 设置 显示哪一条
	 * @param wheelView 
	 * @param str
	 * @return 数据对应的位置
	 */
	final int setCurrentByNameStr(IndianaWheelView wheelView, String str) {
		// The cast assumes the wheel holds a ProviceCityWhellAdapter.
		ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) wheelView.getAdapter();
		if (adapter != null&&!Util.isEmpty(str)) {
			int count = adapter.getItemsCount();
			// Linear scan by name where the first match wins; e.g. str "安徽" found at item 11 moves
			// the wheel there with animation and returns 11.
			for (int i = 0; i < count; i++) {
				ProvinceCity adapterItem = adapter.getItemObject(i);
				if (adapterItem != null&&str.equals(adapterItem.getName())) {
					wheelView.setCurrentItem(i, true);
					// Fires the changing listeners explicitly with the new index, so listeners
					// attached to this wheel react to the jump.
					wheelView.notifyChangingListeners(i);
					return i;
				}
			}
		}
		// With no adapter, an empty str or no match, the wheel snaps to item 0 without animation
		// or listener notification, and -1 is returned.
		wheelView.setCurrentItem(0);
		return -1;
	}
	
	/**
	 * 获取当前省
	 * @return 获取当前省
	 */
	final String getProvince() {
		if (provinceWheelView == null) {
			return null;
		}
		int currentItem = provinceWheelView.getCurrentItem();
		// Reads the item at the wheel's current position from its adapter and takes its name.
		String province = ((ProviceCityWhellAdapter) provinceWheelView.getAdapter()).getItemObject(currentItem).getName();
		return province;
	}
	
	/**
	 * 获取当前省的key
	 * @return 获取当前省的key
	 */
	final String getProvinceKey() {
		if (provinceWheelView == null) {
			return null;
		}
		int currentItem = provinceWheelView.getCurrentItem();
		String provinceKey = ((ProviceCityWhellAdapter) provinceWheelView.getAdapter()).getItemObject(currentItem).getKey();
		return provinceKey;
	}
	/**
	 * 获取当前市
	 * @return 获取当前市
	 */
	final String getCity() {
		if (cityWheelView == null) {
			return null;
		}
		int currentItem = cityWheelView.getCurrentItem();
		String city = ((ProviceCityWhellAdapter) cityWheelView.getAdapter()).getItemObject(currentItem).getName();
		return city;
	}
	/**
	 * 获取当前市key
	 * @return 获取当前市key
	 */
	final String getCityKey() {
		if (cityWheelView == null) {
			return null;
		}
		int currentItem = cityWheelView.getCurrentItem();
		String cityKey = ((ProviceCityWhellAdapter) cityWheelView.getAdapter()).getItemObject(currentItem).getKey();
		return cityKey;
	}
	/**
	 * 获取当前地区
	 * @return 获取当前地区
	 */
    final String getZone(){
		// Needs zoneWheelView, which exists only after showDialog.
		int currentItem = zoneWheelView.getCurrentItem();
		String zone="";
		if (zoneWheelView.getAdapter()!=null&&zoneWheelView.getAdapter().getItemsCount()>0) {
			ProvinceCity provinceCity = ((ProviceCityWhellAdapter) zoneWheelView.getAdapter()).getItemObject(currentItem);
			zone=provinceCity.getName();
			// Side effect: caches the selected zone key in currentZoneKey, or clears it to "" when
			// the zone wheel is empty, so a zone-less city yields "" for both name and key.
			currentZoneKey=provinceCity.getKey();
		}else{
			currentZoneKey="";
		}
		return zone;
	}
    /**
	 * 获取当前地区key
	 * @return 获取当前地区key
	 */
    final String getZoneKey(){
		int currentItem = zoneWheelView.getCurrentItem();
		String zoneKey="";
		// An absent or empty zone adapter gives "" rather than null.
		if (zoneWheelView.getAdapter()!=null&&zoneWheelView.getAdapter().getItemsCount()>0) {
			zoneKey = ((ProviceCityWhellAdapter) zoneWheelView.getAdapter()).getItemObject(currentItem).getKey();
		}else{
			zoneKey="";
		}
		return zoneKey;
	}
	public OnSelectWheelListener getOnSelectWheelListener() {
		return onSelectWheelListener;
	}
	public void setOnSelectWheelListener(
			OnSelectWheelListener onSelectWheelListener) {
		this.onSelectWheelListener = onSelectWheelListener;
	}
	/**
	 * @param dp
	 * @return dp对应的像素值
	 */
	private int dp2px(int dp){
		// Scales dp by screen density and truncates; e.g. dp2px(4) gives 8 pixels at density 2.0
		// and 6 at 1.5.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
