/*
 * Global search result screen built on AbstractSearchResultActivity, reached by intents that carry
 * a category, a keyword or replacement search types. initExtra takes the category from segue when
 * segue names a page, and otherwise reads all three intent extras. The category then drives the
 * shown keyword, whether history shows first, and the category filter on suggestion and trend
 * requests. searchStart clears the category, so later searches are no longer tied to it.
 * getSearchTypeList copies the default search types and applies replacement hit texts.
 * getSearchResultFragment logs statistics and builds a GlobalSearchResultFragment for the current
 * category.
 */
package com.wellatra.seltelor.module.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seltelor.library.net.bean.model.HotWordsDetailRequest;
import com.seltelor.library.net.bean.model.SuggestByKeyWordRequest;
import com.seltelor.library.net.bean.model.SuggestVo;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlobalSearchResultActivity extends AbstractSearchResultActivity {

	private static final String EXTRA_CATEGORY_KEY = "category";
	private static final String EXTRA_REPLACE_SEARCH_TYPE_LIST_KEY = "replaceSearchTypeList";
	private static final String EXTRA_SEARCH_KEY_WORD_KEY = "searchKeyWord";
	private final int SEARCH_RECOMMEND_TASK_TD = 1005;

	private Category category;
	private String searchKeyWord;
	private List<SearchType> replaceSearchTypeList;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, GlobalSearchResultActivity.class));
	}

	public static void startActivity(Context context, Category category) {
		Intent intent = new Intent(context, GlobalSearchResultActivity.class);
		intent.putExtra(EXTRA_CATEGORY_KEY, category);
		context.startActivity(intent);
	}

	public static void startActivity(Context context, String searchKeyWord) {
		Intent intent = new Intent(context, GlobalSearchResultActivity.class);
		intent.putExtra(EXTRA_SEARCH_KEY_WORD_KEY, searchKeyWord);
		context.startActivity(intent);
	}

	/**
	 * 以默认搜索词启动商品搜索
	 */
	public static void startBuyerSearchDefaultWordActivity(Context context, String hitTxt, ArrayList<SuggestVo> suggestVoList) {
		// Builds a goods search type whose hit text is marked as the default search word; it is
		// the only entry in the replacement list.
		SearchType defaultGoodsSearchType = new SearchType(VKConstants.GOODSSEARCHTYPE.getTypeName(), VKConstants.GOODSSEARCHTYPE.getIconResId(), VKConstants.GOODSSEARCHTYPE.getType(), hitTxt).setDefaultSearchWord(true);
		ArrayList<SearchType> searchTypeList = new ArrayList<>();
		searchTypeList.add(defaultGoodsSearchType);
		Intent intent = new Intent(context, GlobalSearchResultActivity.class);
		intent.putExtra(EXTRA_REPLACE_SEARCH_TYPE_LIST_KEY, searchTypeList);
		intent.putExtra("defaultTrendSuggestVoList", suggestVoList);
		context.startActivity(intent);
	}

	protected void initExtra(){
		super.initExtra();

		// A segue whose mc has a non-empty pn takes precedence, and the intent extras are then not
		// read; a category is built only when cat has both ids and a name.
		if (segue != null && segue.getMc() != null && !Util.isEmpty(segue.getMc().getPn())) {
			if (segue.getCat() != null && segue.getCat().getIds() != null && segue.getCat().getName() != null) {
				category = new Category();
				category.setWp_category_id(segue.getCat().getIdStr());
				category.setCat_name(segue.getCat().getFirstName());
			}
		} else {
			// Any of these three extras may be absent and stay null.
			category = (Category) getIntent().getSerializableExtra(EXTRA_CATEGORY_KEY);
			searchKeyWord = getIntent().getStringExtra(EXTRA_SEARCH_KEY_WORD_KEY);
			replaceSearchTypeList = (List<SearchType>) getIntent().getSerializableExtra(EXTRA_REPLACE_SEARCH_TYPE_LIST_KEY);
		}
	}

	protected View getTopSearchLayoutView() {
		return null;
	}

	protected View getTopLabelTabView() {
		return null;
	}

	protected List<SearchType> getSearchTypeList() {
		// Arrays.asList wraps the constant array, so without replacements the shared defaults are
		// returned directly.
		List<SearchType> list = Arrays.asList(VKConstants.SEARCHTYPES);
		if (replaceSearchTypeList != null) {
			List<SearchType> finalList = new ArrayList<>();
			for (SearchType searchType : list) {
				// Each type is cloned so replacement hit texts never change the shared constants.
				SearchType finalSearchType = searchType.clone();
				finalList.add(finalSearchType);
				for (SearchType replaceSearchType : replaceSearchTypeList) {
					// The first replacement of the same type wins. For example, a goods
					// replacement with hit text "x" sets the goods clone's hit text to "x" and
					// copies its default-word flag; a replacement with an empty hit text leaves
					// the clone unchanged.
					if (finalSearchType.getType() == replaceSearchType.getType()) {
						if (!Util.isEmpty(replaceSearchType.getHitTxt())) {
							finalSearchType.setHitTxt(replaceSearchType.getHitTxt());
							finalSearchType.setDefaultSearchWord(replaceSearchType.isDefaultSearchWord());
						}
						break;
					}
				}
			}
			return finalList;
		}
		return list;
	}

	protected AbstractSearchResultFragment getSearchResultFragment() {
		// Statistics are logged each time a result fragment is created.
		statistics();
		return GlobalSearchResultFragment.newInstance(category);
	}

	protected void searchStart() {
		category = null;
	}

	protected HistoryViewType getHistoryViewEnum() {
		return HistoryViewType.AUTO_WRAP;
	}

	protected boolean isShowHistoryFirst() {
		// With a category, history is never shown first; without one it is shown first only when
		// there is no keyword.
		return category != null ? false : Util.isEmpty(searchKeyWord);
	}

	protected String getDefaultShowKeyWord() {
		// Prefers the category name, then the keyword, else null.
		return category != null ? category.getCat_name() : !Util.isEmpty(searchKeyWord) ? searchKeyWord : null;
	}

	protected String getDefaultSearchKeyWord() {
		return !Util.isEmpty(searchKeyWord) ? searchKeyWord : null;
	}

	protected String getDefaultSwitchType() {
        // Requires a current search type; goods search forces no layout, while any other type
        // switches to "list".
        return getCurrSearchType().getType() == VKConstants.GOODSSEARCHTYPE.getType() ? null : "list";
    }

	@Override
	protected SuggestByKeyWordRequest getRelatedParam() {
		SuggestByKeyWordRequest param = new SuggestByKeyWordRequest();
		// A category narrows suggestions to its id; without one the filter is left unset.
		if (category != null) param.setCatgIds(category.getWp_category_id());
		return param;
	}

	@Override
	protected HotWordsDetailRequest getTrendParam() {
		HotWordsDetailRequest param = new HotWordsDetailRequest();
		if (category != null) param.setCatgIds(category.getWp_category_id());
		return param;
	}

	private void statistics() {
		if (getCurrSearchType() != null) {
			// Nothing is logged without a search type or with an empty sort value; goods searches
			// also log the search text when it is the default word, and shop searches log the shop
			// tab.
			String orderType = getCurrOrderByValue();
			if (Util.isEmpty(orderType)) {
				return;
			}
			if (getCurrSearchType().getType() == VKConstants.GOODSSEARCHTYPE.getType()) {
				IStatistics.getInstance(this).pageStatisticWithGoodsListGuideTab(orderType);
				if(isDefaultSearchWord())
					IStatistics.getInstance(this).pageStatisticWithSearch(getSearchTxt(),"default");
			}
			if (getCurrSearchType().getType() == VKConstants.SHOPSEARCHTYPE.getType()) {
				IStatistics.getInstance(this).pageStatisticWithShopGuideTab(orderType);
			}
		}
	}
}
