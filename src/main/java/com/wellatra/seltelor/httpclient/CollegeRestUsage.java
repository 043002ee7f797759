/*
 * Posts article list and detail requests through the inherited post. The caller builds each
 * request object and supplies the CustomResponseHandler that deals with the reply.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.ArticleDetailObject;
import com.wellatra.seltelor.entities.ArticleListObject;

public class CollegeRestUsage extends BaseRestUsage {

	private static final String ARTICLE_LIST_RELATIVE_URL = "/info/articleList";
	private static final String ARTICLE_DETAIL_RELATIVE_URL = "/info/articleDetail";

	public static void list(Context context, ArticleListObject req, CustomResponseHandler handler){
		post(context, ARTICLE_LIST_RELATIVE_URL, req, handler);
	}
	
	public static void detail(Context context, ArticleDetailObject req, CustomResponseHandler handler){
		post(context, ARTICLE_DETAIL_RELATIVE_URL, req, handler);
	}
}
