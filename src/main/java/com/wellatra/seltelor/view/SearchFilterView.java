/*
 * A slide-down search filter panel that lets the user enter a price range, toggle service tags and
 * choose a delivery area grouped by region, or fall back to a GPS-located area. loadData builds
 * the service tags and region rows from a FilterConfig, and click listeners keep
 * selectedServiceList and selectedDeliveryPlaceTxtViewList in step with the highlighted views.
 * Pressing OK normalizes the prices, snapshots the selection into the currOk fields and hands it
 * to OnButtonClickListener.ok. showFilterAnim later restores that snapshot, so the panel reopens
 * as last confirmed. Showing and hiding animate translationY by the panel's measured height, and a
 * touch whose offset from floatRoute stays within 5 hides the soft keyboard.
 */
package com.wellatra.seltelor.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.FloatRoute;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.LocationUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MultiExpandView.FilterArea;
import com.wellatra.seltelor.view.MultiExpandView.FilterConfig;
import com.wellatra.seltelor.view.MultiExpandView.FilterDomestic;
import com.wellatra.seltelor.view.MultiExpandView.FilterService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so a single onClick, switching on view id, serves the five controls
 * wired in init.
 */
public class SearchFilterView extends RelativeLayout implements View.OnClickListener {
    private EditText priceLowEditTxt;
    private EditText priceMaxEditTxt;
    private ImageView deliveryPlaceArrowImgView;
    /**
     * A located area that is not tied to a listed area view; set by setGpsLocationData, cleared
     * whenever the location text falls back to the default, and sent on OK only when no area view
     * is selected.
     */
    FilterItem gpsSearchFilterItemData;
    ILocationListener locationListener;
    RelativeLayout noGpsTipReLay;
    /**
     * Holds the FilterItems of highlighted service tags; cleared whenever the tags are rebuilt or
     * reset, and refilled by initLastOkDataView from the OK snapshot.
     */
    List<FilterItem> selectedServiceList=new ArrayList<>();
    /**
     * Highlighted area views; setGpsLocationData leaves at most one entry here, and these views
     * take precedence over the GPS item in getShipMentAreaList.
     */
    List<TextView> selectedDeliveryPlaceTxtViewList=new ArrayList<>();
    private LinearLayout deliveryPlaceAreaLinLay;
    private AutoWrapView serviceAutoWrapView;
    private TextView locationTxtView;
    private OnButtonClickListener onButtonClickListener;

    //存储所有配送区域的TextView
    private List<TextView> allDeliveryPlaceTxtViewList=new ArrayList<>();
    /**
     * Text shown in locationTxtView when no location is set; loadData replaces it with the
     * config's default area name when that name is non-empty.
     */
    private String defaultAreaName="全部地区";

