/*
 * Shows this week's unique visitors as a line chart titled with the total. initUI binds the views
 * and configures the chart, then draws the uv reply cached in StatisticsHandler or requests it
 * through StatisticsRestUsage.pv_uv with method type "uv". On success the reply is cached before
 * drawing, so the request is sent only while that cache slot is empty.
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

import org.apache.http.Header;
import org.json.JSONObject;

public class ThisWeekGraphUVFragment extends BaseFragment{
	
	private LineChart lineChart; 
	 private TextView graph_title;
	
	/**
	 * Sum of all rows from the last render, shown in the title; reset before each sum.
	 */
	private double totalVisitors = 0;
    
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			StatisticsHandler.getHandler().setThis_week_uv(response);
			updateData(StatisticsHandler.getHandler().getThis_week_uv());
		}
	};
	
	/**
	 * Labels and entries are paired by list position: row i gives label getX() and an entry at
	 * x-index i. With rows "5", "8" and "2" the entries are (5,0), (8,1) and (2,2), and the title
	 * shows 15 via TextUtils.decimalFormat. An empty list still sets an empty data set on the
	 * chart.
	 */
	final void updateData(JSONObject response)
    {
		ArrayList<String> x = new ArrayList<String>();
		ArrayList<Entry> y = new ArrayList<Entry>();
		List<StatisticResultObject> mLists = StatisticHolder.getHolder().parse(response);
		totalVisitors = 0;
		if(mLists.size() > 0)
		{
			StatisticResultObject mChartObject;
			for (int i = 0; i < mLists.size(); i++) {
				mChartObject = mLists.get(i);
				x.add(mChartObject.getX());
				totalVisitors += Float.parseFloat(mChartObject.getStatic_num());
				y.add(new Entry(Float.parseFloat(mChartObject.getStatic_num()), i));
			}
		}

        LineDataSet set1 = new LineDataSet(y, "DataSet 1");

        StatisticsHandler.getHandler().initLineDataSet(getActivity(), set1);
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(x, dataSets);

		lineChart.setData(data);
        
		StatisticsHandler.getHandler().show(lineChart);
		
		// The title needs getResources, which throws once the fragment is detached, so it is set
		// only while isAdded is true.
		if (isAdded()) {
			graph_title.setText(getResources().getString(R.string.week_uv_title,TextUtils.decimalFormat(totalVisitors)));
		}

    }
	@Override
	public void initUI() {
		// getView is null until onCreateView has returned a view, so these lookups need the layout
		// inflated first.
		lineChart = (LineChart) getView().findViewById(R.id.chart1);
		graph_title = (TextView) getView().findViewById(R.id.graph_title);
		StatisticsHandler.getHandler().initLineChart(lineChart,true);
		// A cached uv reply is drawn straight away, without a request.
		if (StatisticsHandler.getHandler().getThis_week_uv() != null) {
			L.d("【ThisWeekGraph2Fragment uv -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getThis_week_uv());
		}else {
			L.d("【ThisWeekGraph2Fragment uv -> 数据更新 从 web 中提取数据】");
			 GetStatisticObject iOrderPageObject = new GetStatisticObject();
		     iOrderPageObject.setShop_id(user.shop_id);
		     iOrderPageObject.setData_type("this_week");
		     iOrderPageObject.setMethod_type("uv");
			StatisticsRestUsage.pv_uv(getActivity(), iOrderPageObject, order_this_week_iJsonHttpResponseHandler);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.this_week_graphs, container, false);
	}

}
