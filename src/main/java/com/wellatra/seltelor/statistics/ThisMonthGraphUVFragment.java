/*
 * Plots the current month's visitor counts as a line chart and shows their sum in the title.
 * initUI looks up the views and styles the chart through StatisticsHandler. It then draws a UV
 * response that the handler already holds, or requests one with method type "uv" through
 * StatisticsRestUsage.pv_uv. Either way, updateData builds the points and the total. Because
 * initUI reads views through getView(), it must run after onCreateView.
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

/*本月的访客数 (UV)
*/
public class ThisMonthGraphUVFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.this_month_graphs, container, false);
	}

	LineChart lineChart;
	TextView graph_title;

	@Override
	public void initUI() {
		lineChart = (LineChart)getView().findViewById(R.id.lineChart);
		graph_title = (TextView)getView().findViewById(R.id.graph_title);
		AfterViews();
	}
	
	void AfterViews() {
		// Passes true, like the order and view charts, and unlike the two money charts.
		StatisticsHandler.getHandler().initLineChart(lineChart,true);
		if(StatisticsHandler.getHandler().getThis_month_uv() != null){
			L.d("【ThisMonthGraph3Fragment uv -> 数据更新 从 Handle 中提取数据】");
			updateData(StatisticsHandler.getHandler().getThis_month_uv());
		}else{
			L.d("【ThisMonthGraph3Fragment uv -> 数据更新 从 web 中提取数据】");
			GetStatisticObject request = new GetStatisticObject();
			request.setShop_id(user.shop_id);
			request.setData_type("this_month");
			request.setMethod_type("uv");
			// The reply arrives later, and until then no data has been set on the chart.
			StatisticsRestUsage.pv_uv(getActivity(), request, order_this_week_iJsonHttpResponseHandler);
		}
	}
	
	private double totalVisitors = 0;
	private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {			
			L.d("【订单折线 ThisMonthGraph3Fragment.（order_this_week_iJsonHttpResponseHandler） -> onJsonSuccess】" + response.toString());
			updateData(response);
		}
		
	};
	
	final void updateData(JSONObject response){
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> entries = new ArrayList<Entry>();
		List<StatisticResultObject> list = StatisticHolder.getHolder().parse(response);
		// Zeroed so that a repeated update does not build on earlier totals.
		totalVisitors = 0;
		if (list.size() >0){
			for(int i=0;i < list.size();i++){
					StatisticResultObject soObject = list.get(i);
					xVals.add(soObject.getX());
					// Values "8", "4" and "6" add up to 18; a static_num that is not a number
					// throws NumberFormatException and leaves the chart without the new data.
					totalVisitors = Float.parseFloat(soObject.getStatic_num()) + totalVisitors;
					// x index i keeps each point under label i from xVals.
					entries.add(new Entry(Float.parseFloat(soObject.getStatic_num()),i));
			}
			
		}
		LineDataSet dataSet = new LineDataSet(entries, "DataSet 1");
		
		StatisticsHandler.getHandler().initLineDataSet(getActivity(), dataSet);
		
		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
		lineDataSets.add(dataSet); // add the datasets

		// create a data object with the datasets
		LineData data = new LineData(xVals, lineDataSets);
		// set data
		lineChart.setData(data);
		StatisticsHandler.getHandler().show(lineChart);
		// Only the title needs an attached fragment, because getResources throws on a detached
		// one; the chart data above is set either way.
		if(isAdded()){
			graph_title.setText(getResources().getString(R.string.home_this_month_uv_title,TextUtils.decimalFormat(totalVisitors)));
		}
	}
}
