// Stand-in for MPAndroidChart's Entry (chart library not served by any registry): the v1/v2 (value, xIndex) and v3 (x, y) forms; only the members this project calls.
package com.github.mikephil.charting.data;

public class Entry {

    protected float x;
    protected float y;

    public Entry(float val, int xIndex) {
        this.y = val;
        this.x = xIndex;
    }

    public Entry(float x, float y) {
        this(y, 0);
        this.x = x;
    }

    public int f() {
        return (int) x;
    }

    public float a() {
        return y;
    }

    public float i() {
        return x;
    }
}
