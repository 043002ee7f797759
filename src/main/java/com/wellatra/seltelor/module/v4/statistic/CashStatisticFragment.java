/*
 * Draws one statistics item as a line chart inside a list header. A summary box and a pointer
 * arrow follow the selected x position, and the item's rows fill the list below. The activity
 * calls changeData, which picks the date format from the time range, rebuilds the chart and
 * refills the list. Highlighting the first point then reaches ChartHighlightListener, which moves
 * the arrow and box and calls updatePopData for that position. lastPosition keeps the selected
 * index so the listener can restore it when the chart reports nothing selected.
 */
package com.wellatra.seltelor.module.v4.statistic;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.module.v4.adapter.CashHistoryAdapter;
import com.wellatra.seltelor.module.v4.adapter.PopStatisticAdapter;
import com.wellatra.seltelor.module.v4.entity.CashStatisticItem;
import com.wellatra.seltelor.module.v4.entity.Pair;
import com.wellatra.seltelor.module.v4.statistic.formater.MyValueFormatter;
import com.wellatra.seltelor.module.v4.statistic.formater.XFormator;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.view.CustomLineChart;
import com.wellatra.seltelor.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CashStatisticFragment extends BaseFragment {
    /**
     * Package-visible because ChartHighlightListener and MarkerMoveRunnable read this chart's
     * highlight and data.
     */
    CustomLineChart linechart;

    private CashHistoryAdapter adapter;
    private PopStatisticAdapter popAdapter;
    private TextView tvDate;
    private TextView tvListTitle;
    private ListView listView;

    private ImageView arrow;
    private RecyclerView rvPop;
    private LinearLayout top;

    private View headerView;
    /**
     * The item last passed to changeData. The update methods read it and assume it has been set.
     */
    private CashStatisticItem cashStatisticItem;

    /**
     * Holds color resource IDs, not color values. initSet resolves them with ContextCompat, and
     * getColor picks among them by series index.
     */
    private int[] colors;
    // 0: 按日显示, 1: 按月显示
    private int formatType = 1;

    /**
     * Index of the last selected x position. ChartHighlightListener writes it and changeData
     * resets it to 0.
     */
    int lastPosition = 0;

    public static CashStatisticFragment newInstance() {
        return new CashStatisticFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_cash_statistic;
    }

    @Override
    public void initUI() {
        super.initUI();
        // The list view must be found before initListView, because initHeaderView passes it to the
        // chart as its parent.
        listView = (ListView) mRootView.findViewById(R.id.listview);
        colors = new int[]{R.color.red_font, R.color.static_blue, R.color.static_green};

        // initListView must run before initChart, because the chart is only found while the header
        // is inflated.
        initListView();
        initChart();
    }

    private void initChart() {
        linechart.setDrawGridBackground(false);
        linechart.getDescription().d(false);//标记描述
        linechart.setTouchEnabled(true);//设置是否可以人为接触的
        linechart.setDragEnabled(true);//设置是否可以拖拽
        linechart.setScaleEnabled(false);//设置是否可以缩放
        linechart.getLegend().d(false);//设置显示图例
        linechart.setPinchZoom(false);//设置x轴和y轴同时缩放
        linechart.setScaleXEnabled(false);

        // 获取x轴
        XAxis xAxis = linechart.getXAxis();
        xAxis.a(ContextCompat.getColor(getContext(), R.color.static_grid));
        xAxis.e(ContextCompat.getColor(getContext(), R.color.static_grid));
        xAxis.b(true);
        xAxis.b(0f);
        xAxis.a(1f);
        xAxis.e(true);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(7, true);


        // 获取左边y轴
        YAxis leftAxis = linechart.getAxisLeft();
        leftAxis.a(ContextCompat.getColor(getContext(), R.color.static_grid));
        leftAxis.e(ContextCompat.getColor(getContext(), R.color.static_grid));
        leftAxis.b(true);
        leftAxis.e(false);
        leftAxis.b(Color.WHITE);
        leftAxis.c(true);
        leftAxis.a(6, false);

        //获取右方y轴
        linechart.getAxisRight().d(false);
        linechart.animateY(1000);
    }

    private void updateChart() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Starts at 0 and only decreases, so the left axis receives the lowest point seen so far,
        // or 0 if no point is negative. For series {5, -3, 2} then {1, -7}, it is -3 after the
        // first series and -7 after the second.
        float min = 0;
        for (int i = 0; i < cashStatisticItem.getyVals().size(); i++) {
            //y轴的数据
            ArrayList<Entry> entries = new ArrayList<>();
            List<Float> list = cashStatisticItem.getyVals().get(i);
            for (int n = 0; n < list.size(); n++) {
                if (list.get(n) < min) {
                    min = list.get(n);
                }
                // Each point's x is its index in the series, so x positions line up with the xvals
                // and popData indexes.
                entries.add(new Entry(n, list.get(n)));
            }
            linechart.getAxisLeft().b(min);

            LineDataSet set = new LineDataSet(entries, "DataSet " + i);
            //用y轴的集合来设置参数
            initSet(set, getColor(i));
            dataSets.add(set);
        }
        XFormator xFormator = new XFormator();
        xFormator.setData(cashStatisticItem.getXvals());
        xFormator.setType(formatType);
        linechart.getXAxis().a(xFormator);
        // 创建一个数据集的数据对象
        LineData data = new LineData(dataSets);
        data.a(new MyValueFormatter());
        // 设置数据
        linechart.setData(data);
        // The runnable is posted before highlightValue but runs about 100 ms later. By then the
        // highlight set on the next line exists, and the runnable reads it to place the arrow.
        arrow.postDelayed(new MarkerMoveRunnable(this), 100);
        // Highlights the first point of the first series, so each new data set opens with position
        // 0 selected. The selection listener then fills the summary box and the date.
        linechart.highlightValue(0, 0);
    }

    //设置Chart的样式
    private void initSet(LineDataSet set, int colorId) {
        //是否显示圆形
        set.b(false);
        set.a(LineDataSet.Mode.HORIZONTAL_BEZIER);//这个方法可以设置曲线
        set.c(ContextCompat.getColor(getContext(), colorId));

        set.h(1.1f);
        set.e(3f);
        set.f(2f);
        set.h(Color.parseColor("#ffffff"));
        set.g(ContextCompat.getColor(getContext(), colorId));

        set.a(9f);
        //相当于Y轴的最大值与最小值 相差越多图看起来越平坦
        set.c(1f);
        set.b(15f);
        //是否对图表启使用填充颜色
        set.d(false);
        set.setHighLightColor(ContextCompat.getColor(getContext(), R.color.static_highlight));
        set.a(false);
    }

    private void initListView() {
        initHeaderView();
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        listView.addHeaderView(headerView);
        adapter = new CashHistoryAdapter(this);
        List<Pair> data = new ArrayList<>();
        adapter.getDataList().addAll(data);
        listView.setAdapter(adapter);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.cash_statistic_header_layout, null, false);
        linechart = (CustomLineChart) headerView.findViewById(R.id.linechart);
        linechart.setParent(listView);
        arrow = (ImageView) headerView.findViewById(R.id.arrow);
        top = (LinearLayout) headerView.findViewById(R.id.top);
        rvPop = (RecyclerView) headerView.findViewById(R.id.rvPop);
        tvDate = (TextView) headerView.findViewById(R.id.tvDate);
        tvListTitle = (TextView) headerView.findViewById(R.id.tvListTitle);
        GridLayoutManager manager = new GridLayoutManager(getContext(),1);
        rvPop.addItemDecoration(new GridSpacingItemDecoration(30, 30, false));
        rvPop.setLayoutManager(manager);
        List<Pair> data = new ArrayList<>();
        popAdapter = new PopStatisticAdapter(this);
        popAdapter.getDataList().addAll(data);
        rvPop.setAdapter(popAdapter);



        linechart.setOnChartValueSelectedListener(new ChartHighlightListener(this));

    }

    final void updatePopData(int position) {
        // Each lookup is bounded by its own list. A position beyond popData leaves the previous
        // summary entries in place while the date can still update, and the reverse also holds.
        if (position < cashStatisticItem.getPopData().size()) {
            popAdapter.getDataList().clear();
            popAdapter.getDataList().addAll(cashStatisticItem.getPopData().get(position));
            popAdapter.notifyDataSetChanged();
        }

        if (position < cashStatisticItem.getXvals().size()) {
            String dateStr = cashStatisticItem.getXvals().get(position);
            if (formatType == 1) {
                // For the year range, the label is parsed with the full year-month-day pattern and
                // printed back with only the year and month.
                dateStr = formatDate(dateStr);
            }
            tvDate.setText(dateStr);
        }
    }

    private String formatDate(String date) {
        return DateUtil.toPattern(DateUtil.toDate(date, "yyyy年MM月dd日"), "yyyy年MM月");
    }

    final void moveImg(int left) {
        // Centers the arrow on the point by subtracting half the arrow width and adding the
        // chart's left offset in the header. For left 200, arrow width 20 and chart left 16, the
        // arrow moves to 200 - 10 + 16 = 206.
        left = left - arrow.getMeasuredWidth() / 2 + linechart.getLeft();
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "translationX", left);
        animator.setDuration(100);

        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();
    }

    final void moveTop(int left) {
        int size = top.getMeasuredWidth();
        // Centers the box on the point, then clamps it inside the chart. With chart left 0, chart
        // width 1000 and box width 300, a point at 100 gives -50 and is raised to 0; a point at
        // 950 gives 800 and is lowered to 700.
        left = left - size / 2;
        if (left < linechart.getLeft()) {
            left = linechart.getLeft();
        }
        if (left > linechart.getWidth() - size + linechart.getLeft()) {
            left = linechart.getWidth() - size + linechart.getLeft();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(top, "translationX", left);
        animator.setDuration(100);

        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();
    }

    private void updateListData() {
        List<Pair> data = cashStatisticItem.getListData();
        // With no list data the method returns before touching the title or the adapter, so the
        // previous rows stay on screen.
        if (data == null || data.isEmpty()) {
            return;
        }

        // The first pair supplies only the list title, and the rows start at the second pair. A
        // single-pair list therefore shows the title over an empty list.
        tvListTitle.setText(data.get(0).getTitle());
        adapter.getDataList().clear();
        if (data.size() > 1) {
            adapter.getDataList().addAll(data.subList(1, data.size()));
        }

        adapter.notifyDataSetChanged();
    }

    private int getColor(int index) {
        // Series 0, 1 and 2 take the three colors in turn, and series 3 wraps back to the first.
        return colors[index % colors.length];
    }

    private void updatePopStyle() {
        if (cashStatisticItem.getPopData() == null || cashStatisticItem.getPopData().isEmpty()) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) rvPop.getLayoutManager();
        int span = 1;

        layoutManager.setSpanCount(span);
    }

    public void changeData(CashStatisticItem cashStatisticItem, String timeType) {
        this.cashStatisticItem = cashStatisticItem;

        // Week and month ranges use formatType 0. Any other value, including null, uses 1.
        if (CashStatisticItem.TYPE_NEARLY_WEEK.equals(timeType) || CashStatisticItem.TYPE_NEARLY_MONTH.equals(timeType)) {
            formatType = 0;
        } else {
            formatType = 1;
        }
        // Reset before updateChart, whose first-point highlight sets lastPosition again through
        // the listener.
        lastPosition = 0;
        updateChart();
        updateListData();
    }
}
