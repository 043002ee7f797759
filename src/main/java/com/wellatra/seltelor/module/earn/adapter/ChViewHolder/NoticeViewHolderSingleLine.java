/*
 * Binds a marketing action to a notice view and records a page statistic when the notice is
 * tapped; the holder registers itself as the view's click listener on every bind.
 */
package com.wellatra.seltelor.module.earn.adapter.ChViewHolder;

import android.content.Context;
import android.view.View;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.view.noticeView.NoticeView;

/**
 * pro:公告视图
 */
public class NoticeViewHolderSingleLine extends SingleLineRecyclerViewHolder implements NoticeView.OnNoticeViewClickListener
{
    /**
     * Public, so callers can reach the notice view directly.
     */
    public NoticeView noticeView = null;

    public NoticeViewHolderSingleLine(View view, Context context)
    {
        super(view, context);
        noticeView = (NoticeView) view.findViewById(R.id.noticeView);
    }

    /**
     * 设置公告
     *
     * @param action 行为对象
     */
    public void setNotice(MultiActionItem action)
    {
        noticeView.setAction(action);
        noticeView.setOnNoticeViewClickListener(this);
    }

    @Override
    public void onClickListener()
    {
        // Logs a tap event under the application's current page name with the fixed code "11".
        IStatistics.getInstance(context).pageStatistic(MdSellerApplication.getInstance().getPageName(), "11", "tap");
    }
}
