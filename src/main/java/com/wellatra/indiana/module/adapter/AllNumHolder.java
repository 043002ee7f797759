/*
 * Fills one row with a time header, a count line and a grid of number entries. setInfo clears the
 * inner container, then groups the record's PictureInfo entries into horizontal rows of three.
 * Each entry becomes a centred TextView of equal weight, so a short last row keeps the same cell
 * widths as full rows. Titles and subtitles are rendered as HTML.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.adapter.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.indiana.entities.DbNumRecordList;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;

import java.util.List;

/**
 * 全部号码
 *
 */
public class AllNumHolder extends SingleLineRecyclerViewHolder {

    TextView time;
    TextView periodsNum;
    View divider;
    LinearLayout layout;

    public AllNumHolder(View itemView, Context context) {
        super(itemView, context);
        this.context = context;
        time = (TextView) itemView.findViewById(R.id.tv_allnum_adapter_timestamp);
        periodsNum = (TextView) itemView.findViewById(R.id.tv_allnum_adapter_usercount);
        divider = itemView.findViewById(R.id.view_allnum_divider);
        layout = (LinearLayout) itemView.findViewById(R.id.ly_allnum_adapter_periods);

    }

    /**
     * Number of cells per grid row, also used as each row's weight sum.
     */
    final int ALLNUM_LINE_COUNT = 3;


    public void setInfo(DbNumRecordList numRecordList) {
        // Holder views are recycled, so rows from a previous bind must be removed before new ones
        // are added.
        layout.removeAllViews();
        PictureInfo timeAndNumInfo = numRecordList.getDbTimeAndNumInfo();
        time.setText(Html.fromHtml(timeAndNumInfo.getTitle()));
        periodsNum.setText(Html.fromHtml(timeAndNumInfo.getSubtitle()));
        List<PictureInfo> list = numRecordList.getDbNumList();
        int size = list.size();
        // Rounds up: 7 entries give ceil(7 / 3.0) = 3 rows of 3, 3 and 1 cells, and 0 entries give
        // no rows at all.
        int lineCount = (int) Math.ceil(size / (ALLNUM_LINE_COUNT * 1.0f));

        // The container's own layout params are reused for every row added to it.
        LinearLayout.LayoutParams linearparams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        for (int index = 0; index < lineCount; index++) {
            // This local shadows the field: inside the loop, layout is the new row and this.layout
            // is the container.
            LinearLayout layout = new LinearLayout(context);
            layout.setWeightSum(ALLNUM_LINE_COUNT);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < ALLNUM_LINE_COUNT; i++) {
                // Maps a row and a column to a list index; for example, row 2 and column 0 give 6.
                int realIndex = index * ALLNUM_LINE_COUNT + i;
                if (realIndex < size) {
                    String content = list.get(realIndex).getTitle();
                    // A null title becomes empty text, so the cell still takes its slot in the
                    // row.
                    if (null == content) {
                        content = "";
                    }

                    TextView textView = new TextView(context);
                    int dp2px = DensityUtil.dp2px(context, 3);
                    textView.setPadding(0, dp2px, 0, dp2px);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(context.getResources().getColor(R.color.grey10));
                    textView.setText(Html.fromHtml(content));
                    // Width 0 with weight 1 against a weight sum of 3 gives each cell a third of
                    // the row, even when the row holds fewer than three cells.
                    layout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            this.layout.addView(layout, linearparams);
        }
    }

}
