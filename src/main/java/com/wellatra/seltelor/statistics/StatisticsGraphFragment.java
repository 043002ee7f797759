/*
 * Shows one line chart of shop statistics fetched from the server. initUI looks up the chart and
 * the title, then AfterViews styles the chart, reads position and category_type from the
 * arguments, sets the title and logs them. A caller loads data through update, which hands a
 * statistic type and a period string to request; request builds a GetStatisticObject and sends it
 * with one of eighteen handler fields. Each handler's onSuccess passes the JSON to updateData,
 * which rebuilds the chart. getInstance keeps one instance in a static field, so every caller of
 * it shares the same fragment and its state.
 */
package com.wellatra.seltelor.statistics;

import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class StatisticsGraphFragment extends BaseFragment {

    /**
     * Null until initUI runs; updateData draws into it after its isAdded check, so a response must
     * not arrive before initUI has found the view.
     */
    LineChart lineChart;
    TextView graph_title;
    /**
     * Created on the first getInstance call and never cleared in this class, so it outlives any
     * single screen that shows it.
     */
    private static StatisticsGraphFragment instance;
    /**
     * Fetched in AfterViews and used by updateData to parse each response, so initUI has to run
     * before the first response is handled.
     */
    private StatisticHolder holder;

    /**
     * Returns the shared instance, creating it on the first call; it sets no arguments, so unless
     * a caller sets them before attaching, AfterViews leaves position at 0 and category at null.
     */
    public static StatisticsGraphFragment getInstance() {
        if (instance == null)
            instance = new StatisticsGraphFragment();
        return instance;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_graph, container, false);
    }

    @Override
    public void initUI() {

        // getView() is non-null only after onCreateView has returned the inflated layout, so
        // initUI must be called after that; AfterViews needs both views found first.
        lineChart = (LineChart) getView().findViewById(R.id.lineChart);
        graph_title = (TextView) getView().findViewById(R.id.graph_title);

        AfterViews();
    }

    /**
     * Copied from the arguments in AfterViews and used only in the title text and the log line.
     */
    private int position;
    private String category;

    void AfterViews() {

        // Chart styling is set once here, before any data arrives, so every later setData keeps
        // these settings.
        lineChart.setDrawYLabels(false);
        lineChart.setBorderColor(Color.RED);
        lineChart.setDrawLegend(false);
        lineChart.setDescription("");
        // Stored in a field because updateData parses each response with this holder.
        holder = StatisticHolder.getHolder();

        Bundle args = getArguments();
        // With no arguments the title is left unchanged and the log below prints position 0 and
        // category null.
        if (args != null) {
            position = args.getInt("position");
            category = args.getString("category_type");

            graph_title.setText("店铺收入（共 1" + "5292" + "）\n" + " position:" + position+" type:"+category);
        }

        L.d("StatisticsGraphFragment -> request position:" + position + "  category:" + category);
    }

    /**
     * The argument order flips on the way to request, which takes the period string first; for
     * example update(2, "this_month") fetches income for the current month.
     */
    public void update(int statistics_type, String data_type) {
        request(data_type, statistics_type);
    }

    /**
     * Rebuilds the whole chart from one response. Labels and entries are filled in step, so label
     * j matches the entry at x index j. A response that arrives once the fragment is detached is
     * dropped.
     */
    final void updateData(JSONObject response) {
        if (!isAdded())
            return;

        // creating labels
        ArrayList<String> labels = new ArrayList<String>();

        // creating entries
        ArrayList<Entry> entries = new ArrayList<>();

        // holder.parse turns the JSON into rows; each row gives an x label and a numeric value as
        // a string.
        List<StatisticResultObject> list = holder.parse(response);

        // An empty list leaves both lists empty, so the chart is set to an empty data set instead
        // of keeping the old points.
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {

                StatisticResultObject object = list.get(j);
                labels.add(object.getX());
                // Float.parseFloat throws NumberFormatException on a non-numeric value, which
                // stops the redraw; for example rows ("Mon","12.5") and ("Tue","3") give entries
                // of 12.5 at x index 0 and 3.0 at x index 1.
                entries.add(new Entry(Float.parseFloat(object.getStatic_num()), j));
            }
        }


        // style the data set
        LineDataSet dataset = new LineDataSet(entries, "DataSet 1");
        // Colour resources are read through getResources(), which needs an attached fragment, as
        // the isAdded check at the top ensures.
        dataset.setCircleSize(5f);
        dataset.f(getResources().getColor(R.color.color_E2436B));
        dataset.setLineWidth(2f);
        dataset.c(getResources().getColor(R.color.color_E2436B));


        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(dataset);

        // LineData pairs the label list with the data set by x index, so both lists must have the
        // same length, as the loop above ensures.
        LineData data = new LineData(labels, dataSets);

        // setData replaces any earlier data, and invalidate forces a redraw so the new points show
        // at once.
        lineChart.setData(data);
        lineChart.invalidate();
    }


    /**
     * Picks a handler from the statistic type and the period string, then fires the matching
     * request. An unknown data_type leaves the handler null and sends nothing. A type other than 1,
     * 2 or 3 sends nothing.
     */
    private void request(String data_type, int statistics_type) {


        // Every request carries the shop id and the period string; only the handler and the
        // endpoint depend on statistics_type.
        GetStatisticObject p = new GetStatisticObject();
        p.setShop_id(user.shop_id);
        p.setData_type(data_type);

        // For types 1 to 3 a null data_type makes equals throw NullPointerException; the six
        // period strings are distinct, so at most one if matches.
        if (statistics_type == 1) {
            IJsonHttpResponseHandler handler = null;

            if (data_type.equals("this_week")) {
                handler = order_this_week_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_week")) {
                handler = this.order_nearly_week_iJsonHttpResponseHandler;
            }

            if (data_type.equals("this_month")) {
                handler = this.order_this_month_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_month")) {
                handler = this.order_nearly_month_iJsonHttpResponseHandler;
            }

            if (data_type.equals("this_year")) {
                handler = this.order_this_year_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_year")) {
                handler = this.order_nearly_year_iJsonHttpResponseHandler;
            }

            // Type 1 goes to the orders endpoint; an unmatched period sends nothing.
            if (handler != null)
                StatisticsRestUsage.orders(getActivity(), p, handler);

        }


        // Type 2 uses the same six periods but sends through the income endpoint.
        if (statistics_type == 2) {
            IJsonHttpResponseHandler handler = null;

            if (data_type.equals("this_week")) {
                handler = income_this_week_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_week")) {
                handler = income_nearly_week_iJsonHttpResponseHandler;
            }

            if (data_type.equals("this_month")) {
                handler = income_this_month_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_month")) {
                handler = income_nearly_month_iJsonHttpResponseHandler;
            }

            if (data_type.equals("this_year")) {
                handler = income_this_year_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_year")) {
                handler = income_nearly_year_iJsonHttpResponseHandler;
            }

            if (handler != null)
                StatisticsRestUsage.income(getActivity(), p, handler);

        }


        // Type 3 uses the same six periods but sends through the turnover endpoint.
        if (statistics_type == 3) {


            IJsonHttpResponseHandler handler = null;

            if (data_type.equals("this_week")) {
                handler = turnover_this_week_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_week")) {
                handler = turnover_nearly_week_iJsonHttpResponseHandler;
            }

            if (data_type.equals("this_month")) {
                handler = turnover_this_month_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_month")) {
                handler = turnover_nearly_month_iJsonHttpResponseHandler;
            }

            if (data_type.equals("this_year")) {
                handler = turnover_this_year_iJsonHttpResponseHandler;
            }

            if (data_type.equals("nearly_a_year")) {
                handler = turnover_nearly_year_iJsonHttpResponseHandler;
            }

            if (handler != null)
                StatisticsRestUsage.turnover(getActivity(), p, handler);
        }

    }

    /**
     * This handler and the seventeen below override only onSuccess and each just forwards the
     * response to updateData, so whichever one request picks, the chart is rebuilt the same way.
     */
    private IJsonHttpResponseHandler order_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    private IJsonHttpResponseHandler order_nearly_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {

            updateData(objResponse);
        }
    };


    private IJsonHttpResponseHandler order_this_month_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    private IJsonHttpResponseHandler order_nearly_month_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };
    private IJsonHttpResponseHandler order_this_year_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    private IJsonHttpResponseHandler order_nearly_year_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };


    /**
     * The six income handlers begin here; like the order ones they differ only in the field
     * request selects.
     */
    private IJsonHttpResponseHandler income_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    private IJsonHttpResponseHandler income_nearly_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };


    private IJsonHttpResponseHandler income_this_month_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    private IJsonHttpResponseHandler income_nearly_month_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };
    private IJsonHttpResponseHandler income_this_year_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    private IJsonHttpResponseHandler income_nearly_year_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    /**
     * The six turnover handlers begin here and also just call updateData.
     */
    private IJsonHttpResponseHandler turnover_this_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    private IJsonHttpResponseHandler turnover_nearly_week_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };


    private IJsonHttpResponseHandler turnover_this_month_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    private IJsonHttpResponseHandler turnover_nearly_month_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };
    private IJsonHttpResponseHandler turnover_this_year_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

    /**
     * Last of the eighteen handlers; each is created when the fragment is constructed, so request
     * can use any of them before initUI.
     */
    private IJsonHttpResponseHandler turnover_nearly_year_iJsonHttpResponseHandler = new IJsonHttpResponseHandler(false) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject objResponse) {
            updateData(objResponse);
        }
    };

}
