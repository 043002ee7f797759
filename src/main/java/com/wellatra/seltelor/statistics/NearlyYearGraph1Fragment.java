/*
 * Plots a shop's order counts for the "nearly_a_year" range as a line chart and shows their total
 * in the title. initUI binds the chart and title views, then calls AfterViews. AfterViews styles
 * the chart via the shared StatisticsHandler, then plots the yearly orders JSON cached there or
 * requests it over REST with a response handler built around this fragment. updateData builds the
 * points and total from the parsed rows.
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

public class NearlyYearGraph1Fragment extends BaseFragment {

    /**
     * Package-private, unlike the week fragments. It stays null until initUI binds it.
     */
    LineChart lineChart;
    TextView graph_title;
    /**
     * Order total for the plotted rows. It is reset at the top of updateData.
     */
    private double totalOrders = 0;

    /**
     * Uses lineChart straight away, so it must only run after initUI has bound the views.
     */
    void AfterViews() {

        StatisticsHandler.getHandler().initLineChart(lineChart, true);
        // A non-null yearly cache is drawn without any request. Otherwise a request goes out for
        // the "nearly_a_year" range with the inherited user's shop id.
        if (StatisticsHandler.getHandler().getNearly_year_orders() != null){
            L.d("【NearlyYearGraph1Fragment orders -> 数据更新 从 Handle 中提取数据】");
            updateData(StatisticsHandler.getHandler().getNearly_year_orders());
        }else {
            L.d("【NearlyYearGraph1Fragment orders -> 数据更新 从 web 中提取数据】");
            GetStatisticObject statisticObject = new GetStatisticObject();
            statisticObject.setShop_id(user.shop_id);
            statisticObject.setData_type("nearly_a_year");
            StatisticsRestUsage.orders(getActivity(), statisticObject, order_this_week_iJsonHttpResponseHandler);
        }
    }

    /**
     * Created at construction with this fragment, before AfterViews can issue the orders request
     * that uses it.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new YearOrdersResponseHandler(this, false);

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

        // getResources() throws IllegalStateException on a detached fragment, so only the title is
        // skipped then.
        if (isAdded()) {
            graph_title.setText(getResources().getString(R.string.week_order_count_title, TextUtils.decimalFormatInteger(totalOrders)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.this_week_graphs, container, false);
    }

    @Override
    public void initUI() {
        lineChart = (LineChart) getView().findViewById(R.id.linechart);
        graph_title = (TextView) getView().findViewById(R.id.graph_title);
        // Runs after both findViewById calls, which AfterViews depends on.
        AfterViews();
    }
}
