/*
 * Lays out the item views and the add button as a grid of square cells, five per row, and lets a
 * long-press drag reorder the items. Each item is a RelativeLayout whose first child is the image
 * view and whose optional second child is the delete button. The add button is kept after the
 * items, so new items are inserted just before it. After an add, delete or drop, notifyItemChange
 * renumbers each image view's tag with its position and reports the count. A long-press sets
 * dragView, which makes onInterceptTouchEvent take the touch stream and onTouchEvent move the item
 * to the cell under the finger.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A wrapping row of image items (five to a row), each optionally with a delete button, an
 * optional add button after them, and long-press dragging to reorder.
 */
public class DragLinearView extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {

    private static final int COLUMNS = 5;

    private OnItemViewListener onItemViewListener;
    private OnItemChangeListener onItemChangeListener;
    private ImageView addImageView;
    /**
     * This, showDelBtn and disableDrag are read only when an item is built, so changing them later
     * leaves existing items as they are.
     */
    private int delImgResId = R.drawable.icon_del_gray;
    private boolean showDelBtn = true;
    private boolean disableDrag = false;
    /**
     * Fixed cell size in pixels; 0 means onMeasure derives the size from the width.
     */
    private int itemSize = 0;
    /**
     * Gap between cells: 8dp converted to pixels, e.g. 24px at density 3.
     */
    private int spacing;
    /**
     * The item being dragged; it is non-null only from a long-press until the next up or cancel.
     */
    private View dragView;

    public DragLinearView(Context context) {
        super(context);
        init();
    }

    public DragLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
        addImageView = new ImageView(getContext());
        addImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addImageView.setImageResource(R.drawable.add_icon);
        addImageView.setOnClickListener(this);
        // The add button is the first child, so every item inserted at its index ends up in front
        // of it.
        addView(addImageView);
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public void setDelImgResId(int delImgResId) {
        this.delImgResId = delImgResId;
    }

    public void setShowAddImg(boolean showAddImg) {
        addImageView.setVisibility(showAddImg ? VISIBLE : GONE);
    }

    public void setShowDelBtn(boolean showDelBtn) {
        this.showDelBtn = showDelBtn;
    }

    public void setDisableDrag(boolean disableDrag) {
        this.disableDrag = disableDrag;
    }

    public int getItemCount() {
        // Builds a new list on each call, so this is linear in the child count.
        return getItemViewList().size();
    }

