/*
 * Process-wide singleton holding the shared MPAndroidChart styling and the last accepted statistic
 * response for each period. Graph fragments style a chart with initLineChart before requesting,
 * style each data set with initLineDataSet, and call show once data is set. The response handlers
 * store replies through the setters. getIncome, getPv and getUv look a cached reply up by the same
 * range key strings the fragments send.
 */
package com.wellatra.seltelor.statistics;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.wellatra.seltelor.R;

import org.json.JSONObject;

/**
 * 统计图表: shared chart and data-set style, and the last response of each statistic and period.
 */
public class StatisticsHandler {

    /**
     * Created on the first getHandler call and kept for the life of the process; nothing in this
     * class resets it, so cached responses persist across screens.
     */
    private static StatisticsHandler handler;

    /**
     * Last accepted responses, one per statistic and period; each is null until assigned, and a
     * new assignment replaces the old reference.
     */
    private JSONObject this_week_income;
    private JSONObject this_week_orders;
    private JSONObject this_week_pv;
    private JSONObject this_week_trades;
    private JSONObject this_week_uv;
    private JSONObject nearly_week_income;
    private JSONObject nearly_week_orders;
    private JSONObject nearly_week_pv;
    private JSONObject nearly_week_trades;
    private JSONObject nearly_week_uv;
    private JSONObject this_month_income;
    private JSONObject this_month_orders;
    private JSONObject this_month_pv;
    private JSONObject this_month_trades;
    private JSONObject this_month_uv;
    private JSONObject nearly_month_income;
    private JSONObject nearly_month_orders;
    private JSONObject nearly_month_pv;
    private JSONObject nearly_month_trades;
    private JSONObject nearly_month_uv;
    /**
     * Only income and orders are kept for the this_year period.
     */
    private JSONObject this_year_income;
    private JSONObject this_year_orders;
    private JSONObject nearly_year_income;
    private JSONObject nearly_year_orders;
    private JSONObject nearly_year_pv;
    private JSONObject nearly_year_trades;
    private JSONObject nearly_year_uv;

    /**
     * Private, so getHandler is the only way to obtain an instance.
     */
    private StatisticsHandler() {
    }

    /**
     * Creates the single instance on first use, without locking.
     */
    public static StatisticsHandler getHandler() {
        if (handler == null) {
            handler = new StatisticsHandler();
        }
        return handler;
    }

