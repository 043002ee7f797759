/*
 * Shows a bill list whose bill type and time filter come from a server config. initUI reads the
 * requested type and filter from the intent, then either fetches the config or opens a network
 * error screen whose OK result fetches it again. refreshUI stores the two config lists.
 * initBillType then picks the matching type, sets the title and swaps in a fragment, and
 * initTimeType picks the matching time entry for the right-hand button. Property animations drive
 * a slide-down type panel and a scaling time popup, and a back press closes the panel before the
 * screen can be left.
 */
package com.wellatra.seltelor.fortune;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BillFilterAdapter;
import com.wellatra.seltelor.adapters.BillTypeListviewAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BasicExhibitDataConfig;
import com.wellatra.seltelor.entities.BillConfig;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.fortune.billfragments.BillFlowWithdrawalsFragment;
import com.wellatra.seltelor.fortune.billfragments.BillFragment;
import com.wellatra.seltelor.httpclient.FinanceRestUsage;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 账单列表
 */
public class FortuneListActivity extends BaseActivity {
    /**
     * Intent key for the initial time filter; initUI reads it with DATE_OF_ALL as the default.
     */
    private static final String EXTRA_FRAGMENT_INDEX_FILTER = "filterWhich";

    /**
     * Intent key for the initial bill type. The value is matched against the type of each
     * billTypeConfig entry, not used as a list position.
     */
    private static final String EXTRA_FRAGMENT_INDEX_KEY = "fragmentIndex";
    /**
     * Type values passed through EXTRA_FRAGMENT_INDEX_KEY by the start helpers. In switchFragment
     * only VIEW_OF_CASH_FLOW_LIST gets its own fragment class; every other value goes to
     * BillFragment.
     */
    public static final int VIEW_OF_ALL_BILL_LIST = 0;
    public static final int VIEW_OF_HOUSTON_LIST = 1;
    public static final int VIEW_OF_UN_ENSURE_BILL_LIST = 3;
    public static final int VIEW_OF_CASH_FLOW_LIST = 6;
    public static final int VIEW_OF_CASHIER_BILL_LIST = 10;

    public static final int VIEW_OF_OFFLINE_LIST = 11;
    // 全部
    public static final int DATE_OF_ALL = 99;

    ListView billTypeList;
    TextView title;
    TextView fortunelist_toplayout_right;
    ImageView popupArrow;
    LinearLayout popuplayout_grey;
    LinearLayout popuplayout;
    BillTypeListviewAdapter billTypeListviewAdapter;

    /**
     * Task id that routes the bill config response to its case in refreshUI.
     */
    private final int FINANCE_BILL_LIST_CONFIG_TASK_ID = 2001;
    /**
     * Current bill type. It starts as the intent value and initBillType replaces it with the type
     * of the chosen config entry.
     */
    int fragmentIndex = VIEW_OF_ALL_BILL_LIST;
    /**
     * Current time filter; initTimeType replaces it with the type of the selected time entry.
     */
    int filterType = DATE_OF_ALL;

    /**
     * Set only when the cash flow view is shown, so that onActivityResult can forward results to
     * it. It is not cleared when another type is chosen later.
     */
    private BillFlowWithdrawalsFragment billFlowWithdrawalsFragment;
    PopupWindow popupWindow = null;
    /**
     * Both lists are null until a successful config response arrives in refreshUI.
     */
    List<BasicExhibitDataConfig> billTypeConfig = null;
    List<BasicExhibitDataConfig> timeConfig = null;

    private View contentView;
    /**
     * Checked by dismissGrey and dispatchKeyEvent, so a hide animation is not started again while
     * one is already running.
     */
    boolean isHidding = false;


