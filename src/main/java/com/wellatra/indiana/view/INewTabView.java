/*
 * A five-tab bottom bar that reports each selection by array position. Construction inflates the
 * layout, binds each tab's layout to the shared click listener, builds badges for the message and
 * contacts containers, and selects the first tab by clicking it. On a change, onClick maps the
 * clicked view to a position, hides the contacts badge when that tab is chosen, notifies the
 * listener with the new and old positions, and then moves the selected state. There is no sign-in
 * check and no styling from stored data.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

/**
 * 新版tab view包含5个tab
 * 首页，消息，发现，通讯录和我
 *
 */
public class INewTabView extends LinearLayout implements View.OnClickListener{

    /**
     * These constants equal the array positions in mTabManager. hideBadgeView reads
     * mTabManager[TAB_ID_CONTACT], so the array order and these values must change together.
     */
    public final static int TAB_ID_HOME= 0;// 首页
    public final static int TAB_ID_MESSAGE = 1;//消息
    public final static int TAB_ID_DISCOVER = 2;// 发现
    public final static int TAB_ID_CONTACT = 3;// 通讯录
    public final static int TAB_ID_MY = 4;// 我
    private TabManager[] mTabManager = new TabManager[]{
            new TabManager(R.id.main_tab_homepage),
            new TabManager(R.id.main_tab_message),
            new TabManager(R.id.main_tab_discover),
            new TabManager(R.id.main_tab_contact),
            new TabManager(R.id.main_tab_my)
    };
    private OnTabChangeListener onTabChangeListener = null;
    private Context context = null;

    private BadgeView badgeView = null;
    private BadgeView badgeViewContacts = null;
    /**
     * Position of the selected tab, -1 before the first click; the listener receives it as
     * oldIndex.
     */
    private int mLastIndex = -1;

    public INewTabView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(21)
    public INewTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public INewTabView(Context context) {
        this(context, null);
    }

    public INewTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(Context context)
    {
        this.context = context;

        addView(inflate(context, R.layout.inewtab_view_layout, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initLayout();
        initBadge();
        // 当前点击的索引的设置在布局初始化之后
        mTabManager[0].mLayout.performClick();
    }

    private void initLayout() {
        for (int i = 0; i < mTabManager.length; i++) {
            mTabManager[i].mLayout = (LinearLayout)findViewById(mTabManager[i].resId);
            mTabManager[i].mLayout.setOnClickListener(this);
        }
    }



    private void initBadge() {
        LinearLayout msgContainer = (LinearLayout) findViewById(R.id.tab_msg_indicator_container);
        LinearLayout contactsContainer = (LinearLayout) findViewById(R.id.tab_contacts_indicator_container);

        // Both badges use badge position 2 with the same text size and background. Only the
        // horizontal margin differs: 8 dp for messages and 15 dp for contacts.
        badgeView = new BadgeView(context, msgContainer);
        badgeView.setBadgePosition(2);
        badgeView.setBadgeMargin(Util.dpToPx(getResources(), 8), 0);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
        badgeView.setGravity(Gravity.CENTER);

        badgeViewContacts = new BadgeView(context, contactsContainer);
        badgeViewContacts.setBadgePosition(2);
        badgeViewContacts.setBadgeMargin(Util.dpToPx(getResources(), 15), 0);
        badgeViewContacts.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeViewContacts.setBackgroundResource(R.drawable.badgeview_red_background);
        badgeViewContacts.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {

        // A view id that matches no tab falls back to position 0.
        int index = 0;
        for (int i = 0; i < mTabManager.length; i++)
        {
            if (mTabManager[i].resId == v.getId())
            {
                index = i;
                break;
            }
        }

        if (mLastIndex != index)
        {
            // Gets the clicked view's id, so only a change to the contacts tab hides a badge; the
            // message badge is not touched here.
            hideBadgeView(v.getId()); // hide badge if shown
            if (onTabChangeListener != null)
            {
                // Example: going from contacts to messages calls onTabClick(1, 3). The first
                // selection in init reports nothing, because it runs inside the constructor before
                // a listener can be set.
                onTabChangeListener.onTabClick(index, mLastIndex);
            }

            mTabManager[index].mLayout.setSelected(true);

            if (mLastIndex >= 0)
            {
                mTabManager[mLastIndex].mLayout.setSelected(false);
            }

            mLastIndex = index;
        }
    }

    //only for options that have BadgeView
    private void hideBadgeView(int resId){
        // Compares resource ids, not positions. isShown also needs every parent to be visible, so
        // a badge inside a hidden parent is left as it is.
        if(mTabManager[TAB_ID_CONTACT].resId == resId){
            if(badgeViewContacts!=null && badgeViewContacts.isShown()){
                badgeViewContacts.hide();
            }
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener)
    {
        this.onTabChangeListener = listener;
    }

    public interface OnTabChangeListener
    {
        public void onTabClick(int newIndex, int oldIndex);
    }

    public class TabManager
    {
        public int resId;
        public LinearLayout mLayout;

        public TabManager(int resId)
        {
            this.resId = 0;
            this.mLayout = null;
            this.resId = resId;
        }
    }

}
