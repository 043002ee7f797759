/*
 * Charts a shop's turnover for the "nearly_a_week" range and shows the summed figure in the title.
 * initUI binds the chart and title from the inflated layout and styles the chart with the shared
 * StatisticsHandler. It then takes the turnover JSON cached in that handler, or fetches it through
 * StatisticsRestUsage.turnover with a response handler constructed around this fragment.
 * updateData builds the points and total from the parsed rows, so both views must already be
 * bound.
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

public class NearlyWeekGraph3Fragment extends BaseFragment {


    private LineChart lineChart;
    private TextView graph_title;
    /**
     * Total of all plotted values. It is cleared before each rebuild so reloads do not double it.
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

        // Styling is set on the chart before any data is attached, whether the data comes from
        // cache or the network.
        StatisticsHandler.getHandler().initLineChart(lineChart);

        // Cached trades JSON is plotted at once. Otherwise the request is built with the shop id
        // taken from the inherited user field.
        if (StatisticsHandler.getHandler().getNearly_week_trades() != null){
            L.d("【NearlyWeekGraph3Fragment turnover -> 数据更新 从 Handle 中提取数据】");
            updateData(StatisticsHandler.getHandler().getNearly_week_trades());
        }else {
            L.d("【NearlyWeekGraph3Fragment turnover -> 数据更新 从 web 中提取数据】");
            GetStatisticObject statisticObject = new GetStatisticObject();
            statisticObject.setShop_id(user.shop_id);
            statisticObject.setData_type("nearly_a_week");
            StatisticsRestUsage.turnover(getActivity(), statisticObject, order_this_week_iJsonHttpResponseHandler);
        }
    }

    /**
     * Made at construction and holding this fragment, so one handler serves every turnover request
     * from this instance.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new TurnoverResponseHandler(this, false);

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

        // Dataset styling is applied before the set is wrapped in LineData.
        StatisticsHandler.getHandler().initLineDataSet(getActivity(), lineDataSet);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the dataset

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        lineChart.setData(data);

        StatisticsHandler.getHandler().show(lineChart);



        // Guards getResources(), which throws IllegalStateException once the fragment is detached.
        // The chart has already been updated.
        if (isAdded()){
            graph_title.setText(getResources().getString(R.string.week_turnover_title, TextUtils.decimalFormat(totalMoney)));
        }
    }
}
