/*
 * Shows the last month's unique visitors as a line chart, with the summed visitor count in its
 * title. initUI styles the chart through StatisticsHandler. It then draws the cached UV response
 * or asks the pv_uv endpoint for nearly_a_month data for the user's shop, with method_type uv and
 * a NearlyMonthUvHandler built with this fragment as the callback. updateData rebuilds the chart
 * and the total from each response.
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
public class NearlyMonthGraphUVFragment extends BaseFragment {

	private LineChart lineChart;

	private TextView graph_title;

	private double totalVisitors =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.act_statistics_week_fragment, container, false);
	}

	@Override
	public void initUI() {
		//访客数
		lineChart = (LineChart) getView().findViewById(R.id.pie_graph);
		graph_title = (TextView) getView().findViewById(R.id.text1);

		// The two-argument overload with true, shared by the other count charts.
		StatisticsHandler.getHandler().initLineChart(lineChart, true);

		//访客数统计图表
		if (StatisticsHandler.getHandler().getNearly_month_uv() != null) {
			//有数据先显示数据
			L.d("【NearlyMonthGraph3Fragment turnover -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getNearly_month_uv());
		} else {
			L.d("【NearlyMonthGraph3Fragment turnover -> 数据更新 从 web 中提取数据】");
			GetStatisticObject getStatisticObject = new GetStatisticObject();
			getStatisticObject.setShop_id(user.shop_id);
			getStatisticObject.setData_type("nearly_a_month");
			// This selects the visitor metric from the pv_uv call; the PV fragment sends pv to the
			// same endpoint.
			getStatisticObject.setMethod_type("uv"); //设置为 uv
			StatisticsRestUsage.pv_uv(getActivity(), getStatisticObject,order_this_week_iJsonHttpResponseHandler);
		}
	}

	/**
	 * Initialized when the fragment is constructed, before initUI can use it.
	 */
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new NearlyMonthUvHandler(this, false);

	/**
	 * 更新Graph数据
     */
	final void updateData(JSONObject response) {
		ArrayList<String> xVals = new ArrayList<String>(); //横坐标数据
		ArrayList<Entry> yVals = new ArrayList<Entry>(); //纵坐标数据
		//解析得到的数据
		List<StatisticResultObject> datas = StatisticHolder.getHolder().parse(response);

		// Reset so a later response replaces the previous sum instead of adding to it.
		totalVisitors = 0;

		if (datas.size() > 0) {
			for (int i=0;i<datas.size(); i++) {
				StatisticResultObject resultObject = datas.get(i);
				//横坐标的时间
				xVals.add(resultObject.getX());
				//加入纵坐标坐标
				totalVisitors = totalVisitors +Float.parseFloat(resultObject.getStatic_num());
				// The index i ties each point to xVals.get(i). For example, visitor counts 8 and
				// 12 give (8,0), (12,1) and a total of 20. A non-numeric value throws here, and no
				// data set is built.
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
			// The uv_color string gets the total formatted by decimalFormat. This is guarded by
			// isAdded because getResources needs an attached fragment, while the chart update
			// above runs either way.
			graph_title.setText(getResources().getString(R.string.uv_color, TextUtils.decimalFormat(totalVisitors)));
		}
	}
}
