/*
 * Lets a view be dragged within the bounds of the holder's image. On press it stores the finger's
 * offset from the view's margins in the owner fields _xDelta and _yDelta. Each move places the
 * view at the finger position minus that offset, clamped to the image, and copies the result into
 * the caller's offsets array. The view must sit in a RelativeLayout, since its layout params are
 * cast to that type.
 */
package com.wellatra.seltelor.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class DragTouchListener implements View.OnTouchListener {
    final MultiPicPagerAdapter owner;

    final MultiPicPagerAdapter.ViewHolder holder;
    /**
     * Output shared with the caller: index 0 receives the top margin and index 1 the left margin,
     * in pixels.
     */
    final int[] offsets;

    DragTouchListener(MultiPicPagerAdapter owner, MultiPicPagerAdapter.ViewHolder holder, int[] offsets) {
        this.owner = owner;
        this.holder = holder;
        this.offsets = offsets;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // Example: a press at raw X 300 on a view with left margin 100 stores 200, so a
                // later move to X 350 gives a left margin of 150.
                owner._xDelta = X - parms.leftMargin;
                owner._yDelta = Y - parms.topMargin;

                break;

            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

                layoutParams.leftMargin = X - owner._xDelta;
                layoutParams.topMargin = Y - owner._yDelta;

                // These are the largest margins that keep the whole view inside the image. If the
                // view is larger than the image they go negative; the second clamp then applies
                // and the margin ends up negative.
                int bottomMargin = holder.imageView.getMeasuredHeight() - v.getMeasuredHeight();
                int rightMargin = holder.imageView.getMeasuredWidth() - v.getMeasuredWidth();
                if (layoutParams.topMargin < 0) {
                    layoutParams.topMargin = 0;
                }
                if (layoutParams.topMargin > bottomMargin) {
                    layoutParams.topMargin = bottomMargin;
                }
                if (layoutParams.leftMargin < 0) {
                    layoutParams.leftMargin = 0;
                }
                if (layoutParams.leftMargin > rightMargin) {
                    layoutParams.leftMargin = rightMargin;
                }

                offsets[0] = layoutParams.topMargin;
                offsets[1] = layoutParams.leftMargin;

                v.setLayoutParams(layoutParams);
                break;
        }
        v.invalidate();
        // Returning true consumes the down event, so the move events of the same gesture keep
        // arriving here.
        return true;
    }
}
