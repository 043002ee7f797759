/*
 * Draws a line chart of a shop's income over the "nearly_a_week" range and shows the summed amount
 * in the title. initUI binds the views and applies the one-argument chart styling from the shared
 * StatisticsHandler. It then plots the income JSON cached there, or requests it through
 * StatisticsRestUsage.income with a response handler that holds this fragment. updateData turns
 * the parsed rows into chart points and the total, and relies on lineChart and graph_title being
 * bound first.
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

public class NearlyWeekGraph2Fragment extends BaseFragment {


    private LineChart lineChart;
    private TextView graph_title;
    /**
     * Sum of every row's amount, accumulated as double from float parses. It is zeroed on each
     * updateData call.
     */
    private double totalMoney = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.this_week_graphs, container, false);
    }

    @Override
    public void initUI() {
        lineChart = (LineChart) getView().findViewById(R.id.linechart);
        graph_title = (TextView) getView().findViewById(R.id.graph_title);

        // Uses the one-argument form, whereas the orders, PV and UV charts pass true to the
        // two-argument form.
        StatisticsHandler.getHandler().initLineChart(lineChart);

        // A non-null cached value means another screen already loaded this range, so no request is
        // made.
        if (StatisticsHandler.getHandler().getNearly_week_income() != null){
            L.d("【NearlyWeekGraph2Fragment income -> 数据更新 从 Handle 中提取数据】");
            updateData(StatisticsHandler.getHandler().getNearly_week_income());
        }else {
            L.d("【NearlyWeekGraph2Fragment income -> 数据更新 从 web 中提取数据】");
            GetStatisticObject statisticObject = new GetStatisticObject();
            statisticObject.setShop_id(user.shop_id);
            statisticObject.setData_type("nearly_a_week");
            StatisticsRestUsage.income(getActivity(), statisticObject, order_this_week_iJsonHttpResponseHandler);
        }
    }

    /**
     * A field initializer, so it exists before initUI can issue the income request that uses it.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IncomeResponseHandler(this, false);

    @SuppressWarnings("NullableProblems")
    final void updateData(JSONObject jsonObject) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();

        List<StatisticResultObject> objectList = StatisticHolder.getHolder().parse(jsonObject);
        StatisticResultObject resultObject;


        totalMoney = 0;
        if (objectList.size() > 0) {
            for (int i = 0; i < objectList.size(); i++) {
                resultObject = objectList.get(i);
                xVals.add(resultObject.getX());
                totalMoney += Float.parseFloat(resultObject.getStatic_num());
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

        // Reading resources from a detached fragment throws IllegalStateException, hence the
        // guard. Only the title is skipped.
        if (isAdded()){
            graph_title.setText(getResources().getString(R.string.week_income_title, TextUtils.decimalFormat(totalMoney)));
        }
    }
}
