/*
 * Shows the last month's turnover as a line chart, with the summed amount in its title. initUI
 * styles the chart through StatisticsHandler. It then draws the turnover response cached there, or
 * fetches nearly_a_month turnover data for the user's shop with a NearlyMonthTurnoverHandler built
 * with this fragment. updateData rebuilds the labels, entries and total from each response.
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
public class NearlyMonthGraph3Fragment extends BaseFragment {

	LineChart lineChart;

	private TextView graph_title;

	private double totalMoney =0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.act_statistics_week_fragment, container, false);
	}

	@Override
	public void initUI() {
		//成交额
		lineChart = (LineChart) getView().findViewById(R.id.pie_graph);
		graph_title = (TextView) getView().findViewById(R.id.text1);

		// Uses the one-argument overload, like the income chart; the count charts pass true
		// instead.
		StatisticsHandler.getHandler().initLineChart(lineChart);

		//成交额统计图表
		if (StatisticsHandler.getHandler().getNearly_month_trades() != null) {
			//有数据先显示数据
			L.d("【NearlyMonthGraph3Fragment turnover -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getNearly_month_trades());
		} else {
			L.d("【NearlyMonthGraph3Fragment turnover -> 数据更新 从 web 中提取数据】");
			GetStatisticObject getStatisticObject = new GetStatisticObject();
			getStatisticObject.setShop_id(user.shop_id);
			getStatisticObject.setData_type("nearly_a_month");
			StatisticsRestUsage.turnover(getActivity(), getStatisticObject,order_this_week_iJsonHttpResponseHandler);
		}
	}

	/**
	 * Created along with the fragment instance, so initUI can hand it to the request straight
	 * away.
	 */
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new NearlyMonthTurnoverHandler(this, false);

	/**
	 * 更新Graph数据
     */
	final void updateData(JSONObject response) {
		ArrayList<String> xVals = new ArrayList<String>(); //横坐标数据
		ArrayList<Entry> yVals = new ArrayList<Entry>(); //纵坐标数据
		//解析得到的数据
		List<StatisticResultObject> datas = StatisticHolder.getHolder().parse(response);

		// Cleared on every update so the title shows only the latest response's sum.
		totalMoney = 0;

		if (datas.size() > 0) {
			for (int i=0;i<datas.size(); i++) {
				StatisticResultObject resultObject = datas.get(i);
				//横坐标的时间
				xVals.add(resultObject.getX());
				//加入纵坐标坐标
				totalMoney = totalMoney +Float.parseFloat(resultObject.getStatic_num());
				// The x index is the row position, so labels and points stay paired. For example,
				// values 100 and 40 give (100,0), (40,1) and a total of 140. Text that is not a
				// number throws NumberFormatException here.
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
			// The pay_color string receives the total formatted by decimalFormat. The title is
			// left untouched while the fragment is detached, since getResources needs an attached
			// fragment.
			graph_title.setText(getResources().getString(R.string.pay_color, TextUtils.decimalFormat(totalMoney)));
		}
	}
}
