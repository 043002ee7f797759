/*
 * Shows the user's bank cards and sends adding, replacing and deleting cards through a
 * payment-password step. initUI reads the entrance type, builds the views and requests the card
 * list, or opens a network error screen when offline. onResume asks whether a payment password
 * exists. Both answers come back through refreshUI, which counts requestCount down before it hides
 * the progress dialog. Card actions open PayPasswordSettingActivity or card-entry screens with
 * request codes, and onActivityResult maps each returned code to the next screen or to a new
 * card-list request.
 */
package com.wellatra.seltelor.icenter.bank;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BankCardListAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.CurrencyInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.BankCardRestUsage;
import com.wellatra.seltelor.httpclient.PaymentPasswordRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.List;

public class BankCardManagerActivity extends BaseActivity {
    private List<CurrencyInfo> currencyInfos;
    private TextView tv_title;
    private MoreDropDownView moreBtn;
    private TextView paymentTxtView;
    private LinearLayout emptyLayout;
    private SwipeMenuListView bank_listView;
    private BankCardListAdapter adapter;
    private Button appendBtn;

    public final static String EXTRA_BANK_CARD = "bankCard";
    /**
     * Intent extra key that both static launchers write and initUI reads back as entranceType.
     */
    private static final String EXTRA_TYPE_CODE = "type";

    /**
     * Stays null until a list response succeeds, is replaced by each later success, and keeps its
     * old value when a response fails.
     */
    List<BankCard> bankCardList;
    /**
     * Card sent to deleteBankCard when the delete request code returns, so it must be non-null by
     * then.
     */
    BankCard bankCard;
    /**
     * Set by hasMainland to the first card whose mention type is 4 or 5.
     */
    BankCard mainLandCard;

    /**
     * Task ids let refreshUI tell apart responses that all arrive through the same callback.
     */
    private final int HAS_PAYMENT_PASSWORD_TASK_ID = 0;
    private final int GET_BANK_CARD_LIST_TASK_ID = 1;
    /**
     * Stays false until the password query succeeds; selectBankCard uses it to choose mode 0 or 1
     * for PayPasswordSettingActivity.
     */
    boolean hasPassword = false;
    private final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
    private final int REQUEST_CODE_APPEND_BANKCARD = 1001;
    /**
     * The add, special-add and replace flows all open their entry screen with this code, so one
     * branch in onActivityResult reloads the list for all three.
     */
    private final int REQUEST_CODE_APPEND_BANKCARD_RESULT = 10029;
    private final int REQUEST_CODE_APPEND_BANKCARD_SPECIAL = 1003;
    private final int REQUEST_CODE_DELETE_BANKCARD = 1007;
    private final int REQUEST_CODE_INSTEAD_BANKCARD = 2007;//银行卡替换
    private final int DELETE_BANKCARD_TASK_ID = 1008;
    private final int REQUEST_CODE_WITHDRAW = 1009;
    /**
     * Starts at 2 to cover the two startup requests, the card list and the password query; the
     * dialog hides only once both have answered.
     */
    private int requestCount = 2;
    private int entranceType = 1;// 入口标识 1.提现入口 其他非1的标识为支付管理

