/*
 * Four-tab bottom bar: init inflates the tab layout, loads each tab's sort from cached navigation
 * data, binds each tab's views, applies cached titles, colours and icons, and then selects the
 * first tab. A tap, goToFirstTabPage or activeTabChange all go through tabChange. tabChange skips
 * a repeat selection and gates index 3 on sign-in. It then notifies the listener with sort values,
 * swaps the selected state and the focused and normal styling, and records the last index and
 * sort.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.HomeBottomNav;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class IDbTabView extends LinearLayout implements View.OnClickListener{

    /**
     * These match the default sort values 0 to 3 given to the four TabManager entries; cached
     * navigation data can replace those sorts, and then the constants no longer line up with tab
     * positions.
     */
    public static final int INDIANA = 0;
    public static final int ALLGOODS = 1;
    public static final int LASTPUBLISH = 2;
    public static final int MYINDIANA = 3;

    /**
     * One entry per tab, in screen order. tabChange and mLastIndex work with indexes into this
     * array, while the listener receives the entries' sort values.
     */
    private TabManager[] mTabManager = new TabManager[] {
            new TabManager(this, R.id.home_tab_one, R.id.home_tab_text_one,R.id.home_tab_image_one, 0),
            new TabManager(this, R.id.home_tab_two, R.id.home_tab_text_two, R.id.home_tab_image_two,1),
            new TabManager(this, R.id.home_tab_three, R.id.home_tab_text_three,R.id.home_tab_image_three, 2),
            new TabManager(this, R.id.home_tab_four, R.id.home_tab_text_four, R.id.home_tab_image_four,3),
    };

    public interface OnTabChangeListener {
        /**
         * current is the sort of the newly chosen tab and last the sort of the tab chosen before
         * it; both are TabManager.sort values, not positions.
         */
        public void onTabClick(int current, int last);
    }

    /**
     * Per-tab configuration from the cache or from setIconAndTextOnly; entry i styles tab i. It
     * may be null or hold fewer than four entries, so each use checks its size first.
     */
    private List<HomeBottomNav> mHomeBottomNavData;

    private OnTabChangeListener onTabChangeListener = null;
    private Context context = null;
    private BadgeView badgeView = null;
    public IDbTabView(Context context) {
        this(context, null);
    }

    public IDbTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IDbTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IDbTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        View root = inflate(context, R.layout.i_home_tabview, null);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Sorts are loaded before initLayout, and views must be bound before the performClick
        // below, because onClick reaches mLayout.
        initHomeBottomNavData();
        initLayout();

        //默认选中第一个标签
        mTabManager[0].mLayout.performClick();
        // performClick runs onClick and tabChange(0) at once; no listener can be set during
        // construction, so no callback fires. Both sorts are then set to tab 0's sort, so the next
        // change reports tab 0 as the last one.
        mLastSort = mTabManager[0].sort;
        mCurrentSort = mTabManager[0].sort;
    }

    private void initHomeBottomNavData() {
        HomeBottomNav cacheHomeBottomNavInfo = GlobalSimpleDB.getHomeBottomNavData(context);
        if (cacheHomeBottomNavInfo != null) {
            mHomeBottomNavData = cacheHomeBottomNavInfo.getNavList();
            if (mHomeBottomNavData != null && mHomeBottomNavData.size() > 0) {
                // Cached entries beyond the four tabs are ignored, and a non-numeric sort
                // throws from parseInt.
                for (int i = 0; i < mHomeBottomNavData.size() && i < mTabManager.length; i++) {
                    // An empty sort ends the loop, so this tab and all later ones keep their
                    // default sort even if later entries have one.
                    if (Util.isEmpty(mHomeBottomNavData.get(i).getSort())) {
                        break;
                    }
                    mTabManager[i].sort = Integer.parseInt(mHomeBottomNavData.get(i).getSort());
                }
            }
        }
    }

    private void initLayout() {
        for (int i = 0; i < mTabManager.length; i++) {
            // Each id must exist in the inflated layout with the view type cast to here; a missing
            // one leaves a null mLayout, and setOnClickListener then throws.
            mTabManager[i].mLayout = (LinearLayout) findViewById(mTabManager[i].resId);
            mTabManager[i].mText = (TextView) findViewById(mTabManager[i].textResId);
            mTabManager[i].mIcon = (ImageView) findViewById(mTabManager[i].imageResId);
            mTabManager[i].mLayout.setOnClickListener(this);
        }
        refreshLayoutView();
    }

    private void refreshLayoutView() {
        // Needs valid colour strings; tabs without an entry keep their current look, and
        // Color.parseColor throws on a bad or null colour.
        if (mHomeBottomNavData != null && mHomeBottomNavData.size() > 0) {
            for (int i = 0; i < mTabManager.length && i < mHomeBottomNavData.size(); i++) {
                mTabManager[i].mText.setText(mHomeBottomNavData.get(i).getTitle());
                mTabManager[i].mText.setTextColor(Color.parseColor(mHomeBottomNavData.get(i).getFontColor()));
                if (mHomeBottomNavData.get(i).getTitleIconUrl() != null) {
                    ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(i).getTitleIconUrl(), mTabManager[i].mIcon);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A view that matches no tab falls back to index 0.
        int clickIndex = 0;
        for (int i = 0; i < mTabManager.length; i++) {
            if (mTabManager[i].resId == v.getId()) {
                clickIndex = i;
                break;
            }
        }
        tabChange(clickIndex);
    }


    /**
     * 当前点击的sort.
     */
    private int mCurrentSort = 0;

    /**
     *上次点击的sort.
     */
    private int mLastSort = -1;

    private void tabChange(int i) {
        // Reselecting the current tab does nothing, so the listener gets no repeated callback.
        if (mLastIndex == i) {
            return;
        }

        //还没有登录，去登录
        if (i == 3 && !GlobalHolder.getHolder().hasSignIn()) {
            // The login screen opens, and selection, sorts and mLastIndex stay unchanged, so the
            // same tab can be tapped again after signing in.
            MainLoginActivity.startActivity(context);
            return;
        }
        //发出通知。

        mCurrentSort = mTabManager[i].sort;
        // The listener runs before the selected state and colours change, while mLastSort still
        // holds the previous tab's sort.
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabClick(mCurrentSort,mLastSort);
        }

        mTabManager[i].mLayout.setSelected(true);

        // -1 means nothing was selected yet; only the first change, made from init, sees it.
        if (mLastIndex >= 0) {
            mTabManager[mLastIndex].mLayout.setSelected(false);
        }

        // Focused colour and icon are applied only if tab i has a config entry; the previous tab
        // gets its normal colour and icon back only if it has one too.
        if (mHomeBottomNavData != null && i < mHomeBottomNavData.size()) {
            mTabManager[i].mText.setText(mHomeBottomNavData.get(i).getTitle());
            mTabManager[i].mText.setTextColor(Color.parseColor(mHomeBottomNavData.get(i).getFocusFontColor()));
            if (mHomeBottomNavData.get(i).getFocusTitleIconUrl() != null) {
                ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(i).getFocusTitleIconUrl(), mTabManager[i].mIcon);
            }
            if (mLastIndex >= 0 && mLastIndex < mHomeBottomNavData.size()) {
                mTabManager[mLastIndex].mText.setTextColor(Color.parseColor(mHomeBottomNavData.get(mLastIndex).getFontColor()));
                if (mHomeBottomNavData.get(mLastIndex).getTitleIconUrl() != null) {
                    ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(mLastIndex).getTitleIconUrl(), mTabManager[mLastIndex].mIcon);
                }
            }
        }

        // Both are recorded only after a completed change; the sign-in return above leaves them as
        // they were.
        mLastSort = mTabManager[i].sort;
        mLastIndex  = i;
    }

    private int mLastIndex = -1;

    /**
     * Holds one tab's resource ids and sort; the view fields stay null until initLayout finds
     * them.
     */
    public static class TabManager {
        final IDbTabView owner;

        public TabManager(IDbTabView owner, int resId, int textResId,int imageResId, int sort) {
            this.owner = owner;
            this.resId = resId;
            this.sort = sort;
            this.textResId = textResId;
            this.imageResId = imageResId;
        }

        public int resId = 0;
        public int textResId = 0;
        public int imageResId = 0;
        public int sort = 0;
        public LinearLayout mLayout = null;
        public TextView mText = null;
        public ImageView mIcon = null;
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    /**
     * Selects by sort value, not position: with cached sorts 2, 0, 1, 3, activeTabChange(2) picks
     * index 0. An unknown sort changes nothing, and a match goes through the same checks as a tap,
     * including the sign-in gate.
     */
    public void activeTabChange(int current) {
        for (int i = 0; i < mTabManager.length; i++) {
            if (current == mTabManager[i].sort) {
                tabChange(i);
                break;
            }
        }
    }

    /**
     * Return current tab sort.
     */
    public int getmCurrentSort() {
        // Holds tab 0's sort from init until a later change completes.
        return mCurrentSort;
    }

    /**
     * Go to first tab page
     */
    public void goToFirstTabPage() {
        // Goes through onClick, so it does nothing when tab 0 is already selected.
        mTabManager[0].mLayout.performClick();
    }


    public void setIconAndTextOnly(HomeBottomNav hm) {
        // Re-applies only titles, normal colours and normal icons, to the selected tab as well;
        // sort values stay as loaded in init.
        mHomeBottomNavData = hm.getNavList();
        refreshLayoutView();
    }
}
