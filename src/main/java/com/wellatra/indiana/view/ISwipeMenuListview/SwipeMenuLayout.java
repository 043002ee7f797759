/*
 * One list row: the content view fills the frame, and a horizontal strip of menu buttons sits just
 * past its right edge. mOffset, clamped between zero and the total menu width, shifts both to the
 * left in onLayout, so a larger offset reveals more of the menu. SwipeMenuListView feeds touch
 * events to onSwipe, which tracks the drag from the down point and on release snaps fully open or
 * closed. Button clicks report the row position and button index back to the list.
 */
package com.wellatra.indiana.view.ISwipeMenuListview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends FrameLayout implements View.OnClickListener {

    public static final int STATE_CLOSE = 0;
    public static final int STATE_OPEN = 1;

    private View mContentView;
    private LinearLayout mMenuView;
    private SwipeMenu mMenu;
    private SwipeMenuListView mListView;
    private int mPosition;
    private int mOffset;
    private int mDownOffset;
    private float mDownX;

    public SwipeMenuLayout(View contentView, SwipeMenuListView listView) {
        super(contentView.getContext());
        mListView = listView;
        mMenuView = new LinearLayout(getContext());
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        setContentView(contentView);
        addView(mMenuView);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setContentView(View contentView) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        // The view is detached from any old parent first, since addView throws for a child that
        // already has one.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Keeps the content's own height setting, or wrap when it has none, but forces full width.
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(contentView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setMenu(SwipeMenu menu, int position) {
        mMenu = menu;
        mPosition = position;
        mMenuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            LinearLayout itemView = new LinearLayout(getContext());
            // The id is the item's index, which onClick passes on as the clicked menu index.
            itemView.setId(i);
            itemView.setGravity(Gravity.CENTER);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setBackgroundDrawable(item.getBackground());
            itemView.setOnClickListener(this);
            if (!TextUtils.isEmpty(item.getTitle())) {
                TextView titleView = new TextView(getContext());
                titleView.setText(item.getTitle());
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextSize(item.getTitleSize());
                titleView.setTextColor(item.getTitleColor());
                itemView.addView(titleView);
            }
            // Each button is its item's width and the row's full height.
            mMenuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Every rebind starts closed.
        closeMenu();
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
            width += mMenu.getMenuItem(i).getWidth();
        }
        return width;
    }

    /**
     * Any offset above zero counts as open, including a partly dragged menu.
     */
    public boolean isOpen() {
        return mOffset > 0;
    }

    public int getState() {
        return isOpen() ? STATE_OPEN : STATE_CLOSE;
    }

    void onSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownOffset = mOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset follows the finger from where the drag began: moving 50px left from
                // an offset of 0 gives 50.
                setOffset(mDownOffset + (int) (mDownX - event.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release it snaps: with a 200px menu, an offset above 100 opens fully to 200,
                // and 100 or less closes to 0.
                setOffset(mOffset > getMenuWidth() / 2 ? getMenuWidth() : 0);
                break;
        }
    }

    private void setOffset(int offset) {
        // Dragging right past closed stays at 0, and dragging left past fully open stays at the
        // menu width.
        mOffset = Math.max(0, Math.min(offset, getMenuWidth()));
        requestLayout();
    }

    public void smoothCloseMenu() {
        setOffset(0);
    }

    public void closeMenu() {
        mOffset = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Must follow super.onMeasure, which sets the height used here; the strip gets exactly the
        // summed item width.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // With width 720 and offset 200, the content spans −200 to 520 and a 200px menu spans 520
        // to 720.
        mContentView.layout(-mOffset, 0, width - mOffset, mContentView.getMeasuredHeight());
        mMenuView.layout(width - mOffset, 0, width - mOffset + getMenuWidth(), height);
    }

    @Override
    public void onClick(View v) {
        // The list decides whether the menu closes afterwards.
        mListView.onMenuItemClick(this, mPosition, mMenu, v.getId());
    }
}
