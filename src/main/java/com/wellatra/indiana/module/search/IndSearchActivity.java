/*
 * Keyword search screen for treasure goods. It builds on AbstractSearchResultActivity, supplying a
 * custom toolbar, IndSearchFragment for results, the "list" switch type and search history type
 * 104. Tapping the keyword text either closes the screen when results are empty or toggles the
 * label tab view. The drop-down in the toolbar is shown only while results are on screen.
 */
package com.wellatra.indiana.module.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.indiana.entities.SearchType;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.base.AbstractSearchResultActivity;
import com.wellatra.indiana.ordermanager.base.AbstractSearchResultFragment;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;

import java.util.List;

public class IndSearchActivity extends AbstractSearchResultActivity {

    private MoreDropDownView moreDropDownView;
    private View topView;

    private TextView keyWordView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, IndSearchActivity.class));
    }

    @Override
    public void initUI() {
        // Runs first so that topView, keyWordView and moreDropDownView are set before the base
        // setup runs. getTopSearchLayoutView returns null until then.
        initTopView();
        super.initUI();
    }

    private void initTopView() {
        topView = inflateView(R.layout.rob_search_treasure_toolbar_indiana);
        Button backBtn = (Button) topView.findViewById(R.id.backBtn);
        keyWordView = (TextView) topView.findViewById(R.id.keywordTxtView);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        keyWordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored outside the Indiana app. If the fragment is showing its empty view, the
                // tap closes the screen instead of toggling the tab view.
                if (!Util.isIndianaApp()) return;
                if (currFragment.isEmptyViewShow()) {
                    finish();
                    return;
                }
                showOrHideLabelTabView();
            }
        });
        moreDropDownView = (MoreDropDownView) topView.findViewById(R.id.moreDropDownView);
    }

    @Override
    protected View getTopSearchLayoutView() {
        return topView;
    }

    @Override
    protected View getTopLabelTabView() {
        // No label tab view and no search type list are supplied to the base class.
        return null;
    }

    @Override
    protected List<SearchType> getSearchTypeList() {
        return null;
    }

    @Override
    protected void searchStart() {
        super.searchStart();
        // Shows the current search text in the toolbar once a search begins.
        keyWordView.setText(getSearchTxt());
    }

    @Override
    protected String getDefaultSwitchType() {
        return "list";
    }

    @Override
    protected AbstractSearchResultFragment getSearchResultFragment() {
        return IndSearchFragment.newInstance();
    }

    @Override
    protected int getSearchHistoryType() {
        return 104;
    }

    @Override
    protected void showHistoryOrResult(boolean isResult) {
        super.showHistoryOrResult(isResult);
        // In the Indiana app, the drop-down is visible for results. For history it is INVISIBLE,
        // which keeps its space in the toolbar.
        if (isResult) {
            if (Util.isIndianaApp()) {
                moreDropDownView.setVisibility(View.VISIBLE);
            }
        } else {
            if (Util.isIndianaApp()) {
                moreDropDownView.setVisibility(View.INVISIBLE);
            }

        }
    }

}
