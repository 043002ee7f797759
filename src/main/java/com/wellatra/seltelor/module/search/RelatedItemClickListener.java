/*
 * Handles taps on association suggestions by storing the tapped suggestion on the activity,
 * searching with its word and logging the choice.
 */
package com.wellatra.seltelor.module.search;

import android.support.v7.widget.RecyclerView;

import com.seltelor.library.net.bean.model.SuggestVo;
import com.wellatra.seltelor.base.CustomRecyclerBaseAdapter;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;

/**
 * 备选词项点击 listener
 */
class RelatedItemClickListener implements CustomRecyclerBaseAdapter.OnItemClickListener {

    final AbstractSearchResultActivity activity;

    RelatedItemClickListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position, long itemId) {
        SuggestVo suggestVo = activity.relatedAdapter.getDataList().get(position);
        if (suggestVo == null) {
            return;
        }

        // Stored before the search so that the result fragment's goods request can use this
        // suggestion's category id in place of the page category.
        activity.currSuggestVo = suggestVo;
        activity.setSearchTxtAndSearch(suggestVo.getWord());

        // The statistic label is the word, followed by "|" and the category name when there is
        // one; for example, word "shoe" with category "Men" gives "shoe|Men".
        String switchType = suggestVo.getWord();
        if (suggestVo.getSuggestCategoryVo() != null && !Util.isEmpty(suggestVo.getSuggestCategoryVo().getName())) {
            switchType += "|" + suggestVo.getSuggestCategoryVo().getName();
        }
        IStatistics.getInstance(activity).pageStatisticWithSearch(switchType, "association");
    }
}
