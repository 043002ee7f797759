/*
 * Lets the user pick which bound bank card to verify, from the list the forget-password screen
 * passes in. initUI reads the list from the launch intent and then builds the title bar and the
 * list. The adapter starts with the first row selected, which matches the caller's default card.
 * Item clicks and the next button are handled by separate listener classes that get this activity.
 * The chosen card goes back to the caller under EXTRA_BANK_CARD.
 */
package com.wellatra.indiana.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.List;

public class PasswordForgetChooseActivity extends BaseActivity {

    Button backBtn; // 标题栏返回按钮
    Button nextBtn; // 标题栏下一步按钮
    TextView titleTxtView; // 标题
    MoreDropDownView moreDropDownView;
    ListView bankcardListView;
    ChooseBankCardAdapter adapter;
    List<BankCard> bankCardList;

    /**
     * Written by startActivityForResult and read back in initUI.
     */
    private static final String EXTRA_BANK_CARD_LIST = "bankCardList";
    /**
     * Package-visible, so the code that returns the picked card and the caller share one key.
     */
    static final String EXTRA_BANK_CARD = "bankCard";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_password_choose;
    }

    @Override
    public void initUI() {
        bankCardList = (List<BankCard>) getIntent().getSerializableExtra(EXTRA_BANK_CARD_LIST);
        initView();
    }

    private void initView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        nextBtn = (Button)findViewById(R.id.nextBtn);
        titleTxtView = (TextView)findViewById(R.id.titleTxtView);
        moreDropDownView = (MoreDropDownView)findViewById(R.id.moreDropDownView);
        bankcardListView = (ListView)findViewById(R.id.bankcardListView);
        nextBtn.setOnClickListener(new NextBtnClickListener(this));

        // finish() does not return, so the title and list setup below still run before the screen
        // closes.
        if (bankCardList == null || bankCardList.isEmpty()) {
            finish();
        }

        initTitleBar();
        initListView();
    }

    /*初始化头部布局*/
    private void initTitleBar() {
        titleTxtView.setText("选择验证的银行卡");
        moreDropDownView.setVisibility(View.GONE);
    }

    private void initListView() {
        adapter = new ChooseBankCardAdapter(this);
        // Row 0 starts out selected, matching the forget screen's default of the first card.
        adapter.setSelectedPosition(0); // 默认选中第一张
        bankcardListView.setAdapter(adapter);
        bankcardListView.setOnItemClickListener(new BankCardItemClickListener(PasswordForgetChooseActivity.this));
    }

    /**
     * The context is cast to Activity without a check, so it must be one; the result comes back
     * under the caller's request code.
     */
    public static void startActivityForResult(Context context, int requestCode, ArrayList<BankCard> bankCardList) {
        Intent intent = new Intent(context, PasswordForgetChooseActivity.class);
        intent.putExtra(EXTRA_BANK_CARD_LIST, bankCardList);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }
}
