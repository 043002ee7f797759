/*
 * Holds the views of one LogisticsInfoAdapter entry: a round image, time and location texts, and
 * the line views drawn above and below it.
 */
package com.wellatra.indiana.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class LogisticsInfoViewHolder {
    final LogisticsInfoAdapter adapter;
    ImageView roundImageView;
    TextView timeView;
    TextView locationView;
    View topImgLineView;
    View bottomLineView;
    TextView viewLineView;

    LogisticsInfoViewHolder(LogisticsInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