    /**
     * Base style: no description text, no legend, no grid background, touch and drag on, scaling
     * and pinch zoom off.
     */
    public void initLineChart(LineChart lineChart) {
        lineChart.setDescription("");
        lineChart.setDrawLegend(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
    }

    /**
     * integerValues: counts (orders, visitors) step the value axis by whole numbers.
     */
    public void initLineChart(LineChart lineChart, boolean integerValues) {
        // Applies the base style first; the extra axis setting is added only when integerValues is
        // true, so false behaves like the one-argument overload.
        initLineChart(lineChart);
        if (integerValues) {
            lineChart.getAxisLeft().a(1f);
        }
    }

    /**
     * Reads the color_E2436B resource and applies it to the data set through two setters, plus two
     * fixed numeric settings; OrderGraphFragment.updateData calls this on each set it builds.
     */
    public void initLineDataSet(Context context, LineDataSet dataSet) {
        int color = context.getResources().getColor(R.color.color_E2436B);
        dataSet.c(color);
        dataSet.f(color);
        dataSet.b(2f);
        dataSet.a(5f);
    }

    public void show(LineChart lineChart) {
        // animateY takes a duration in milliseconds, so the values rise over one second.
        lineChart.animateY(1000);
    }

    /**
     * Maps a range key to its cached income. A key not listed returns null, as does a listed key
     * whose response has not been stored; for example, getIncome("nearly_a_week") returns whatever
     * setNearly_week_income last stored.
     */
    public JSONObject getIncome(String timeType) {
        // equals is called on the literal, so a null timeType falls through every check and
        // returns null instead of throwing.
        if ("this_week".equals(timeType)) return this_week_income;
        if ("nearly_a_week".equals(timeType)) return nearly_week_income;
        if ("this_month".equals(timeType)) return this_month_income;
        if ("nearly_a_month".equals(timeType)) return nearly_month_income;
        if ("this_year".equals(timeType)) return this_year_income;
        if ("nearly_a_year".equals(timeType)) return nearly_year_income;
        return null;
    }

    /**
     * Same lookup for page views, but with no "this_year" entry, so that key returns null here
     * even though getIncome accepts it.
     */
    public JSONObject getPv(String timeType) {
        if ("this_week".equals(timeType)) return this_week_pv;
        if ("nearly_a_week".equals(timeType)) return nearly_week_pv;
        if ("this_month".equals(timeType)) return this_month_pv;
        if ("nearly_a_month".equals(timeType)) return nearly_month_pv;
        if ("nearly_a_year".equals(timeType)) return nearly_year_pv;
        return null;
    }

    /**
     * Same key set as getPv.
     */
    public JSONObject getUv(String timeType) {
        if ("this_week".equals(timeType)) return this_week_uv;
        if ("nearly_a_week".equals(timeType)) return nearly_week_uv;
        if ("this_month".equals(timeType)) return this_month_uv;
        if ("nearly_a_month".equals(timeType)) return nearly_month_uv;
        if ("nearly_a_year".equals(timeType)) return nearly_year_uv;
        return null;
    }

    public JSONObject getThis_week_income() {
        return this_week_income;
    }

    public void setThis_week_income(JSONObject this_week_income) {
        this.this_week_income = this_week_income;
    }

    public JSONObject getThis_week_orders() {
        return this_week_orders;
    }

    public JSONObject getThis_week_pv() {
        return this_week_pv;
    }

    public void setThis_week_pv(JSONObject this_week_pv) {
        this.this_week_pv = this_week_pv;
    }

    public JSONObject getThis_week_trades() {
        return this_week_trades;
    }

    public void setThis_week_trades(JSONObject this_week_trades) {
        this.this_week_trades = this_week_trades;
    }

    public JSONObject getThis_week_uv() {
        return this_week_uv;
    }

    public void setThis_week_uv(JSONObject this_week_uv) {
        this.this_week_uv = this_week_uv;
    }

    public JSONObject getNearly_week_income() {
        return nearly_week_income;
    }

    public void setNearly_week_income(JSONObject nearly_week_income) {
        this.nearly_week_income = nearly_week_income;
    }

    public JSONObject getNearly_week_orders() {
        return nearly_week_orders;
    }

    /**
     * Written by OrdersResponseHandler on each accepted response.
     */
    public void setNearly_week_orders(JSONObject nearly_week_orders) {
        this.nearly_week_orders = nearly_week_orders;
    }

    public JSONObject getNearly_week_pv() {
        return nearly_week_pv;
    }

    /**
     * Written by PvResponseHandler, only for the seven-day fragment.
     */
    public void setNearly_week_pv(JSONObject nearly_week_pv) {
        this.nearly_week_pv = nearly_week_pv;
    }

    public JSONObject getNearly_week_trades() {
        return nearly_week_trades;
    }

    /**
     * Written by TurnoverResponseHandler.
     */
    public void setNearly_week_trades(JSONObject nearly_week_trades) {
        this.nearly_week_trades = nearly_week_trades;
    }

    public JSONObject getNearly_week_uv() {
        return nearly_week_uv;
    }

    /**
     * Written by UvResponseHandler.
     */
    public void setNearly_week_uv(JSONObject nearly_week_uv) {
        this.nearly_week_uv = nearly_week_uv;
    }

    public JSONObject getThis_month_income() {
        return this_month_income;
    }

    public JSONObject getThis_month_orders() {
        return this_month_orders;
    }

    public JSONObject getThis_month_pv() {
        return this_month_pv;
    }

    public JSONObject getThis_month_trades() {
        return this_month_trades;
    }

    public JSONObject getThis_month_uv() {
        return this_month_uv;
    }

    public JSONObject getNearly_month_income() {
        return nearly_month_income;
    }

    public void setNearly_month_income(JSONObject nearly_month_income) {
        this.nearly_month_income = nearly_month_income;
    }

    public JSONObject getNearly_month_orders() {
        return nearly_month_orders;
    }

    public void setNearly_month_orders(JSONObject nearly_month_orders) {
        this.nearly_month_orders = nearly_month_orders;
    }

    public JSONObject getNearly_month_pv() {
        return nearly_month_pv;
    }

    public void setNearly_month_pv(JSONObject nearly_month_pv) {
        this.nearly_month_pv = nearly_month_pv;
    }

    public JSONObject getNearly_month_trades() {
        return nearly_month_trades;
    }

    public void setNearly_month_trades(JSONObject nearly_month_trades) {
        this.nearly_month_trades = nearly_month_trades;
    }

    public JSONObject getNearly_month_uv() {
        return nearly_month_uv;
    }

    public void setNearly_month_uv(JSONObject nearly_month_uv) {
        this.nearly_month_uv = nearly_month_uv;
    }

    public JSONObject getThis_year_income() {
        return this_year_income;
    }

    public void setThis_year_income(JSONObject this_year_income) {
        this.this_year_income = this_year_income;
    }

    public JSONObject getThis_year_orders() {
        return this_year_orders;
    }

    public void setThis_year_orders(JSONObject this_year_orders) {
        this.this_year_orders = this_year_orders;
    }

    public JSONObject getNearly_year_income() {
        return nearly_year_income;
    }

    public void setNearly_year_income(JSONObject nearly_year_income) {
        this.nearly_year_income = nearly_year_income;
    }

    public JSONObject getNearly_year_orders() {
        return nearly_year_orders;
    }

    /**
     * Written by YearOrdersResponseHandler.
     */
    public void setNearly_year_orders(JSONObject nearly_year_orders) {
        this.nearly_year_orders = nearly_year_orders;
    }

    public JSONObject getNearly_year_pv() {
        return nearly_year_pv;
    }

    public void setNearly_year_pv(JSONObject nearly_year_pv) {
        this.nearly_year_pv = nearly_year_pv;
    }

    public JSONObject getNearly_year_trades() {
        return nearly_year_trades;
    }

    public void setNearly_year_trades(JSONObject nearly_year_trades) {
        this.nearly_year_trades = nearly_year_trades;
    }

    public JSONObject getNearly_year_uv() {
        return nearly_year_uv;
    }

    public void setNearly_year_uv(JSONObject nearly_year_uv) {
        this.nearly_year_uv = nearly_year_uv;
    }

}
