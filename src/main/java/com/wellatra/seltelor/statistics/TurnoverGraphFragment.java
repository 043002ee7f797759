/*
 * Turnover chart built on OrderGraphFragment's flow: same arguments, response handling and
 * updateData, with a different request and title.
 */
package com.wellatra.seltelor.statistics;

import com.github.mikephil.charting.charts.LineChart;
import com.wellatra.seltelor.entities.GetStatisticObject;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.httpclient.StatisticsRestUsage;
import com.wellatra.seltelor.utils.TextUtils;

/**
 * 数据统计 营业额图表
 */
public class TurnoverGraphFragment extends OrderGraphFragment {

    public static TurnoverGraphFragment getInstance(String timeType) {
        TurnoverGraphFragment fragment = new TurnoverGraphFragment();
        fragment.setArguments(arguments(timeType));
        return fragment;
    }

    @Override
    void request(LineChart lineChart, GetStatisticObject object, IJsonHttpResponseHandler handler) {
        StatisticsHandler.getHandler().initLineChart(lineChart);
        StatisticsRestUsage.turnover(getActivity(), object, handler);
    }

    @Override
    String title(double total) {
        return "营业额（共" + TextUtils.decimalFormat(total) + "元）";
    }
}
