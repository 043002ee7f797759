package com.wellatra.indiana.wxapi;

import com.wellatra.indiana.payapi.wx.BaseWXPayEntryActivity;

/**
 * 微信支付回调
 */

public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
