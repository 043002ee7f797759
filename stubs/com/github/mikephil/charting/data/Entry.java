// Stand-in for MPAndroidChart's Entry (chart library not served by any registry): v2 (value, xIndex) and v3 (x, y) forms over the v1 entry.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.a.l;

public class Entry extends l {

    public Entry(float val, int xIndex) {
        super(val, xIndex);
    }

    public Entry(float x, float y) {
        super(y, 0);
        this.x = x;
    }

    public float i() {
        return x;
    }
}
