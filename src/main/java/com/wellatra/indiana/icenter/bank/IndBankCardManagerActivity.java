/*
 * Lists the user's bank cards. If the first card returned is the cash (withdrawal) account, it is
 * pulled out into a header row, and the rest become rows with a swipe delete menu. initUI sends a
 * payment-password check and a card-list request under one progress dialog. The add and
 * create/switch buttons stay unclickable until the check succeeds, since its answer picks the
 * password screen's mode. Adding, creating, switching and deleting each open
 * IndPayPasswordSettingActivity first, and onActivityResult hands the returned password to the
 * next step. Tapping a row or the header opens IndBankCardDetailActivity, whose result comes back
 * under REQUEST_CODE_WITHDRAW.
 */
package com.wellatra.indiana.icenter.bank;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.adapter.BankCardListAdapter;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.BankCardRestUsage;
import com.wellatra.indiana.httpclient.PaymentPasswordRestUsage;
import com.wellatra.indiana.icenter.BindBankCardActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuItem;
import com.wellatra.indiana.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.indiana.view.MoreDropDownView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 我的银行卡（设置默认提现账户）
 */
public class IndBankCardManagerActivity extends BaseActivity {

    /**
     * Task ids match answers in refreshUI's switch, so they must differ from each other and from
     * DELETE_BANKCARD_TASK_ID.
     */
    private final int HAS_PAYMENT_PASSWORD_TASK_ID = 0;
    private final int GET_BANK_CARD_LIST_TASK_ID = 1;

    private final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";

    private static final String EXTRA_BANK_CARD = "bankCard";

    /**
     * Codes come in pairs. The plain code returns from the password screen, and the _RESULT code
     * returns from the screen opened next with that password. REQUEST_CODE_WITHDRAW returns from
     * the detail screen.
     */
    private final int REQUEST_CODE_APPEND_BANKCARD = 1001;
    private final int REQUEST_CODE_APPEND_BANKCARD_RESULT = 1002;
    private final int REQUEST_CODE_CREATE_ACCOUNT = 1003;
    private final int REQUEST_CODE_CREATE_ACCOUNT_RESULT = 1004;
    private final int REQUEST_CODE_SWAP_ACCOUNT = 1005;
    private final int REQUEST_CODE_SWAP_ACCOUNT_RESULT = 1006;
    private final int REQUEST_CODE_DELETE_BANKCARD = 1007;
    private final int DELETE_BANKCARD_TASK_ID = 1008;
    private final int REQUEST_CODE_WITHDRAW = 1009;

    private LinearLayout emptyLayout;
    private Button backBtn;
    private TextView tv_title;
    private MoreDropDownView moreBtn;
    private Button appendBtn, create_swapBtn;

    /**
     * Set from the password check, and stays false until that check succeeds.
     */
    boolean hasPassword = false;
    /**
     * Set on each list load: true when the first card was the cash account, false for a list
     * without one or an empty list. It decides whether create_swapBtn starts a create or a switch.
     */
    private boolean hasBindBankCard;
    /**
     * Counts down once per refreshUI call of any task, starting from the two requests sent by
     * initUI, and the progress dialog is dismissed once it reaches zero. It is never reset, so
     * after the first two answers every later answer dismisses the dialog at once. For example, a
     * reload's answer takes it from 0 to -1, which is still <= 0.
     */
    private int requestCount = 2;
    List<BankCard> bankCardList;
    /**
     * The cash account, removed from bankCardList; the header click and the switch flow both use
     * it.
     */
    BankCard bindCard;
    private SwipeMenuListView bank_listView;
    private BankCardListAdapter adapter;
    private View headerView;
    /**
     * The card picked in the swipe menu, held across the password screen so the delete request and
     * its answer know which card to act on.
     */
    BankCard bankCard;

