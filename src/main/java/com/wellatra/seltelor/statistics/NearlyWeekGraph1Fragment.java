/*
 * Plots a shop's order counts for the "nearly_a_week" range as a line chart and puts their total
 * in the title. initUI binds the chart and title views and styles the chart through the shared
 * StatisticsHandler. It then either plots JSON that the handler already holds or requests that
 * JSON over REST, with a response handler built around this fragment. updateData uses both views,
 * so they must be bound before it runs.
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
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.GetStatisticObject;
import com.wellatra.seltelor.entities.StatisticResultObject;
import com.wellatra.seltelor.holders.StatisticHolder;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.StatisticsRestUsage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NearlyWeekGraph1Fragment extends BaseFragment {

    private LineChart lineChart;
    private TextView graph_title;
    /**
     * Reset at the start of each updateData, so plotting twice does not add the second week onto
     * the first.
     */
    private double totalOrders = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.this_week_graphs, container, false);
    }

    @Override
    public void initUI() {
        // getView() is only non-null after onCreateView has returned the inflated layout, so
        // initUI must run after that point.
        lineChart = (LineChart) getView().findViewById(R.id.linechart);
        graph_title = (TextView) getView().findViewById(R.id.graph_title);

        StatisticsHandler.getHandler().initLineChart(lineChart, true);


        // Cached JSON skips the network. Otherwise the request carries the shop id from the
        // inherited user field.
        if (StatisticsHandler.getHandler().getNearly_week_orders() != null){
            L.d("【NearlyWeekGraph1Fragment orders -> 数据更新 从 Handle 中提取数据】");
            updateData(StatisticsHandler.getHandler().getNearly_week_orders());
        }else {
            L.d("【NearlyWeekGraph1Fragment orders -> 数据更新 从 web 中提取数据】");
            GetStatisticObject statisticObject = new GetStatisticObject();
            statisticObject.setShop_id(user.shop_id);
            statisticObject.setData_type("nearly_a_week");
            StatisticsRestUsage.orders(getActivity(), statisticObject, order_this_week_iJsonHttpResponseHandler);
        }
    }

    /**
     * Created once when the fragment is constructed and given this fragment, so every request from
     * this instance shares it.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new OrdersResponseHandler(this, false);

    @SuppressWarnings("NullableProblems")
    final void updateData(JSONObject jsonObject) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();

        List<StatisticResultObject> objectList = StatisticHolder.getHolder().parse(jsonObject);
        StatisticResultObject resultObject;


        totalOrders = 0;
        if (objectList.size() > 0) {
            for (int i = 0; i < objectList.size(); i++) {
                resultObject = objectList.get(i);
                xVals.add(resultObject.getX());
                totalOrders += Float.parseFloat(resultObject.getStatic_num());
                yVals.add(new Entry(Float.parseFloat(resultObject.getStatic_num()), i));
            }
        }

        LineDataSet lineDataSet = new LineDataSet(yVals, "DataSet 1");

        StatisticsHandler.getHandler().initLineDataSet(getActivity(), lineDataSet);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the dataset

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        lineChart.setData(data);

        StatisticsHandler.getHandler().show(lineChart);

        // getResources() throws IllegalStateException on a fragment that is no longer attached, so
        // the title is only set while attached. The chart above is updated either way.
        if (isAdded()) {
            graph_title.setText(getResources().getString(R.string.week_order_count_title, TextUtils.decimalFormatInteger(totalOrders)));
        }
    }
}
