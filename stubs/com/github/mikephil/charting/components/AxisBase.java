// Stand-in for MPAndroidChart's AxisBase (chart library not served by any registry): only the settings this project makes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {

    protected IAxisValueFormatter valueFormatter;
    protected int labelCount = 6;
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

    /**
     * Stores any count unchanged, while MPAndroidChart's setLabelCount clamps it to between 2 and
     * 25.
     */
    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public void a(int count, boolean force) {
        this.labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void a(int color) {
    }

    public void e(int color) {
    }

    public void b(boolean enabled) {
    }

    public void e(boolean enabled) {
    }

    public void a(float granularity) {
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
