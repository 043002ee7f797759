/*
 * Holds integer codes for kinds of page component, such as pictures, navigator, menus, banners,
 * notices and goods lists, as public constants. The codes are sparse and not ordered by kind:
 * small values sit beside 100 to 102 and 1001.
 */
package com.wellatra.seltelor.view.UIComponent;

public class UIComponentIndex {

	public static final int MULTI_STYLE_GOODS = 100; // 多种样式中的商品接口

	public static final int NOTICE = 101; // 公告

	public static final int FIGHT_OR_HSCROLL_GOODS = 102; // 拼团和左右滑动商品样式

	public static final int SINGLE_PICTURE = 0;

	public static final int WEB_VIEW = 1001;

	public static final int MULTI_PICTURE = 3;

	public static final int NAVIGATOR = 5;

	public static final int MENU_VIEW = 6;

	public static final int AUTO_BROADCAST = 7;

	public static final int BUYER_NOTICE = 11;

	public static final int BANNER = 13;

	public static final int HSCROLL_GOODS = 15;

	public static final int MENU_VIEW_WITH_LABLE = 17;

	public static final int FIGHT_GOODS = 18;

	public static final int TRYOUT_GOODS = 25;

	/**
	 * Declared last even though its value, 4, falls among the small codes above.
	 */
	public static final int MULTI_GOODS = 4;

}
