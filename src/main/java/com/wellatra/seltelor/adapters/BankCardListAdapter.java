/*
 * Shows bank cards in a ListView with two row styles, chosen by whether the adapter's context is a
 * BankCardManagerActivity. That screen inflates a layout with a separate card-type field; any
 * other screen uses a choice layout whose name line also carries the type. getView reuses a
 * BankCardHolder kept in the view tag, then fills logos, name, number and the disabled overlay.
 * When the layout has a check box, it is marked only for the selected position. setData and
 * setSelectedPosition only store values, and the list redraws when notifyDataSetChanged is called.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.icenter.bank.BankCardManagerActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.TextUtils;

import java.util.List;

public class BankCardListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Defaults to 0, so the first row's check box is checked until another position is set.
     */
    private int selectedPosition;
    private List<BankCard> data;

    public List<BankCard> getData() {
        return data;
    }

    public void setData(List<BankCard> data) {
        this.data = data;
    }

    public BankCardListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no data set, the list shows no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the data order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The same context test picks the layout here and the text arrangement below, so both
            // stay in step for a given adapter.
            if(context instanceof BankCardManagerActivity) {
                convertView = View.inflate(context,
                        R.layout.adapter_bankcardlist_item, null);
            }else {
                convertView = View.inflate(context,
                        R.layout.adapter_choose_bankcard_item, null);
            }
            convertView.setTag(new BankCardHolder(convertView));
        }
        BankCard card = data.get(position);
        BankCardHolder holder = (BankCardHolder) convertView.getTag();
        // An empty or null URL falls back to the same placeholder drawable, for both the logo and
        // the icon.
        if (!TextUtils.isEmpty(card.getBank_logo())) {
            ImageLoaderUtil.display(context, card.getBank_logo(), holder.logoView);
        } else {
            holder.logoView.setImageResource(R.drawable.yhk_img2);
        }
        if (!TextUtils.isEmpty(card.getBank_icon())) {
            ImageLoaderUtil.display(context, card.getBank_icon(), holder.iconView);
        } else {
            holder.iconView.setImageResource(R.drawable.yhk_img2);
        }
        String typeStr = card.getCard_type_name();
        if(typeStr == null) {
            typeStr = "";
        }
        if(context instanceof BankCardManagerActivity) {
            holder.nameView.setText(card.getBank_name());
            holder.typeView.setText(typeStr);
        }else {
            // Example: bank name "ABC" and type "Debit" show as "ABC    Debit"; a null type was
            // turned into "" above, so no "null" appears.
            holder.nameView.setText(card.getBank_name()+"    "+typeStr);
        }
        // The overlay view shows only when is_disable equals exactly 1.
        if(card.getIs_disable() == 1){
            holder.relayView.setVisibility(View.VISIBLE);
        }else{
            holder.relayView.setVisibility(View.GONE);
        }
        // The status image is hidden on every bind, whatever the card.
        holder.statusView.setVisibility(View.GONE);

        // findViewById returns null when the inflated layout has no view with that id, so the
        // check box is touched only on layouts that contain it.
        if(holder.checkBox != null) {
            if (selectedPosition == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
        holder.numView.setText(card.getCard_no());
        return convertView;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    class BankCardHolder {

        ImageView logoView;
        ImageView iconView;
        TextView nameView;
        TextView numView;
        ImageView statusView;
        CheckBox checkBox;
        TextView typeView;
        RelativeLayout relayView;

        public BankCardHolder(View itemView) {
            this.logoView = (ImageView) itemView.findViewById(R.id.logo_bankcad);
            this.iconView = (ImageView) itemView.findViewById(R.id.bankIconImageView);
            this.nameView = (TextView) itemView.findViewById(R.id.cardName);
            this.numView = (TextView) itemView.findViewById(R.id.cardNum);
            this.statusView = (ImageView) itemView.findViewById(R.id.bank_status);
            this.checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);
            this.typeView = (TextView)itemView.findViewById(R.id.cardType);
            this.relayView = (RelativeLayout)itemView.findViewById(R.id.relayView);
        }
    }
}
