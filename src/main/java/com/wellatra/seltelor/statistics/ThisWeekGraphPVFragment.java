/*
 * Shows this week's page views as a line chart titled with the total. initUI binds the views,
 * configures the chart with the two-argument initLineChart, and draws the pv reply cached in
 * StatisticsHandler or requests it through StatisticsRestUsage.pv_uv with method type "pv". The
 * success handler caches the reply before drawing it, so other instances reuse it.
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

public class ThisWeekGraphPVFragment extends BaseFragment {

	private LineChart lineChart; 
    private TextView graph_title;
	/**
	 * Held in a double and formatted with TextUtils.decimalFormat; reset to 0 at each updateData
	 * call.
	 */
	private double totalViews = 0;
    
	/**
	 * Stores the reply in the pv slot of StatisticsHandler, then reads it back and draws it, so
	 * the drawn data matches what the cache holds.
	 */
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			StatisticsHandler.getHandler().setThis_week_pv(response);
			updateData(StatisticsHandler.getHandler().getThis_week_pv());
		}
	};
	
	 /**
	  * Sums the rows and builds an index-aligned chart. The total is a count of views.
	  */
	 final void updateData(JSONObject response)
	    {
		 	ArrayList<String> x = new ArrayList<String>();
			ArrayList<Entry> y = new ArrayList<Entry>();
			// Each row's static_num is parsed twice, once for the total and once for the entry. A
			// non-numeric value throws NumberFormatException and stops the render before setData.
			List<StatisticResultObject> mLists = StatisticHolder.getHolder().parse(response);
			totalViews = 0;
			if(mLists.size() > 0)
			{
				StatisticResultObject mChartObject;
				for (int i = 0; i < mLists.size(); i++) {
					mChartObject = mLists.get(i);
					x.add(mChartObject.getX());
					totalViews += Float.parseFloat(mChartObject.getStatic_num());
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
			
			// Skipped when the fragment is detached, since getResources would throw
			// IllegalStateException; the chart has already been updated at this point.
			if (isAdded()) {
				graph_title.setText(getResources().getString(R.string.week_pv_title,TextUtils.decimalFormat(totalViews)));
			}

	    }
	@Override
	public void initUI() {
		lineChart = (LineChart) getView().findViewById(R.id.chart1);
		graph_title = (TextView) getView().findViewById(R.id.graph_title);
		StatisticsHandler.getHandler().initLineChart(lineChart , true);
		if (StatisticsHandler.getHandler().getThis_week_pv() != null) {
			L.d("【ThisWeekGraph2Fragment pv -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getThis_week_pv());
		}else {
			L.d("【ThisWeekGraph2Fragment pv -> 数据更新 从 web 中提取数据】");
			 // This request differs from the uv fragment's only in setMethod_type; both go through
			 // pv_uv for this shop and the "this_week" period.
			 GetStatisticObject iOrderPageObject = new GetStatisticObject();
		     iOrderPageObject.setShop_id(user.shop_id);
		     iOrderPageObject.setData_type("this_week");
		     iOrderPageObject.setMethod_type("pv");
			StatisticsRestUsage.pv_uv(getActivity(), iOrderPageObject, order_this_week_iJsonHttpResponseHandler);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the returned view itself.
		return inflater.inflate(R.layout.this_week_graphs, container, false);
	}

}
