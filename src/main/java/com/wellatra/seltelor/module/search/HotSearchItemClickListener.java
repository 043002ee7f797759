/*
 * Handles taps on hot-search chips, and every non-null tap is logged first. An entry carrying a
 * segue then navigates to its target page and finishes the activity; otherwise its word is
 * searched.
 */
package com.wellatra.seltelor.module.search;

import android.view.View;

import com.seltelor.library.net.bean.model.SuggestVo;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.view.AutoWrapView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class HotSearchItemClickListener implements AutoWrapView.OnItemClickListener {

    final AbstractSearchResultActivity activity;

    HotSearchItemClickListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object data) {
        SuggestVo suggestVo = (SuggestVo) data;
        if (suggestVo == null) {
            return;
        }

        IStatistics.getInstance(activity).pageStatisticWithSearch(suggestVo.getWord(), "hotsearch");
        //跳转到指定页面
        if (suggestVo.getSegue() != null) {
            //处理跳转
            new WebViewNativeMethodController(activity, null).segueAppSpecifiedPages(suggestVo.getSegue());

            // Returns right after finishing, so no search runs once navigation has started.
            activity.finish();
            return;
        }

        activity.setSearchTxtAndSearch(suggestVo.getWord());
    }
}
