// Stand-in for MPAndroidChart's LineData (chart library not served by any registry): the v2 (xVals, sets) and v3 (sets) forms over the v1 line data the chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.a.m;
import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData extends m {

    private IValueFormatter valueFormatter;

    public LineData(List<String> xVals, List<? extends LineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(null, toSets(dataSets));
    }

    private static List<n> toSets(List<ILineDataSet> dataSets) {
        List<n> sets = new ArrayList<n>();
        for (ILineDataSet set : dataSets) {
            sets.add((n) set);
        }
        return sets;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void a(IValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public List<ILineDataSet> i() {
        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        for (n set : dataSets) {
            sets.add((ILineDataSet) set);
        }
        return sets;
    }
}
