/*
 * Formats each chart value as its plain float text, e.g. 12.5 becomes "12.5", ignoring the entry,
 * data-set index and viewport.
 */
package com.wellatra.seltelor.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class YValueFormater implements IValueFormatter {
    private DecimalFormat mFormat;

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return ""+value;
    }
}
