// Stand-in for MPAndroidChart v1's cubic point of LineChart (chart library not served by any registry): x, y and the control vector.
package com.github.mikephil.charting.charts;

class h {

    float a;
    float b;
    float c;
    float d;

    h(LineChart chart, float x, float y) {
        this.a = x;
        this.b = y;
    }
}
