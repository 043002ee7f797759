/*
 * Draws a line chart of order counts for the range key given at creation. initUI reads the key
 * back and sends it with the user's shop id through request. The response handler passes accepted
 * replies to updateData, which builds x labels and points, sets and animates the chart, and writes
 * the total into the title. TurnoverGraphFragment reuses this flow and overrides only request and
 * title.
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
import com.wellatra.seltelor.httpclient.BaseRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.StatisticsRestUsage;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.XAxisFormater;
import com.wellatra.seltelor.utils.YValueFormater;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 数据统计 订单数图表
 */
public class OrderGraphFragment extends BaseFragment {

    private static final String KEY_TIME_TYPE = "time_type";

    private TextView graph_title;
    private LineChart lineChart;
    private String timeType;

    /**
     * Responses that BaseRestUsage.isSuccess rejects are dropped, so the chart keeps its empty
     * initial state.
     */
    private IJsonHttpResponseHandler responseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (BaseRestUsage.isSuccess(response)) {
                updateData(response);
            }
        }
    };

    public static OrderGraphFragment getInstance(String timeType) {
        OrderGraphFragment fragment = new OrderGraphFragment();
        fragment.setArguments(arguments(timeType));
        return fragment;
    }

    /**
     * Package-private so TurnoverGraphFragment.getInstance builds the same argument bundle.
     */
    static Bundle arguments(String timeType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TIME_TYPE, timeType);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.statistics_graph_layout, container, false);
    }

    @Override
    public void initUI() {
        // getArguments() is null unless the fragment came from getInstance or was given
        // arguments(), so this line needs one of them.
        timeType = getArguments().getString(KEY_TIME_TYPE);
        lineChart = (LineChart) getView().findViewById(R.id.linechart);
        graph_title = (TextView) getView().findViewById(R.id.graph_title);
        GetStatisticObject object = new GetStatisticObject();
        object.setShop_id(user.shop_id);
        object.setData_type(timeType);
        request(lineChart, object, responseHandler);
    }

    void request(LineChart lineChart, GetStatisticObject object, IJsonHttpResponseHandler handler) {
        // Orders are counts, so the integer-step overload is used; styling comes before the
        // request so it is in place when data lands.
        StatisticsHandler.getHandler().initLineChart(lineChart, true);
        StatisticsRestUsage.orders(getActivity(), object, handler);
    }

    String title(double total) {
        return getString(R.string.dingdangong) + TextUtils.decimalFormatInteger(total);
    }

    /**
     * final, so the order and turnover charts share this parsing.
     */
    final void updateData(JSONObject json) {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        List<StatisticResultObject> list = StatisticHolder.getHolder().parse(json);
        double total = 0.0;
        // Each item gives an x label and a point at index i: static_num values "3" and "5" give
        // points (0,3) and (1,5) and a total of 8.0. Text that Float.parseFloat cannot read throws
        // and stops the update.
        for (int i = 0; i < list.size(); i++) {
            StatisticResultObject item = list.get(i);
            xVals.add(item.getX());
            total = total + Float.parseFloat(item.getStatic_num());
            yVals.add(new Entry(i, Float.parseFloat(item.getStatic_num())));
        }

        XAxisFormater formatter = new XAxisFormater();
        formatter.setData(xVals);
        lineChart.getXAxis().setValueFormatter(formatter);
        // One label per point; an empty list sets a count of zero.
        lineChart.getXAxis().setLabelCount(yVals.size());

        // The set label is never seen, since initLineChart turns the legend off.
        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        StatisticsHandler.getHandler().initLineDataSet(getActivity(), set1);
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        data.setValueFormatter(new YValueFormater());
        lineChart.setData(data);
        StatisticsHandler.getHandler().show(lineChart);
        // The response can arrive after the fragment is detached, and title() calls getString,
        // which needs it attached; the chart above is updated either way.
        if (isAdded())
            graph_title.setText(title(total));
    }
}