    @Override
    public void initUI() {
        // Without the extra, the default of 1 is kept, which is the withdrawal entrance.
        entranceType = getIntent().getIntExtra(EXTRA_TYPE_CODE, entranceType);
        initView();
        initTitleInfo();
        showProgressDialog();
        // When offline, the error screen gets request code 272 and its answer is handled in
        // onActivityResult.
        if (NetworkUtil.isNetWorking(this)){
            BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(), this, entranceType);
        }else {
            NetErrorActivity.startActivityForResult(this, 272,"银行卡");
        }
        MdSellerApplication.getApplication().setPageName("bankcard");
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.titleTxtView);
        moreBtn = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        paymentTxtView = (TextView) findViewById(R.id.myRewardTxtView);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        bank_listView = (SwipeMenuListView) findViewById(R.id.bank_list);
        appendBtn = (Button) findViewById(R.id.append_btn);
        appendBtn.setOnClickListener(this);
        moreBtn.setVisibility(View.GONE);
        paymentTxtView.setVisibility(View.VISIBLE);
        // Enrolled users get no add button.
        if (user.isEnroll()) {
            appendBtn.setVisibility(View.GONE);
        }
    }

    private void initTitleInfo() {
        tv_title.setText(getString(R.string.my_bankcard));
        paymentTxtView.setText("支付管理");
        // From the withdrawal entrance the payment management label is hidden, but it still gets
        // its listener below.
        if (entranceType == 1) {
            paymentTxtView.setVisibility(View.GONE);
        }
        paymentTxtView.setTextColor(getResources().getColor(R.color.grey11));
        paymentTxtView.setClickable(true);
        paymentTxtView.setOnClickListener(new ChargeButtonClickListener(this));
    }

    private void initBankListView() {
        // Each successful non-empty list response builds a new adapter, replacing the old one.
        adapter = new BankCardListAdapter(this);
        adapter.setData(bankCardList);
        bank_listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // For enrolled users the list is read-only, with no swipe menu and no item clicks.
        if (!user.isEnroll()) {
            initSwipeMenu();
            bank_listView.setOnItemClickListener(new BankCardItemClickListener(this));
        }
    }

    private void initSwipeMenu() {
        BankCardSwipeMenuCreator menuCreator = new BankCardSwipeMenuCreator(this);
        bank_listView.setMenuCreator(menuCreator);
        bank_listView.setOnMenuItemClickListener(new BankCardMenuItemClickListener(this));
    }

    private void back() {
        // RESULT_OK is returned whether or not any card changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void backClick(View v) {
        back();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key's ACTION_DOWN so back() runs instead of the default finish; other
        // key events go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.append_btn://添加银行卡
                IStatistics.getInstance(BankCardManagerActivity.this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "addcard", "tap");
                // Passing true picks the mainland request code 1001 in selectBankCard.
                selectBankCard(true);
                break;
        }
    }

    /**
     * 是否绑定过中国大陆银行卡
     */
    private boolean hasMainland() {
        if (bankCardList != null) {
            for (BankCard card : bankCardList
                    ) {
                // A mention type of 4 or 5 counts as mainland. For cards of types [2, 5, 4], the
                // loop stores the second card and returns true.
                if (4 == card.getMention_type() || 5 == card.getMention_type()) {
                    mainLandCard = card;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Every response decrements the count, including failures, delete results and later
        // reloads.
        requestCount--;
        if (requestCount <= 0) {
            dismissProgressDialog();
        }
        switch (taskId) {
            case HAS_PAYMENT_PASSWORD_TASK_ID:
                if (msg.getIsSuccess()) {
                    String paymentPassword = (String) msg.getObj();
                    // Only the exact string "0" means no password. "1" gives true, and a null
                    // result also gives true.
                    hasPassword = !"0".equals(paymentPassword);
                    // The add button is made clickable only after the password query succeeds.
                    appendBtn.setClickable(true);
                }
                break;
            case GET_BANK_CARD_LIST_TASK_ID:
                if (msg.getIsSuccess()) {
                    bankCardList = (List<BankCard>) msg.getObj();
                }
                // On failure the list from the last load is shown again, or the empty layout if
                // nothing was ever loaded.
                if (bankCardList == null || bankCardList.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    bank_listView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    bank_listView.setVisibility(View.VISIBLE);
                    initBankListView();
                }
                break;
            case DELETE_BANKCARD_TASK_ID:
                if (msg.getIsSuccess()) {
                    // A successful delete reloads the list; a failed one leaves the screen
                    // unchanged.
                    showProgressDialog();
                    BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(),
                            this, entranceType);
                }


                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A non-empty password in the result means the password step was completed; otherwise
            // nothing happens.
            case REQUEST_CODE_APPEND_BANKCARD://添加中国银行卡
                if (data != null) {
                    String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                    if (!TextUtils.isEmpty(paymentPassword)) {
                        AppendBankCardActivity.startActivityForResult(BankCardManagerActivity.this, REQUEST_CODE_APPEND_BANKCARD_RESULT, paymentPassword);
                        IStatistics.getInstance(BankCardManagerActivity.this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "addchinacard", "tap");
                    }
                }
                break;
            case REQUEST_CODE_APPEND_BANKCARD_SPECIAL://添加特殊银行卡
                if (data != null) {
                    String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                    if (!TextUtils.isEmpty(paymentPassword)) {
                        AppendSpecialBankCardActivity.startActivityForResult(BankCardManagerActivity.this, REQUEST_CODE_APPEND_BANKCARD_RESULT, paymentPassword);
                        IStatistics.getInstance(BankCardManagerActivity.this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "addnotchinacard", "tap");
                    }
                }
                break;
            // Any returned data triggers a reload; a return with no data leaves the list as it is.
            case REQUEST_CODE_APPEND_BANKCARD_RESULT://输入bankcardNo返回时
                if (data != null) {
                    showProgressDialog();
                    BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(),
                            this, entranceType);
                }
                break;
            case REQUEST_CODE_DELETE_BANKCARD://删除银行卡
                if (data != null) {
                    String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                    // Sends the password returned by the password screen together with the stored
                    // card's id and mention type.
                    BankCardRestUsage.deleteBankCard(DELETE_BANKCARD_TASK_ID, getIdentification(),
                            this, bankCard.getCard_id(), paymentPassword,bankCard.getMention_type());
                }
                break;
            // 272 is the request code passed to NetErrorActivity in initUI. A result of RESULT_OK means
            // retry, so both requests that initUI and onResume would have sent are sent again;
            // RESULT_CANCELED means cancel and closes this screen.
            case 272:
                if (requestCode == 272 && resultCode == RESULT_OK) {//点击刷新
                    PaymentPasswordRestUsage.hasPaymentPassword(HAS_PAYMENT_PASSWORD_TASK_ID, getIdentification(), this);
                    BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID,
                            getIdentification(), this, entranceType);
                } else if (requestCode == 272 && resultCode == RESULT_CANCELED) {//点击取消
                    finish();
                }
                break;
            case REQUEST_CODE_WITHDRAW:
                // The withdrawal screen asks for a reload by returning action "delete".
                if (data != null && "delete".equals(data.getStringExtra("action"))) {
                    showProgressDialog();
                    BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(),
                            this, entranceType);
                }
                break;
            case REQUEST_CODE_INSTEAD_BANKCARD:
                if (data != null){
                    String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                    // Opens the same entry screen as adding, with an extra true argument, and uses
                    // the shared result code so that success reloads the list.
                    AppendBankCardActivity.startActivityForResult(BankCardManagerActivity.this, REQUEST_CODE_APPEND_BANKCARD_RESULT, paymentPassword,true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; for example, 10 dp
     * at density 2.0 gives 20.
     */
    final int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bankcard_manager;
    }

    DialogInterface.OnClickListener deleteBankCard = new SetPasswordDialogListener(this);

    public static void startActivityForResult(Activity activity, int entranceType,
                                              int requestCode) {
        Intent intent = new Intent(activity, BankCardManagerActivity.class);
        intent.putExtra(EXTRA_TYPE_CODE, entranceType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context, int entranceType) {
        Intent intent = new Intent(context, BankCardManagerActivity.class);
        intent.putExtra(EXTRA_TYPE_CODE, entranceType);
        context.startActivity(intent);
    }

    public void selectBankCard(boolean option) {
        // The local copy only holds the mainland add code 1001.
        int REQUEST_CHINA_BANKCARD_CODE = REQUEST_CODE_APPEND_BANKCARD;
        // A bound mainland card blocks adding and shows a dialog that offers replacement instead.
        if (hasMainland()) {
            D.show(this, "", "您已绑定过中国大陆银行卡，如需更换，请直接换绑", getString(R.string.quxiao), "换绑",
                    new DeleteCardPasswordDialogListener(this));
        } else if (hasPassword) {
            PayPasswordSettingActivity.startActivityForResult(this, 0,
                    option ? REQUEST_CHINA_BANKCARD_CODE : REQUEST_CODE_APPEND_BANKCARD_SPECIAL);
        } else {
            PayPasswordSettingActivity.startActivityForResult(this, 1,
                    option ? REQUEST_CHINA_BANKCARD_CODE : REQUEST_CODE_APPEND_BANKCARD_SPECIAL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from child screens. requestCount is not reset
        // here, so after the startup pair each response finds it at or below zero and hides the
        // dialog.
        PaymentPasswordRestUsage.hasPaymentPassword(HAS_PAYMENT_PASSWORD_TASK_ID, getIdentification(), this);
    }
}
