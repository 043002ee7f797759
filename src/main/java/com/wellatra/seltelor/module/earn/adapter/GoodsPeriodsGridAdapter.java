/*
 * Fills a grid with period labels parsed as HTML. When showAll is false and there are more than 12
 * labels, getCount caps the grid at 12 and getView turns the twelfth cell into a "see all" entry
 * whose click handler receives this adapter. seeAllNum holds the segue stored by setSegue for that
 * entry.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/**
 * 商品期数适配器
 *
 */
public class GoodsPeriodsGridAdapter extends BaseAdapter<String> {

    public GlobalPageSegue seeAllNum;


    /**
     * Starts expanded, so every period is shown until the caller collapses the grid.
     */
    private boolean showAll = true;

    public GoodsPeriodsGridAdapter(Context context) {
        super(context);
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setSegue(GlobalPageSegue seeAllNum){
        this.seeAllNum = seeAllNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their old color and click listener, so both branches below set them
        // again.
        if (null == convertView) {
            convertView = inflater(R.layout.item_goods_periods_grid);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_period);
        List<String> list = getList();
        // When collapsed with more than 12 periods, getCount caps at 12 and the 12th cell (index
        // 11) becomes the "see all" entry: 30 periods show as 11 periods plus "查看全部".
        if (position == 11 && !showAll && list.size() > 12) {
            tv.setText("查看全部");
            tv.setTextColor(0xff999999);
            tv.setOnClickListener(new SeeAllClickListener(this));
        } else {
            tv.setTextColor(0xff333333);
            tv.setOnClickListener(null);
            // Each entry is parsed as HTML, so markup in a period string is rendered, not shown as
            // text.
            tv.setText(Html.fromHtml(list.get(position)));
        }
        return convertView;
    }


    @Override
    public int getCount() {
        if (null != list) {
            // With 12 or fewer periods the grid is never truncated, whatever showAll is.
            if (isShowAll() || list.size() <= 12) {
                return list.size();
            } else {
                return 12;
            }
        } else {
            return 0;
        }
    }
}
