// Stand-in for MPAndroidChart's FillFormatter under its obfuscated v1 name (chart library not served by any registry).
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.a.m;
import com.github.mikephil.charting.a.n;

public interface a_2 {

    float a(n dataSet, m data, float chartMaxY, float chartMinY);
}
