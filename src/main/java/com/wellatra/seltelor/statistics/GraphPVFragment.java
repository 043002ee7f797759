/*
 * Draws a line chart of shop page views for one time range. getInstance stores the range in the
 * fragment arguments, and initUI reads it back and prepares the chart through StatisticsHandler.
 * It then draws the PV JSON cached there, or, if none is cached, requests it from the server with
 * method type "pv" through a PvResponseHandler. updateData turns the JSON into points, uses each
 * point's X text as its axis label, styles and shows the chart, and sets the title.
 */
package com.wellatra.seltelor.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.GetStatisticObject;
import com.wellatra.seltelor.entities.StatisticResultObject;
import com.wellatra.seltelor.holders.StatisticHolder;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.StatisticsRestUsage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.XAxisFormater;
import com.wellatra.seltelor.utils.YValueFormater;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 浏览量 PV 图表
 */
public class GraphPVFragment extends BaseFragment {

    private TextView graph_title;
    private LineChart lineChart;

    /**
     * Built once per fragment with a reference back to it; it receives the server reply for the
     * request made in initUI.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new PvResponseHandler(this,false);

    private static final String KEY_TIME_TYPE = "time_type";
    /**
     * Sum of all point values; it is reset at the start of each updateData call so a repeated load
     * does not add onto an old total.
     */
    private double totalViews = 0.0;

    String timeType ;

    /**
     * The range travels in the arguments Bundle, which Android restores when it recreates the
     * fragment, instead of through a constructor parameter.
     */
    public static GraphPVFragment getInstance(String timeType) {
        GraphPVFragment graphPVFragment = new GraphPVFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TIME_TYPE, timeType);
        graphPVFragment.setArguments(bundle);
        return graphPVFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.statistics_graph_layout, container, false);
    }

    @Override
    public void initUI() {
        //获取时间类型
        timeType = getArguments().getString(KEY_TIME_TYPE);
        // initUI relies on getView(), so it must run after the layout from onCreateView has been
        // attached.
        lineChart = (LineChart) getView().findViewById(R.id.linechart);
        graph_title= (TextView) getView().findViewById(R.id.graph_title);

        // The chart is configured before the branch below, so it is ready whether the data is
        // drawn right away from the cache or later from the network reply.
        StatisticsHandler.getHandler().initLineChart(lineChart,true);
        // A non-null cached result for this range skips the network request entirely.
        if(StatisticsHandler.getHandler().getPv(timeType) !=null)
        {
            L.d("【IncomeGraphFragment pv -> 数据更新 从 Handle 中提取数据】");
            updateData(StatisticsHandler.getHandler().getPv(timeType));
        }
        else
        {
            L.d("【IncomeGraphFragment pv -> 数据更新 从 web 中提取数据】");
            GetStatisticObject object = new GetStatisticObject();
            object.setShop_id(user.shop_id);
            object.setData_type(timeType);
            object.setMethod_type("pv");
            // The reply goes to the PvResponseHandler, not straight back here; this method does
            // not draw anything on this path.
            StatisticsRestUsage.pv_uv(getActivity(),object,order_this_week_iJsonHttpResponseHandler);
        }
    }

    /**
     * 用数据刷新图表
     * 【！！！注意】该方法只能在UI线程调用！！！
     */
    final void updateData(JSONObject json) {
        // Labels and entries are filled side by side, so index i is both the Entry's X value and
        // the position of its label in xVals.
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        List<StatisticResultObject> statisticResultObjectList = StatisticHolder.getHolder().parse(json);
        //清空已有数据  防止多次加载，导致多次累加
        totalViews = 0.0;
        //statisticResultObjectList 长度大于0
        if(statisticResultObjectList.size()>0)
        {
            // For example, results with static_num "5", "0" and "12" give entries (0,5), (1,0) and
            // (2,12), and totalViews becomes 17.0. A non-numeric value makes Float.parseFloat
            // throw.
            for (int i = 0; i < statisticResultObjectList.size(); i++)
            {
                StatisticResultObject statisticResultObject = statisticResultObjectList.get(i);
                //添加 X
                xVals.add(statisticResultObject.getX());
                //累加
                totalViews= totalViews+Float.parseFloat(statisticResultObject.getStatic_num());
                //Entry 中添加 Y
                yVals.add(new Entry(i, Float.parseFloat(statisticResultObject.getStatic_num())));
            }
        }

        XAxisFormater formatter = new XAxisFormater();
        formatter.setData(xVals);
        lineChart.getXAxis().setValueFormatter(formatter);
        // One label per point; with an empty result the count is 0 and the chart gets an empty
        // data set.
        lineChart.getXAxis().setLabelCount(yVals.size());

        //为一组数据设置显示
        LineDataSet set1;
        set1 = new LineDataSet(yVals, "DataSet 1");

        StatisticsHandler.getHandler().initLineDataSet(getActivity(),set1);

        //为所有绑定数据设置显示
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);
        //设置数值格式
        YValueFormater yValueFormater = new YValueFormater();
        data.setValueFormatter(yValueFormater);

        // setData replaces whatever the chart held, so a second call redraws the chart rather than
        // adding a second series.
        lineChart.setData(data);

        //显示
        StatisticsHandler.getHandler().show(lineChart);
        //设置标题
        if(isAdded())//Fragment 安全检查
        graph_title.setText(getResources().getString(R.string.dianpuliulanliang_));
    }
}
