/*
 * Shows this week's turnover as a line chart titled with the summed total. It uses the trades slot
 * of the StatisticsHandler cache: initUI draws a cached reply directly, otherwise
 * StatisticsRestUsage.turnover fetches one and the success handler stores it there before drawing.
 * lineChart and graph_title are bound in initUI and must be set before updateData runs.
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

public class ThisWeekGraph3Fragment extends BaseFragment {

	private LineChart lineChart;
    private TextView graph_title;
	/**
	 * Sum of every row's static_num from the last render; it is read only when building the title.
	 */
	private double totalMoney = 0;
    
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			// Cached before drawing, so the next instance of this fragment finds the reply in
			// initUI and sends no request.
			StatisticsHandler.getHandler().setThis_week_trades(response);
			updateData(StatisticsHandler.getHandler().getThis_week_trades());
		}
	};
	
	 /**
	  * Each row adds one x label and one entry at an x-index equal to its list position, so labels
	  * and points stay paired. With rows "3" and "4.5" the title total is 7.5, formatted by
	  * TextUtils.decimalFormat.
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
			StatisticsHandler.getHandler().show(lineChart);
			
			// Guards getResources, which throws on a fragment that is no longer attached, as can
			// happen when the network reply arrives late.
			if (isAdded()) {
				graph_title.setText(getResources().getString(R.string.week_turnover_title,TextUtils.decimalFormat(totalMoney)));
			}

	    }
	@Override
	public void initUI() {
		lineChart = (LineChart) getView().findViewById(R.id.chart1);
		graph_title = (TextView) getView().findViewById(R.id.graph_title);
		// Chart setup runs on every initUI, before either branch, so a cached or fetched reply
		// lands on a configured chart.
		StatisticsHandler.getHandler().initLineChart(lineChart);
		if (StatisticsHandler.getHandler().getThis_week_trades() != null) {
			L.d("【ThisWeekGraph2Fragment turnover -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getThis_week_trades());
		}else {
			L.d("【ThisWeekGraph2Fragment turnover -> 数据更新 从 web 中提取数据】");
			 GetStatisticObject iOrderPageObject = new GetStatisticObject();
		     iOrderPageObject.setShop_id(user.shop_id);
		     iOrderPageObject.setData_type("this_week");
			StatisticsRestUsage.turnover(getActivity(), iOrderPageObject, order_this_week_iJsonHttpResponseHandler);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.this_week_graphs, container, false);
	}

}
