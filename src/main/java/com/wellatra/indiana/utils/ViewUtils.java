/*
 * Helpers for views built in code: measureView measures a view that may have no parent,
 * generateViewId hands out ids from one shared atomic counter, and spToPx converts text sizes.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    /**
     * The next generated view id, starting from 1.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * 测量子view：宽按布局参数，高按固定值或不限
     */
    public static void measureView(View view) {
        try {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            // A view with no layout params is measured as if it were MATCH_PARENT wide and
            // WRAP_CONTENT tall.
            if (p == null) {
                p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // With an unspecified parent spec of 0, a fixed width such as 200 px is exact, while
            // MATCH_PARENT and WRAP_CONTENT both become unspecified, so the view takes its natural
            // width.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
            int childHeightSpec;
            // Only a positive fixed height is exact. A height of 0, MATCH_PARENT (-1) and
            // WRAP_CONTENT (-2) all measure unbounded.
            if (p.height > 0) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(childWidthSpec, childHeightSpec);
        } catch (Exception e) {
            // A view that throws while measuring is logged and keeps whatever size it had.
            e.printStackTrace();
        }
    }

    /**
     * 利用AtomicInteger获取唯一ID,参考View.generateViewId()
     */
    public static int generateViewId() {
        // Compare-and-set loop: if another thread moved the counter between the read and the set,
        // it retries with the new value, so no two callers get the same id before the counter
        // wraps.
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            // 0x00FFFFFF itself is still returned, and the call after it gets 1.
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static int spToPx(float sp, Context context) {
        // Rounds to the nearest pixel like Util.sp2px: 13 sp at scaledDensity 1.5 gives 19.5 +
        // 0.5, which becomes 20.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