    public SearchFilterView(Context context) {
        super(context);
        init();
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Collects the touch positions seen by dispatchTouchEvent so the offset of a whole gesture can
     * be read when it ends.
     */
    private FloatRoute floatRoute = new FloatRoute();

    /**
     * Observes every touch before the children do, and always passes it on through super, so the
     * price boxes and tags still receive their events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                floatRoute.setDown(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                floatRoute.setCurrent(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float currentOffset = floatRoute.getTotalDeltaY();
                // An offset of at most 5 counts as a tap and closes the keyboard; a longer drag
                // such as a scroll leaves the keyboard open.
                if (Math.abs(currentOffset) >= 0 && Math.abs(currentOffset) <= 5) {		//点击（几乎无滑动）时收起键盘
                    hiddenSoftInput();
                }
                // Cleared at the end of each gesture so the next ACTION_DOWN starts a fresh
                // measurement.
                floatRoute.reset();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        // In the layout editor nothing is inflated, so none of the view fields are assigned there.
        if (isInEditMode()) return;
        //加载View
        inflate(getContext(), R.layout.view_search_filter, this);
        // The no-GPS tip is inflated after the main layout, so it is drawn on top of it.
        inflate(getContext(), R.layout.view_search_filter_no_gps_tip, this);
        // The panel starts hidden; showFilterAnim is what makes it visible.
        setVisibility(View.INVISIBLE);

        noGpsTipReLay = (RelativeLayout) findViewById(R.id.noGpsTipReLay);
        noGpsTipReLay.setVisibility(View.INVISIBLE);

        //最低价格输入框
        priceLowEditTxt = (EditText) findViewById(R.id.priceLowEditTxt);
        //最高价格输入框
        priceMaxEditTxt = (EditText) findViewById(R.id.priceMaxEditTxt);
        //价格输入焦点变化监听
        priceLowEditTxt.setOnFocusChangeListener(new PriceInputFocusListener(SearchFilterView.this));
        priceMaxEditTxt.setOnFocusChangeListener(new PriceEditFocusListener(SearchFilterView.this));

        deliveryPlaceArrowImgView = (ImageView) findViewById(R.id.deliveryPlaceArrowImgView);
        TextView reLocateTxtView=(TextView) findViewById(R.id.reLocateTxtView);
        //配送区域容器
        deliveryPlaceAreaLinLay = (LinearLayout) findViewById(R.id.deliveryPlaceAreaLinLay);
        //定位地址显示
        locationTxtView=(TextView) findViewById(R.id.locationTxtView);
        //知道了按钮
        Button knowBtn=(Button) findViewById(R.id.knowBtn);

        Button resetBtn=(Button) findViewById(R.id.resetBtn);
        Button okBtn=(Button) findViewById(R.id.okBtn);
        // All five controls route to onClick, which tells them apart by id.
        knowBtn.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        reLocateTxtView.setOnClickListener(this);
        deliveryPlaceArrowImgView.setOnClickListener(this);

        //服务项容器
        serviceAutoWrapView = (AutoWrapView) findViewById(R.id.serviceAutoWrapView);

    }

    ////////////////////配送地区区域处理Start//////////////////////
    private void startLBS(){
        // With GPS on, a location request is started and its result goes to
        // SearchFilterLocationListener; with GPS off, the no-GPS tip slides in instead.
        if(LocationUtil.isOpenGPS(getContext())) {
            LocationUtil.getInstace(getContext()).startLocation(new SearchFilterLocationListener(SearchFilterView.this));
        }else{
            showNoGpsTipAnim();
        }
    }

    //////////////////配送区域区域处理End//////////////////

    //添加服务数据视图显示
    private void addServiceView(List<FilterItem> serviceList){
        // A null or empty list returns early, leaving the existing tags and selection untouched.
        if(serviceList==null||serviceList.size()==0){
            return ;
        }

        // The old selection refers to tags that are about to be removed, so it is cleared together
        // with them.
        selectedServiceList.clear();
        serviceAutoWrapView.removeAllViews();
        int paddingDp10px=getResources().getDimensionPixelOffset(R.dimen.dp10);
        int paddingDp8px=getResources().getDimensionPixelOffset(R.dimen.dp8);
        //自动换行控件属性配置
        serviceAutoWrapView.setHorizontalSpaceMargin(DensityUtil.dp2px(getContext(),10));
        serviceAutoWrapView.setVerticalSpaceMargin(DensityUtil.dp2px(getContext(),16));
        // The pixel size is applied with COMPLEX_UNIT_PX so that setTextSize does not scale it a
        // second time.
        float textSize=getResources().getDimensionPixelSize(R.dimen.sp15);
        //创建TextView
        for(FilterItem serviceItem:serviceList){
            TextView serviceTxtView=new TextView(getContext());
            // The tag carries the FilterItem, so click listeners and initLastOkDataView can map a
            // view back to its config object.
            serviceTxtView.setTag(serviceItem);
            serviceTxtView.setPadding(paddingDp10px, paddingDp8px, paddingDp10px, paddingDp8px);
            serviceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            serviceTxtView.setGravity(Gravity.CENTER);
            // Every new tag starts in the unselected style (black text on a gray background).
            switchTxtStyle(serviceTxtView,true);
            serviceTxtView.setText(serviceItem.label);
            serviceTxtView.setOnClickListener(new SearchFilterServiceItemClickListener(SearchFilterView.this ,serviceItem));

            //自动换行控件添加
            serviceAutoWrapView.addView(serviceTxtView);
        }
    }

    //添加配送区域数据到视图中显示
    private void addDeliveryPlaceView(ArrayMap<String,List<FilterItem>> areaArrMap){

        // This runs before the empty check, so even a null map resets the location text to the
        // default and clears gpsSearchFilterItemData.
        switchLocationTxtStatus(null);


        //清空数据与UI视图
        if(areaArrMap==null||areaArrMap.size()==0){
            return ;
        }
        // Area views are rebuilt from scratch, so the lists of all and selected views are cleared
        // with the container to avoid stale references.
        gpsSearchFilterItemData =null;
        allDeliveryPlaceTxtViewList.clear();
        selectedDeliveryPlaceTxtViewList.clear();
        deliveryPlaceAreaLinLay.removeAllViews();

        //间隔前后10dp
        int padingVDp=getResources().getDimensionPixelSize(R.dimen.dp10);
        int padingVDp12=getResources().getDimensionPixelSize(R.dimen.dp12);
        //每行容纳4个
        int rowNum=4;
        //依次创建平均子区域视图
        for(Map.Entry<String,List<FilterItem>> entryTemp:areaArrMap.entrySet()){
            String conName=entryTemp.getKey();
            List<FilterItem> conAreaList=entryTemp.getValue();
            //创建区域名称视图
            TextView conTxtView=new TextView(getContext());
            conTxtView.setPadding(0, padingVDp, 0, 0);
            conTxtView.setTextColor(Color.BLACK);
            conTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp16));
            conTxtView.setText(conName);

            deliveryPlaceAreaLinLay.addView(conTxtView);

            //创建包含小区域的容器
            int contentRowCount= (int) Math.ceil(conAreaList.size()/(rowNum*1.0f));
            for(int i=0;i<contentRowCount;i++){
                //范围索引
                int start=i*rowNum;
                int end=start+rowNum;
                // The guards keep subList within bounds; end is clamped to the list size on the
                // last row.
                if(start>= conAreaList.size())
                    break;
                if(end>= conAreaList.size())
                    end= conAreaList.size();
                List<FilterItem> areaListTemp=conAreaList.subList(start,end);
                if(areaListTemp==null||areaListTemp.size()==0)
                    break;
                //创建行
                LinearLayout areaLinLay=new LinearLayout(getContext());
                areaLinLay.setOrientation(LinearLayout.HORIZONTAL);
                // With a weight sum of 4 and weight 1 for each area, every cell takes a quarter of
                // the width that is left after margins.
                areaLinLay.setWeightSum(rowNum);
                //创建参数
                LinearLayout.LayoutParams rowParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the first row of each region gets the 12dp gap below its title.
                if(i==0)
                rowParams.topMargin=padingVDp12;
                //内边距与外边距
                rowParams.bottomMargin=padingVDp;

                deliveryPlaceAreaLinLay.addView(areaLinLay, rowParams);

                //可变的真实有效数量列
                int validAreaTemp=areaListTemp.size();
                //创建列
                for(int k=0;k<validAreaTemp;k++) {
                    FilterItem deliveryPlaceAreaBean = areaListTemp.get(k);
                    TextView areaTxtView = new TextView(getContext());
                    //设置数据
                    areaTxtView.setTag(deliveryPlaceAreaBean);

                    switchTxtStyle(areaTxtView,true);
                    //设置文本居中
                    areaTxtView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp5), getResources().getDimensionPixelOffset(R.dimen.dp7),
                            getResources().getDimensionPixelOffset(R.dimen.dp5), getResources().getDimensionPixelOffset(R.dimen.dp7));
                    areaTxtView.setGravity(Gravity.CENTER);
                    areaTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp15));
                    areaTxtView.setText(deliveryPlaceAreaBean.label);
                    //加入视图并显示
                    LinearLayout.LayoutParams areaParams=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1);
                    //边距
                    if(k!=(validAreaTemp-1))
                            areaParams.rightMargin=padingVDp;
                    // Registered in allDeliveryPlaceTxtViewList so that GPS matching and restoring
                    // the snapshot can search every area view.
                    allDeliveryPlaceTxtViewList.add(areaTxtView);
                    areaLinLay.addView(areaTxtView, areaParams);
                    //如果创建到最后一列，则需要填补空区域列
                    if(k==(validAreaTemp-1)&&validAreaTemp<rowNum){
                        View emptyAreaView=new View(getContext());
                        //设置其也是平均分配参数
                        LinearLayout.LayoutParams emptyAreaParams=new LinearLayout.LayoutParams(0,10,rowNum-validAreaTemp);
                        //设置右方边距margin
                        int rightSpaceValue=(rowNum-validAreaTemp)*padingVDp;
                        if(rightSpaceValue>0)
                            emptyAreaParams.rightMargin=rightSpaceValue;
                        //添加到地域容器中
                        areaLinLay.addView(emptyAreaView,emptyAreaParams);
                    }

                    //设置配送区域点击监听
                    areaTxtView.setOnClickListener(new DeliveryPlaceClickListener(SearchFilterView.this));

                }
            }
        }

    }

    //设置GPS模块定位的区域数据与排除选中状态
    public void setGpsLocationData(Object locationData,String locationStr){
        // A null location is ignored, so the previous selection and location text stay as they
        // were.
        if(locationData==null){
            return ;
        }
        gpsSearchFilterItemData =new SearchFilterView.FilterItem(locationStr,locationData);
        boolean repeatDataF間idGpsSelf=false;
        //在所有区域数据里面找出相同的，并选中显示
        for(TextView tempTxtV:allDeliveryPlaceTxtViewList){
            SearchFilterView.FilterItem dataTemp=(SearchFilterView.FilterItem) tempTxtV.getTag();
            // Reference equality: only the very object held by a loaded area view matches, not an
            // equal copy.
            if(dataTemp.data==locationData){
               repeatDataF間idGpsSelf=true ;
               //清空选中区域，只显示定位区域选中
                for(TextView xtxt:selectedDeliveryPlaceTxtViewList){
                    switchTxtStyle(xtxt,true);
                }
                selectedDeliveryPlaceTxtViewList.clear();
                selectedDeliveryPlaceTxtViewList.add(tempTxtV);
                switchTxtStyle(tempTxtV,false);

                //设置地址名称显示
                switchLocationTxtStatus(tempTxtV.getText().toString());
                break;
            }
        }
        // No area view holds the located object: the location name is shown and every area is
        // deselected, while gpsSearchFilterItemData stays as the area that OK will send.
        if(repeatDataF間idGpsSelf==false){
            //设置地址名称显示
            switchLocationTxtStatus(locationStr);
            //清空其他地址状态
            resetDeliveryPlaceView();
        }

    }

    /**
     * Service tags are always removed, but they are rebuilt only when the config lists services;
     * area views are rebuilt only when both the shipment area and its domestic list are present.
     */
    public void loadData(FilterConfig config){
        if(config==null){
            return ;
        }

            /*--------------重置服务与配送区域状态-------------*/
        selectedServiceList.clear();
        serviceAutoWrapView.removeAllViews();
        /*---------------数据加载-------------------*/
        //服务加载
        if(config.getService()!=null&&config.getService().size()!=0){
            List<SearchFilterView.FilterItem> serviceList=new ArrayList<>();
            for(FilterService ser:config.getService()){
                SearchFilterView.FilterItem serviceItem=new SearchFilterView.FilterItem(ser.getServerName(),ser);
                serviceList.add(serviceItem);
            }
            //填充服务数据
            addServiceView(serviceList);
        }

        //配送区域加载
        if(config.getShipmentArea() != null){
            if(config.getShipmentArea().getDomestic()!=null){
                if(config.getShipmentArea().getDefaultArea()!=null&&!Util.isEmpty(config.getShipmentArea().getDefaultArea().getName()))
                    defaultAreaName=config.getShipmentArea().getDefaultArea().getName();
                ArrayMap<String,List<SearchFilterView.FilterItem>> areaArrB=new ArrayMap<>();
                 /*添加国内配送方式*/
                if(config.getShipmentArea().getDomestic()!=null&&config.getShipmentArea().getDomestic().size()!=0) {
                    for (FilterDomestic domestic : config.getShipmentArea().getDomestic()) {
                        if (domestic.getArea() == null || domestic.getArea().size() == 0)
                            continue;
                        List<SearchFilterView.FilterItem> areaArr = new ArrayList<>();
                        for (FilterArea area : domestic.getArea()) {
                            // Copies the region's type onto each area object, so the area alone
                            // carries it when it is returned through ok.
                            area.setType(domestic.getType());
                            SearchFilterView.FilterItem afterChangeAreaData = new SearchFilterView.FilterItem(area.getName(), area);
                            areaArr.add(afterChangeAreaData);
                        }
                        // A region with an empty name is keyed by "", and a later region with the
                        // same name replaces the earlier list in the map.
                        areaArrB.put(Util.isEmpty(domestic.getName()) ? "" : domestic.getName(), areaArr);
                    }
                }
                /*-----------------------------------------*/
                //填充区域数据
                addDeliveryPlaceView(areaArrB);
            }
        }

    }

    //切换显示位置文本状态,如果地址为空或者null则表示使用默认
    final void switchLocationTxtStatus(String gpsTxt){
        // An empty or null text shows the default name, drops the GPS item and makes the text
        // unclickable; otherwise tapping the text runs SearchFilterResetClickListener.
        if(Util.isEmpty(gpsTxt)){
            gpsSearchFilterItemData =null;
            locationTxtView.setText(defaultAreaName);
            locationTxtView.setOnClickListener(null);
        }else{
            locationTxtView.setText(gpsTxt);
            locationTxtView.setOnClickListener(new SearchFilterResetClickListener(SearchFilterView.this));
        }
    }
     //切换TextView样式
    final void switchTxtStyle(TextView txtView,boolean isDefault){
        if(isDefault){
            txtView.setTextColor(Color.BLACK);
            txtView.setBackgroundResource(R.drawable.bg_gray_round2);
        }else{
            txtView.setTextColor(Color.WHITE);
            txtView.setBackgroundResource(R.drawable.bg_orange_big_round);
        }
    }

    /*--------------重置服务与配送区域状态-------------*/
    private void resetServiceView(){
        // Every child tag is restyled, because the selected list holds FilterItems rather than
        // views.
        selectedServiceList.clear();
        //还原服务样式
        for(int i=0;i<serviceAutoWrapView.getChildCount();i++){
            View v=serviceAutoWrapView.getChildAt(i);
            if(v!=null&&(v instanceof TextView)){
                TextView txtView=(TextView) v;
               switchTxtStyle(txtView,true);
            }
        }
    }
    /**
     * Only the selected views are restyled, since all other area views are already in the default
     * style.
     */
    final void resetDeliveryPlaceView(){
        //还原所有配送所有区域样式,并将选中列表清空
        for(TextView temp:selectedDeliveryPlaceTxtViewList){
           switchTxtStyle(temp,true);
        }
        selectedDeliveryPlaceTxtViewList.clear();
    }

    private void resetLocationView(){
        switchLocationTxtStatus(null);
    }
    /*------------------------------------------*/

    public void reset(){
        resetView();
        currOkLowPrice=null;
        currOkMaxPrice=null;
        currOkServiceList=null;
        currOkShipMentAreaList=null;
        currOkGpsSearchFilterItemData=null;
    }

    /**
     * Clears only what is on screen; the currOk snapshot survives until the next OK or reset.
     */
    private void resetView(){
        /*--------------重置价格输入状态-------------*/
        priceLowEditTxt.setText("");
        priceMaxEditTxt.setText("");

        resetServiceView();
        resetDeliveryPlaceView();
        resetLocationView();

    }

    //格式化价格输入
    //实现输入值保存为数字整数，例：000006---》6
    final void formatPrice(){
        // Example: "000006" becomes "6"; text that Integer.parseInt rejects, such as a value above
        // 2147483647, is written back as "0".
        String lowText = priceLowEditTxt.getText().toString();
        String maxText = priceMaxEditTxt.getText().toString();
        // Blank boxes map to null, so they stay blank instead of becoming "0".
        lowText=!"".equals(lowText)?lowText:null;
        maxText=!"".equals(maxText)?maxText:null;
        if(lowText!=null){
            //去除前缀0
            int num=0;
            try{
                num=Integer.parseInt(lowText);
            }catch(Exception e){
                e.printStackTrace();
            }
            lowText=String.valueOf(num);
            priceLowEditTxt.setText(lowText);
        }
        if(maxText!=null){
            //去除前缀0
            int num=0;
            try{
                num=Integer.parseInt(maxText);
            }catch(Exception e){
                e.printStackTrace();
            }
            maxText=String.valueOf(num);
            priceMaxEditTxt.setText(maxText);
        }
    }


    //价格自动切换
    private void switchPriceTxt(){
        //价格切换,保证最低价不大于最高价
        String lowText = priceLowEditTxt.getText().toString();
        String maxText = priceMaxEditTxt.getText().toString();
        lowText=!"".equals(lowText)?lowText:null;
        maxText=!"".equals(maxText)?maxText:null;
        if(lowText==null||maxText==null){
        }else{
            int lowTextInt=0,maxTextInt=0;
            try{
                lowTextInt=Integer.parseInt(lowText);
            }catch(Exception e){
                e.printStackTrace();
            }
            try{
                maxTextInt=Integer.parseInt(maxText);
            }catch(Exception e){
                e.printStackTrace();
            }
            priceLowEditTxt.setText(String.valueOf(Math.min(lowTextInt,maxTextInt)));
            priceMaxEditTxt.setText(String.valueOf(Math.max(lowTextInt,maxTextInt)));
        }
    }

    /**
     * Snapshot of the last confirmed OK; isLastOkAllDefaultData and initLastOkDataView read it,
     * and reset clears it.
     */
    private String currOkLowPrice;
    private String currOkMaxPrice;
    private List<Object> currOkServiceList;
    private List<Object> currOkShipMentAreaList;
    private SearchFilterView.FilterItem currOkGpsSearchFilterItemData;

    private void okClick(){
        // Without a listener, OK does nothing at all: prices are not formatted and no snapshot is
        // taken.
        if(onButtonClickListener!=null){
            //格式化价格并显示在EditText中
            formatPrice();
            //价格切换,保证最低价不大于最高价
            switchPriceTxt();
            String lowText=priceLowEditTxt.getText().toString();
            String maxText=priceMaxEditTxt.getText().toString();
            lowText=!"".equals(lowText)?lowText:null;
            maxText=!"".equals(maxText)?maxText:null;
            currOkLowPrice=lowText;
            currOkMaxPrice=maxText;
            currOkServiceList=getSelectedService();
            // getShipMentAreaList clears gpsSearchFilterItemData when an area view is selected, so
            // the GPS snapshot taken next is null in that case.
            currOkShipMentAreaList=getShipMentAreaList();
            currOkGpsSearchFilterItemData= gpsSearchFilterItemData;
            onButtonClickListener.ok(currOkLowPrice, currOkMaxPrice, currOkServiceList, currOkShipMentAreaList);
        }
    }




    private List<Object> getSelectedService(){
        List<Object> datas=new ArrayList<>();
        // Items whose data is null are left out of the returned list.
        for(FilterItem selected:selectedServiceList){
            if(selected.data!=null)
                datas.add(selected.data);
        }
        return datas;
    }

    private List<Object> getShipMentAreaList(){
        List<Object> datas=new ArrayList<>();
        // Selected area views win; the GPS item is used only when none are selected, so the list
        // comes from one source or the other.
        if(selectedDeliveryPlaceTxtViewList.size()!=0){
            for(TextView selected:selectedDeliveryPlaceTxtViewList){
                FilterItem data=(FilterItem)selected.getTag();
                if(data!=null&&data.data!=null){
                    datas.add(data.data);
                }
            }
            gpsSearchFilterItemData=null;
        }else{
            if(gpsSearchFilterItemData!=null&&gpsSearchFilterItemData.data!=null)
                datas.add(gpsSearchFilterItemData.data);
        }

        return datas;
    }

    //如果例次更改后是默认参数，直接返回主页面
    public boolean isLastOkAllDefaultData(){
        String lowText=currOkLowPrice;
        String maxText=currOkMaxPrice;
        lowText=!"".equals(lowText)?lowText:null;
        maxText=!"".equals(maxText)?maxText:null;
        return (lowText==null&&maxText==null)&&(currOkServiceList==null||currOkServiceList.size()==0)&&(currOkShipMentAreaList==null||currOkShipMentAreaList.size()==0);
    }


    //判断偏移布局是否还在显示状态
    public boolean isShow(){
        return getVisibility()==View.VISIBLE;
    }

    //GPS无法使用提示显示
    private void showNoGpsTipAnim(){
        // Slides the tip down from minus its measured height to 0 over 300 ms; before layout the
        // measured height is 0, so the tip appears without moving.
        if(noGpsTipReLay.getVisibility()!=View.VISIBLE){
            noGpsTipReLay.setVisibility(View.VISIBLE);
            ObjectAnimator ojbAnim= ObjectAnimator.ofFloat(noGpsTipReLay, "translationY", -noGpsTipReLay.getMeasuredHeight(), 0);
            ojbAnim.setDuration(300);
            ojbAnim.start();
        }
    }
    //GPS无法使用提示隐藏
    private void hiddenNoGpsTipAnim(){
        // Slides the tip back up; GpsTipHideAnimatorListener receives the end of the animation.
        if(noGpsTipReLay.getVisibility()!=View.INVISIBLE){
            noGpsTipReLay.setVisibility(View.VISIBLE);
            ObjectAnimator ojbAnim= ObjectAnimator.ofFloat(noGpsTipReLay, "translationY", 0, -noGpsTipReLay.getMeasuredHeight());
            ojbAnim.setDuration(300);
            ojbAnim.addListener(new GpsTipHideAnimatorListener(this));
            ojbAnim.start();
        }
    }

    //将最近一次点击数据信息展现出来，并填充对应数据
    private void initLastOkDataView(){
        /*--------------重置服务与配送区域状态-------------*/
        //价格填充
        priceLowEditTxt.setText(currOkLowPrice);
        // Null prices in the snapshot leave the boxes empty.
        priceMaxEditTxt.setText(currOkMaxPrice);
        //服务类型填充
        resetServiceView();
        if(currOkServiceList!=null&&currOkServiceList.size()!=0) {
            for (Object ser : currOkServiceList) {
                for(int i=0;i<serviceAutoWrapView.getChildCount();i++){
                    View v=serviceAutoWrapView.getChildAt(i);
                    if(v!=null&&(v instanceof TextView)){
                        TextView txtView=(TextView) v;
                        if(txtView.getTag()!=null&&(txtView.getTag() instanceof FilterItem)){
                            FilterItem dataTag=(FilterItem) txtView.getTag();
                            // Matches by reference, so after loadData builds new config objects
                            // the old snapshot no longer highlights any tag.
                            if(dataTag.data!=null&&dataTag.data==ser){
                                //前台设置服务颜色，加载到已点击的数据
                                selectedServiceList.add(dataTag);
                                switchTxtStyle(txtView,false);
                                break;
                            }
                        }
                    }
                }
            }
        }
        //配送区域
        resetDeliveryPlaceView();
        //定位地址
        resetLocationView();
        if(currOkShipMentAreaList!=null&&currOkShipMentAreaList.size()!=0){
            boolean setSelectedStatus=false;
            for(Object area:currOkShipMentAreaList){
                for(TextView areaTxtView:allDeliveryPlaceTxtViewList){
                    if(areaTxtView.getTag()!=null&&areaTxtView.getTag() instanceof FilterItem
                                && ((FilterItem)areaTxtView.getTag()).data==area){
                        setSelectedStatus=true;
                        // performClick runs the area's DeliveryPlaceClickListener, so the restore
                        // takes the same path as a user tap.
                        areaTxtView.performClick();
                        break;
                    }
                }
                //只恢复第一个区域
                break;
            }
            // When no area view matched, the GPS item from the snapshot is restored and its label
            // shown.
            if(setSelectedStatus==false){
                //查看有没有定位区域
                if(currOkGpsSearchFilterItemData!=null&&currOkGpsSearchFilterItemData.data!=null){
                    gpsSearchFilterItemData=currOkGpsSearchFilterItemData;
                    //设置定位地域显示
                    switchLocationTxtStatus(currOkGpsSearchFilterItemData.label);
                }
            }
        }
    }

    private int searchFilterViewHeight;
    /*************平移显示动画*************/
    public boolean showFilterAnim(final ImageView downOrUpImg){
        // The height is cached on first use; if the view has not been measured yet it is still 0
        // and is read again on the next call.
        if(searchFilterViewHeight==0){
            searchFilterViewHeight=getMeasuredHeight();
        }
        // Returns false without animating when the panel is already visible.
        if(getVisibility()!=View.VISIBLE){
            //填充上次确认的数据
            initLastOkDataView();

            // Collapsing first also resets the arrow rotation, and the list is then forced to GONE
            // either way.
            if(deliveryPlaceAreaLinLay.getVisibility()==View.VISIBLE) {
                showOrHiddenDeliveryPlaceView();
            }
            noGpsTipReLay.setVisibility(View.INVISIBLE);
            deliveryPlaceAreaLinLay.setVisibility(View.GONE);

            //显示
            setVisibility(View.VISIBLE);
            AnimatorSet set=new AnimatorSet();
            // The panel slides in from above while the optional arrow rotates from 0 to 180, both
            // over 300 ms.
            AnimatorSet.Builder  filterViewAnimBuilder= set.play(ObjectAnimator.ofFloat(this,"translationY",-searchFilterViewHeight,0));
            if(downOrUpImg!=null){
                filterViewAnimBuilder.with(ObjectAnimator.ofFloat(downOrUpImg, "rotation", 0, 180));
            }
            set.setDuration(300);
            set.addListener(new ShowFilterAnimatorListener(this));
            set.start();
            return true;
        }
        return false;
    }

    /**
     * The keyboard is hidden only when the context is an Activity.
     */
    private void hiddenSoftInput(){
        if(getContext() instanceof Activity)
            InputMethodUtil.hiddenSoftInput((Activity) getContext(), priceLowEditTxt);
    }

    /*************平移隐藏动画*************/
    public boolean hiddenFilterAnim(final ImageView downOrUpImg){
        hiddenSoftInput();
        if(searchFilterViewHeight==0){
            searchFilterViewHeight=getMeasuredHeight();
        }
        // Runs unless the panel is already INVISIBLE; it slides up by the cached height and
        // rotates the arrow back, and HideFilterAnimatorListener receives the end.
        if(getVisibility()!=View.INVISIBLE){
            //隐藏
            setVisibility(View.VISIBLE);
            AnimatorSet set=new AnimatorSet();
            AnimatorSet.Builder filterViewAnimBuilder=set.play(ObjectAnimator.ofFloat(this,"translationY",0,-searchFilterViewHeight));
            if(downOrUpImg!=null){
                filterViewAnimBuilder.with(ObjectAnimator.ofFloat(downOrUpImg, "rotation", 180, 0));
            }
            set.setDuration(300);
            set.addListener(new HideFilterAnimatorListener(this));
            set.start();
            return true;
        }
        return false;
    }


    /**********配送区域显示/隐藏*********/
    private void showOrHiddenDeliveryPlaceView(){
        // Toggles the area list; the arrow shows 180 when the list is expanded and 0 when it is
        // collapsed.
        if(deliveryPlaceAreaLinLay.getVisibility()==View.VISIBLE){
            deliveryPlaceArrowImgView.setRotation(0);
            deliveryPlaceAreaLinLay.setVisibility(View.GONE);}
        else{
            deliveryPlaceAreaLinLay.setVisibility(View.VISIBLE);
            deliveryPlaceArrowImgView.setRotation(180);
        }
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.knowBtn:
                hiddenNoGpsTipAnim();
                break;
            case R.id.reLocateTxtView:
                startLBS();
                break;
            case R.id.deliveryPlaceArrowImgView://展开隐藏配送区域
                showOrHiddenDeliveryPlaceView();
                break;
            case R.id.resetBtn:
                // The listener is told before the views are cleared; the OK snapshot is not
                // touched.
                if(onButtonClickListener!=null){
                    onButtonClickListener.reset();
                }
                resetView();
                break;
            case R.id.okBtn:
                okClick();
                break;
        }
    }

    /**
     * Pairs a display label with its config object (FilterService, FilterArea or location data);
     * it is an inner class, so each instance refers to its SearchFilterView.
     */
    class FilterItem{
        String label;
        Object data;
        public FilterItem(String label, Object data){
            this.label = label;
            this.data = data;
        }
    }

    /**************回调接口*****************/
    public ILocationListener getLocationListener() {
        return locationListener;
    }

    public void setLocationListener(ILocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public  interface ILocationListener{
        void locationEnd(AMapLocation amapLocation);
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener{
        void reset();
        /**
         * Prices are digit strings or null; the lists hold the config objects of the selected
         * services and either the selected areas or the GPS data.
         */
        void ok(String lowPrice,String maxPrice,List<Object> serviceList,List<Object> shipmentAreaList);
    }

}
