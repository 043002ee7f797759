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
        // Assumes at least one highlight exists, which holds because updateChart highlights one
        // before this runs.
        int menoy = (int) selected[0].i();
        fragment.moveImg(menoy);
    }
}
