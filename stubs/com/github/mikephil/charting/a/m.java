// Stand-in for MPAndroidChart's LineData under its obfuscated v1 name (chart library not served by any registry): only the members this project calls.
package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.List;

public class m {

    protected List<String> xVals;
    protected ArrayList<n> dataSets;

    public m(List<String> xVals, List<? extends n> dataSets) {
        this.xVals = xVals;
        this.dataSets = new ArrayList<n>(dataSets);
    }

    public n a(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int c() {
        return dataSets.size();
    }

    public int h() {
        if (xVals != null) {
            return xVals.size();
        }
        int count = 0;
        for (n set : dataSets) {
            for (l entry : set.h()) {
                count = Math.max(count, entry.f() + 1);
            }
        }
        return count;
    }

    public ArrayList<n> j() {
        return dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }
}
