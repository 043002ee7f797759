/*
 * Shows a full-screen dialog with two linked wheels and reports the pick through
 * OnSelectWheelListener. The first wheel lists provinces and the second lists the cities of the
 * selected province. Callers store a starting province and city with setProvinceCity, then call
 * showDialog, which inflates the layout, finds both wheels and wires their adapters and change
 * listeners. A change on the province wheel reloads the city wheel from AllCityDataUtil and tries
 * to select the remembered city; a change on the city wheel records that city's key. The
 * package-private getters read names and keys straight from each wheel's current adapter item.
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
public class SelectProvinceCityOnlyWheelViewDialog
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
     * 当前选中的省份的从0开始的索引值
     */
    int currentProviceIndex;
    
    /**
     * 当前选中的城市的从0开始的索引值
     */
    private int currentCityIndex;
    
    /**
     * 选择滚轮对话框
     */
    Dialog selectWheelViewDialog;
    
    /**
     * 选择省市的监听器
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
     * Only stores the context; no views exist until showDialog, so the four getters return null
     * before it runs.
     */
    public SelectProvinceCityOnlyWheelViewDialog(Context context)
    {
        super();
        this.context = context;
    }
    
    /******************************** 省市信息 *********************************/
    
    String province;
    
    /**
     * Remembered city name, used only to preselect the city wheel; the province listener sets it
     * to null once it has matched, so later province changes start at the first city.
     */
    private String city;
    
    /**
     * 设置默认的省市
     * 
     * @param province
     * @param city
     */
    public void setProvinceCity(String province, String city)
    {
        // Values are only stored; they take effect when showDialog calls initWheelView, so call
        // this first.
        this.province = province;
        this.city = city;
    }
    
    /**
     * Changes the province only; any city stored earlier stays and is still tried on the first
     * province change.
     */
    public void setProvinceCity(String province)
    {
        this.province = province;
    }
    
    /**
     * Uses a fixed built-in province name through the one-argument overload, so the current city
     * is kept.
     */
    public void setDefaultProviceCity()
    {
        setProvinceCity("\u5317\u4eac");
    }
    
    /**
     * Description: <展示对话框><br>
     */
    public void showDialog()
    {
        // Each call builds a new Dialog and inflates a fresh layout, replacing rootView and both
        // wheel fields.
        selectWheelViewDialog = new Dialog(context, R.style.DialogPushUpInAnimStyle);
        selectWheelViewDialog.setCanceledOnTouchOutside(true);
        // The window is sized to match the parent, so taps around the content fall on bgView,
        // whose listener handles them; setCancelable(false) stops the back key from cancelling.
        selectWheelViewDialog.setCancelable(false);
        Window window = selectWheelViewDialog.getWindow();
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select_province_city_wheel_view, null);
        window.setContentView(rootView);
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        
        // 点击背景取消的监听器
        window.findViewById(R.id.bgView).setOnClickListener(
                new SelectProvinceCityOnlyWheelViewDismissClickListener(this));
        
        // 初始化滚轮
        initWheelView(window);
        
        // The getters and the listener field have package access, so handler classes in this
        // package that are given this instance can use them.
        Button bottomOkBtn = (Button)window.findViewById(R.id.bottomOkBtn);
        Button bottomCancelBtn = (Button)window.findViewById(R.id.bottomCancelBtn);
        bottomCancelBtn.setOnClickListener(new SelectProvinceCityOnlyWheelViewCloseClickListener(this));
        bottomOkBtn.setOnClickListener(new SelectProvinceCityOnlyWheelViewOkClickListener(this));
        // 调整大小
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SelectProvinceCityOnlyWheelViewLayoutListener(this));
        // Shown only after every listener is attached, including the global layout listener on
        // rootView.
        selectWheelViewDialog.show();
    }
    
    /**
     * Does nothing before showDialog; the reference is kept after dismissing, and the next
     * showDialog replaces it anyway.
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
        // Text size is 6 dp converted to pixels for this screen, e.g. 12 px at density 2.0, and is
        // set before any adapter is attached.
        provinceWheelView = (WheelView)window.findViewById(R.id.provinceWheelView);
        // 设置字体大小
        provinceWheelView.setTextSize(dp2px(6));
        
        cityWheelView = (WheelView)window.findViewById(R.id.cityWheelView);
        // 设置字体大小
        cityWheelView.setTextSize(dp2px(6));
        
        // Runs after both wheels are looked up, because it attaches adapters and listeners to
        // them; it passes the stored province and city.
        initProvinceCityData(province, city);
    }
    
    private void initProvinceCityData(String province, String city)
    {
        // If the province is empty, it falls back to the default. City keeps
        // whatever was set, possibly empty, and then no city is preselected.
        if (Util.isEmpty(province))
        {
            setDefaultProviceCity();
        }
        List<ProvinceCity> proviceList = AllCityDataUtil.getProviceList();
        
        // 省份的索引
        String[] arr = AllCityDataUtil.getProvinceKeyAndPosition(this.province);
        // arr[0] is the province key and arr[1] its position as text; the key is stored before
        // parsing so a bad position does not lose it.
        currentProvinceKey = arr[0];
        
        try
        {
            // A negative position becomes 0, the first province; a null or non-numeric one makes
            // Integer.valueOf throw NumberFormatException, caught below, so currentProviceIndex
            // keeps its earlier value, 0 on a new instance.
            int position = Integer.valueOf(arr[1]);
            if (position >= 0)
            {
                currentProviceIndex = position;
            }
            else
            {
                currentProviceIndex = 0;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // The city wheel gets no adapter here; only ProvinceWheelChangedListener fills it, on a
        // province change.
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
        // Finds the first item whose name equals str exactly. On a match it selects that index,
        // notifies the wheel's listeners with it and returns it; with no adapter, an empty str or
        // no match it selects 0 with no explicit notify and returns -1. E.g. names [A, B, C] and
        // str B: index 1 is selected, listeners get 1, and 1 is returned.
        ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter)wheelView.getAdapter();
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
                // The explicit notify keeps the cascade going: on the city wheel it runs
                // CityWheelChangedListener for the matched city.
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
            // Reads provinceWheelView rather than the wheelView argument; an index outside the
            // adapter or a null item leaves all state unchanged.
            ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter)provinceWheelView.getAdapter();
            if (newValue >= 0 && newValue < adapter.getItemsCount())
            {
                ProvinceCity pc = adapter.getItemObject(newValue);
                if (pc != null)
                {
                    currentProvinceKey = pc.getKey();
                    // Cities are looked up by the text "0," plus the province key, e.g. key K
                    // gives "0,K".
                    List<ProvinceCity> list = AllCityDataUtil.getCityList("0," + currentProvinceKey);
                    cityWheelView.setAdapter(new ProviceCityWhellAdapter(list));
                    // 设置默认的市列表
                    int indexCity = setCurrentByNameStr(cityWheelView, city);
                    // When no city was remembered or it is missing from the new list, listeners
                    // are told about index 0 so the first city's key is recorded. On a match,
                    // setCurrentByNameStr has already notified them, and city is cleared so later
                    // province changes do not search again.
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
            // Reads cityWheelView rather than the argument and, for an in-range, non-null item,
            // records its key in currentCityKey.
            ProviceCityWhellAdapter adapter = (ProviceCityWhellAdapter)cityWheelView.getAdapter();
            if (newValue >= 0 && newValue < adapter.getItemsCount())
            {
                ProvinceCity pc = adapter.getItemObject(newValue);
                if (pc != null)
                {
                    currentCityKey = pc.getKey();
                    List<ProvinceCity> list = AllCityDataUtil.getCityList("0," + currentProvinceKey + ","
                            + currentCityKey);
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
        // Null only while provinceWheelView is unset, that is before showDialog; otherwise it is
        // the name of the item at the wheel's current index.
        return provinceWheelView == null ? null
                : ((ProviceCityWhellAdapter)provinceWheelView.getAdapter()).getItemObject(provinceWheelView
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
                : ((ProviceCityWhellAdapter)provinceWheelView.getAdapter()).getItemObject(
                        provinceWheelView.getCurrentItem()).getKey();
    }
    
    /**
     * Description: <获取滚轮选择的城市><br>
     * 
     * @return city
     */
    final String getCity()
    {
        // Expects the city wheel to have an adapter, which only the province listener assigns.
        return cityWheelView == null ? null : ((ProviceCityWhellAdapter)cityWheelView.getAdapter()).getItemObject(
                cityWheelView.getCurrentItem()).getName();
    }
    
    /**
     * Description: <获取滚轮选择的城市Key><br>
     * 
     * @return cityKey
     */
    final String getCityKey()
    {
        return cityWheelView == null ? null : ((ProviceCityWhellAdapter)cityWheelView.getAdapter()).getItemObject(
                cityWheelView.getCurrentItem()).getKey();
    }
    
    public OnSelectWheelListener getOnSelectWheelListener()
    {
        return onSelectWheelListener;
    }
    
    /**
     * Only stored, so it may be set before or after showDialog.
     */
    public void setOnSelectWheelListener(OnSelectWheelListener onSelectWheelListener)
    {
        this.onSelectWheelListener = onSelectWheelListener;
    }
    
    public interface OnSelectWheelListener
    {
        /**
         * Receives the selected province name and key, then the city name and key.
         */
        void ok(String province, String provinceKey, String city, String cityKey);
    }
    
    /**
     * dp转px
     * 
     * @param dp
     * @return px
     */
    private int dp2px(int dp)
    {
        // applyDimension scales dp by the display density and the cast drops the fraction: 6 dp at
        // density 2.625 is 15.75, giving 15 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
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