    /**
     * Opens on the all-bills type with the all-dates filter, because no extras are set.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FortuneListActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityCashFlowFragment(Context context) {
        Intent intent = new Intent(context, FortuneListActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX_KEY, VIEW_OF_CASH_FLOW_LIST);
        context.startActivity(intent);
    }

    public static void startActivityUnEnsureBill(Context context) {
        Intent intent = new Intent(context, FortuneListActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX_KEY, VIEW_OF_UN_ENSURE_BILL_LIST);
        context.startActivity(intent);
    }

    public static void startActivityHoustonBill(Context context) {
        Intent intent = new Intent(context, FortuneListActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX_KEY, VIEW_OF_HOUSTON_LIST);
        context.startActivity(intent);
    }


    public static void startActivityOfflineBill(Context context) {
        Intent intent = new Intent(context, FortuneListActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX_KEY, VIEW_OF_OFFLINE_LIST);
        context.startActivity(intent);
    }

    public static void startActivityZYSRBill(Context context) {
        Intent intent = new Intent(context, FortuneListActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX_KEY, VIEW_OF_CASHIER_BILL_LIST);
        context.startActivity(intent);
    }

    /**
     * Opens with both a time filter and a bill type. If the config has no entry of either type,
     * initBillType and initTimeType fall back to an existing entry.
     */
    public static void startActivityForFilter(Context context, int filter, int fragmentIndex) {
        Intent intent = new Intent(context, FortuneListActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_INDEX_FILTER, filter);
        intent.putExtra(EXTRA_FRAGMENT_INDEX_KEY, fragmentIndex);
        context.startActivity(intent);
    }

    @Override public int getLayoutResID() {
        return R.layout.fortune_list_layout;
    }

    /**
     * Request code 272 is the one initUI passes to NetErrorActivity, so an OK result from it
     * retries the config fetch. Any other OK result goes to the cash flow fragment if one was
     * created; non-OK results are dropped.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 272 && resultCode == RESULT_OK) {
            getBillCogfig();
        } else if (resultCode == RESULT_OK && billFlowWithdrawalsFragment != null) {
            billFlowWithdrawalsFragment.onActivityResult(requestCode, data);
        }
    }

    /**
     * Wires the header controls, restores the requested type and filter from the intent, and
     * starts loading the config. The list and the fragment stay empty until refreshUI succeeds.
     */
    @Override public void initUI() {
        popuplayout_grey = (LinearLayout) findViewById(R.id.fortunelist_popuplayout_grey);
        billTypeList = (ListView) findViewById(R.id.billtype_listview);
        popuplayout = (LinearLayout) findViewById(R.id.fortunelist_popuplayout);
        popupArrow = (ImageView) findViewById(R.id.fortunelist_toplayout_arrow);
        title = (TextView) findViewById(R.id.fortunelist_toplayout_title);
        fortunelist_toplayout_right = (TextView) findViewById(R.id.fortunelist_toplayout_right);
        title.setOnClickListener(new BillTypeSwitchClickListener(this));
        popupArrow.setOnClickListener(new SwitchTypeClickListener(this));
        popuplayout_grey.setOnClickListener(new DismissGreyClickListener(this));

        findViewById(R.id.fortunelist_toplayout_left).setOnClickListener(new ActivityFinishClickListener(this));

        fragmentIndex = getIntent().getIntExtra(EXTRA_FRAGMENT_INDEX_KEY, VIEW_OF_ALL_BILL_LIST);
        filterType = getIntent().getIntExtra(EXTRA_FRAGMENT_INDEX_FILTER, DATE_OF_ALL);
        // Without a network the config request is not sent. The error screen is opened for a
        // result instead, and onActivityResult fetches again on success.
        if (NetworkUtil.isNetWorking(FortuneListActivity.this)) {
            getBillCogfig();
        } else {
            NetErrorActivity.startActivityForResult(this, 272, "我的账单");
        }

    }

    private void getBillCogfig() {
        FinanceRestUsage.getBillListConfig(FINANCE_BILL_LIST_CONFIG_TASK_ID, getIdentification(),
                "201", FortuneListActivity.this);
    }

