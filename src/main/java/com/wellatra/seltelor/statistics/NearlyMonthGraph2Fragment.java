/*
 * Shows the last month's income as a line chart, with the summed amount in its title. initUI
 * styles the chart through StatisticsHandler. It then draws the income response cached there or,
 * when none is cached, requests nearly_a_month income data for the user's shop with a
 * NearlyMonthIncomeHandler built with this fragment. updateData turns each parsed row into an x
 * label and a y entry and sums the values.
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

/**最近一月
 * 
 */
public class NearlyMonthGraph2Fragment extends BaseFragment {

	private LineChart lineChart;

	private TextView graph_title;

	/**
	 * Sum of the plotted values, rebuilt from zero on each updateData call.
	 */
	private double totalMoney =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.act_statistics_week_fragment, container, false);
	}

	@Override
	public void initUI() {
		//流水
		lineChart = (LineChart) getView().findViewById(R.id.pie_graph);
		graph_title = (TextView) getView().findViewById(R.id.text1);

		// Uses the one-argument overload, unlike the count charts, which pass true.
		StatisticsHandler.getHandler().initLineChart(lineChart);

		//流水统计图表
		if (StatisticsHandler.getHandler().getNearly_month_income() != null) {
			//有数据先显示数据
			L.d("【NearlyMonthGraph2Fragment income -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getNearly_month_income());
		} else {
			L.d("【NearlyMonthGraph2Fragment income -> 数据更新 从 web 中提取数据】");
			GetStatisticObject getStatisticObject = new GetStatisticObject();
			getStatisticObject.setShop_id(user.shop_id);
			getStatisticObject.setData_type("nearly_a_month");
			StatisticsRestUsage.income(getActivity(), getStatisticObject,order_this_week_iJsonHttpResponseHandler);
		}
	}

	/**
	 * Initialized with the instance, so it is ready by the time initUI sends the request.
	 */
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new NearlyMonthIncomeHandler(this, false);

	/**
	 * 更新Graph数据
     */
	final void updateData(JSONObject response) {
		ArrayList<String> xVals = new ArrayList<String>(); //横坐标数据
		ArrayList<Entry> yVals = new ArrayList<Entry>(); //纵坐标数据
		//解析得到的数据
		List<StatisticResultObject> datas = StatisticHolder.getHolder().parse(response);

		totalMoney = 0;

		// An empty list still yields an empty data set, a zero total and a redrawn chart.
		if (datas.size() > 0) {
			for (int i=0;i<datas.size(); i++) {
				StatisticResultObject resultObject = datas.get(i);
				//横坐标的时间
				xVals.add(resultObject.getX());
				//加入纵坐标坐标
				totalMoney = totalMoney +Float.parseFloat(resultObject.getStatic_num());
				// Entries are index-aligned with xVals. For example, amounts 12.5 and 7.5 give
				// (12.5,0), (7.5,1) and a total of 20. Each value is parsed as a float before it
				// is added to the double total, so it carries float precision.
				yVals.add(new Entry(Float.parseFloat(resultObject.getStatic_num()),i));//横坐标的位置
			}
		}

		LineDataSet dataSet = new LineDataSet(yVals, "DataSet 1");
		StatisticsHandler.getHandler().initLineDataSet(getActivity(), dataSet); //设置style

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(dataSet); // add the datasets

		LineData lineData = new LineData(xVals, dataSets);

		lineChart.setData(lineData);

		StatisticsHandler.getHandler().show(lineChart);

		if (isAdded()) {
			// Uses decimalFormat rather than the integer variant the order chart uses; this is
			// skipped when the fragment is detached because getResources would fail.
			graph_title.setText(getResources().getString(R.string.nearly_income_color, TextUtils.decimalFormat(totalMoney)));
		}
	}
}
