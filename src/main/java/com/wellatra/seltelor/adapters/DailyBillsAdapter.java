/*
 * A RecyclerView adapter that lists bills held in its own list. addData appends a non-empty list
 * and notifies, and setData can clear the list first. Each row is bound by BillViewHolder.bind,
 * which loads the image using the application instance as context, fills in time, description and
 * balance, and attaches a DailyBillClickListener built from the holder and that bill.
 */
package com.wellatra.seltelor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DailyBillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; addAll copies the element references, so later changes to a caller's
     * list do not affect it.
     */
    private List<Bill> datas;

    public DailyBillsAdapter() {
        datas = new ArrayList<Bill>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the parent's layout params apply while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gathering_content, parent,
                false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates BillViewHolder, so this cast holds for every
        // position.
        BillViewHolder billViewHolder = (BillViewHolder) holder;
        billViewHolder.bind(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A null or empty list is ignored and sends no change notification.
     */
    public void addData(List<Bill> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * @param data
     * @param isClean :是否清空数据再添加
     */
    public void setData(List<Bill> data, boolean isClean) {
        // With isClean set, the data is cleared and a notification is sent even if the new list
        // is empty or null.
        if (isClean) {
            datas.clear();
            notifyDataSetChanged();
        }
        // With isClean false, this behaves exactly like addData and appends to the existing bills.
        addData(data);
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the inherited RecyclerView.ViewHolder.itemView field and holds the same view.
         */
        View itemView;
        private CircleImageView headImage;
        private TextView timeText;
        private TextView channelText;
        private TextView amountText;

        public BillViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headImage = (CircleImageView) itemView.findViewById(R.id.headImgView);
            timeText = (TextView) itemView.findViewById(R.id.tv_now);
            channelText = (TextView) itemView.findViewById(R.id.tv_pay_channel);
            amountText = (TextView) itemView.findViewById(R.id.tv_pay_amount);
        }

        public void bind(Bill bill) {
            // Uses the application instance as context, so binding does not depend on an Activity.
            ImageLoaderUtil.displayImage(MdSellerApplication.getInstance(), bill.getImg(), headImage);
            timeText.setText(bill.getCreate_time());
            channelText.setText(bill.getDesc());
            amountText.setText(bill.getOrder_balance());
            // A new listener is attached on every bind, replacing the previous one, so a click
            // always refers to the bill currently bound.
            itemView.setOnClickListener(new DailyBillClickListener(this, bill));
        }
    }
}
