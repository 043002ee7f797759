/*
 * Shows the user's bound withdrawal card in a load-more list. Startup first requests the bank info
 * list. That reply, successful or not, makes the list visible and calls OnLoadMore, which fetches
 * the card. The card reply borrows a logo from the bank entry whose title equals the card's bank
 * name, appends the card, then marks loading complete and hides the footer. A successful result
 * for the replace request code clears the list and runs the load again.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MyBankCardAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.BankInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.RefreshLoadMoreListView;

import java.util.List;

@Deprecated
public class MyBankCardActivity extends BaseActivity implements RefreshLoadMoreListView.IOnLoadMoreListener {

    /**
     * Task ids let refreshUI tell the two replies apart.
     */
    private final int BANK_CARD_TASK_ID = 1001;
    private final int BANK_INFO_LIST_TASK_ID = 1002;
    /**
     * Only results carrying this request code trigger the reload in onActivityResult.
     */
    private final int REPLACE_BANK_CARD_REQUEST_CODE = 101;

    RefreshLoadMoreListView myBankCardListView;
    ProgressBar titleProgressBar;
    Button replaceBtn;
    TextView titleTxtView;
    private List<BankInfo> bankInfoList;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyBankCardActivity.class));
    }

    public static void startActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), MyBankCardActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_mybankcard;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REPLACE_BANK_CARD_REQUEST_CODE) {
            if (RESULT_OK == resultCode) {
                MyBankCardAdapter adapter = (MyBankCardAdapter) myBankCardListView.getBaseAdapter();
                // The old card is cleared first so the reloaded one does not appear beside it.
                adapter.getDataList().clear();
                adapter.notifyDataSetChanged();
                // The previous load hid the footer and marked completion; both are reset before
                // OnLoadMore requests the card again.
                myBankCardListView.setHiddenFooterView(false);
                myBankCardListView.onLoadMoreComplete(false);
                myBankCardListView.OnLoadMore();
            }
        }
    }

    @Override
    public void initUI() {
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        replaceBtn = (Button) findViewById(R.id.rightBtn);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        myBankCardListView = (RefreshLoadMoreListView) findViewById(R.id.myBankCardListView);

        // Replace-button clicks go through MyBankCardReplaceListener, which is given this
        // activity.
        findViewById(R.id.rightBtn).setOnClickListener(new MyBankCardReplaceListener(this));
        replaceBtn.setVisibility(View.VISIBLE);
        replaceBtn.setText("换绑");
        titleTxtView.setText("我的提现账户");

        // The card fetch waits for this reply, and the list stays hidden until then.
        this.requestBankInfo();
        myBankCardListView.setAdapter(new MyBankCardAdapter(this));
        myBankCardListView.setEnableRefresh(false);
        myBankCardListView.setOnLoadMoreListener(this);
        myBankCardListView.setVisibility(View.GONE);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        ResponseObj responseObj;
        switch (taskId) {
        case BANK_CARD_TASK_ID:
            if (msg.getIsSuccess()) {
                BankCard bankCard = (BankCard) msg.getObj();
                if (bankCard != null) {
                    MyBankCardAdapter adapter = (MyBankCardAdapter) myBankCardListView.getBaseAdapter();
                    // If the bank list request failed, bankInfoList stays null and the card is
                    // shown without a logo.
                    if (bankInfoList != null) {
                        for (BankInfo bankInfo : bankInfoList) {
                            // The first bank entry with a non-empty title equal to the card's bank
                            // name supplies the logo.
                            if (!Util.isEmpty(bankInfo.getBank_title()) && bankCard.getFinance() != null
                                    && bankInfo.getBank_title().equals(bankCard.getFinance().getWom_bank())) {
                                bankCard.setBank_logo(bankInfo.getBank_logo());
                                break;
                            }
                        }
                    }

                    adapter.getDataList().add(bankCard);
                    adapter.notifyDataSetChanged();
                }
            }
            // Runs for every card reply, even a failed one, so loading ends after a single
            // request.
            myBankCardListView.onLoadMoreComplete(true);
            myBankCardListView.setHiddenFooterView(true);
            break;
        case BANK_INFO_LIST_TASK_ID:
            if (msg.getIsSuccess()) {
                responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null && responseObj.getDatalist() != null) {
                    bankInfoList = responseObj.getDatalist();
                }
            }
            // Runs even when the bank list failed, so the card is still loaded.
            myBankCardListView.setVisibility(View.VISIBLE);
            myBankCardListView.OnLoadMore();
            break;
        }
        // The title progress bar is hidden after every reply.
        titleProgressBar.setVisibility(View.INVISIBLE);
    }

    private void requestBankInfo() {
        titleProgressBar.setVisibility(View.VISIBLE);
        InfoRestUsage.bankList(BANK_INFO_LIST_TASK_ID, getIdentification(), this);
    }

    @Override
    public void OnLoadMore() {
        titleProgressBar.setVisibility(View.VISIBLE);
        UserRestUsage.bankCard(BANK_CARD_TASK_ID, getIdentification(), this);
    }

    private void replaceBankCard() {
        MyBankCardAdapter adapter = (MyBankCardAdapter) myBankCardListView.getBaseAdapter();
        if (adapter.getCount() > 0) {
        }
    }

    public void replaceBankCardClick() {
        replaceBankCard();
    }
}
