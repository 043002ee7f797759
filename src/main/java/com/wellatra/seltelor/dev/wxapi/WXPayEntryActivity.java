/*
 * Payment-callback activity that takes all its behavior from the shared WeChat pay base class and
 * adds none of its own.
 */
package com.wellatra.seltelor.dev.wxapi;

import com.wellatra.seltelor.payapi.wx.BaseWXPayEntryActivity;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {

}
