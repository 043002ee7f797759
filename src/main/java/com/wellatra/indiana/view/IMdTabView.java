/*
 * A bottom tab bar of four tabs whose titles, colours, icons and sort values can come from stored
 * navigation data. Construction inflates the layout, reads that data into the tabs' sort values,
 * binds each tab's views and click listener, applies the unfocused look, sets up the message badge
 * and selects the first tab by clicking it. Every selection, whether by tap, activeTabChange or
 * goToFirstTabPage, goes through tabChange. tabChange skips the current tab, sends tabs past
 * position 1 through the sign-in check, reports the new and previous sort to the listener, and
 * then swaps selection and focus styling. Tabs are addressed by array position inside the class
 * and by sort towards the listener.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.entities.HomeBottomNav;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.login.IndianaCheckLoginActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

public class IMdTabView extends LinearLayout implements View.OnClickListener{

    public final static int TAB_ID_EARN = 0;// 赚米
    public final static int TAB_ID_BUY = 1;// 夺宝
    public final static int TAB_ID_MESSAGE = 2;// 消息
    public final static int TAB_ID_MY = 3;// 个人中心
    public final static int TAB_ID_MD = 4;// 米店
    /**
     * Array position, not the TAB_ID value, decides the order and the sign-in rule. Position 0 is
     * the buy tab with sort TAB_ID_BUY and position 1 the earn tab with sort TAB_ID_EARN, and
     * initHomeBottomNavData may replace any sort.
     */
    private TabManager[] mTabManager = new TabManager[]{
            new TabManager(R.id.main_tab_buy, R.id.main_text_buy, R.id.main_img_buy, TAB_ID_BUY),// 夺宝
            new TabManager(R.id.main_tab_earn, R.id.main_text_earn, R.id.main_img_earn, TAB_ID_EARN),
            new TabManager(R.id.main_tab_message, R.id.main_text_message, R.id.tab_icon_message, TAB_ID_MESSAGE),
            new TabManager(R.id.main_tab_my, R.id.main_text_my, R.id.main_img_my, TAB_ID_MY)// 我的
    };
    private OnTabChangeListener onTabChangeListener = null;
    private Context context = null;

    private BadgeView badgeView = null;
    /**
     * Array position of the selected tab. It stays -1 until the first selection, so the first
     * tabChange has no previous tab to deselect or restyle.
     */
    private int mLastIndex = -1;
    /**
     * Sort of the previously selected tab, passed to the listener as oldSort. It stays -1 until
     * the first tabChange that gets past the sign-in check.
     */
    private int mLastSort = -1;
    private int mCurrentSort = 0;
    /**
     * Entries are matched to tabs by position: entry i gives tab i its sort, title, colours and
     * icons.
     */
    private List<HomeBottomNav> mHomeBottomNavData; //首页图标文字数据

    public IMdTabView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(21)
    public IMdTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    
	public IMdTabView(Context context) {
		this(context, null);
	}

	public IMdTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public void init(Context context)
    {
        this.context = context;

        addView(inflate(context, R.layout.imdtab_view_layout, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        initHomeBottomNavData();
        initLayout();
        initBadge();
        // 当前点击的索引的设置在布局初始化之后
        mTabManager[0].mLayout.performClick();
        // The constructor runs before setOnTabChangeListener can be called, so the initial click
        // reaches tabChange(0) with no listener and reports nothing. These fields then hold tab
        // 0's sort, just as tabChange left them.
        mLastSort = mTabManager[0].sort;
        mCurrentSort = mTabManager[0].sort;
    }

    private void initHomeBottomNavData() {
        HomeBottomNav navData = GlobalSimpleDB.getHomeBottomNavData(context,false);
        if(navData != null){
            mHomeBottomNavData = navData.getNavList();
            if(mHomeBottomNavData != null && mHomeBottomNavData.size()>0){
                // Sort values are taken in order until the first empty one, and the remaining tabs
                // keep their defaults. With stored sorts "3", "", "2", tab 0 gets sort 3 and tabs
                // 1 to 3 keep 0, 2 and 3. Sort 3 then belongs to two tabs, and activeTabChange(3)
                // picks tab 0.
                for(int i=0; i<mHomeBottomNavData.size() && i<mTabManager.length;i++){
                    if(!Util.isEmpty(mHomeBottomNavData.get(i).getSort())){
                        // parseInt throws on a non-numeric sort; entries beyond the tabs are
                        // ignored.
                        mTabManager[i].sort = Integer.parseInt(mHomeBottomNavData.get(i).getSort());
                    }else{
                        break;
                    }
                }

            }
        }
    }

    private void initLayout() {
        for (int i = 0; i < mTabManager.length; i++) {
            mTabManager[i].mLayout = (LinearLayout)findViewById(mTabManager[i].resId);
            mTabManager[i].mText = (TextView)findViewById(mTabManager[i].textResId);
            mTabManager[i].mIcon = (ImageView)findViewById(mTabManager[i].imageResId);
            // All tabs share this view's onClick, which maps the clicked view back to a position
            // by its id.
            mTabManager[i].mLayout.setOnClickListener(this);
        }
        // Must come after the loop above, because it writes into the mText and mIcon views bound
        // there.
        refreshLayoutView();
    }

    private void refreshLayoutView() {
        // Tabs without an entry keep their look; Color.parseColor throws on a null or malformed
        // colour.
        if(mHomeBottomNavData != null && mHomeBottomNavData.size()>0){
            // Only the unfocused font colour and icon are applied, to every listed tab including
            // the selected one. After setIconAndTextOnly the current tab therefore looks
            // unselected until selection moves, because tabChange ignores a click on the current
            // tab.
            for (int i = 0; i < mTabManager.length && i < mHomeBottomNavData.size(); i++) {
                mTabManager[i].mText.setText(mHomeBottomNavData.get(i).getTitle());
                String defColor = mHomeBottomNavData.get(i).getFontColor();
                mTabManager[i].mText.setTextColor(Color.parseColor(defColor));
                if(mHomeBottomNavData.get(i).getTitleIconUrl() != null) {
                    ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(i).getTitleIconUrl(), mTabManager[i].mIcon);
                }
            }
        }
    }

    private void initBadge() {
        LinearLayout msgContainer = (LinearLayout) findViewById(R.id.tab_msg_indicator_container);

        // The badge is built once around the message tab's indicator container, with a 24 dp
        // horizontal margin and 10 sp centred text on the red background.
        badgeView = new BadgeView(context, msgContainer);
        badgeView.setBadgePosition(2);
        badgeView.setBadgeMargin(Util.dpToPx(getResources(), 24), 0);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
        badgeView.setGravity(Gravity.CENTER);
    }
    
    @Override
    public void onClick(View v) {

        // A view id that matches no tab leaves index at 0, so such a click selects the first tab.
        int index = 0;
        for (int i = 0; i < mTabManager.length; i++)
        {
            if (mTabManager[i].resId == v.getId())
            {
                index = i;
                break;
            }
        }

        tabChange(index);
    }

    private void tabChange(final int index) {
        // Selecting the current tab does nothing. This also keeps goToFirstTabPage from reporting
        // again when the first tab is already current.
        if (mLastIndex == index)
        {
            return;
        }

        //拦截要登录的操作
        if (index == 0 || index == 1 || GlobalHolder.getHolder().hasSignIn()) {
            // The sign-in check uses array positions: positions 0 and 1 are always open, and
            // positions 2 and 3 need GlobalHolder's signed-in state. mCurrentSort is updated
            // before the listener runs, so a listener calling getmCurrentSort already sees the new
            // sort.
            mCurrentSort = mTabManager[index].sort;
            /**
             * 更改状态之前通知索引变化
             */
            if (onTabChangeListener != null) {
                // Example: moving from position 0 with sort 1 to position 1 with sort 0 calls
                // onTabClick(0, 1).
                onTabChangeListener.onTabClick(mCurrentSort, mLastSort);
            }


            mTabManager[index].mLayout.setSelected(true);
            if (mLastIndex >= 0) {
                mTabManager[mLastIndex].mLayout.setSelected(false);
            }
            // The new tab gets the focus colour and icon, the old tab its normal colour and icon;
            // tabs without an entry keep their look.
            if (mHomeBottomNavData != null && index < mHomeBottomNavData.size()) {
                // This block runs only when the new tab has an entry. If it has none, the previous
                // tab keeps its focus colour and icon even when it has an entry of its own.
                mTabManager[index].mText.setText(mHomeBottomNavData.get(index).getTitle());
                String defColor = mHomeBottomNavData.get(index).getFocusFontColor();
                mTabManager[index].mText.setTextColor(Color.parseColor(defColor));
                if (mHomeBottomNavData.get(index).getFocusTitleIconUrl() != null) {
                    ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(index).getFocusTitleIconUrl(), mTabManager[index].mIcon);
                }
                if (mLastIndex >= 0 && mLastIndex < mHomeBottomNavData.size()) {

                    String defAColor = mHomeBottomNavData.get(mLastIndex).getFontColor();
                    mTabManager[mLastIndex].mText.setTextColor(Color.parseColor(defAColor));
                    if (mHomeBottomNavData.get(mLastIndex).getTitleIconUrl() != null) {
                        ImageLoaderUtil.displayImage(context, mHomeBottomNavData.get(mLastIndex).getTitleIconUrl(), mTabManager[mLastIndex].mIcon);
                    }
                }

            }

            // These are stored only on a completed change. On the sign-in path they keep the old
            // tab until the callback runs tabChange again.
            mLastSort = mTabManager[index].sort;
            mLastIndex = index;
        } else {
            // When not signed in, nothing changes here; selection only moves if the login screen
            // runs the callback.
            IndianaCheckLoginActivity.startActivity(context,new Runnable() {
                @Override
                public void run() {
                    // Runs the whole check again for the same position, including the early return
                    // and the sign-in test.
                    tabChange(index);
                }
            });
        }

    }



    public void setOnTabChangeListener(OnTabChangeListener listener)
    {
        this.onTabChangeListener = listener;
    }

    public interface OnTabChangeListener
    {
        public void onTabClick(int newSort, int oldSort);
    }
    
    public class TabManager
    {
        public int resId;
        public int textResId;
        public int imageResId;
        /**
         * sort is the value reported to the listener and matched by activeTabChange. The view
         * fields stay null until initLayout fills them.
         */
        public int sort;
        public LinearLayout mLayout;
        public TextView mText;
        public ImageView mIcon;

        public TabManager(int resId, int textResId, int imageResId, int sort)
        {
            this.resId = 0;
            this.textResId = 0;
            this.imageResId = 0;
            this.sort = 0;
            this.mLayout = null;
            this.mText = null;
            this.mIcon = null;
            this.resId = resId;
            this.textResId = textResId;
            this.imageResId = imageResId;
            this.sort = sort;
        }
    }
    
    /**
     * 激活tab
     * @param sort 某个tab的order
     */
    public void activeTabChange(int sort){
        // Finds the first tab with this sort, so with duplicate sorts only the lowest position can
        // be reached, and an unknown sort does nothing. The change still passes through the
        // sign-in check in tabChange.
        for (int i = 0; i < mTabManager.length; i++){
            if(sort == mTabManager[i].sort){
                tabChange(i);
                break;
            }
        }
    }

    public int getmCurrentSort(){
        return mCurrentSort;
    }

    public void goToFirstTabPage() {
        // Goes through onClick and tabChange, so it does nothing when the first tab is already
        // selected.
        mTabManager[0].mLayout.performClick();
    }

    public void setIconAndTextOnly(HomeBottomNav homeBottomNav){
        // Replaces only the styling data. Tab sorts stay as read at construction, and later
        // tabChange calls style tabs from this new list.
        mHomeBottomNavData = homeBottomNav.getNavList();
        refreshLayoutView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerUnReadMsgCountReceiver();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void registerUnReadMsgCountReceiver(){
    }
}
