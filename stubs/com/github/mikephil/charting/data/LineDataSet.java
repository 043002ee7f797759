// Stand-in for MPAndroidChart's LineDataSet (chart library not served by any registry): the v2/v3 setters this project calls, over the v1 data set the chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends n implements ILineDataSet {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    public void a(boolean enabled) {
        drawValues = enabled;
    }

    public void a(float size) {
    }

    public void a(Mode mode) {
        drawCubic = mode == Mode.HORIZONTAL_BEZIER;
    }

    public void b(boolean enabled) {
        drawCircles = enabled;
    }

    public void b(float size) {
    }

    public void c(float width) {
    }

    public void d(boolean filled) {
        drawFilled = filled;
    }

    public void e(float radius) {
        circleSize = radius;
    }

    public void f(float radius) {
    }

    public void g(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public void h(float width) {
        lineWidth = width;
    }

    public void h(int color) {
    }

    public void i(float width) {
    }
}
