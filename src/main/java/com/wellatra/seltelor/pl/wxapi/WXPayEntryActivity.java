package com.wellatra.seltelor.pl.wxapi;

import com.wellatra.seltelor.payapi.wx.BaseWXPayEntryActivity;

/**
 * 微信支付结果回调Activity
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {

}
