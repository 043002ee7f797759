// Stand-in for MPAndroidChart's Entry under its obfuscated v1 name (chart library not served by any registry): only the members this project calls.
package com.github.mikephil.charting.a;

public class l {

    protected float x;
    protected float y;

    public l(float val, int xIndex) {
        this.y = val;
        this.x = xIndex;
    }

    public int f() {
        return (int) x;
    }

    public float a() {
        return y;
    }
}
