package com.wellatra.indiana.ordermanager;

/**
 * 支付成功
 */
public class PaySuccessActivity extends IndPayResultActivity {
}
