/*
 * Shows one branch title in a row and stores the AddressInfo as the view's tag. A tap returns that
 * object to the caller under the extra "open" with result code 6666 and then closes the screen.
 */
package com.wellatra.seltelor.module.v6;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.entities.AddressInfo;

public class OpenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView tv_open;
    private Context mContext;

    public OpenViewHolder(final View itemView, Context mContext) {
        super(itemView);
        // The inflated row itself is the TextView, so no child lookup is needed.
        tv_open = (TextView) itemView;
        this.mContext = mContext;
    }

    public void setData(AddressInfo open) {
        // Setting the tag on every bind means a recycled row returns the branch it currently
        // shows, not the one it was created for.
        tv_open.setOnClickListener(this);
        tv_open.setText(open.getBankTitle());
        tv_open.setTag(open);
    }

    @Override
    public void onClick(View v) {
        // The cast requires the context to be an OpenBankActivity, which is what OpenBankAdapter
        // receives from that activity.
        if (mContext != null) {
            Intent intent = new Intent();
            intent.putExtra("open", (AddressInfo) v.getTag());
            ((OpenBankActivity) mContext).setResult(6666, intent);
            ((OpenBankActivity) mContext).finish();
        }
    }
}
