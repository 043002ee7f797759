/*
 * Holds only the action string; it declares no receiving code.
 */
package com.wellatra.indiana.receiver;

/**
 * 夺宝登录状态变化的本地广播
 */
public class IndChangedReceiver {
    public static final String ACTION_INDIANA = "com.wellatra.indiana.action.INDIANA_CHANGED";
}
