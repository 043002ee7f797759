// Stand-in for MPAndroidChart's DefaultValueFormatter (chart library not served by any registry): formats the values the chart writes over its points.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DefaultValueFormatter {

    private DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private IValueFormatter formatter;
    private ViewPortHandler viewPortHandler;

    public DefaultValueFormatter() {
    }

    public DefaultValueFormatter(IValueFormatter formatter, ViewPortHandler viewPortHandler) {
        this.formatter = formatter;
        this.viewPortHandler = viewPortHandler;
    }

    public String a(float value) {
        return formatter != null ? formatter.getFormattedValue(value, null, 0, viewPortHandler) : format.format(value);
    }
}
