/*
 * Holds the views of one OrderMessageAdapter message: body and attribute layouts, title, date and
 * description texts, three bottom lines, connect, cancel and OK texts with their layouts, and the
 * next-info text. The constructor only sets the adapter.
 */
package com.wellatra.indiana.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderMessageViewHolder {
    final OrderMessageAdapter adapter;
    LinearLayout bodyLayout;
    TextView titleTxtView;
    TextView dateTxtView;
    TextView describeTxtView;
    LinearLayout attrsLayout;
    ImageView bottomLine;
    ImageView bottomLine1;
    ImageView bottomLine2;
    TextView bottomConnectTxtView;
    TextView bottomCancelTxtView;
    TextView bottomOkTxtView;
    LinearLayout bottomConnectLayout;
    LinearLayout bottomCancelLayout;
    LinearLayout bottomOkLayout;
    TextView nextInfoTxtView;

    OrderMessageViewHolder(OrderMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
