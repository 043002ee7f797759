/*
 * Shows this week's income as a line chart titled with the summed total. initUI binds the views,
 * configures the chart through the shared StatisticsHandler, then draws the reply cached there or
 * requests it through StatisticsRestUsage.income. The success handler caches the reply in
 * StatisticsHandler before drawing it, so later instances reuse it without a request.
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

public class ThisWeekGraph2Fragment  extends BaseFragment {

	
	private LineChart lineChart;
	 private TextView graph_title;
	
	/**
	 * Reset to 0 at the start of each updateData call so repeated renders do not add onto the
	 * previous sum.
	 */
	private double totalMoney = 0;
    
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			StatisticsHandler.getHandler().setThis_week_income(response);
			updateData(StatisticsHandler.getHandler().getThis_week_income());
		}
	};
	
	/**
	 * Builds index-aligned labels and entries. For example, rows ("Mon","12.5") and ("Tue","7.5")
	 * give entries (12.5,0) and (7.5,1) and a total of 20.0 for the title. A static_num that is
	 * not numeric makes Float.parseFloat throw NumberFormatException. An empty list draws an empty
	 * data set with a total of 0.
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
		
		// The reply can arrive after the fragment is detached, when getResources would throw
		// IllegalStateException, so only the title update is skipped and the chart is still set.
		if (isAdded()) {
			graph_title.setText(getResources().getString(R.string.week_income_title,TextUtils.decimalFormat(totalMoney)));
		}

    }
	@Override
	public void initUI() {
		lineChart = (LineChart) getView().findViewById(R.id.chart1);
		graph_title = (TextView) getView().findViewById(R.id.graph_title);
		StatisticsHandler.getHandler().initLineChart(lineChart);
		// Only an empty cache triggers a request, for this shop and the "this_week" period; the
		// reply then comes back through the handler above.
		if (StatisticsHandler.getHandler().getThis_week_income() != null) {
			L.d("【ThisWeekGraph2Fragment income -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getThis_week_income());
		}else {
			L.d("【ThisWeekGraph2Fragment income -> 数据更新 从 web 中提取数据】");
			 GetStatisticObject iOrderPageObject = new GetStatisticObject();
		     iOrderPageObject.setShop_id(user.shop_id);
		     iOrderPageObject.setData_type("this_week");
			StatisticsRestUsage.income(getActivity(), iOrderPageObject, order_this_week_iJsonHttpResponseHandler);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.this_week_graphs, container, false);
	}

}
