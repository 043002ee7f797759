/*
 * Shows the last month's page views as a line chart, with the summed view count in its title.
 * initUI styles the chart through StatisticsHandler. It then draws the cached PV response or
 * requests nearly_a_month data for the user's shop from the pv_uv endpoint, with method_type set
 * to pv and a NearlyMonthPvHandler built with this fragment. updateData converts each parsed row
 * into a label and an entry and adds its value to the total.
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

/**最近一月 访问量
 *
 */
public class NearlyMonthGraphPVFragment extends BaseFragment {

	/**
	 * Page view chart for the last month; the total is a count of views.
	 */
	private LineChart lineChart;

	private TextView graph_title;

	private double totalViews =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.act_statistics_week_fragment, container, false);
	}

	@Override
	public void initUI() {
		//访问量
		lineChart = (LineChart) getView().findViewById(R.id.pie_graph);
		graph_title = (TextView) getView().findViewById(R.id.text1);

		// Count charts, including this one, pass true to initLineChart; the money charts use the
		// one-argument form.
		StatisticsHandler.getHandler().initLineChart(lineChart, true);

		//访问量统计图表
		if (StatisticsHandler.getHandler().getNearly_month_pv()!= null) {
			//有数据先显示数据
			L.d("【NearlyMonthGraph3Fragment turnover -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getNearly_month_pv());
		} else {
			L.d("【NearlyMonthGraph3Fragment turnover -> 数据更新 从 web 中提取数据】");
			GetStatisticObject getStatisticObject = new GetStatisticObject();
			getStatisticObject.setShop_id(user.shop_id);
			getStatisticObject.setData_type("nearly_a_month");
			// pv_uv serves two metrics, and method_type picks which one; the UV fragment sends uv
			// to the same call.
			getStatisticObject.setMethod_type("pv"); //设置为 pv
			StatisticsRestUsage.pv_uv(getActivity(), getStatisticObject,order_this_week_iJsonHttpResponseHandler);
		}
	}

	/**
	 * A field initializer, so it is already set when initUI passes it to pv_uv.
	 */
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new NearlyMonthPvHandler(this, false);

	/**
	 * 更新Graph数据
     */
	final void updateData(JSONObject response) {
		ArrayList<String> xVals = new ArrayList<String>(); //横坐标数据
		ArrayList<Entry> yVals = new ArrayList<Entry>(); //纵坐标数据
		//解析得到的数据
		List<StatisticResultObject> datas = StatisticHolder.getHolder().parse(response);

		// Zeroed so repeated responses never accumulate.
		totalViews = 0;

		if (datas.size() > 0) {
			for (int i=0;i<datas.size(); i++) {
				StatisticResultObject resultObject = datas.get(i);
				//横坐标的时间
				xVals.add(resultObject.getX());
				//加入纵坐标坐标
				totalViews = totalViews +Float.parseFloat(resultObject.getStatic_num());
				// Entry i points at label i. For example, 20, 35 and 15 views give (20,0), (35,1),
				// (15,2) and a total of 70. The value is parsed twice, once for the sum and once
				// for the entry, and an unparsable string throws here.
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
			// Formatted with decimalFormat and set only while the fragment is attached, because
			// getResources fails otherwise; the chart itself is already updated by this point.
			graph_title.setText(getResources().getString(R.string.pv_color, TextUtils.decimalFormat(totalViews)));
		}
	}
}
