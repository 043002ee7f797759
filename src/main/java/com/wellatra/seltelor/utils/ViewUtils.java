/*
 * Static view helpers: sizing a ListView to the total height of its rows, measuring a view against
 * its own layout params, handing out view ids from a shared atomic counter, and enabling
 * JavaScript with an extended user agent on a WebView. The methods are independent; only
 * generateViewId keeps state, in sNextGeneratedId.
 */
package com.wellatra.seltelor.utils;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {
    // 设置动态listview的高度
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to sum, so the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        View view = null;
        // Uses the list's current width with UNSPECIFIED mode; measure(width, 0) below also leaves
        // the height unconstrained, because 0 encodes UNSPECIFIED with size 0.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.UNSPECIFIED);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            // Passing back the previous row as convertView lets the adapter reuse one view; layout
            // params are set only on the first pass.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(width,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(width, 0);
            totalHeight += view.getMeasuredHeight();// 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds the rows and the dividers between them, e.g. three rows of 100px with a 2px divider
        // give 300 + 2 × 2 = 304; with no rows the result is minus one divider height.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * 测量子view
     *
     * @param view
     */
    public static void measureView(View view) {
        try {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            // A view without params is measured as MATCH_PARENT by WRAP_CONTENT; these defaults
            // are not attached to the view.
            if (p == null) {
                p = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // A parent spec of 0 means UNSPECIFIED with no padding, so a fixed width becomes
            // exact, while MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0,
                    p.width);
            int lpHeight = p.height;
            int childHeightSpec;
            // Only a positive fixed height is exact; zero, MATCH_PARENT and WRAP_CONTENT are all
            // measured unconstrained.
            if (lpHeight > 0) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                        View.MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(childWidthSpec, childHeightSpec);
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers get no error.
            e.printStackTrace();
        }
    }

    /**
     * The next generated view id, starting from 1.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);


    /**
     * 利用AtomicInteger获取唯一ID,参考View.generateViewId()
     * @return An ID that can be used for View.setId().
     * @see View#generateViewId()
     */
    public static int generateViewId() {
        // This compare-and-set loop hands out the current value and stores the next, retrying if
        // another thread moved the counter in between; at 0x00FFFFFF it returns that value and
        // stores 1.
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * 初始化WebView设置
     * @param webView
     */
    public static void setWebView(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            // 在原userAgent后追加应用自身的userAgent字段
            webView.getSettings().setUserAgentString(
                    webView.getSettings().getUserAgentString() + " "
                            + Util.getUserAgent());
        }
    }
}
