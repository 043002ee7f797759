/*
 * Shows a full-screen dialog with three linked wheels for province, city and zone, and reports the
 * pick through OnSelectWheelListener as six values. Callers store starting names with
 * setProvinceCity and optionally a text size, then call showDialog, which inflates the layout,
 * sizes the three wheels and wires adapters and listeners. A province change reloads the city
 * wheel and tries the remembered city; a city change reloads the zone wheel and tries the
 * remembered zone, so each level cascades into the next. Getters read names and keys from the
 * wheels' current adapter items, and getZone also records the zone key.
 */
package com.wellatra.seltelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ProviceCityWhellAdapter;
import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.view.wheelview.WheelView;

import java.util.List;

/**
 * Description: <选择省市对话框><br>
 */
public class SelectProvinceCityWheelViewDialog
{
    /**
     * 滚轮视图{省}
     */
    WheelView provinceWheelView;

    /**
     * 滚轮视图{市}
     */
    WheelView cityWheelView;

    /**
     * 当前选择的省的Key
     */
    private String currentProvinceKey;

    /**
     * 当前选择的市的Key
     */
    private String currentCityKey;

    /**
     * 当前选择的县的Key
     */
    private String currentZoneKey;

    /**
     * 当前选中的省份的从0开始的索引值
     */
    int currentProviceIndex;

    /**
     * 当前选中的城市的从0开始的索引值
     */
    private int currentCityIndex;

    /**
     * 当前选中的县的从0开始的索引值
     */
    private int currentZoneIndex;

    /**
     * 选择滚轮对话框
     */
    Dialog selectWheelViewDialog;

    /**
     * 选择省市区的监听器
     */
    OnSelectWheelListener onSelectWheelListener;

    /**
     * 页面根视图
     */
    View rootView;

    /**
     * 上下文
     */
    private Context context;
    /**
     * 是否已经初始化
     */
    private boolean isInited;

    /**
     * 设置文字大小
     */
    private int txtSize = 0;

    /**
     * Only stores the context; views, text size and data are all set up in showDialog.
     */
    public SelectProvinceCityWheelViewDialog(Context context)
    {
        super();
        this.context = context;
    }

    /******************************** 省市信息 *********************************/

    String province;

    /**
     * Remembered city name, tried when the city wheel is refilled and set to null after a match.
     */
    private String city;

    /**
     * Remembered zone name, used the same way for the zone wheel.
     */
    private String zone;

    /**
     * 设置默认的省市
     * 
     * @param province
     * @param city
     * @param zone
     */
    public void setProvinceCity(String province, String city, String zone)
    {
        // Only stored; read by initWheelView during showDialog, so call this beforehand.
        this.province = province;
        this.city = city;
        this.zone = zone;
    }

    public void setDefaultProviceCity()
    {
        // Three fixed built-in names, one per wheel, replacing all three stored values.
        setProvinceCity("\u5317\u4eac", "\u5317\u4eac\u5e02", "\u4e1c\u57ce\u533a");
    }

    /**
     * 设置文字大小
     * 
     * @param txtSize
     */
    public void setTextSize(int txtSize)
    {
        // Taken as pixels and passed straight to each wheel; zero or negative, the default, makes
        // initWheelView use 5 dp instead.
        this.txtSize = txtSize;
    }

    /**
     * 展示对话框
     */
    public void showDialog()
    {
        // Each call builds a new Dialog and view tree, replacing rootView and all three wheel
        // fields.
        selectWheelViewDialog = new Dialog(context, R.style.DialogPushUpInAnimStyle);
        selectWheelViewDialog.setCanceledOnTouchOutside(true);
        // The full-screen window sends taps around the content to bgView's listener;
        // setCancelable(false) keeps the back key from cancelling.
        selectWheelViewDialog.setCancelable(false);
        Window window = selectWheelViewDialog.getWindow();
        // This layout must hold a zone wheel as well as the province and city wheels, since
        // initWheelView looks up all three.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select_province_wheel_view, null);
        window.setContentView(rootView);
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        // 点击背景取消的监听器
        window.findViewById(R.id.bgView).setOnClickListener(new SelectProvinceCityWheelViewDismissClickListener(this));

        // 初始化滚轮
        initWheelView(window);

        Button bottomOkBtn = (Button) window.findViewById(R.id.bottomOkBtn);
        Button bottomCancelBtn = (Button) window.findViewById(R.id.bottomCancelBtn);
        bottomCancelBtn.setOnClickListener(new SelectProvinceCityWheelViewCloseClickListener(this));
        bottomOkBtn.setOnClickListener(new SelectProvinceCityWheelViewOkClickListener(this));
        // 调整大小
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SelectProvinceCityWheelViewLayoutListener(this));

