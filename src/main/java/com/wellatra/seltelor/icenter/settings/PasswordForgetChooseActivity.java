/*
 * Lets the user pick one bank card from the list passed in by PasswordForgetActivity and returns
 * it. initUI reads the list extra, binds the header, list and confirm button, then initView sets
 * the title and fills the ListView through BankCardAdapter, which starts with position 0 selected.
 * Each row shows the bank name plus the last four characters of the card number, with a selected
 * or unselected icon. next puts the adapter's selected card under the bankCard extra and finishes
 * with RESULT_OK.
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记支付密码-选择银行卡-页面
 *
 */
public class PasswordForgetChooseActivity extends BaseActivity {
    
    /**
     * Same strings PasswordForgetActivity uses to send the list and to read the returned card.
     */
    private static final String EXTRA_BANK_CARD_LIST = "bankCardList";
    private static final String EXTRA_BANK_CARD = "bankCard";
    ListView bankcardListView;
    Button nextBtn;
    MoreDropDownView moreDropDownView;
    TextView titleTxtView;
    Button backBtn;
    List<BankCard> bankCardList;
    BankCardAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    public void initUI() {
        // Left null when no list was passed; initView then closes the screen.
        if (getIntent().getSerializableExtra(EXTRA_BANK_CARD_LIST) != null) {
            bankCardList = (List<BankCard>) getIntent().getSerializableExtra(EXTRA_BANK_CARD_LIST);
        }
        // 设置头部
        backBtn = (Button) findViewById(R.id.backBtn);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);

        bankcardListView = (ListView) findViewById(R.id.bankcardListView);
        nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);

        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextBtn:
                next();
                break;
        }
    }

    private void initView() {
        if (bankCardList == null || bankCardList.isEmpty()) {
            // finish only schedules closing, so the title and list setup below still run.
            finish();
        }

        initTitleBar();
        initListView();
    }

    private void initTitleBar() {
        titleTxtView.setText("选择验证的银行卡");
        moreDropDownView.setVisibility(View.GONE);
    }

    private void initListView() {
        adapter = new BankCardAdapter();
        // Preselecting the first card means next returns a card even if the user never taps a row.
        adapter.setSelectedPosition(0);
        bankcardListView.setAdapter(adapter);
        // Row taps are handled by a separate listener class that receives this activity.
        bankcardListView.setOnItemClickListener(new PasswordForgetChooseItemClickListener(this));
    }

    /**
     * 确定
     */
    void next() {
        // Sets the result and closes the screen; the caller reads the card on return.
        Intent intent = new Intent();
        // The selected card is returned under bankCard, which PasswordForgetActivity reads in
        // onActivityResult.
        intent.putExtra(EXTRA_BANK_CARD, adapter.getSelectedCard());
        setResult(RESULT_OK, intent);
        finish();
    }

    public static void startActivityForResult(Context context, int requestCode, ArrayList<BankCard> bankCardList) {
        Intent intent = new Intent(context, PasswordForgetChooseActivity.class);
        intent.putExtra(EXTRA_BANK_CARD_LIST, bankCardList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_password_choose;
    }

    class BankCardAdapter extends BaseAdapter {

        /**
         * Index in bankCardList of the highlighted row; it starts at 0.
         */
        private int selectedPosition;

        @Override
        public Object getItem(int position) {
            return getCard(position);
        }

        @Override
        public int getCount() {
            // With no list the adapter reports zero rows, so the ListView stays empty.
            return bankCardList != null ? bankCardList.size() : 0;
        }

        public BankCard getCard(int position) {
            return bankCardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then recycled; the ViewHolder kept in the tag avoids
            // repeating findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(PasswordForgetChooseActivity.this).inflate(R.layout.adapter_bank_card_choose_item, null);
                holder = new ViewHolder();
                holder.cardText = (TextView) convertView.findViewById(R.id.cardTxt);
                holder.selectedImage = (ImageView) convertView.findViewById(R.id.selectedImgView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BankCard bankCard = getCard(position);
            String bankName = bankCard.getBank_name();
            String cardNo = bankCard.getEnc_card_no();
            if (!Util.isEmpty(cardNo)) {
                // Keeps at most the last four characters: "6222001234" becomes "1234", and shorter
                // values stay whole.
                cardNo = cardNo.substring(cardNo.length() - 4 > 0 ? cardNo.length() - 4 : 0, cardNo.length());
            }
            holder.cardText.setText(bankName + "(" + cardNo + ")");
            // Both branches set an icon, so a recycled row never keeps the selected icon from its
            // previous position.
            if (position == selectedPosition) {
                holder.selectedImage.setImageResource(R.drawable.icon_selected_red);
            } else {
                holder.selectedImage.setImageResource(R.drawable.xx_icon_3);
            }
            return convertView;
        }

        public void setSelectedPosition(int position) {
            // Only the index is stored; rows show the change when they are next bound.
            selectedPosition = position;
        }

        public BankCard getSelectedCard() {
            return getCard(selectedPosition);
        }

        class ViewHolder {
            TextView cardText;
            ImageView selectedImage;
        }
    }

}
