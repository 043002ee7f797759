/*
 * Keeps the fragment's overlays in step with the chart selection. On a selection it moves the
 * arrow and summary box, records the index in lastPosition, and refreshes the summary and date.
 * When nothing is selected it re-highlights lastPosition so the previous selection returns.
 */
package com.wellatra.seltelor.module.v4.statistic;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

class ChartHighlightListener implements OnChartValueSelectedListener {
    final CashStatisticFragment fragment;

    ChartHighlightListener(CashStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        int first = (int) (e.i());

        // Both overlays move to the same highlight coordinate, and moveTop then clamps the box
        // inside the chart.
        fragment.moveImg((int) h.c());
        fragment.moveTop((int) h.c());

        fragment.lastPosition = first;
        fragment.updatePopData(first);

        float width = 0.5f;
        // The first data set gets 1.1 when index 0 is selected and 0.5 otherwise. Other data sets
        // keep their own value.
        if (first == 0) {
            width = 1.1f;
        }

        List<ILineDataSet> it = fragment.linechart.getLineData().i();
        if(it == null || it.isEmpty()){
            return;
        }
        LineDataSet setq = (LineDataSet) it.get(0);
        setq.i(width);
    }

    @Override
    public void onNothingSelected() {
        if (fragment.linechart.getLineData() == null || fragment.linechart.getLineData().i() == null || fragment.linechart.getLineData().i().isEmpty()) {
            return;
        }
        // Passing false re-highlights without calling onValueSelected again.
        fragment.linechart.highlightValue(fragment.lastPosition, 0, false);
    }
}
