/*
 * Formats chart data values with thousands grouping and exactly one decimal digit, using a single
 * DecimalFormat built in the constructor and reused for every value.
 */
package com.wellatra.seltelor.module.v4.statistic.formater;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter implements IValueFormatter {

    private DecimalFormat mFormat;

    public MyValueFormatter() {
        // For example, 1234.56 becomes 1,234.6 and 0 becomes 0.0.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        return ""+mFormat.format(value);
    }
}