    /**
     * A failed config response changes nothing: the header keeps its layout text and no fragment
     * is added.
     */
    @Override public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
        case FINANCE_BILL_LIST_CONFIG_TASK_ID:
            if (msg.getIsSuccess()) {
                // Both config lists are replaced on every successful response, including the one
                // fetched after the network error screen.
                BillConfig obj = (BillConfig) msg.getObj();
                billTypeConfig = obj.getBillTypeConfig();
                timeConfig = obj.getTimeConfig();
                initBillConfigList();
            }
            break;
        }
    }

    /**
     * initBillType runs first, and its switchView builds the fragment with filterType as it
     * stands, before initTimeType resolves filterType to a config entry. Swapping these calls
     * changes which filter the first fragment receives.
     */
    private void initBillConfigList() {
        initBillType();
        initTimeType();

    }

    /**
     * Chooses the time entry whose type equals filterType, defaulting to the last entry. With
     * types [7, 30, 99], a filter of 30 selects index 1 and a filter of 5 selects index 2. An
     * empty list leaves init at 0, which fails the size check, so the button is shown with no text
     * and no click listener.
     */
    private void initTimeType() {
        fortunelist_toplayout_right.setVisibility(View.VISIBLE);
        int init = timeConfig.size() - 1 < 0 ? 0 : timeConfig.size() - 1;
        int filter = filterType;
        for (int i = 0; i < timeConfig.size(); i++) {
            // A later match overwrites an earlier one, so when types repeat the last matching
            // entry wins.
            init = filter == timeConfig.get(i).getType() ? i : init;
        }
        if (init < timeConfig.size()) {
            fortunelist_toplayout_right.setText(timeConfig.get(init).getTitle());
            // Sets filterType to a value the config actually contains.
            filterType = timeConfig.get(init).getType();
            fortunelist_toplayout_right.setOnClickListener(new PopupWindowShowClickListener(this));
        }
    }

    /**
     * Chooses the bill type entry whose type equals fragmentIndex, falling back to position 0; the
     * last match wins if types repeat. With types [0, 1, 3], an index of 3 selects position 2,
     * while an index of 8 selects position 0 and resets fragmentIndex to 0. A null or empty list
     * leaves an empty adapter, no title and no fragment.
     */
    private void initBillType() {
        billTypeListviewAdapter = new BillTypeListviewAdapter(this);
        billTypeList.setAdapter(billTypeListviewAdapter);
        if (billTypeConfig != null && billTypeConfig.size() > 0) {
            int position = 0;
            for (int i = 0; i < billTypeConfig.size(); i++) {
                if (billTypeConfig.get(i).getType() == fragmentIndex) {
                    position = i;
                }
            }
            BasicExhibitDataConfig basicExhibitDataConfig = billTypeConfig.get(position);
            title.setText(basicExhibitDataConfig.getTitle());
            fragmentIndex = basicExhibitDataConfig.getType();
            billTypeListviewAdapter.setArrowItemPosition(position);
            billTypeListviewAdapter.addListAndNotifyDataSetChanged(billTypeConfig);
            // switchView also starts the panel hide animation, so the type panel is animated
            // closed on first load.
            switchView();
            billTypeList.setOnItemClickListener(new BillTypeItemClickListener(this));
        }
    }

    /**
     * Switches the filter button between its pressed and normal text color and icon. In both
     * states the icon is drawn to the left of the text.
     */
    final void switchButtonBackground(boolean isPopupShowing) {
        if (isPopupShowing) {
            fortunelist_toplayout_right
                    .setTextColor(-44212);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.menu_pressed_icon);
            fortunelist_toplayout_right
                    .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            fortunelist_toplayout_right.setTextColor(-13421773);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.menu_icon);
            fortunelist_toplayout_right
                    .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Builds a new focusable popup that is 90 dp wide, as tall as its content, and lists
     * timeConfig. Each call replaces contentView and popupWindow, which showAnim and hiddenAnim
     * animate.
     */
    final void initPopupWindow(View view) {
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bill_filter, null);
        ListView listView = (ListView) contentView.findViewById(R.id.menuListView);
        BillFilterAdapter menuAdapter = new BillFilterAdapter(this);
        menuAdapter.setiBillFilterCallBack(new TimeFilterCallback(this));
        menuAdapter.setList(timeConfig);
        listView.setAdapter(menuAdapter);

        int width = Util.dpToPx(getResources(), 90f);
        popupWindow = new PopupWindow(contentView, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
        // Gives the popup a non-null background drawable that holds no bitmap, so nothing visible
        // is drawn behind the list.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

    }

    /**
     * Grows the popup content from its top edge, at a point 18 dp in from its right edge. It
     * scales up from zero and fades from 0.2 to full opacity over 450 ms. popupWindow and
     * contentView must already exist from initPopupWindow.
     */
    final void showAnim() {
        contentView
                .setPivotX(popupWindow.getWidth() - DensityUtil.dp2px(this, 18.0f));
        contentView.setPivotY(0);
        float value = 0.2f;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(contentView, "scaleX", 0.0f, 1f),
                ObjectAnimator.ofFloat(contentView, "scaleY", 0.0f, 1f),
                ObjectAnimator.ofFloat(contentView, "alpha", value, 1f));
        animatorSet.setDuration(450);
        animatorSet.addListener(new PopupIdleAnimationListener(this));
        animatorSet.start();
    }

    /**
     * Only the cash flow type keeps a fragment reference. Every other type gets a BillFragment
     * built from fragmentIndex and filterType, which replaces whatever is in the container.
     */
    private void switchFragment() {
        if (fragmentIndex == VIEW_OF_CASH_FLOW_LIST) {
            billFlowWithdrawalsFragment = BillFlowWithdrawalsFragment.newInstance(filterType);
            replaceFragment(R.id.fortunelist_container, billFlowWithdrawalsFragment, false, false);
        } else {
            replaceFragment(R.id.fortunelist_container, BillFragment.newInstance(fragmentIndex, filterType), false,
                    false);
        }
    }


    /**
     * The panel's visibility decides the direction: if it is visible the panel is hidden,
     * otherwise it is shown.
     */
    void switchClick() {
        if (popuplayout.getVisibility() == View.VISIBLE) {
            dismissPopupLayout();
        } else {
            showPopupListView();
        }
    }

    void dismissGrey() {
        if (!isHidding) {
            dismissPopupLayout();
        }
    }


    /**
     * Used after a bill type is chosen: the fragment is replaced first, then the type panel is
     * animated closed.
     */
    final void switchView() {
        switchFragment();
        dismissPopupLayout();
    }


    /**
     * Over 500 ms, slides the type panel down from its measured height above its resting place,
     * fades in the grey backdrop and turns the arrow half a turn. The slide distance is the
     * measured height, so a panel not yet measured (height 0) does not move.
     */
    private void showPopupListView() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator
                        .ofFloat(popuplayout, "translationY", -popuplayout.getMeasuredHeight(), 0.0f),
                ObjectAnimator.ofFloat(popuplayout_grey, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(popupArrow, "rotation", 0.0f, 180.0f));
        animatorSet.setDuration(500);
        animatorSet.addListener(new PopupShowAnimationListener(this));
        animatorSet.start();
    }


    /**
     * Reverse of showAnim with a shorter 350 ms run: the popup content shrinks to zero and fades
     * to 0.2 around the pivot that showAnim set.
     */
    private void hiddenAnim() {
        float value = 0.2f;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(contentView, "scaleX", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(contentView, "scaleY", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(contentView, "alpha", 1.0f, value));
        animatorSet.setDuration(350);
        animatorSet.addListener(new PopupNoopAnimationListener(this));
        animatorSet.start();
    }

    /**
     * Mirror of showPopupListView: slides the panel up by its measured height, fades the backdrop
     * out and turns the arrow from -180 back to 0 degrees over 500 ms.
     */
    private void dismissPopupLayout() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator
                        .ofFloat(popuplayout, "translationY", 0.0f, -popuplayout.getMeasuredHeight()),
                ObjectAnimator.ofFloat(popuplayout_grey, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(popupArrow, "rotation", -180.0f, 0.0f));
        animatorSet.setDuration(500);
        animatorSet.addListener(new PopupHideAnimationListener(this));
        animatorSet.start();
    }

    /**
     * 当账单列表模块被弹窗占用时回退键的处理
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back key press is intercepted. While the panel is visible the event is consumed
        // even during an animation, so the activity does not finish until the panel is closed.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (popuplayout.getVisibility() == View.VISIBLE) {
                if (!isHidding) {  //防止动画期间触发两次回退键事件
                    dismissPopupLayout();
                }
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
