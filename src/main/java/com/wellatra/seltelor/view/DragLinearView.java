/*
 * Grid of image items, five per row, followed by an add button, with fades for adding and deleting
 * and long-press dragging to reorder. Items are RelativeLayouts holding an image and an optional
 * delete icon; they are always inserted before the add button, which is removed at the item limit
 * and re-added through addAddImageView. Count changes reach an OnItemChangeListener from
 * addItemView, removeItemView and onViewRemoved. Drag state lives in package-private fields
 * (currLongView, isInterceptTouch, isAniming) that onTouchEvent reads and clears.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DragLinearView extends ViewGroup {

    /**
     * Column count is fixed; rows grow as needed, and maxRows matters only for the default item
     * limit.
     */
    private static final int COLUMNS = 5;

    /**
     * Blocks a new delete fade or move while set; startDelAnim sets it.
     */
    boolean isAniming = false;
    /**
     * While true, this view takes all touches from its children so a drag can follow the finger.
     */
    boolean isInterceptTouch = false;
    /**
     * Item being dragged; null when no drag is active.
     */
    View currLongView;
    OnItemViewListener onItemViewListener;
    OnAddClickListener onAddClickListener;
    private OnItemChangeListener onItemChangeListener;
    private ImageView addImageView;
    private int maxRows = 1;
    /**
     * Zero means no explicit limit, so maxRows * COLUMNS is used.
     */
    private int maxImgCount = 0;
    private int delImgResId = R.drawable.icon_del_gray;
    private boolean showAddImg = true;
    private boolean showDelBtn = true;
    private boolean disableDrag = false;
    private int spacing;

    public DragLinearView(Context context) {
        super(context);
        init();
    }

    public DragLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 8dp in pixels, truncated; at density 3.0 that is 24.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
        addImageView = new ImageView(getContext());
        addImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageView.setImageResource(R.drawable.add_icon);
        addImageView.setOnClickListener(new DragLinearAddClickListener(this));
        // Attached at construction, so an empty view shows only the add button.
        addAddImageView();
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        requestLayout();
    }

    public void setMaxImgCount(int maxImgCount) {
        this.maxImgCount = maxImgCount;
    }

    public int getMaxItemCount() {
        // With maxImgCount 0 and maxRows 2 the limit is 10; with maxImgCount 9 it is 9 whatever
        // the rows.
        return maxImgCount > 0 ? maxImgCount : maxRows * COLUMNS;
    }

    public void setDelImgResId(int delImgResId) {
        this.delImgResId = delImgResId;
    }

    public void setShowAddImg(boolean showAddImg) {
        this.showAddImg = showAddImg;
        // Removing the add button also runs onViewRemoved, which skips it, so no count change is
        // reported.
        if (!showAddImg) {
            removeView(addImageView);
        } else {
            addAddImageView();
        }
    }

    public void setShowDelBtn(boolean showDelBtn) {
        this.showDelBtn = showDelBtn;
    }

    public void setDisableDrag(boolean disableDrag) {
        this.disableDrag = disableDrag;
    }

    boolean isAddChildView(View view) {
        return view == addImageView;
    }

    void addAddImageView() {
        // Re-added only when enabled, not already attached and below the limit; addView without an
        // index puts it last.
        if (showAddImg && addImageView.getParent() == null && getItemCount() < getMaxItemCount()) {
            addView(addImageView);
        }
    }

    public int getItemCount() {
        return getItemViewList().size();
    }

    /**
     * Rebuilt on each call by filtering out the add button, so it is in display order and counting
     * costs one pass over the children.
     */
    public List<View> getItemViewList() {
        List<View> list = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            if (!isAddChildView(getChildAt(i))) {
                list.add(getChildAt(i));
            }
        }
        return list;
    }

    public void removeItemView() {
        // This also removes the add button, which is then re-added; each removed item triggers
        // onViewRemoved, followed by one more notify here.
        removeAllViews();
        addAddImageView();
        notifyItemChange();
    }

    public void addMutilItemView(LinkedList<ImageTagElement> elements) {
        addMutilItemView(elements, true);
    }

    /**
     * With anim each element is posted to the view's message queue to run later; without it each
     * is added at once through addItemView, which drops any beyond the limit.
     */
    public void addMutilItemView(LinkedList<ImageTagElement> elements, boolean anim) {
        for (ImageTagElement element : elements) {
            if (anim) {
                post(new DragLinearAddRunnable(this, element.bitmap, element.data));
            } else {
                addItemView(element.bitmap, element.data);
            }
        }
    }

    void startAddAnim(Bitmap bitmap, Object data) {
        Animation running = addImageView.getAnimation();
        if (running != null && !running.hasEnded() && isShown()) {
            // A new fade would replace the running one and drop its photo: this one waits its turn.
            postDelayed(new DragLinearAddRunnable(this, bitmap, data), 150);
            return;
        }
        Animation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(150);
        animation.setAnimationListener(new DragLinearAddAnimListener(this, bitmap, data));
        // The add button's fade plays only while it is attached here and on screen; otherwise the
        // item is added at once with its own fade-in.
        if (addImageView.getParent() == this && isShown()) {
            addImageView.startAnimation(animation);
        } else {
            addItemViewAnim(bitmap, data);
        }
    }

    /**
     * Fades the new item in over 200ms; does nothing when addItemView returned null because the
     * limit was reached.
     */
    void addItemViewAnim(Bitmap bitmap, Object data) {
        View itemView = addItemView(bitmap, data);
        if (itemView != null) {
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(200);
            animation.setAnimationListener(new DragLinearAnimListener(this));
            itemView.startAnimation(animation);
        }
    }

    private View addItemView(Bitmap bitmap, Object data) {
        // At the limit the item is not added and null is returned.
        if (getItemCount() >= getMaxItemCount()) {
            return null;
        }
        RelativeLayout itemLayout = new RelativeLayout(getContext());
        itemLayout.setTag(data);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        itemLayout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showDelBtn) {
            ImageView delView = new ImageView(getContext());
            delView.setImageResource(delImgResId);
            RelativeLayout.LayoutParams delParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            delParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            delParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            delView.setOnClickListener(new DragDelClickListener(this, itemLayout));
            itemLayout.addView(delView, delParams);
        }
        itemLayout.setOnClickListener(new DragItemClickListener(this, itemLayout, data));
        if (!disableDrag) {
            itemLayout.setOnLongClickListener(new DragLongClickListener(this));
        }
        // Insert before the add button so it stays last; when it is detached, append at the end.
        int index = addImageView.getParent() == this ? indexOfChild(addImageView) : getChildCount();
        addView(itemLayout, index);
        // Reaching the limit removes the add button; with limit 5 the fifth item fills the single
        // row exactly.
        if (getItemCount() >= getMaxItemCount()) {
            removeView(addImageView);
        }
        if (onItemViewListener != null) {
            // The listener receives the inner ImageView, not the item layout.
            onItemViewListener.onAddItem(imageView, data);
        }
        notifyItemChange();
        return itemLayout;
    }

    void startDelAnim(RelativeLayout itemLayout) {
        // Only one delete fade runs at a time, and delete taps during it are ignored.
        if (isAniming) {
            return;
        }
        isAniming = true;
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new DragViewRemoveAnimListener(this, itemLayout));
        itemLayout.startAnimation(animation);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Skips the add button and the dragged item, so removing the dragged item reports no count
        // change.
        if (!isAddChildView(child) && child != currLongView) {
            notifyItemChange();
        }
    }

    private void notifyItemChange() {
        if (onItemChangeListener != null) {
            onItemChangeListener.onChange(getItemCount());
        }
    }

    /**
     * No bitmap is made; the pressed item itself is dimmed to 60% opacity.
     */
    void createDragBitmap() {
        if (currLongView != null) {
            currLongView.setAlpha(0.6f);
        }
    }

    void startWobbleAnim() {
        if (currLongView != null) {
            // Rotates between -3 and 3 degrees about the item's center; 100ms with one reverse
            // repeat makes a 200ms wobble.
            Animation animation = new RotateAnimation(-3, 3, currLongView.getWidth() / 2, currLongView.getHeight() / 2);
            animation.setDuration(100);
            animation.setRepeatCount(1);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setAnimationListener(new DragAnimStateListener(this));
            currLongView.startAnimation(animation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag starts every event comes to onTouchEvent instead of the children.
        return isInterceptTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isInterceptTouch || currLongView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int index = indexOfPoint((int) ev.getX(), (int) ev.getY());
                // A move starts only when nothing is animating, the finger is over a different
                // child, and that child is not the add button.
                if (!isAniming && index >= 0 && index != indexOfChild(currLongView) && !isAddChildView(getChildAt(index))) {
                    // A 0.6-to-0.6 fade keeps the dimmed look while serving as a 50ms delay; its
                    // listener is given the target index.
                    Animation animation = new AlphaAnimation(0.6f, 0.6f);
                    animation.setDuration(50);
                    animation.setAnimationListener(new DragLinearRemoveAnimListener(this, index));
                    currLongView.startAnimation(animation);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores full opacity, clears the drag state and lets the parent intercept
                // touches again.
                currLongView.setAlpha(1.0f);
                currLongView = null;
                isInterceptTouch = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * Hit test against children's current bounds; -1 for gaps between items or points outside.
     */
    private int indexOfPoint(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square cell size: width 500, no padding, spacing 24 gives (500 - 96) / 5 = 80, and each
        // child is forced to exactly that in both directions.
        int itemSize = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        int itemSpec = MeasureSpec.makeMeasureSpec(Math.max(itemSize, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
        // Ceiling division that counts the add button too, so 6 children give 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // Two rows of 80 with spacing 24 give 184 plus padding, which resolveSize then fits to the
        // parent's spec.
        int height = getPaddingTop() + getPaddingBottom() + (rows > 0 ? rows * itemSize + (rows - 1) * spacing : 0);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column is i % 5 and row is i / 5, so child 7 lands in column 2 of row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /**
     * Bitmap and data tag for one item passed to addMutilItemView.
     */
    public static class ImageTagElement {
        public Bitmap bitmap;
        public Object data;

        public ImageTagElement(Bitmap bitmap, Object data) {
            this.bitmap = bitmap;
            this.data = data;
        }
    }

    /**
     * onAddItem is called from addItemView once the item is in place.
     */
    public interface OnItemViewListener {
        void onAddItem(ImageView itemImage, Object data);

        void onItemClick(View itemView, Object data);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    /**
     * Receives the item count, which excludes the add button.
     */
    public interface OnItemChangeListener {
        void onChange(int count);
    }
}
