/*
 * Supplies winner-notice rows to IndNoticeView. It holds the PictureInfo list, inflates a new
 * notice layout on each getView call, and uses setItem to bind a title, a segue tag and a click
 * listener onto a given row.
 */
package com.wellatra.indiana.module.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.IndNoticeView;

import java.util.List;

/**
 * 中奖公告Adapter
 */
public class NoticeAdapter {

    private List<PictureInfo> mDatas;

    public List<PictureInfo> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<PictureInfo> mDatas) {
        this.mDatas = mDatas;
    }

    public NoticeAdapter() {
    }

    public NoticeAdapter(List<PictureInfo> datas) {
        this.mDatas = datas;

        // The data is stored first, and then a null or empty list aborts construction with a
        // RuntimeException. The no-arg constructor leaves the list null instead, which getCount
        // reports as 0.
        if (datas == null || datas.isEmpty())
            throw new RuntimeException("nothing to show");
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public PictureInfo getItem(int i) {
        return mDatas.get(i);
    }

    public View getView(IndNoticeView indNoticeView) {
        // The layout is inflated with no parent and never reused, so the caller must attach the
        // returned view.
        return LayoutInflater.from(indNoticeView.getContext()).inflate(R.layout.ind_notice_indiana_layout, null);
    }

    public void setItem(View view_item, PictureInfo indNoticeDatailBeen) {
        TextView textView = (TextView) view_item.findViewById(R.id.tv_winer);
        // The segue is kept as the row's tag, and an empty title leaves the text view unchanged.
        view_item.setTag(indNoticeDatailBeen.getSegue());

        if (!Util.isEmpty(indNoticeDatailBeen.getTitle())) {
            textView.setText(Html.fromHtml(indNoticeDatailBeen.getTitle()));
        }

        view_item.setOnClickListener(new NoticeClickListener(this));

    }

}
