/*
 * Shows the last month's order counts as a line chart, with the summed total in a title. initUI
 * styles the chart through the StatisticsHandler singleton. It then draws a response already
 * cached there or, if none is cached, requests nearly_a_month order data for the user's shop,
 * passing a NearlyMonthOrdersHandler built with this fragment. updateData is package-visible, so
 * handlers in this package can call it with a response.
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

/**最近一月 订单数
 *
 */
public class NearlyMonthGraph1Fragment extends BaseFragment {

	private LineChart lineChart;

	private TextView graph_title;

	private double totalOrders =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.act_statistics_week_fragment, container, false);
	}

	@Override
	public void initUI() {
		//订单数
		lineChart = (LineChart) getView().findViewById(R.id.pie_graph);
		graph_title = (TextView) getView().findViewById(R.id.text1);

		// The count charts (orders, PV, UV) use the two-argument overload with true; the money
		// charts call the one-argument overload.
		StatisticsHandler.getHandler().initLineChart(lineChart, true);

		//Orders统计图表
		if (StatisticsHandler.getHandler().getNearly_month_orders() != null) {
			//有数据先显示数据
			L.d("【NearlyMonthGraph1Fragment orders -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getNearly_month_orders());
		} else {
			L.d("【NearlyMonthGraph1Fragment orders -> 数据更新 从 web 中提取数据】");
			GetStatisticObject getStatisticObject = new GetStatisticObject();
			getStatisticObject.setShop_id(user.shop_id);
			getStatisticObject.setData_type("nearly_a_month");
			StatisticsRestUsage.orders(getActivity(), getStatisticObject,order_this_week_iJsonHttpResponseHandler);
		}
	}

	/**
	 * A field initializer, so it exists before initUI runs even though it is declared below it.
	 */
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new NearlyMonthOrdersHandler(this, false);

	/**
	 * 更新Graph数据
     */
	final void updateData(JSONObject response) {
		ArrayList<String> xVals = new ArrayList<String>(); //横坐标数据
		ArrayList<Entry> yVals = new ArrayList<Entry>(); //纵坐标数据
		//解析得到的数据
		List<StatisticResultObject> datas = StatisticHolder.getHolder().parse(response);
		// Reset first so that a second response replaces the total instead of adding to it.
		totalOrders = 0;
		if (datas.size() > 0) {
			for (int i=0;i<datas.size(); i++) {
				StatisticResultObject resultObject = datas.get(i);
				//横坐标的时间
				xVals.add(resultObject.getX());
				//加入纵坐标坐标
				totalOrders = totalOrders +Float.parseFloat(resultObject.getStatic_num());
				// Point i sits at x index i, matching xVals.get(i). For example, counts 3, 5 and 2
				// give entries (3,0), (5,1), (2,2) and a total of 10. A non-numeric static_num
				// throws here and is not caught.
				yVals.add(new Entry(Float.parseFloat(resultObject.getStatic_num()),i));//横坐标的位置
			}
		}

		LineDataSet dataSet = new LineDataSet(yVals, "DataSet 1");
		StatisticsHandler.getHandler().initLineDataSet(getActivity(), dataSet);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(dataSet); // add the datasets

		LineData lineData = new LineData(xVals, dataSets);

		lineChart.setData(lineData);

		StatisticsHandler.getHandler().show(lineChart);

		// The chart updates either way, but the title needs getResources, which requires the
		// fragment to be attached.
		if (isAdded()) {
			graph_title.setText(getResources().getString(R.string.newOrderColor,TextUtils.decimalFormatInteger(totalOrders)));
		}
	}
}