    /**
     * The item views in order; each carries its data (the image address) as its tag.
     */
    public List<View> getItemViewList() {
        List<View> list = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            // The add button is left out even when it is hidden.
            if (getChildAt(i) != addImageView) {
                list.add(getChildAt(i));
            }
        }
        return list;
    }

    /**
     * Appends the elements in order before the add button, then renumbers and notifies once for
     * the whole batch.
     */
    public void addMutilItemView(LinkedList<ImageTagElement> elements) {
        for (ImageTagElement element : elements) {
            addItemView(element);
        }
        notifyItemChange();
    }

    /**
     * Replaces the items with the given ones, each shown itemSize pixels square; meant for rows
     * of a list that are bound again when recycled.
     */
    public void addMutilItemViewByListView(LinkedList<ImageTagElement> elements, int itemSize) {
        this.itemSize = itemSize;
        // getItemViewList returns a new list, so removing views while looping over it does not
        // skip any.
        for (View itemView : getItemViewList()) {
            removeView(itemView);
        }
        addMutilItemView(elements);
    }

    private void addItemView(ImageTagElement element) {
        RelativeLayout itemLayout = new RelativeLayout(getContext());
        // The item layout keeps the element's data as its tag; the image view's tag is later
        // overwritten with the item's index.
        itemLayout.setTag(element.data);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(this);
        if (!disableDrag) {
            imageView.setOnLongClickListener(this);
        }
        if (element.bitmap != null) {
            imageView.setImageBitmap(element.bitmap);
        } else if (element.data != null) {
            String path = element.data.toString();
            String lower = path.toLowerCase();
            String uri = lower.startsWith("http://") || lower.startsWith("https://") ? path : "file://" + path;
            ImageLoaderUtil.displayImage(getContext(), uri, imageView);
        }
        // The image must be child 0: onClick tells image from delete button by this position, and
        // notifyItemChange tags child 0.
        itemLayout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showDelBtn) {
            ImageView delView = new ImageView(getContext());
            delView.setImageResource(delImgResId);
            delView.setOnClickListener(this);
            RelativeLayout.LayoutParams delParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            delParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            delParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            itemLayout.addView(delView, delParams);
        }
        // Inserting at the add button's index places the new item before it.
        addView(itemLayout, indexOfChild(addImageView));
    }

    private void notifyItemChange() {
        List<View> items = getItemViewList();
        // Each image view gets its index as its tag, e.g. the third item's image gets 2, so a
        // click handler given the image view can read its position.
        for (int i = 0; i < items.size(); i++) {
            ((ViewGroup) items.get(i)).getChildAt(0).setTag(i);
        }
        if (onItemChangeListener != null) {
            onItemChangeListener.onChange(items.size());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == addImageView) {
            if (onItemViewListener != null) {
                onItemViewListener.onAddClick();
            }
        } else if (v instanceof ImageView && ((ViewGroup) v.getParent()).getChildAt(0) != v) {
            // The add button was handled above; an ImageView that is not its parent's first child
            // is a delete button, so its whole item is removed.
            removeView((View) v.getParent());
            notifyItemChange();
        } else if (onItemViewListener != null) {
            onItemViewListener.onItemViewClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The pressed view is the image, and its parent is the item that moves; it is dimmed to
        // 60% while dragged.
        dragView = (View) v.getParent();
        dragView.setAlpha(0.6f);
        // Stops a scrolling ancestor from taking over the gesture during the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, every touch is intercepted so that moves reach onTouchEvent here instead
        // of the child.
        return dragView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int index = indexOfPoint((int) ev.getX(), (int) ev.getY());
                // Moves only over another cell that is not the add button: dragging the first item
                // over the third removes it and reinserts it at index 2, shifting the others down.
                if (index >= 0 && index != indexOfChild(dragView) && getChildAt(index) != addImageView) {
                    removeView(dragView);
                    addView(dragView, index);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragView.setAlpha(1.0f);
                dragView = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Tags and the listener are updated once, on drop, not on every move.
                notifyItemChange();
                break;
        }
        return true;
    }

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
        // Without a fixed size, five cells and four gaps share the inner width: width 1080, no
        // padding, spacing 24 gives (1080 − 96) / 5 = 196.
        int size = itemSize > 0 ? itemSize : (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        // Clamped at 0 so a width narrower than the gaps cannot give a negative size.
        int itemSpec = MeasureSpec.makeMeasureSpec(Math.max(size, 0), MeasureSpec.EXACTLY);
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A GONE child, such as the hidden add button, takes no cell and is not counted.
            if (child.getVisibility() != GONE) {
                child.measure(itemSpec, itemSpec);
                count++;
            }
        }
        // Rounds up: 6 visible children give (6 + 4) / 5 = 2 rows, so the height is 2 × 196 + 24 =
        // 416 plus padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + (rows > 0 ? rows * size + (rows - 1) * spacing : 0);
        // The full width is always taken; the height follows the parent's constraint through
        // resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // position counts only visible children: position 7 is column 2, row 1, so left =
            // paddingLeft + 2 × (196 + 24) = paddingLeft + 440.
            int left = getPaddingLeft() + (position % COLUMNS) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (position / COLUMNS) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            position++;
        }
    }

    /**
     * A bitmap shown directly, or data whose string form is used as the image path or URL when the
     * bitmap is null; the data also becomes the item's tag.
     */
    public static class ImageTagElement {
        public Bitmap bitmap;
        public Object data;

        public ImageTagElement(Bitmap bitmap, Object data) {
            this.bitmap = bitmap;
            this.data = data;
        }
    }

    public interface OnItemViewListener {
        void onAddClick();

        void onItemViewClick(View view);
    }

    /**
     * Called with the item count after each add, delete or drop.
     */
    public interface OnItemChangeListener {
        void onChange(int count);
    }
}
