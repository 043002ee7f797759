/*
 * Keeps a lazily created shared instance holding eighteen raw statistics responses, one per
 * combination of order, income or turnover with this or nearly and week, month or year, plus a
 * parser that turns a response's "data" array into chart points. The getters and setters only
 * store and return the JSONObjects; parse takes its input as an argument and neither reads these
 * fields nor stores its result. setHolder can swap or clear the shared instance, and after
 * clearing it getHolder builds a fresh one with every response null.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.entities.StatisticResultObject;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticHolder {
    /**
     * Shared instance, created by getHolder on demand or replaced through setHolder.
     */
    private static StatisticHolder holder;

    /**
     * Stored as received; each field stays null until its setter is called, so callers must handle
     * a null getter result.
     */
    private JSONObject orderThisWeekObject, orderThisMonthObject,orderThisYearObject;
    private JSONObject orderNearlyWeekObject, orderNearlyMonthObject,orderNearlyYearObject;
    private JSONObject incomeThisWeekObject, incomeThisMonthObject,incomeThisYearObject;
    private JSONObject incomeNearlyWeekObject, incomeNearlyMonthObject,incomeNearlyYearObject;
    private JSONObject turnoverThisWeekObject, turnoverThisMonthObject,turnoverThisYearObject;
    private JSONObject turnoverNearlyWeekObject, turnoverNearlyMonthObject,turnoverNearlyYearObject;

    /**
     * Passing null drops every stored response, because the next getHolder call creates a new
     * empty instance.
     */
    public static void setHolder(StatisticHolder holder) {
        StatisticHolder.holder = holder;
    }



    /**
     * Private so instances come only from getHolder.
     */
    private StatisticHolder() {

    }
    /**
     * Creates the instance on first use, or again after setHolder(null), and returns the same one
     * otherwise.
     */
    public static StatisticHolder getHolder() {
        if (holder == null) {
            holder = new StatisticHolder();
        }

        return holder;
    }


    /**
     * Reads the top-level "data" array and makes one StatisticResultObject per element, copying
     * static_num and x as strings when present. A null response or missing "data" gives an empty
     * list; a JSONException partway through keeps the points parsed before it.
     */
    public List<StatisticResultObject> parse(JSONObject response) {
        List<StatisticResultObject> list = new ArrayList<StatisticResultObject>();

        if (response != null) {

            try {

                JSONArray array = response.getJSONArray("data");

                if ( array!= null && array.length() > 0) {
                    for(int i=0;i<array.length();i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        StatisticResultObject statisticResultObject = new StatisticResultObject();
                        if (jsonObject.has("static_num")) {
                            statisticResultObject.setStatic_num(jsonObject.getString("static_num"));
                        }
                        if (jsonObject.has("x")) {
                            statisticResultObject.setX(jsonObject.getString("x"));
                        }

                        // Logs every point, including those where static_num was absent and so
                        // left at the object's default.
                        L.d("static_num->"+statisticResultObject.getStatic_num());

                        list.add(statisticResultObject);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return list;
    }

    /**
     * Each getter and setter below only returns or replaces its field; none parses, checks or
     * copies the JSONObject.
     */
    public JSONObject getOrderThisWeekObject() {
        return orderThisWeekObject;
    }

    public void setOrderThisWeekObject(JSONObject orderThisWeekObject) {
        this.orderThisWeekObject = orderThisWeekObject;
    }

    public JSONObject getOrderThisMonthObject() {
        return orderThisMonthObject;
    }

    public void setOrderThisMonthObject(JSONObject orderThisMonthObject) {
        this.orderThisMonthObject = orderThisMonthObject;
    }

    public JSONObject getOrderThisYearObject() {
        return orderThisYearObject;
    }

    public void setOrderThisYearObject(JSONObject orderThisYearObject) {
        this.orderThisYearObject = orderThisYearObject;
    }

    public JSONObject getOrderNearlyWeekObject() {
        return orderNearlyWeekObject;
    }

    public void setOrderNearlyWeekObject(JSONObject orderNearlyWeekObject) {
        this.orderNearlyWeekObject = orderNearlyWeekObject;
    }

    public JSONObject getOrderNearlyMonthObject() {
        return orderNearlyMonthObject;
    }

    public void setOrderNearlyMonthObject(JSONObject orderNearlyMonthObject) {
        this.orderNearlyMonthObject = orderNearlyMonthObject;
    }

    public JSONObject getOrderNearlyYearObject() {
        return orderNearlyYearObject;
    }

    public void setOrderNearlyYearObject(JSONObject orderNearlyYearObject) {
        this.orderNearlyYearObject = orderNearlyYearObject;
    }

    public JSONObject getIncomeThisWeekObject() {
        return incomeThisWeekObject;
    }

    public void setIncomeThisWeekObject(JSONObject incomeThisWeekObject) {
        this.incomeThisWeekObject = incomeThisWeekObject;
    }

    public JSONObject getIncomeThisMonthObject() {
        return incomeThisMonthObject;
    }

    public void setIncomeThisMonthObject(JSONObject incomeThisMonthObject) {
        this.incomeThisMonthObject = incomeThisMonthObject;
    }

    public JSONObject getIncomeThisYearObject() {
        return incomeThisYearObject;
    }

    public void setIncomeThisYearObject(JSONObject incomeThisYearObject) {
        this.incomeThisYearObject = incomeThisYearObject;
    }

    public JSONObject getIncomeNearlyWeekObject() {
        return incomeNearlyWeekObject;
    }

    public void setIncomeNearlyWeekObject(JSONObject incomeNearlyWeekObject) {
        this.incomeNearlyWeekObject = incomeNearlyWeekObject;
    }

    public JSONObject getIncomeNearlyMonthObject() {
        return incomeNearlyMonthObject;
    }

    public void setIncomeNearlyMonthObject(JSONObject incomeNearlyMonthObject) {
        this.incomeNearlyMonthObject = incomeNearlyMonthObject;
    }

    public JSONObject getIncomeNearlyYearObject() {
        return incomeNearlyYearObject;
    }

    public void setIncomeNearlyYearObject(JSONObject incomeNearlyYearObject) {
        this.incomeNearlyYearObject = incomeNearlyYearObject;
    }

    public JSONObject getTurnoverThisWeekObject() {
        return turnoverThisWeekObject;
    }

    public void setTurnoverThisWeekObject(JSONObject turnoverThisWeekObject) {
        this.turnoverThisWeekObject = turnoverThisWeekObject;
    }

    public JSONObject getTurnoverThisMonthObject() {
        return turnoverThisMonthObject;
    }

    public void setTurnoverThisMonthObject(JSONObject turnoverThisMonthObject) {
        this.turnoverThisMonthObject = turnoverThisMonthObject;
    }

    public JSONObject getTurnoverThisYearObject() {
        return turnoverThisYearObject;
    }

    public void setTurnoverThisYearObject(JSONObject turnoverThisYearObject) {
        this.turnoverThisYearObject = turnoverThisYearObject;
    }

    public JSONObject getTurnoverNearlyWeekObject() {
        return turnoverNearlyWeekObject;
    }

    public void setTurnoverNearlyWeekObject(JSONObject turnoverNearlyWeekObject) {
        this.turnoverNearlyWeekObject = turnoverNearlyWeekObject;
    }

    public JSONObject getTurnoverNearlyMonthObject() {
        return turnoverNearlyMonthObject;
    }

    public void setTurnoverNearlyMonthObject(JSONObject turnoverNearlyMonthObject) {
        this.turnoverNearlyMonthObject = turnoverNearlyMonthObject;
    }

    public JSONObject getTurnoverNearlyYearObject() {
        return turnoverNearlyYearObject;
    }

    public void setTurnoverNearlyYearObject(JSONObject turnoverNearlyYearObject) {
        this.turnoverNearlyYearObject = turnoverNearlyYearObject;
    }
}
