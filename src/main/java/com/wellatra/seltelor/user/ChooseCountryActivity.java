/*
 * Lets the user pick a country or region and returns it to the caller as an Activity result.
 * onCreate requests the region list (1000) and reads any preselected CountryBean from the Intent
 * into temp. refreshUI sorts the list with PinyinComparator, hands it to the adapter and fills the
 * sidebar with the distinct first words in sorted order; an empty list shows emptyView instead.
 * Going back returns temp with RESULT_OK. The item, letter and close listeners each get this
 * activity.
 */
package com.wellatra.seltelor.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ChooseCountryAdapter;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RegionListInfo;
import com.wellatra.seltelor.httpclient.PromotionRestUsage;
import com.wellatra.seltelor.view.SortSiderBar;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ChooseCountryActivity extends AccountBaseActivity {

    private final int REQ_ID_GET_AREA = 1000;
    ListView countryListView;
    ChooseCountryAdapter adapter;

    private SortSiderBar sidebar;
    private TextView dialog;
    private PinyinComparator pinyinComparator;
    private List<CountryBean> countryListInfo=null;
    private TextView emptyView=null;
    private FrameLayout contentFram=null;
    public static final String EXTRA_COUNTRY_INFO = "countryInfo";//数据传递
    /**
     * BindPhoneActivity uses this request code and matches it in onActivityResult.
     */
    public static final int CHOOSE_COUNTRY_CODE = 1003;
    /**
     * Holds the CountryBean from the Intent extra, or null when there is none, and is sent back on
     * back.
     */
    private CountryBean temp;

    /**
     * Opens the picker without asking for a result.
     */
    public static void startActivity(final Context context) {
        Intent intent = new Intent(context, ChooseCountryActivity.class);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so a context that is not an Activity throws
     * ClassCastException here.
     */
    public static void startActivity(final Context context, int requestCode) {
        Intent intent = new Intent(context, ChooseCountryActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country_layout);
        initTitleBar();
        initView();
        requestCountryMessage();
        requestCountryList();
    }

    private void requestCountryList() {
        // Only reads the extra and sends no request.
        temp = (CountryBean) getIntent().getSerializableExtra(EXTRA_COUNTRY_INFO);
    }

    private void initTitleBar() {
        // Made here so that it exists before a region-list response is sorted.
        pinyinComparator = new PinyinComparator();
        TextView titletxt = (TextView) findViewById(R.id.titleTxtView);
        titletxt.setText("选择国家或地区");
        Button btnBack = (Button) findViewById(R.id.backBtn);
        btnBack.setOnClickListener(new ChooseCountryCloseListener(this));
    }

    private void initView() {
        initSideBar();
        initListView();

    }

    private void initListView() {
        countryListView = (ListView) findViewById(R.id.countryListView);
        emptyView = (TextView)findViewById(R.id.emptyView);
        contentFram=(FrameLayout)findViewById(R.id.contentFram);

        //下拉列表item监听事件
        countryListView.setOnItemClickListener(new ChooseCountryItemClickListener(this));
    }

    private void initSideBar() {
        sidebar = (SortSiderBar) findViewById(R.id.sidebar);
        dialog = (TextView) findViewById(R.id.dialog);
        sidebar.setTextView(dialog);

        //设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new ChooseCountryLetterListener(this));
    }

    @Override
    public void backClick(final View v) {
        // temp is cleared only when no region list has been received, so the caller then gets a
        // null country.
        if(countryListInfo == null || countryListInfo.size() < 0){
            temp = null;

        }
        setActivityResult(temp);
        finish();
    }

    @Override
    public void refreshUI(final int reqId, final MSG msg) {
        super.refreshUI(reqId, msg);
        if (reqId == REQ_ID_GET_AREA) {
            if (msg.getIsSuccess()) {
                // The response is cast to RegionListInfo, and the sort runs on the same list the
                // adapter is given.
                countryListInfo=((RegionListInfo)msg.getObj()).getRegionList();

                if(countryListInfo !=null && countryListInfo.size()>0) {
                    // 根据a-z进行排序源数据
                    Collections.sort(countryListInfo, pinyinComparator);
                    adapter = new ChooseCountryAdapter(this, countryListInfo);

                    countryListView.setAdapter(adapter);

                    //实现sidebar
                    String[] countryFirstIQuailters = new String[countryListInfo.size()];
                    for(int i = 0; i<countryListInfo.size();i++){
                        countryFirstIQuailters[i] = countryListInfo.get(i).getCountry_first_word();
                    }
                    if(countryFirstIQuailters.length > 0) {
                        List<String> stringList = Arrays.asList(countryFirstIQuailters);
                        HashSet h = new HashSet(stringList);

                        countryFirstIQuailters = (String[]) h.toArray(new String[]{});

                        Arrays.sort(countryFirstIQuailters);
                        sidebar.setData(countryFirstIQuailters);
                    }

                    contentFram.setVisibility(View.VISIBLE);
                }else {//列表数据为空的情况
                    // An empty list hides the content frame and shows emptyView; a failed response
                    // changes nothing here.
                    countryListView.setEmptyView(emptyView);
                    contentFram.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void requestCountryMessage(){
        PromotionRestUsage.chooseCountryList(this,REQ_ID_GET_AREA,getIdentification());
    }

    final void setActivityResult(CountryBean temp){
        final Intent intent = new Intent();

        // temp may be null; the caller reads it from EXTRA_COUNTRY_INFO, and the result is always
        // RESULT_OK.
        intent.putExtra(EXTRA_COUNTRY_INFO, temp);

        setResult(RESULT_OK, intent);

        finish();
    }
}
