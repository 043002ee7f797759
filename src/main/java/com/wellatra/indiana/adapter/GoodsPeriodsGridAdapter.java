package com.wellatra.indiana.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseAdapter;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/**
 * 商品期号网格适配器
 */
public class GoodsPeriodsGridAdapter extends BaseAdapter<String> {
    // 是否显示全部
    private boolean showAll = true;

    // 查看全部的跳转路径
    public GlobalPageSegue seeAllNum;

    public GoodsPeriodsGridAdapter(Context context) {
        super(context);
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.seeAllNum = segue;
    }

    public void addList(List<String> list) {
        this.list.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater(R.layout.grid_item_goods_periods_indiana);
        }
        TextView title_v = (TextView) convertView.findViewById(R.id.tvPeriods);
        List<String> tempList = getList();
        // With showAll off and more than twelve periods, the twelfth cell (index 11) becomes the
        // "see all" link instead of its period number.
        if (position == 11 && !showAll && tempList.size() > 12) {
            title_v.setText("查看全部");
            title_v.setTextColor(0xff999999);
            // The click listener is only set on this branch and is cleared when a recycled view
            // shows a period again.
            title_v.setOnClickListener(new SeeAllClickListener(this));
        } else {
            title_v.setTextColor(0xff333333);
            title_v.setOnClickListener(null);
            // Period strings are parsed as HTML, so markup in them is rendered.
            title_v.setText(Html.fromHtml(tempList.get(position)));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        if (null != list) {
            // Caps the grid at 12 cells when collapsed, e.g. 30 periods show 11 numbers and the
            // link; 12 or fewer show all.
            return isShowAll() || list.size() <= 12 ? list.size() : 12;
        }
        return 0;
    }
}
