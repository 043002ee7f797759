/*
 * setHomeListViewAnim does nothing. getTabMenuHeight returns the measured height of
 * VDNewMainActivity's main_tabview, or 0 for any other context or while that view is null.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.wellatra.seltelor.home.VDNewMainActivity;

public class HomeAnimUtil {

    public static void setHomeListViewAnim(Fragment fragment, final ListView homeListView) {
        //当前不做处理
    }

    /**
     * 获取菜单页面总的高度
     *
     * @param context 主页面Activity
     * @return 高度
     */
    private static int getTabMenuHeight(Context context) {
        if (context instanceof VDNewMainActivity) {
            View main_tabview = ((VDNewMainActivity) context).main_tabview;
            if (main_tabview != null) {
                // The measured height stays 0 until the tab view has been measured.
                return main_tabview.getMeasuredHeight();
            }
        }
        return 0;
    }
}
