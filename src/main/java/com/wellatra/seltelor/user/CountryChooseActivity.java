/*
 * Shows a country-and-region picker screen. onCreate inflates the layout and fills countryList
 * from the three fixed entries built by test(). It then looks up the title bar, the pinned
 * expandable list and the side bar, and sets up the title and side bar. Callers open the screen
 * through the static startActivity helper, which packs a list into the intent under
 * EXTRA_COUNTRY_LIST. The views are only found in initView, so any helper that touches them must
 * run after setContentView and initView.
 */
package com.wellatra.seltelor.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CountryObject;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.PinnedHeaderExpandableListView;
import com.wellatra.seltelor.view.SideBar;

import java.util.ArrayList;

public class CountryChooseActivity extends BaseActivity{
    /**
     * Intent extra key that startActivity writes the list under.
     */
    public static String EXTRA_COUNTRY_LIST = "countryList";
    private ArrayList<CountryObject> countryList;

    private TextView titleTxtView;
    private MoreDropDownView moreDropDownView;
    private PinnedHeaderExpandableListView pinnedListView;
    private TextView dialog;
    private SideBar sidebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_choose);
        // Data is filled before the view lookups; initData reads no views, so it is the only step
        // that can come before initView.
        initData();
        initView();
    }

    private void initData(){
        if(getIntent() != null){
            countryList = test();
        }
    }

    private void initView(){
        titleTxtView = (TextView)findViewById(R.id.title_txtV);
        moreDropDownView = (MoreDropDownView)findViewById(R.id.head_moreV);
        pinnedListView = (PinnedHeaderExpandableListView)findViewById(R.id.account_expandableListView);
        dialog = (TextView) findViewById(R.id.dialog);
        sidebar = (SideBar) findViewById(R.id.sidebar);
        initTitleBar();
        initSideBar();
    }

    private void initTitleBar(){
        titleTxtView.setText("选择国家和地区");
        // INVISIBLE hides the header drop-down but keeps its space in the layout, so the title
        // does not shift as it would with GONE.
        moreDropDownView.setVisibility(View.INVISIBLE);
    }

    private void initSideBar(){
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
            }

        });
    }

    /**
     * Builds three CountryObject entries, each with both a name and a code set, and returns them
     * in the order added, with codes 86, 90 and 999.
     */
    private ArrayList<CountryObject> test(){
        ArrayList<CountryObject> list = new ArrayList<>();
        CountryObject countryObject = new CountryObject();
        countryObject.setCountry_code("86");
        countryObject.setCountry_name("中国");

        CountryObject countryObject1 = new CountryObject();
        countryObject1.setCountry_name("阿拉伯");
        countryObject1.setCountry_code("90");

        CountryObject countryObject2 = new CountryObject();
        countryObject2.setCountry_code("999");
        countryObject2.setCountry_name("泰国");

        list.add(countryObject);
        list.add(countryObject1);
        list.add(countryObject2);

        return list;

    }

    /**
     * Opens this screen from the given Context. An ArrayList<Object> matches the Serializable
     * putExtra overload, so the list is stored as a Serializable extra.
     */
    public static void startActivity(Context context, ArrayList<Object> list){
        Intent intent = new Intent(context,CountryChooseActivity.class);
        intent.putExtra(EXTRA_COUNTRY_LIST,list);
        context.startActivity(intent);
    }

}
