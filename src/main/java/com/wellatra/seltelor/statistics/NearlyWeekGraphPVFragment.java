/*
 * Plots a shop's page-view counts for the "nearly_a_week" range as a line chart and shows the
 * summed count in the title. initUI binds the views and styles the chart through the shared
 * StatisticsHandler. It then plots PV JSON cached there, or requests it from the pv_uv endpoint
 * with method type "pv" and a response handler built around this fragment. updateData converts the
 * parsed rows into chart points and the total, so the views must be bound before it is called.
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

public class NearlyWeekGraphPVFragment extends BaseFragment {


    private LineChart lineChart;
    private TextView graph_title;
    /**
     * Running page-view total. It is reset on every updateData so a reload starts from zero.
     */
    private double totalViews = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.this_week_graphs, container, false);
    }

    @Override
    public void initUI() {
        lineChart = (LineChart) getView().findViewById(R.id.linechart);
        graph_title = (TextView) getView().findViewById(R.id.graph_title);

        StatisticsHandler.getHandler().initLineChart(lineChart, true);


        // A non-null cache means the data was already loaded elsewhere, so it is drawn without a
        // request.
        if (StatisticsHandler.getHandler().getNearly_week_pv() != null){
            L.d("【NearlyWeekGraph3Fragment pv -> 数据更新 从 Handle 中提取数据】");
            updateData(StatisticsHandler.getHandler().getNearly_week_pv());
        }else {
            L.d("【NearlyWeekGraph3Fragment pv -> 数据更新 从 web 中提取数据】");
            GetStatisticObject statisticObject = new GetStatisticObject();
            statisticObject.setShop_id(user.shop_id);
            statisticObject.setData_type("nearly_a_week");
            // The pv_uv endpoint serves both metrics, and this field is what selects page views
            // rather than visitors.
            statisticObject.setMethod_type("pv");
            StatisticsRestUsage.pv_uv(getActivity(), statisticObject, order_this_week_iJsonHttpResponseHandler);
        }
    }

    /**
     * Initialized with the fragment itself when the instance is constructed, before initUI can use
     * it.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new PvResponseHandler(this, false);

    @SuppressWarnings("NullableProblems")
    final void updateData(JSONObject jsonObject) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();

        List<StatisticResultObject> objectList = StatisticHolder.getHolder().parse(jsonObject);
        StatisticResultObject resultObject;


        totalViews = 0;
        if (objectList.size() > 0) {
            for (int i = 0; i < objectList.size(); i++) {
                resultObject = objectList.get(i);
                xVals.add(resultObject.getX());
                totalViews += Float.parseFloat(resultObject.getStatic_num());
                yVals.add(new Entry(Float.parseFloat(resultObject.getStatic_num()), i));
            }
        }

        LineDataSet lineDataSet = new LineDataSet(yVals, "DataSet 1");

        // Styling must be applied before the set goes into LineData.
        StatisticsHandler.getHandler().initLineDataSet(getActivity(), lineDataSet);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the dataset

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        lineChart.setData(data);


        StatisticsHandler.getHandler().show(lineChart);

        // getResources() on a detached fragment throws IllegalStateException, so the title update
        // is skipped in that case while the chart still updates.
        if (isAdded()){
            // The summed view count is formatted with decimalFormat.
            graph_title.setText(getResources().getString(R.string.week_pv_title, TextUtils.decimalFormat(totalViews)));
        }
    }
}
