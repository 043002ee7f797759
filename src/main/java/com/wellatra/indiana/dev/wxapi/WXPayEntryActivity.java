/*
 * Empty subclass that exposes the inherited WeChat pay result handling under this package's wxapi
 * class name.
 */
package com.wellatra.indiana.dev.wxapi;

import com.wellatra.indiana.payapi.wx.BaseWXPayEntryActivity;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {

}
