/*
 * Shows this year's order count as a line chart titled with the total count. initUI binds the
 * views and hands off to AfterViews. AfterViews configures the chart, then draws the orders reply
 * cached in StatisticsHandler or requests it through StatisticsRestUsage.orders for the
 * "this_year" period. The success handler caches the reply before drawing it, so later instances
 * skip the request.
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

public class ThisYearGraph1Fragment extends BaseFragment{

	/**
	 * Package-private and bound in initUI; AfterViews and updateData need them set first.
	 */
	LineChart lineChart;
    TextView graph_title;
	
	private double totalOrders = 0;
    
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			StatisticsHandler.getHandler().setThis_year_orders(response);
			updateData(StatisticsHandler.getHandler().getThis_year_orders());
		}
	};
	
	/**
	 * Must run after initUI has bound lineChart, since it configures the chart before drawing
	 * cached data into it.
	 */
	void AfterViews()
	{
		StatisticsHandler.getHandler().initLineChart(lineChart , true);
		if (StatisticsHandler.getHandler().getThis_year_orders() != null) {
			L.d("【ThisYearGraph1Fragment orders -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getThis_year_orders());
		}else {
			L.d("【ThisYearGraph1Fragment orders -> 数据更新 从 web 中提取数据】");
			GetStatisticObject iOrderPageObject = new GetStatisticObject();
			iOrderPageObject.setShop_id(user.shop_id);
			iOrderPageObject.setData_type("this_year");
			StatisticsRestUsage.orders(getActivity(), iOrderPageObject, order_this_week_iJsonHttpResponseHandler);
		}
	}
	
	 /**
	  * Each row adds a label from getX and an entry at its list position; for example, rows "4"
	  * and "6" give entries (4,0) and (6,1) and a total of 10.
	  */
	 final void updateData(JSONObject response)
	    {
		 	ArrayList<String> x = new ArrayList<String>();
			ArrayList<Entry> y = new ArrayList<Entry>();
			List<StatisticResultObject> mLists = StatisticHolder.getHolder().parse(response);
			totalOrders = 0;
			if(mLists.size() > 0)
			{
				StatisticResultObject mChartObject;
				for (int i = 0; i < mLists.size(); i++) {
					mChartObject = mLists.get(i);
					x.add(mChartObject.getX());
					totalOrders += Float.parseFloat(mChartObject.getStatic_num());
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
			
			if (isAdded()) {
				// Orders use decimalFormatInteger for the total, unlike the income and visitor
				// fragments, which use decimalFormat. The call sits behind isAdded because
				// getResources throws on a detached fragment.
				graph_title.setText(getResources().getString(R.string.week_order_count_title,TextUtils.decimalFormatInteger(totalOrders)));
			}

	    }

	@Override
	public void initUI() {
		lineChart = (LineChart) getView().findViewById(R.id.chart1);
		graph_title = (TextView) getView().findViewById(R.id.graph_title);
		// Runs the data step only after both views are bound.
		AfterViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; the container adds the view.
		return inflater.inflate(R.layout.this_week_graphs, container, false);
	}
	
}
