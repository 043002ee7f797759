// Stand-in for MPAndroidChart's AxisBase (chart library not served by any registry): only the settings this project makes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {

    protected IAxisValueFormatter valueFormatter;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected int gridColor = Color.GRAY;
    protected int axisLineColor = Color.GRAY;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected float granularity = 1f;
    protected boolean customMinimum;
    protected float minimum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void a(IAxisValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public void a(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void a(int color) {
        this.gridColor = color;
    }

    public void e(int color) {
        this.axisLineColor = color;
    }

    public void b(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void e(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void a(float granularity) {
        this.granularity = granularity;
    }

    public void b(float min) {
        this.customMinimum = true;
        this.minimum = min;
    }

    public boolean hasMinimum() {
        return customMinimum;
    }

    public float getMinimum() {
        return minimum;
    }
}
