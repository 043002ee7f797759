/*
 * Single-bit flags for the top-right web buttons.
 */
package com.wellatra.seltelor.webview.Model.BaseModel;

/**
 * Web层右上角按钮的声明
 * */
public class WebBtnIndex {
	public final static int BTN_MASK_MORE = 0x00000001;	// 更多按钮
	public final static int BTN_MASK_SHARE = 0x00000002;	// 分享按钮
	public final static int BTN_MASK_EARN_SHARE = 0x00000004;	// 赚钱分享按钮
	public final static int BTN_MASK_MY_REWARD = 0x00000008;	// 我的赚钱按钮
	
	
	/**
	 * True unless all bits of on_off are set in btn, so a set bit hides the button; btn 3 with
	 * share (2) gives false.
	 */
	public static boolean isBtnShow(int btn, int on_off) {
		return (btn & on_off) != on_off;
	}

}
