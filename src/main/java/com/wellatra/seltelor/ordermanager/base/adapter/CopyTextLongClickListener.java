/*
 * Long-press handler that opens the copy dialog for a TextView's text, using the seller adapter's
 * context.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.utils.DialogUtil;

class CopyTextLongClickListener implements View.OnLongClickListener {
    final TextView textView;
    final SellerOrderAdapter adapter;
    CopyTextLongClickListener(SellerOrderAdapter sellerOrderAdapter, TextView tv){
        adapter = sellerOrderAdapter;
        textView = tv;
    }
    @Override
    public boolean onLongClick(View v) {
        // The text is read at press time, so its current content is copied.
        DialogUtil.showCopyDialog(adapter.context, textView.getText().toString());
        // false reports the long click as not consumed.
        return false;
    }
}
