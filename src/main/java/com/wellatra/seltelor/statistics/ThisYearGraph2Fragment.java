/*
 * Shows this year's income as a line chart titled with the summed amount. initUI binds the views
 * and calls AfterViews. AfterViews configures the chart and either draws the income reply cached
 * in StatisticsHandler or requests it through StatisticsRestUsage.income for the "this_year"
 * period. The success handler stores the reply before drawing it, so later instances reuse it.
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

public class ThisYearGraph2Fragment extends BaseFragment{

	LineChart lineChart;
    TextView graph_title;
	
	/**
	 * Reset to 0 at each updateData call, then built up from every row.
	 */
	private double totalMoney = 0;
    
	/**
	 * Runs on a successful income reply; it writes the yearly income slot of StatisticsHandler and
	 * then draws from that slot.
	 */
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			StatisticsHandler.getHandler().setThis_year_income(response);
			updateData(StatisticsHandler.getHandler().getThis_year_income());
		}
	};
	
	void AfterViews()
	{
		StatisticsHandler.getHandler().initLineChart(lineChart);
		// The request is sent only when that slot is still empty; a cached reply is drawn without
		// one.
		if (StatisticsHandler.getHandler().getThis_year_income() != null) {
			L.d("【ThisYearGraph2Fragment income -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getThis_year_income());
		}else {
			L.d("【ThisYearGraph2Fragment income -> 数据更新 从 web 中提取数据】");
			GetStatisticObject iOrderPageObject = new GetStatisticObject();
			iOrderPageObject.setShop_id(user.shop_id);
			iOrderPageObject.setData_type("this_year");
			StatisticsRestUsage.income(getActivity(), iOrderPageObject, order_this_week_iJsonHttpResponseHandler);
		}
	}
	
	 /**
	  * Rows ("Jan","100") and ("Feb","250.5") give labels Jan and Feb, entries (100,0) and
	  * (250.5,1) and a total of 350.5. Values are parsed with Float.parseFloat, so a non-numeric
	  * static_num throws NumberFormatException before the chart is touched.
	  */
	 final void updateData(JSONObject response)
	    {
		 	ArrayList<String> x = new ArrayList<String>();
			ArrayList<Entry> y = new ArrayList<Entry>();
			List<StatisticResultObject> mLists = StatisticHolder.getHolder().parse(response);
			totalMoney = 0;
			if(mLists.size() > 0)
			{
				StatisticResultObject mChartObject;
				for (int i = 0; i < mLists.size(); i++) {
					mChartObject = mLists.get(i);
					x.add(mChartObject.getX());
					totalMoney += Float.parseFloat(mChartObject.getStatic_num());
					y.add(new Entry(Float.parseFloat(mChartObject.getStatic_num()), i));
				}
			}

	        LineDataSet set1 = new LineDataSet(y, "DataSet 1");

	        StatisticsHandler.getHandler().initLineDataSet(getActivity(), set1);

	        ArrayList<LineDataSet> dataSets = new ArrayList<>();
	        dataSets.add(set1);

	        LineData data = new LineData(x, dataSets);

			lineChart.setData(data);
			StatisticsHandler.getHandler().show( lineChart);
			
			// getResources throws once the fragment is detached, and the reply may arrive after
			// that, so the title is set only while attached.
			if (isAdded()) {
				graph_title.setText(getResources().getString(R.string.week_income_title,TextUtils.decimalFormat(totalMoney)));
			}

	    }

	@Override
	public void initUI() {
		lineChart = (LineChart) getView().findViewById(R.id.chart1);
		graph_title = (TextView) getView().findViewById(R.id.graph_title);
		AfterViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.this_week_graphs, container, false);
	}
	
}
