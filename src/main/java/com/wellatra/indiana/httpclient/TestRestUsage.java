/*
 * Posts a caller-built MarketProduct to /goods/add through BaseRestUsage's post, with the caller's
 * loopj handler receiving the reply.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.MarketProduct;

/**
 * 测试 API
 *
 * goods/add相关测试请放在该类中
 *
 */
public class TestRestUsage extends BaseRestUsage {

    private static final String GOODS_ADD_RELATIVE_URL = "/goods/add";

    public static void testAdd(Context ctx, MarketProduct params, com.loopj.android.http.JsonHttpResponseHandler respHandler) {
        post(ctx, GOODS_ADD_RELATIVE_URL, params, respHandler);

    }
}
