/*
 * Mutable holder for one order-list bottom button: label, background and text-color resource ids,
 * and an action string.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

/**
 * 订单列表底部按钮
 */
public class BottomButton {
    public String text;
    public int backgroundRes;
    public int textColorRes;
    public String action;

    public BottomButton(String text, int backgroundRes, int textColorRes, String action) {
        this.text = text;
        this.backgroundRes = backgroundRes;
        this.textColorRes = textColorRes;
        this.action = action;
    }
}
