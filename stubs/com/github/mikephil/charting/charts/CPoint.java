// Stand-in for MPAndroidChart v1's cubic point of LineChart, CPoint (chart library not served by any registry): x, y and the control vector dx, dy.
package com.github.mikephil.charting.charts;

class CPoint {

    float x;
    float y;
    float dx;
    float dy;

    CPoint(LineChart chart, float x, float y) {
        this.x = x;
        this.y = y;
    }
}
