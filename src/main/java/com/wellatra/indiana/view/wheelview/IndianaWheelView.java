/*
 * Scrolling picker that draws adapter strings in rows twice the text size tall, centred on
 * currentItem between two marker lines. Touches go through a GestureDetector to
 * WheelGestureListener, which moves the wheel through doScroll or starts a fling on the shared
 * Scroller. WheelScrollHandler then reposts a message each step and feeds Scroller deltas into
 * doScroll, and a finished scroll calls justify to snap to the nearest row. scrollingOffset holds
 * the pixel shift from currentItem's rest position; doScroll turns each whole row of it into a
 * currentItem change that listeners hear about.
 */
package com.wellatra.indiana.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.wellatra.indiana.view.wheelview.adapter.WheelAdapter;

import java.util.LinkedList;
import java.util.List;

public class IndianaWheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLLING_DURATION = 400;
    /**
     * Offsets of at most this many pixels count as settled in justify.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    /**
     * Handler codes: a finished MESSAGE_SCROLL chain ends in justify, and a finished
     * MESSAGE_JUSTIFY chain ends scrolling.
     */
    static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;

    WheelAdapter adapter;
    int currentItem = 0;
    boolean isCyclic = false;
    boolean isScrollingPerformed;
    /**
     * Positive values move the text down, toward earlier items.
     */
    int scrollingOffset;
    /**
     * The last Scroller Y read, so each handler step can turn the new Y into a delta.
     */
    int lastScrollY;
    Scroller scroller;
    Handler animationHandler;
    private GestureDetector gestureDetector;
    private Paint textPaint;
    private Paint linePaint;
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    public IndianaWheelView(Context context) {
        super(context);
        init(context);
    }

    public IndianaWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // With long press off, holding still before dragging does not stop the scroll callbacks.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        animationHandler = new WheelScrollHandler(this);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        // Clamps the index to the new list: current 7 with five items becomes 4, and an empty list
        // gives 0; listeners are not told.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(adapter.getItemsCount() - 1, 0);
        }
        invalidateTxt();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        invalidateTxt();
    }

    private void invalidateTxt() {
        // Layout is redone because the measured size depends on the text size and on the longest
        // item.
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void notifyChangingListeners(int newValue) {
        notifyChangingListeners(currentItem, newValue);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Cyclic mode wraps the index, so with five items -7 becomes 3 and 12 becomes 2; otherwise
        // an out-of-range index is ignored.
        if (index < 0 || index >= adapter.getItemsCount()) {
            if (isCyclic) {
                while (index < 0) {
                    index += adapter.getItemsCount();
                }
                index %= adapter.getItemsCount();
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                // Animated moves let doScroll change currentItem row by row, so listeners hear
                // each step.
                scroll(index - currentItem, SCROLLING_DURATION);
            } else {
                scrollingOffset = 0;
                int old = currentItem;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
        }
    }

    private void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        lastScrollY = scrollingOffset;
        int offset = itemsToScroll * getItemHeight();
        // The Scroller runs from the current offset to itemsToScroll rows. Because the handler
        // passes lastScrollY minus the new Y, a rising Y shrinks scrollingOffset and advances the
        // item.
        scroller.startScroll(0, lastScrollY, 0, offset - lastScrollY, time);
        setNextMessage(MESSAGE_SCROLL);
        startScrolling();
    }

    int getItemHeight() {
        // At least 1 px, since doScroll and onDraw divide by it; 32 px text gives 64 px rows.
        return Math.max((int) (textPaint.getTextSize() * 2), 1);
    }

    void setNextMessage(int message) {
        // Pending messages are dropped so only one animation chain runs.
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    void startScrolling() {
        isScrollingPerformed = true;
    }

    void finishScrolling() {
        isScrollingPerformed = false;
        invalidate();
    }

    void doScroll(int delta) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int itemsCount = adapter.getItemsCount();
        scrollingOffset += delta;
        // Counts whole rows in the offset; integer division truncates toward zero. With 64 px
        // rows, offset 0 and delta 150, count is 2 and pos is two items earlier.
        int count = scrollingOffset / getItemHeight();
        int pos = currentItem - count;
        if (isCyclic) {
            while (pos < 0) {
                pos += itemsCount;
            }
            pos %= itemsCount;
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemsCount) {
                count = currentItem - itemsCount + 1;
                pos = itemsCount - 1;
            }
        } else {
            pos = Math.max(pos, 0);
            pos = Math.min(pos, itemsCount - 1);
        }
        // Saved because setCurrentItem(pos, false) resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * getItemHeight();
        // Caps a positive offset within the view height: height 320 and offset 700 give 380.
        if (getHeight() > 0 && scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        int itemHeight = getItemHeight();
        boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() : currentItem > 0;
        // An offset past half a row moves a row plus 1 px toward the next item, so the animation
        // crosses it. With 64 px rows, 40 becomes -25, and the wheel settles one item earlier with
        // 1 px left.
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
            if (offset < 0) {
                offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
            }
        }
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        // A fling is consumed by the detector, and its own chain ends in justify, so only an
        // unconsumed finger lift snaps here.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a width limit, the width is the longest item's character count, at least 4,
        // times the text size, plus padding.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int maxLength = adapter != null ? adapter.getMaximumLength() : 0;
            width = (int) (Math.max(maxLength, 4) * textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        }
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int itemsCount = adapter.getItemsCount();
        // Rows drawn on each side of the centre, with one extra for partly visible rows: height
        // 320 with 64 px rows gives 3.
        int range = getHeight() / itemHeight / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = -range; i <= range; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                // Also wraps negative indexes: with five items, -1 becomes 4.
                index = ((index % itemsCount) + itemsCount) % itemsCount;
            } else if (index < 0 || index >= itemsCount) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // drawText takes a baseline, so half of ascent plus descent is subtracted to centre
            // the glyphs on the row.
            float y = centerY + i * itemHeight + scrollingOffset - (fm.ascent + fm.descent) / 2;
            textPaint.setColor(i == 0 && scrollingOffset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }

    /**
     * Called on each currentItem change from setCurrentItem, including row steps during scrolling,
     * but not when setAdapter clamps the index.
     */
    public interface OnWheelChangedListener {
        void onChanged(IndianaWheelView wheel, int oldValue, int newValue);
    }
}
