/*
 * Turns x-axis positions into date labels. setData appends date strings in a year-month-day
 * pattern, and getFormattedValue uses each position as an index into them. The date is reformatted
 * as month-day, or as month only after setType(TYPE_MONTH).
 */
package com.wellatra.seltelor.module.v4.statistic.formater;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.wellatra.seltelor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>
 * 显示x轴的formator
 * </p>
 **/

public class XFormator implements IAxisValueFormatter {
    public static final int TYPE_MONTH_DAY = 0, TYPE_MONTH = 1;

    private List<String> x = new ArrayList<>(); // x轴的数据格式：yyyy年MM月dd日
    private int type = TYPE_MONTH_DAY;  // 默认月-日  其他：月

    public XFormator( ) {

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A position past the end of the list shows the raw float, so with three dates position 5
        // prints 5.0. The float is truncated to pick the entry, so position 1.7 reads entry 1.
        return value < x.size() ? formatDate(x.get((int) value))  : value+"";
    }

    public void setData(List<String> x) {
        this.x.addAll(x);
    }

    public void setType(int type) {
        this.type = type;
    }

    private String formatDate(String date) {
        String formatter ;
        if(type == TYPE_MONTH) {
            formatter = "M月";
        }else {
            formatter = "M-d";
        }

        return DateUtil.toPattern(DateUtil.toDate(date, "yyyy年MM月dd日"), formatter);
    }
}
