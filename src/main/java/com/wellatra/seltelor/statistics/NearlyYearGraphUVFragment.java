/*
 * Draws a line chart of the past year's unique-visitor statistics and shows their sum in the
 * title. During setup it draws the visitor response cached in StatisticsHandler, or sends the
 * shared pv_uv request with data type "nearly_a_year" and method type "uv". A successful reply is
 * drawn and then cached for later instances. All drawing goes through updateData, which builds
 * entries from the parsed points, hands the chart to StatisticsHandler to show, and writes the
 * formatted total into the title.
 */
package com.wellatra.seltelor.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 近一年走势统计图
 */
public class NearlyYearGraphUVFragment extends BaseFragment{
    LineChart lineChart;
    TextView graph_title;

    /**
     * Holds the summed unique visitors; reset on every updateData so only the
     * latest response is counted.
     */
    private double totalVisitors=0d;
    /**
     * Caching follows drawing, so a response whose parsing or drawing throws stays uncached. The
     * next setup will request it once more.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler=new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            updateData(response);
            StatisticsHandler.getHandler().setNearly_year_uv(response);

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_statistics_graph,container,false);
    }

    @Override
    public void initUI() {
        // The inflated layout must already exist, since getView() is used without a null check.
        lineChart=(LineChart)getView().findViewById(R.id.line_chart);
        graph_title=(TextView)getView().findViewById(R.id.graph_title);
        AfterViews();
    }

    void AfterViews() {
        // Uses the same initLineChart variant with true as the page-view graph.
        StatisticsHandler.getHandler().initLineChart(lineChart, true);

        // When a visitor response is already cached, it is drawn straight away without a network
        // call.
        if (StatisticsHandler.getHandler().getNearly_year_uv() != null) {
            L.d("【NearlyYearGraph3Fragment uv -> 数据更新 从 Handle 中提取数据】");
            updateData(StatisticsHandler.getHandler().getNearly_year_uv());
        } else {
            L.d("【NearlyYearGraph3Fragment uv -> 数据更新 从 web 中提取数据】");
            GetStatisticObject getStatisticObject=new GetStatisticObject();
            getStatisticObject.setShop_id(user.shop_id);
            getStatisticObject.setData_type("nearly_a_year");
            // "uv" picks unique visitors from the pv_uv request. The page-view graph sends "pv" to
            // that same call.
            getStatisticObject.setMethod_type("uv");
            StatisticsRestUsage.pv_uv(getActivity(),getStatisticObject,order_this_week_iJsonHttpResponseHandler);
        }
    }

    /**
     * Turns each parsed item into a label in xVals and an entry at its list index, and adds its
     * value to the total. For example, values "5", "0" and "3" give entries at 0, 1 and 2 and a
     * total of 8.0. An empty list leaves the set empty and the total at 0. A non-numeric value
     * throws NumberFormatException.
     */
    final void updateData(JSONObject jsonObject) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        List<StatisticResultObject> dataList= StatisticHolder.getHolder().parse(jsonObject);
        totalVisitors=0d;
        if (dataList.size() > 0) {
            int i=0;
            for (StatisticResultObject itemObject : dataList) {
                xVals.add(itemObject.getX());
                // Values are parsed at float precision and accumulated into a double. The same
                // string is parsed again for the entry.
                totalVisitors+=Float.parseFloat(itemObject.getStatic_num());
                yVals.add(new Entry(Float.parseFloat(itemObject.getStatic_num()), i));
                i++;
            }
        }
        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        StatisticsHandler.getHandler().initLineDataSet(getActivity(),set1);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        lineChart.setData(data);

        // The chart is updated regardless of attachment. Only the title is guarded.
        StatisticsHandler.getHandler().show(lineChart);

        // A detached fragment throws IllegalStateException from getResources(). That can happen
        // when the visitor reply arrives after the fragment is gone.
        if(isAdded()){
            graph_title.setText(getResources().getString(R.string.str_statistics_nearly_year_uv_title, TextUtils.decimalFormat(totalVisitors)));
        }

    }

}
