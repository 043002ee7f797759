/*
 * Shows one group of participation numbers: a time line and a count line taken from
 * dbTimeAndNumInfo, and the titles from dbNumList in a grid. The grid adapter is created once per
 * holder and refilled on each bind, so a recycled row swaps in the new numbers.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.DBDetailResponse;
import com.melnerix.library.net.bean.model.DBDetailResponse$GetDBNumRecord;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.adapter.GoodsPeriodsGridAdapter;
import com.wellatra.indiana.library.R;

import java.util.ArrayList;
import java.util.List;

public class DbDetailItemHolder extends RecyclerView.ViewHolder {

    private final GoodsPeriodsGridAdapter goodsPeriodsGridAdapter;
    private final TextView tv_time;
    private final TextView tv_count;
    private final View line;
    private final GridView gridView;
    private Context context;

    public DbDetailItemHolder(View view, Context context) {
        super(view);
        this.context = context;
        goodsPeriodsGridAdapter = new GoodsPeriodsGridAdapter(context);

        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        line = view.findViewById(R.id.line);
        gridView = (GridView) view.findViewById(R.id.gridView);

        gridView.setAdapter(goodsPeriodsGridAdapter);
        // The grid is disabled and serves for display only.
        gridView.setEnabled(false);
    }

    public void initView(DBDetailResponse$GetDBNumRecord getDBNumRecord,boolean flag) {
        List<PictureInfo> dbNumList = getDBNumRecord.dbNumList;
        PictureInfo dbTimeAndNumInfo = getDBNumRecord.dbTimeAndNumInfo;



        // Only each entry's title is kept, in list order; an empty dbNumList yields an empty grid.
        List<String> lists = new ArrayList<>();
        for(int i = 0; i<dbNumList.size(); i++){
            lists.add(dbNumList.get(i).getTitle());
        }

        tv_time.setText(Html.fromHtml(dbTimeAndNumInfo.getTitle()));
        tv_count.setText(Html.fromHtml(dbTimeAndNumInfo.getSubtitle()));

        // true hides the separator line and false shows it. Setting both cases keeps a recycled
        // row correct.
        if (flag){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

        // Clearing before addList makes the bind replace the previous numbers instead of appending
        // to them. setShowAll(true) is applied before the adapter is told to redraw.
        goodsPeriodsGridAdapter.getList().clear();
        goodsPeriodsGridAdapter.addList(lists);
        goodsPeriodsGridAdapter.setShowAll(true);
        goodsPeriodsGridAdapter.notifyDataSetChanged();

    }

}
