/*
 * Shows the cashier list in a RecyclerView with one layout, labelling each entry as the shopkeeper
 * ("店主") or a cashier ("收银员"). On each bind the row gets a CashierClickListener and the delete
 * icon gets a CashierDeleteListener. Both capture the bound position and forward to the base
 * class's onItemClickListener. Shopkeeper rows hide the delete icon and show only the shop serial.
 * Cashier rows show the shop serial joined to the cashier serial.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomRecyclerBaseAdapter;
import com.wellatra.seltelor.module.v4.entity.Cashier;

public class CashierAdapter extends CustomRecyclerBaseAdapter<Cashier> {

    private CashierAdapter.OnClickListener listener;

    public CashierAdapter(Activity context) {
        super(context);
    }

    public CashierAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Cashier cashier = getDataList().get(position);
        CashierViewHolder viewHolder = (CashierViewHolder) holder;
        viewHolder.bind(cashier);
        // A new listener is attached on every bind, so the row carries the position and holder of
        // its latest bind.
        holder.itemView.setOnClickListener(new CashierClickListener(this, position, holder));
        // The delete listener replaces any earlier one on a recycled holder in the same way.
        viewHolder.deleteIcon.setOnClickListener(new CashierDeleteListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, because every row uses the same layout.
        return new CashierViewHolder(inflater.inflate(R.layout.item_cashier_layout, viewGroup, false));
    }

    class CashierViewHolder extends RecyclerView.ViewHolder {

        ImageView deleteIcon;
        TextView nickname, tip, number;
        RelativeLayout container;

        public CashierViewHolder(View view) {
            super(view);
            deleteIcon = (ImageView) view.findViewById(R.id.ivDel);
            nickname = (TextView) view.findViewById(R.id.tvNick);
            number = (TextView) view.findViewById(R.id.tvNum);
            tip = (TextView) view.findViewById(R.id.tvTip);
            container = (RelativeLayout) view.findViewById(R.id.rlItemContainer);
        }

        public void bind(Cashier cashier) {
            if (cashier.isShopkeeper()) {
                tip.setText("店主");
                deleteIcon.setVisibility(View.GONE);
                number.setText(cashier.getShopSn());
            } else {
                tip.setText("收银员");
                // For example, shop serial "S1" and cashier serial "03" give "S1－03", joined by a
                // full-width dash.
                number.setText(cashier.getShopSn() + "－" + cashier.getCashierSn());
                deleteIcon.setVisibility(View.VISIBLE);
            }
            nickname.setText(cashier.getNickname());
        }
    }

    /**
     * Delete callbacks reach only a listener that implements this interface and is set as the
     * adapter's onItemClickListener. A plain item listener receives clicks but never onDelete.
     */
    public interface OnClickListener extends OnItemClickListener {
        void onDelete(int position);
    }

}
