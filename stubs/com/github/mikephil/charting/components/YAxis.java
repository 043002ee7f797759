// Stand-in for MPAndroidChart's YAxis (chart library not served by any registry).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void c(boolean enabled) {
    }
}
