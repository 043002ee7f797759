package com.wellatra.seltelor.qa.wxapi;

import com.wellatra.seltelor.payapi.wx.BaseWXPayEntryActivity;

/**
 * Des:微信支付
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
