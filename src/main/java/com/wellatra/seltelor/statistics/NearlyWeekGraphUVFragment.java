/*
 * Charts a shop's unique-visitor counts for the "nearly_a_week" range and shows the summed count
 * in the title. initUI binds the chart and title, styles the chart through the shared
 * StatisticsHandler, and then plots UV JSON cached there. If there is none, it requests the data
 * from the pv_uv endpoint with method type "uv" and a response handler built around this fragment.
 * updateData turns the parsed rows into points and a total, and needs both views bound beforehand.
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

public class NearlyWeekGraphUVFragment extends BaseFragment {


    private LineChart lineChart;
    private TextView graph_title;
    /**
     * Sum of the visitor counts across all rows. It is zeroed each time updateData runs.
     */
    private double totalVisitors = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.this_week_graphs, container, false);
    }

    @Override
    public void initUI() {
        lineChart = (LineChart) getView().findViewById(R.id.linechart);
        graph_title = (TextView) getView().findViewById(R.id.graph_title);

        // Chart styling is set up before either data path below attaches any data.
        StatisticsHandler.getHandler().initLineChart(lineChart, true);


        // Cached UV JSON avoids a network call. Otherwise the request uses the shop id from the
        // inherited user field.
        if (StatisticsHandler.getHandler().getNearly_week_uv() != null){
            L.d("【NearlyWeekGraph3Fragment uv -> 数据更新 从 Handle 中提取数据】");
            updateData(StatisticsHandler.getHandler().getNearly_week_uv());
        }else {
            L.d("【NearlyWeekGraph3Fragment uv -> 数据更新 从 web 中提取数据】");
            GetStatisticObject statisticObject = new GetStatisticObject();
            statisticObject.setShop_id(user.shop_id);
            statisticObject.setData_type("nearly_a_week");
            // Selects visitors on the endpoint that page views also use.
            statisticObject.setMethod_type("uv");
            StatisticsRestUsage.pv_uv(getActivity(), statisticObject, order_this_week_iJsonHttpResponseHandler);
        }
    }

    /**
     * Built at construction with this fragment, so every visitor request from this instance goes
     * through the same handler.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new UvResponseHandler(this, false);

    @SuppressWarnings("NullableProblems")
    final void updateData(JSONObject jsonObject) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();

        List<StatisticResultObject> objectList = StatisticHolder.getHolder().parse(jsonObject);
        StatisticResultObject resultObject;


        totalVisitors = 0;
        if (objectList.size() > 0) {
            for (int i = 0; i < objectList.size(); i++) {
                resultObject = objectList.get(i);
                xVals.add(resultObject.getX());
                totalVisitors += Float.parseFloat(resultObject.getStatic_num());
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

        // Skips the title when the fragment is detached, because getResources() would throw
        // IllegalStateException. The chart has already been redrawn.
        if (isAdded()){
            // The visitor total is formatted with decimalFormat.
            graph_title.setText(getResources().getString(R.string.week_uv_title, TextUtils.decimalFormat(totalVisitors)));
        }
    }
}
