/*
 * Drives the buyer order search screen: a text field, a clear icon and one button whose label
 * switches between cancel and search. Results appear in a BuyerOrderSearchFragment placed in
 * orderFrameLay. In onCreate a text watcher and a layout listener are attached, each given this
 * activity. showAnim and switchCancelSearchTxt are package-visible and are not called inside this
 * class. The button's label is the only record of its mode, so onClick reads it back to choose
 * between closing the screen and running a search.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * Description :订单搜索
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class BuyerOrderSearchActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout searchLinLay;
    ImageView clearImgBtn;
    EditText contentEditTxt;
    TextView searchTxtView;
    LinearLayout topLinLay;
    private FrameLayout orderFrameLay;
    // These label values double as mode markers: onClick compares the shown text against
    // CANCEL_TXT, so changing either string changes both the label and that check.
    private final String CANCEL_TXT = "取消";
    private final String SEARCH_TXT = "搜索";
    private BuyerOrderSearchFragment searchFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order_search);
        topLinLay = (LinearLayout)findViewById(R.id.topLinLay);
        searchLinLay = (LinearLayout)findViewById(R.id.searchLinLay);
        clearImgBtn = (ImageView)findViewById(R.id.clearImgBtn);
        clearImgBtn.setOnClickListener(this);
        contentEditTxt = (EditText)findViewById(R.id.contentEditTxt);
        searchTxtView = (TextView)findViewById(R.id.searchTxtView);
        searchTxtView.setOnClickListener(this);
        orderFrameLay = (FrameLayout)findViewById(R.id.orderFrameLay);
        contentEditTxt.addTextChangedListener(new SearchTextWatcher(this));
        topLinLay.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BuyerOrderSearchActivity.class);
        context.startActivity(intent);
    }


    // Grows the text field and pulls the button inward together over 250 ms. Measured widths read
    // here are zero before the first layout pass, so the targets are only meaningful after layout
    // has run.
    final void showAnim(){
            /*100%展示宽度:(父控件宽度-父控件paddingLeft—右面按钮宽度- 搜索控件padding-清楚按钮宽度)*/
        final int searchShowWidth  = topLinLay.getMeasuredWidth() - topLinLay.getPaddingLeft()  - searchTxtView.getMeasuredWidth() - searchLinLay.getPaddingLeft() - clearImgBtn.getMeasuredWidth();
        // Starts from the field's current measured width, so a repeated call animates from
        // wherever the field already is.
        ValueAnimator searchWidthAnim = ValueAnimator.ofInt(new int[]{contentEditTxt.getMeasuredWidth(),searchShowWidth});
        searchWidthAnim.addUpdateListener(new SearchEditWidthListener(this));
        LinearLayout.LayoutParams searchTxtParams = (LinearLayout.LayoutParams)searchTxtView.getLayoutParams();
        // The button's right margin shrinks to 0 in step with the width change; its listener
        // receives each animated value.
        ValueAnimator searchTxtMargin = ValueAnimator.ofInt(new int[]{searchTxtParams.rightMargin,0});
        searchTxtMargin.addUpdateListener(new SearchTxtMarginListener(this));
        AnimatorSet set = new AnimatorSet();
        set.setDuration(250L);
        set.playTogether(searchTxtMargin,searchWidthAnim);
        // The end listener is handed the computed target width along with this activity.
        set.addListener(new SearchEditAnimListener(this, searchShowWidth));
        set.start();
    }

    // Empty input, as Util.isEmpty judges it, shows the cancel label; any text shows the search
    // label, which onClick then treats as a search request.
    final void switchCancelSearchTxt(){
        if (!Util.isEmpty(contentEditTxt.getText().toString())){
            searchTxtView.setText(SEARCH_TXT);
        }else{
            searchTxtView.setText(CANCEL_TXT);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.searchTxtView:{
                // The cancel label means there is nothing to search, so the screen simply closes.
                if (CANCEL_TXT.equals(searchTxtView.getText().toString())){
                    finish();
                }else{
                    // Hides the keyboard, runs the search with the field's current text, then logs
                    // a tap event under the application's current page name.
                    InputMethodUtil.hiddenSoftInput(this,contentEditTxt);
                    requestSearch(contentEditTxt.getText().toString());
                    IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(),"search","tap");
                }
            }
            break;
            case R.id.clearImgBtn:
                // Only empties the field; a results fragment already on screen stays in place.
                contentEditTxt.setText("");
                break;
        }
    }

    // Each search builds a new fragment carrying the keyword and replaces whatever is in
    // orderFrameLay, so only the latest search keeps a fragment; searchFragment points to it.
    private void requestSearch(String key){
        searchFragment = BuyerOrderSearchFragment.newInstance(key);
        replaceFragment(R.id.orderFrameLay,searchFragment,false,false);
    }
}