        // Shown only once all listeners, including the layout listener on rootView, are attached.
        selectWheelViewDialog.show();
    }

    /**
     * Does nothing before showDialog; the reference is kept after dismissing.
     */
    public void dismissDialog()
    {
        if (selectWheelViewDialog != null)
        {
            selectWheelViewDialog.dismiss();
        }
    }

    /**
     * 初始化滚轮
     * 
     * @param window
     */
    private void initWheelView(Window window)
    {
        // The size is resolved once and written back, so later calls keep it. E.g. with no
        // setTextSize on a density 3.0 screen it becomes 15 px for every wheel.
        if (txtSize <= 0)
        {
            txtSize = dp2px(5);
        }
        provinceWheelView = (WheelView) window.findViewById(R.id.provinceWheelView);
        // 设置字体大小
        provinceWheelView.setTextSize(txtSize);

        cityWheelView = (WheelView) window.findViewById(R.id.cityWheelView);
        // 设置字体大小
        cityWheelView.setTextSize(txtSize);

        // The zone wheel gets a text size but no change listener; only CityWheelChangedListener
        // fills it.
        zoneWheelView = (WheelView) window.findViewById(R.id.zoneWheelView);
        // 设置字体大小
        zoneWheelView.setTextSize(txtSize);
        
        // Runs after all three wheels are found, since it and the listeners it installs use them.
        initProvinceCityData(province, city, zone);
    }

    private void initProvinceCityData(String province, String city, String zone)
    {
        // If either the province or the city is empty, all three values are replaced by the
        // defaults, so a given province with an empty city is discarded too. The check uses the
        // arguments, while the lookup below reads the field that may just have changed.
        if (Util.isEmpty(province) || Util.isEmpty(city))
        {
            setDefaultProviceCity();
        }
        List<ProvinceCity> proviceList = AllCityDataUtil.getProviceList();

        // 省份的索引
        String[] arr = AllCityDataUtil.getProvinceKeyAndPosition(this.province);
        // arr[0] is the province key and arr[1] its position as text; the key is kept even if
        // parsing fails.
        currentProvinceKey = arr[0];

        try
        {
            // Unlike the two-wheel dialog there is no clamp, so a negative position is stored as
            // is. A null or non-numeric value throws NumberFormatException, caught below, leaving
            // the earlier index.
            currentProviceIndex = Integer.valueOf(arr[1]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Only the province wheel gets an adapter here; the city and zone wheels are filled by the
        // listeners.
        provinceWheelView.setAdapter(new ProviceCityWhellAdapter(proviceList));

        // 添加省份改变事件
        provinceWheelView.addChangingListener(proviceWheelChangedListener);

        // 添加市改变事件
        cityWheelView.addChangingListener(cityWheelChangedListener);

    }

    /**
     * 根据字符串内容设置当前选中的项
     * 
     * @param wheelView
     * @param str
     * @return 返回选择项的索引
     */
    private int setCurrentByNameStr(WheelView wheelView, String str)
    {
        // Exact first-match search on item names. A match selects the index, notifies listeners
        // with it and returns it; a missing adapter, empty str or no match selects 0 with no
        // explicit notify and returns -1. E.g. zone names [P, Q] with str Q selects 1 and returns
        // 1.
        ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) wheelView.getAdapter();
        if (adapter == null || Util.isEmpty(str))
        {
            wheelView.setCurrentItem(0);
            return -1;
        }
        int len = adapter.getItemsCount();
        for (int i = 0; i < len; i++)
        {
            ProvinceCity pc = adapter.getItemObject(i);
            if (pc != null && str.equals(pc.getName()))
            {
                wheelView.setCurrentItem(i, true);
                // Notifying here continues the cascade: matching a city runs
                // CityWheelChangedListener, which refills the zones.
                wheelView.notifyChangingListeners(i);
                return i;
            }
        }
        wheelView.setCurrentItem(0);
        return -1;
    }

    /**
     * 省份更改监听器
     */
    class ProvinceWheelChangedListener implements WheelView.OnWheelChangedListener
    {
        @Override
        public void onChanged(WheelView wheelView, int oldValue, int newValue)
        {
            // Uses provinceWheelView's adapter, not the argument; out-of-range indices and null
            // items change nothing.
            ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) provinceWheelView.getAdapter();
            if (newValue >= 0 && newValue < adapter.getItemsCount())
            {
                ProvinceCity pc = adapter.getItemObject(newValue);
                if (pc != null)
                {
                    currentProvinceKey = pc.getKey();
                    // The city list is keyed by "0," plus the province key, e.g. key K gives
                    // "0,K".
                    List<ProvinceCity> list = AllCityDataUtil.getCityList("0," + currentProvinceKey);
                    cityWheelView.setAdapter(new ProviceCityWhellAdapter(list));
                    // 设置默认的市列表
                    int indexCity = setCurrentByNameStr(cityWheelView, city);
                    // With no match the city listeners are told about index 0, so the zone wheel
                    // is built for the first city. With a match that has already happened, and
                    // city is cleared so later province changes start at the first city.
                    if (indexCity == -1)
                    {
                        cityWheelView.notifyChangingListeners(0);
                    }
                    else
                    {
                        city = null;
                    }
                }
            }
        }
    }

    /**
     * 市更改监听器
     */
    class CityWheelChangedListener implements WheelView.OnWheelChangedListener
    {
        @Override
        public void onChanged(WheelView wheelView, int oldValue, int newValue)
        {
            // Uses cityWheelView's adapter, not the argument; out-of-range indices or null items
            // change nothing.
            ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter) cityWheelView.getAdapter();
            if (newValue >= 0 && newValue < adapter.getItemsCount())
            {
                ProvinceCity pc = adapter.getItemObject(newValue);
                if (pc != null)
                {
                    currentCityKey = pc.getKey();
                    // Zones are keyed by the province and city keys, e.g. K and C give "0,K,C";
                    // this relies on currentProvinceKey having been set by the province listener
                    // first.
                    List<ProvinceCity> list = AllCityDataUtil.getCityList("0," + currentProvinceKey + ","
                            + currentCityKey);
                    zoneWheelView.setAdapter(new ProviceCityWhellAdapter(list));
                    // No extra notify is sent when the zone is not found, and none is needed since
                    // the zone wheel has no change listener here; a match clears zone so it is
                    // tried only once.
                    int indexCity = setCurrentByNameStr(zoneWheelView, zone);
                    if (indexCity != -1)
                    {
                        zone = null;
                    }
                }
            }
        }
    }

    /**
     * Description: <获取滚轮选择的省份><br>
     * 
     * @return selectedProvince
     */
    final String getProvince()
    {
        // Null only before showDialog has set provinceWheelView; otherwise the name at the wheel's
        // current index.
        return provinceWheelView == null ? null
                : ((ProviceCityWhellAdapter) provinceWheelView.getAdapter()).getItemObject(provinceWheelView
                        .getCurrentItem()).getName();
    }

    /**
     * Description: <获取滚轮选择的省份的Key><br>
     * 
     * @return provinceKey
     */
    final String getProvinceKey()
    {
        return provinceWheelView == null ? null
                : ((ProviceCityWhellAdapter) provinceWheelView.getAdapter()).getItemObject(provinceWheelView
                        .getCurrentItem()).getKey();
    }

    /**
     * Description: <获取滚轮选择的城市><br>
     * 
     * @return city
     */
    final String getCity()
    {
        // Expects the city wheel to have an adapter, which only the province listener gives it.
        return cityWheelView == null ? null : ((ProviceCityWhellAdapter) cityWheelView.getAdapter()).getItemObject(
                cityWheelView.getCurrentItem()).getName();
    }

    /**
     * Description: <获取滚轮选择的城市Key><br>
     * 
     * @return cityKey
     */
    final String getCityKey()
    {
        return cityWheelView == null ? null : ((ProviceCityWhellAdapter) cityWheelView.getAdapter()).getItemObject(
                cityWheelView.getCurrentItem()).getKey();
    }

    /**
     * Scales dp by the display density and truncates: 5 dp at density 2.625 is 13.125, giving 13
     * px.
     */
    private int dp2px(int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Zone wheel, found in showDialog and filled only by CityWheelChangedListener.
     */
    WheelView zoneWheelView;

    /**
     * 返回选择的区县名称，并记录其Key
     * 
     * @return zone
     */
    final String getZone()
    {
        // Unlike the other getters this one has a side effect: it stores the current zone's key in
        // currentZoneKey, or an empty string when the zone wheel has no adapter or no items, and
        // returns the name or an empty string to match. zoneWheelView is read without a null
        // check, so showDialog must have run.
        int index = zoneWheelView.getCurrentItem();
        String zone;
        if (zoneWheelView.getAdapter() != null && zoneWheelView.getAdapter().getItemsCount() > 0)
        {
            ProvinceCity pc = ((ProviceCityWhellAdapter) zoneWheelView.getAdapter()).getItemObject(index);
            zone = pc.getName();
            currentZoneKey = pc.getKey();
        }
        else
        {
            zone = "";
            currentZoneKey = "";
        }
        return zone;
    }

    /**
     * 返回选择的区县的Key
     * 
     * @return zoneKey
     */
    final String getZoneKey()
    {
        // Returns an empty string, not null, when the zone wheel has no adapter or an empty one;
        // like getZone it needs showDialog to have run.
        String zoneKey = "";
        int index = zoneWheelView.getCurrentItem();
        if (zoneWheelView.getAdapter() != null && zoneWheelView.getAdapter().getItemsCount() > 0)
        {
            zoneKey = ((ProviceCityWhellAdapter) zoneWheelView.getAdapter()).getItemObject(index).getKey();
        }
        return zoneKey;
    }

    public OnSelectWheelListener getOnSelectWheelListener()
    {
        return onSelectWheelListener;
    }

    /**
     * Only stored, so it can be set before or after showDialog.
     */
    public void setOnSelectWheelListener(OnSelectWheelListener onSelectWheelListener)
    {
        this.onSelectWheelListener = onSelectWheelListener;
    }

    public interface OnSelectWheelListener
    {
        /**
         * Receives name and key pairs for province, city and zone, in that order.
         */
        void ok(String province, String provinceKey, String city, String cityKey, String zone, String zoneKey);
    }

    /**
     * 省份更改监听器
     */
    private ProvinceWheelChangedListener proviceWheelChangedListener = new ProvinceWheelChangedListener();

    /**
     * 市更改监听器
     */
    private CityWheelChangedListener cityWheelChangedListener = new CityWheelChangedListener();

}
