// Stand-in for MPAndroidChart's LineData (chart library not served by any registry): the v1/v2 (xVals, sets) and v3 (sets) forms of the line data the chart draws; only the members this project calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    protected List<String> xVals;
    protected ArrayList<LineDataSet> dataSets;
    private IValueFormatter valueFormatter;

    public LineData(List<String> xVals, List<? extends LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = new ArrayList<LineDataSet>(dataSets);
    }

    public LineData(List<ILineDataSet> dataSets) {
        this(null, toSets(dataSets));
    }

    private static List<LineDataSet> toSets(List<ILineDataSet> dataSets) {
        List<LineDataSet> sets = new ArrayList<LineDataSet>();
        for (ILineDataSet set : dataSets) {
            // A data set that is not a LineDataSet throws ClassCastException here, while
            // MPAndroidChart's LineData accepts any ILineDataSet.
            sets.add((LineDataSet) set);
        }
        return sets;
    }

    public LineDataSet a(int index) {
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
        for (LineDataSet set : dataSets) {
            for (Entry entry : set.h()) {
                count = Math.max(count, entry.f() + 1);
            }
        }
        return count;
    }

    public ArrayList<LineDataSet> j() {
        return dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    /**
     * Only stores the formatter, while MPAndroidChart's LineData passes it on to each of its data
     * sets.
     */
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
        for (LineDataSet set : dataSets) {
            sets.add(set);
        }
        return sets;
    }
}
