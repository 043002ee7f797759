/*
 * Binds one Bill to a list row showing its description, creation time, image and amount, and opens
 * a bill detail screen when the row is tapped. setData fills the views and stores the Bill as the
 * row's tag. onClick reads that tag back to get the bill type and order number, so a click does
 * nothing useful until setData has run.
 */
package com.wellatra.seltelor.module.v3.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.fortune.BillDetailActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private CircleImageView headImgView;

    private TextView tv_now;
    private TextView tv_pay_channel;
    private TextView tv_pay_amount;
    private TextView tv_pay_amount2;
    private TextView tv_refund;

    public ContentViewHolder(View itemView) {
        super(itemView);

        tv_now = (TextView) itemView.findViewById(R.id.tv_now);
        tv_pay_channel = (TextView) itemView.findViewById(R.id.tv_pay_channel);
        tv_pay_amount = (TextView) itemView.findViewById(R.id.tv_pay_amount);
        tv_pay_amount2 = (TextView) itemView.findViewById(R.id.tv_pay_amount2);
        tv_refund = (TextView) itemView.findViewById(R.id.tv_refund);

        headImgView = (CircleImageView) itemView.findViewById(R.id.headImgView);
    }

    /**
     * The refund amount decides which amount view is shown. When it is empty, the balance goes in
     * tv_pay_amount and the refund pair is hidden. Otherwise the balance moves to tv_pay_amount2
     * beside tv_refund. INVISIBLE rather than GONE keeps the hidden views' space in the layout.
     */
    public void setData(Bill item) {
        tv_pay_channel.setText(item.getDesc());
        tv_now.setText(item.getCreate_time());
        ImageLoaderUtil.displayImage(MdSellerApplication.getInstance(), item.getImg(), headImgView);

        if (Util.isEmpty(item.getRefund_amount())) {
            // For example, an order balance of 12.5 is shown as "¥12.5".
            tv_pay_amount.setText(String.valueOf("¥" + item.getOrder_balance()));
            tv_pay_amount.setVisibility(View.VISIBLE);
            tv_refund.setVisibility(View.INVISIBLE);
            tv_pay_amount2.setVisibility(View.INVISIBLE);
        } else {
            tv_pay_amount2.setVisibility(View.VISIBLE);
            tv_refund.setVisibility(View.VISIBLE);
            tv_pay_amount2.setText(String.valueOf("¥" + item.getOrder_balance()));
            tv_refund.setText(item.getRefund_amount());
            tv_pay_amount.setVisibility(View.INVISIBLE);
        }
        // The tag is reset on every bind, so a recycled row opens the bill it currently shows
        // rather than one it showed earlier.
        itemView.setOnClickListener(this);
        itemView.setTag(item);
    }

    @Override
    public void onClick(View v) {
        Object eventTag = v.getTag();
        // The tag stays null until setData has stored a Bill, and in that case the click is
        // ignored.
        if (eventTag != null) {
            Bill bill = (Bill) eventTag;
            BillDetailActivity.startActivity(itemView.getContext(), bill.getBill_type(), bill.getOrder_no());
        }
    }
}
