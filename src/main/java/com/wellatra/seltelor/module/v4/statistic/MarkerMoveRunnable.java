package com.wellatra.seltelor.module.v4.statistic;

import com.github.mikephil.charting.highlight.Highlight;

/**
 * Runs after the chart is laid out to place the arrow at the first highlight.
 */
class MarkerMoveRunnable implements Runnable {
    final CashStatisticFragment fragment;

    MarkerMoveRunnable(CashStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Highlight[] selected = fragment.linechart.getHighlighted();
        // There is no highlight when the chart has no data, so there is nothing to place.
        if (selected == null || selected.length == 0) {
            return;
        }
        int menoy = (int) selected[0].i();
        fragment.moveImg(menoy);
    }
}
