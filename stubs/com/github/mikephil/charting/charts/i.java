// Stand-in for MPAndroidChart v1's default fill formatter of LineChart (chart library not served by any registry): fills down to zero, or to the chart edge nearest to it.
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.a.m;
import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.utils.a_2;

class i implements a_2 {

    i(LineChart chart) {
    }

    @Override
    public float a(n dataSet, m data, float chartMaxY, float chartMinY) {
        if (chartMinY > 0) {
            return chartMinY;
        }
        return chartMaxY < 0 ? chartMaxY : 0f;
    }
}
