package com.wellatra.seltelor.statistics;

import com.wellatra.seltelor.base.BaseFragment;

/**
 * Base of the near-week, near-month and near-year pages: they share the selected graph page, so
 * switching the range keeps the same graph.
 */
public class StatisticsBaseFragment extends BaseFragment {

    /**
     * Static, so every instance, including ones created later, reads the same index. It starts at
     * 0.
     */
    private static int mPageIndex;

    public int getmPageIndex() {
        return mPageIndex;
    }

    public void setmPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }
}
