/*
 * Binds a marketing notice item into a scrolling notice view in a recycler row. The view is found
 * and sized once in the constructor, and each bind only passes the new item to it.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.NoticeScrollView;

/**
 * pro:通告栏ViewHolder
 */
public class AutoBroadcastViewHolderSingleLine extends SingleLineRecyclerViewHolder {
    private NoticeScrollView noticeScrollView = null;

    public AutoBroadcastViewHolderSingleLine(View view, Context context) {
        super(view, context);

        noticeScrollView = (NoticeScrollView) view.findViewById(R.id.autoScrollBroadcast);
        // Forces full width and a fixed 60 dp height, converted to pixels for the current screen,
        // replacing whatever params the layout gave it.
        noticeScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(context.getResources(), 60)));
    }

    /**
     * 设置通告信息
     * @param action 通告信息
     */
    public void setNoticeScrollView(MultiActionItem action) {
        // A null item is skipped, so the view keeps showing the last item it was given.
        if (action != null) {
            noticeScrollView.setInfo(action);
        }
    }
}
