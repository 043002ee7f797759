/*
 * Integer codes that identify kinds of UI component, such as single picture, banner or notice
 * blocks; the values have gaps, so compare against these names rather than ranges.
 */
package com.wellatra.indiana.view.UIComponent;

public class UIComponentIndex {
    /**单图*/
    public static final int SINGLE_PICTURE = 0;

    /**多图*/
    public static final int MULTI_PICTURE = 3;

    /**多个商品*/
    public static final int MULTI_GOODS = 4;

    /**导航*/
    public static final int NAVIGATOR = 5;

    /**可变菜单*/
    public static final int MENU_VIEW = 6;

    /**自动播放广告(多张图和文字)*/
    public static final int AUTO_BROADCAST = 7;

    /**banner*/
    public static final int BANNER = 13;

    /**水平滚动矩形商品列表*/
    public static final int HSCROLL_GOODS = 15;

    /**多样式UI预留区*/
    public static final int MULTI_STYLE_GOODS = 100;

    /**公告*/
    public static final int NOTICE = 101;

}
