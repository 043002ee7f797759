/*
 * Lists bank cards. Each row shows the bank logo and icon, the bank name with its card type, and
 * the account masked to its last four digits; when the layout has them, it also shows a
 * cash-account marker and a selection check box. The host context picks the row layout: the card
 * manager activity gets one layout and any other context gets the choosing layout. Callers supply
 * the list through setData and mark the checked row through setSelectedPosition. Neither method
 * refreshes the list, so the caller must notify the adapter afterwards.
 */
package com.wellatra.indiana.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.icenter.bank.IndBankCardManagerActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.TextUtils;

import java.util.List;

/**
 * 银行列表适配器
 */
public class BankCardListAdapter extends BaseAdapter {

    private List<BankCard> data;
    private Context context;

    /**
     * Index of the checked row. It starts at 0, so the first card is checked until
     * setSelectedPosition is called.
     */
    private int selectedPosition;


    public BankCardListAdapter(Context context) {
        this.context = context;
    }

    public List<BankCard> getData() {
        return data;
    }

    public void setData(List<BankCard> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row before setData supplies
        // data.
        return data != null ? data.size() : 0;
    }

    @Override
    public BankCard getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only fresh rows get a layout and a holder; a recycled row keeps the layout chosen when
        // it was first inflated.
        if (convertView == null) {
            //银行管理页面
            if (context instanceof IndBankCardManagerActivity) {
                convertView = View.inflate(context, R.layout.adapter_bankcardlist_item, null);
            } else {
                convertView = View.inflate(context, R.layout.adapter_choose_bankcard_item, null);
            }
            convertView.setTag(new BankCardViewHolder(this, convertView));
        }
        BankCard bank = data.get(position);
        BankCardViewHolder holder = (BankCardViewHolder) convertView.getTag();
        if (!TextUtils.isEmpty(bank.getBank_logo())) {
            ImageLoaderUtil.display(context, bank.getBank_logo(), holder.bankLogoView);
        } else {
            holder.bankLogoView.setImageResource(R.drawable.icon_ind_launcher);
        }
        if (!TextUtils.isEmpty(bank.getBank_icon())) {
            ImageLoaderUtil.display(context, bank.getBank_icon(), holder.bankIconView);
        } else {
            holder.bankIconView.setImageResource(R.drawable.icon_ind_launcher);
        }
        String cardTypeName = bank.getCard_type_name();
        // Concatenating a null would print "null", so a missing card type becomes blank instead.
        if (cardTypeName == null) {
            cardTypeName = "";
        }
        holder.bankNameView.setText(bank.getBank_name() + "    " + cardTypeName);

        // This null check, and the one for the check box, let a layout without that view skip it.
        if (holder.cashAccountView != null) {
            //是否支持提现
            if (bank.isCashAccount()) {
                holder.cashAccountView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the marker's space, so rows with and without it line up.
                holder.cashAccountView.setVisibility(View.INVISIBLE);
            }
        }
        if (holder.checkBox != null) {
            //是否被选中
            if (selectedPosition == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
        holder.accountNumView.setText(spiltCardNum(bank.getAccount()));
        return convertView;
    }

    private String spiltCardNum(String cardNum) {
        // Only the last four characters are kept, so any non-empty number needs at least four. For
        // example, "6222001234567890" becomes "**** **** **** 7890".
        return TextUtils.isEmpty(cardNum) ? "" : "**** **** **** " + (cardNum.substring(cardNum.length() - 4, cardNum.length()));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
