/*
 * Bit masks for web page buttons, plus a check on one mask's bits.
 */
package com.wellatra.indiana.webview.Model.BaseModel;

public class WebBtnIndex {
    public static final int BTN_MASK_MORE = 0x01, BTN_MASK_SHARE = 0x02,
            BTN_MASK_EARN_SHARE = 0x04, BTN_MASK_MY_REWARD = 0x08;

    public static boolean isBtnShow(int btn, int type) {
        // True unless btn has every bit of type set, e.g. btn 0x02 gives true for BTN_MASK_MORE
        // and false for BTN_MASK_SHARE.
        return (btn & type) != type;
    }
}
