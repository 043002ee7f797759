// Stand-in for MPAndroidChart v1's default fill formatter of LineChart (chart library not served by any registry): fills down to zero, or to the chart edge nearest to it.
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.FillFormatter;

class DefaultFillFormatter implements FillFormatter {

    DefaultFillFormatter(LineChart chart) {
    }

    @Override
    public float getFillLinePosition(LineDataSet dataSet, LineData data, float chartMaxY, float chartMinY) {
        if (chartMinY > 0) {
            return chartMinY;
        }
        return chartMaxY < 0 ? chartMaxY : 0f;
    }
}
