// Stand-in for MPAndroidChart's XAxis (chart library not served by any registry).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void a(XAxisPosition position) {
    }
}
