/*
 * Sends the article list and article detail requests by posting caller-built body objects to two
 * relative paths through the inherited post. Each reply goes straight to the
 * JsonHttpResponseHandler the caller supplies, so paging and article ids travel inside those body
 * objects.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.wellatra.indiana.entities.ArticleDetailObject;
import com.wellatra.indiana.entities.ArticleListObject;

/**
 * 微学院api
 */
public class CollegeRestUsage extends BaseRestUsage {
    private static final String ARTICLE_LIST_RELATIVE_URL = "/info/articleList";
    private static final String ARTICLE_DETAIL_RELATIVE_URL = "/info/articleDetail";

    /**
     * 微学院列表接口
     */
    public static void list(Context context, ArticleListObject articleListObject, JsonHttpResponseHandler responseHandler) {
        post(context, ARTICLE_LIST_RELATIVE_URL, articleListObject, responseHandler);
    }

    /**
     * 微学院详情接口
     */
    public static void detail(Context context, ArticleDetailObject articleDetailObject, JsonHttpResponseHandler responseHandler) {
        post(context, ARTICLE_DETAIL_RELATIVE_URL, articleDetailObject, responseHandler);
    }
}