    /**
     * 删除银行卡确认
     */
    DialogInterface.OnClickListener deleteBankCard = new DeleteConfirmListener(this);

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bankcard_manager_indiana;
    }

    @Override
    public void initUI() {
        initView();
        initTitleInfo();
        // One dialog covers both requests below; see requestCount for when it closes.
        showProgressDialog();
        PaymentPasswordRestUsage.hasPaymentPassword(HAS_PAYMENT_PASSWORD_TASK_ID, getIdentification(), this);
        BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(), this);
    }

    private void initView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        tv_title = (TextView) findViewById(R.id.titleTxtView);
        moreBtn = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        bank_listView = (SwipeMenuListView) findViewById(R.id.bank_list);
        appendBtn = (Button) findViewById(R.id.append_btn);
        create_swapBtn = (Button) findViewById(R.id.create_swap_btn);
        appendBtn.setOnClickListener(this);
        create_swapBtn.setOnClickListener(this);
        // Both buttons start unclickable; refreshUI enables them after a successful password
        // check.
        appendBtn.setClickable(false);
        create_swapBtn.setClickable(false);
    }

    private void initTitleInfo() {
        tv_title.setText(getString(R.string.my_bankcard));
    }

    private void initCashLayout(BankCard headerBankCard) {
        // Only a cash account fills and shows the header; otherwise the header is left as it was.
        if (headerBankCard != null && headerBankCard.isCashAccount()) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setOnClickListener(new CashHeaderClickListener(this));
            // Images are loaded only when the URL is non-empty.
            if (!TextUtils.isEmpty(headerBankCard.getBank_logo())) {
                ImageLoaderUtil.display(this, headerBankCard.getBank_logo(),
                        (ImageView) headerView.findViewById(R.id.logo_bankcad));
            }
            if (!TextUtils.isEmpty(headerBankCard.getBank_icon())) {
                ImageLoaderUtil.display(this, headerBankCard.getBank_icon(),
                        (ImageView) headerView.findViewById(R.id.bankIconImageView));
            }
            String typeName = headerBankCard.getCard_type_name();
            typeName = typeName == null ? "" : typeName;
            ((TextView) headerView.findViewById(R.id.cardName)).setText(headerBankCard.getBank_name() + "    "
                    + typeName);
            // Type "1" (Alipay) shows the account in full, while bank cards show only the last
            // four digits.
            if ("1".equals(headerBankCard.getType())) {
                ((TextView) headerView.findViewById(R.id.cardNum)).setText(headerBankCard.getAccount());
            } else {
                ((TextView) headerView.findViewById(R.id.cardNum)).setText(spiltCardNum(headerBankCard.getAccount()));
            }
        }
    }

    private String spiltCardNum(String cardNum) {
        // Keeps the last four characters behind a fixed mask: "6222021234567890" gives "**** ****
        // **** 7890", and empty or null gives "". A non-empty number shorter than four characters
        // makes substring throw.
        return TextUtils.isEmpty(cardNum) ? "" : "**** **** **** " + cardNum.substring(cardNum.length() - 4, cardNum.length());
    }

    private void initBankListView() {
        // The header is inflated and added only once, before the first setAdapter, so later loads
        // reuse it. It stays hidden until initCashLayout shows it.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.adapter_bankcardlist_item, null);
            headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            headerView.setVisibility(View.GONE);
            bank_listView.addHeaderView(headerView);
        }
        // Each load builds a new adapter over the current bankCardList and sets the swipe menu and
        // the row click listener again.
        adapter = new BankCardListAdapter(this);
        adapter.setData(bankCardList);
        bank_listView.setAdapter(adapter);
        initSwipeMenu();
        bank_listView.setOnItemClickListener(new BankCardItemClickListener(this));
    }

    final int dp2px(int dp) {
        // Converts dp to pixels with the screen density: 60 dp at density 2.0 gives 120 px, and
        // the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initSwipeMenu() {
        BankCardMenuCreator menuCreator = new BankCardMenuCreator(this);
        bank_listView.setMenuCreator(menuCreator);
        bank_listView.setOnMenuItemClickListener(new BankCardMenuItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.append_btn) {
            // Mode 0 is sent when a payment password exists and 1 when not, the same rule the
            // switch and create paths use.
            if (hasPassword) {
                IndPayPasswordSettingActivity.startActivityForResult(this, 0, REQUEST_CODE_APPEND_BANKCARD);
            } else {
                IndPayPasswordSettingActivity.startActivityForResult(this, 1, REQUEST_CODE_APPEND_BANKCARD);
            }
        } else if (id == R.id.create_swap_btn) {
            // With a bound cash account the button switches it; without one it creates one.
            if (hasBindBankCard) {
                if (hasPassword) {
                    IndPayPasswordSettingActivity.startActivityForResult(this, 0, REQUEST_CODE_SWAP_ACCOUNT);
                } else {
                    IndPayPasswordSettingActivity.startActivityForResult(this, 1, REQUEST_CODE_SWAP_ACCOUNT);
                }
            } else {
                if (hasPassword) {
                    IndPayPasswordSettingActivity.startActivityForResult(this, 0, REQUEST_CODE_CREATE_ACCOUNT);
                } else {
                    IndPayPasswordSettingActivity.startActivityForResult(this, 1, REQUEST_CODE_CREATE_ACCOUNT);
                }
            }
        }
    }

    @Override
    public void refreshUI(int whichThread, MSG msg) {
        super.refreshUI(whichThread, msg);
        requestCount--;
        if (requestCount <= 0) {
            dismissProgressDialog();
        }
        switch (whichThread) {
            case HAS_PAYMENT_PASSWORD_TASK_ID:
                if (msg.getIsSuccess()) {
                    // A result object of "0" means no payment password; any other value counts as
                    // having one.
                    if ("0".equals((String) msg.getObj())) {
                        hasPassword = false;
                    } else {
                        hasPassword = true;
                    }
                    // Enabled only on success, so a failed check leaves both buttons unclickable.
                    appendBtn.setClickable(true);
                    create_swapBtn.setClickable(true);
                }
                break;
            case GET_BANK_CARD_LIST_TASK_ID:
                // On failure an earlier list is kept as it is shown rather than cleared.
                if (msg.getIsSuccess()) {
                    bankCardList = (List<BankCard>) msg.getObj();
                } else if (bankCardList != null) {
                    break;
                }
                // A failure before any list has arrived also reaches this check and shows the
                // empty layout. If the first card is the cash account, it is kept in bindCard and
                // removed from the list, so it appears only in the header. Otherwise it stays an
                // ordinary row and the header is not filled.
                if (bankCardList != null && !bankCardList.isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    bank_listView.setVisibility(View.VISIBLE);
                    BankCard headerBankCard = bankCardList.get(0);
                    if (headerBankCard.isCashAccount()) {
                        bindCard = headerBankCard;
                        bankCardList.remove(headerBankCard);
                    }
                    switchBindBankStatus(headerBankCard.isCashAccount());
                    initBankListView();
                    initCashLayout(headerBankCard);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    bank_listView.setVisibility(View.GONE);
                    switchBindBankStatus(false);
                }
                break;
            case DELETE_BANKCARD_TASK_ID:
                // Removes the card picked in the swipe menu and redraws, without fetching the list
                // again.
                if(msg.getIsSuccess()) {
                    bankCardList.remove(bankCard);
                    adapter.notifyDataSetChanged();
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_APPEND_BANKCARD:
                // An empty password stops the flow here; only a non-empty one opens
                // IndAppendBankCardActivity.
                if (data != null) {
                    String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                    if (!TextUtils.isEmpty(paymentPassword)) {
                        IndAppendBankCardActivity.startActivityForResult(this, REQUEST_CODE_APPEND_BANKCARD_RESULT,
                                paymentPassword);
                    }
                }
                break;

            case REQUEST_CODE_APPEND_BANKCARD_RESULT:
                // Any returned Intent triggers a reload, whatever resultCode says.
                if (data != null) {
                    showProgressDialog();
                    BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(), this);
                }
                break;

            case REQUEST_CODE_CREATE_ACCOUNT:
                if (data != null) {
                    String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                    // No card is passed for a create, unlike the switch flow, which passes
                    // bindCard.
                    if (!TextUtils.isEmpty(paymentPassword))
                        BindBankCardActivity.startActivityForResult(this, REQUEST_CODE_CREATE_ACCOUNT_RESULT, null,
                                paymentPassword);
                }
                break;

            case REQUEST_CODE_CREATE_ACCOUNT_RESULT:
                if (data != null) {
                    showProgressDialog();
                    BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(), this);
                }
                break;

            case REQUEST_CODE_SWAP_ACCOUNT:
                if (data != null) {
                    String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                    if (!TextUtils.isEmpty(paymentPassword))
                        BindBankCardActivity.startActivityForResult(this, REQUEST_CODE_SWAP_ACCOUNT_RESULT, bindCard,
                                paymentPassword);
                }
                break;

            case REQUEST_CODE_SWAP_ACCOUNT_RESULT:
                // Only this branch requires RESULT_OK. initUI runs again, which makes the buttons
                // unclickable and resends both requests.
                if (data != null && resultCode == RESULT_OK) {
                    BankCard changeCard = (BankCard) data.getSerializableExtra(EXTRA_BANK_CARD);
                    initUI();
                }
                break;

            case REQUEST_CODE_DELETE_BANKCARD:
                if (data != null) {
                    String paymentPassword = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
                    // Uses the card that the swipe menu stored in bankCard; the answer arrives in
                    // refreshUI under DELETE_BANKCARD_TASK_ID.
                    BankCardRestUsage.deleteBankCard(DELETE_BANKCARD_TASK_ID, getIdentification(), this,
                            bankCard.getCard_id(), paymentPassword);
                }
                break;

            case REQUEST_CODE_WITHDRAW: {
                if (data != null) {
                    String action = data.getStringExtra("action");
                    BankCard bankCard = (BankCard) data.getSerializableExtra(EXTRA_BANK_CARD);
                    // The detail screen answers "delete" only after its own delete request
                    // succeeded, so the card is just removed here. Any other action, such as
                    // "swap", reloads the whole list.
                    if ("delete".equals(action)) {
                        adapter.getData().remove(bankCard);
                        adapter.notifyDataSetChanged();
                    } else {
                        showProgressDialog();
                        BankCardRestUsage.getBankCardList(GET_BANK_CARD_LIST_TASK_ID, getIdentification(), this);
                    }
                }
                break;
            }
        }
    }

    /**
     * Relabels create_swapBtn and records whether a cash account is bound, which onClick reads.
     */
    private void switchBindBankStatus(boolean hasBind) {
        if (hasBind) {
            create_swapBtn.setText(getString(R.string.swap_bankcard));
        } else {
            create_swapBtn.setText(getString(R.string.create_bankcard));
        }
        hasBindBankCard = hasBind;
    }

    /**
     * 删除银行卡确认后校验支付密码
     */
    private static class DeleteConfirmListener implements DialogInterface.OnClickListener {

        /**
         * Weak reference, so the dialog listener does not keep the activity alive.
         */
        WeakReference<IndBankCardManagerActivity> mWrf;

        DeleteConfirmListener(IndBankCardManagerActivity activity) {
            mWrf = new WeakReference<IndBankCardManagerActivity>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            IndBankCardManagerActivity activity = mWrf.get();
            // When the activity is still alive, it opens the password screen in mode 0 for
            // REQUEST_CODE_DELETE_BANKCARD. The dialog is dismissed either way.
            if (activity != null) {
                IndPayPasswordSettingActivity.startActivityForResult(activity, 0,
                        activity.REQUEST_CODE_DELETE_BANKCARD);
            }
            dialog.dismiss();
        }
    }

    /**
     * 银行卡列表点击
     *
     */
    private static class BankCardItemClickListener implements AdapterView.OnItemClickListener {

        WeakReference<IndBankCardManagerActivity> mWrf;

        BankCardItemClickListener(IndBankCardManagerActivity activity) {
            mWrf = new WeakReference<IndBankCardManagerActivity>(activity);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            IndBankCardManagerActivity activity = mWrf.get();
            if (activity != null) {
                // The header row also takes a position, so the card is read through the list.
                BankCard bankCard = (BankCard) parent.getItemAtPosition(position);
                // The detail screen gets the current hasPassword value and answers under
                // REQUEST_CODE_WITHDRAW.
                IndBankCardDetailActivity.startActivityForResult(activity, activity.REQUEST_CODE_WITHDRAW,
                        activity.hasPassword, bankCard);
            }
        }

    }

    /**
     * 银行卡列表菜单创建
     *
     */
    private static class BankCardMenuCreator implements SwipeMenuCreator {

        WeakReference<IndBankCardManagerActivity> mWrf;

        BankCardMenuCreator(IndBankCardManagerActivity activity) {
            mWrf = new WeakReference<IndBankCardManagerActivity>(activity);
        }

        @Override
        public void create(SwipeMenu menu) {
            IndBankCardManagerActivity activity = mWrf.get();
            if (activity != null) {
                // The menu gets a single red, 60 dp wide item titled 删除, so index 0 in
                // BankCardMenuItemClickListener is delete.
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(R.color.red);
                deleteItem.setWidth(activity.dp2px(60));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        }
    }

    /**
     * 银行卡列表菜单点击
     */
    private static class BankCardMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

        WeakReference<IndBankCardManagerActivity> mWrf;

        BankCardMenuItemClickListener(IndBankCardManagerActivity activity) {
            mWrf = new WeakReference<IndBankCardManagerActivity>(activity);
        }

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index, int state) {
            IndBankCardManagerActivity activity = mWrf.get();
            if (activity != null) {
                // For delete, the chosen card is stored in bankCard and the password screen opens
                // in mode 0. The delete request is sent once that screen returns.
                switch (index) {
                    case 0:
                        activity.bankCard = activity.adapter.getItem(position);
                        IndPayPasswordSettingActivity.startActivityForResult(activity, 0,
                                activity.REQUEST_CODE_DELETE_BANKCARD);
                        break;
                }
                // false is returned while the activity exists, and true once it has been released;
                // the value goes back to SwipeMenuListView.
                return false;
            }
            return true;
        }
    }

    /**
     * 现金账户点击
     *
     */
    private static class CashHeaderClickListener implements View.OnClickListener {

        WeakReference<IndBankCardManagerActivity> mWrf;

        CashHeaderClickListener(IndBankCardManagerActivity activity) {
            mWrf = new WeakReference<IndBankCardManagerActivity>(activity);
        }

        @Override
        public void onClick(View v) {
            IndBankCardManagerActivity activity = mWrf.get();
            if (activity != null) {
                // The header stands for bindCard, so the detail screen opens for the cash account
                // under REQUEST_CODE_WITHDRAW.
                BankCard bankCard = activity.bindCard;
                IndBankCardDetailActivity.startActivityForResult(activity, activity.REQUEST_CODE_WITHDRAW,
                        activity.hasPassword, bankCard);
            }

        }
    }
}
