/*
 * Maps MPAndroidChart x-axis positions to text labels by using the axis value as an index into a
 * label list.
 */
package com.wellatra.seltelor.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class XAxisFormater implements IAxisValueFormatter {
    private List<String> labels= new ArrayList<String>();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Negative values clamp to the first label, and fractions truncate, so 1.7 gives label 1;
        // with three labels, 5.0 prints as "5.0--".
        if(value<0)
            value=0;
        return value < labels.size()? labels.get((int)value):value+"--";
    }

    public void setData(List<String> labels){
        // Appends, so a second call keeps the earlier labels in front.
        this.labels.addAll(labels);
    }
}
