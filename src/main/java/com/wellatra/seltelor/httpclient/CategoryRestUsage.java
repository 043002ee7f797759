/*
 * Calls the category list, add, delete and reorder endpoints. Each method fills a Category with
 * just the fields that call needs. It posts the Category through executeRequest with a
 * GsonHttpResponseHandler built with false as its fourth argument.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.ResponseObj;

import java.util.ArrayList;
import java.util.List;

public class CategoryRestUsage extends BaseV2RestUsage{
	private static final String CATEGORY_LIST_RELATIVE_URL = "/category/lists";
	private static final String CATEGORY_ADD_RELATIVE_URL = "/category/add";
	private static final String CATEGORY_DEL_RELATIVE_URL = "/category/del";
	private static final String CATEGORY_SORT_RELATIVE_URL = "/category/sort";

	public static void categoryLists(int requestId, String tag, Context context) {
		// An empty Category is sent as the body; the result is parsed through a type token into
		// ResponseObj<Category>, whose datalist holds the categories.
		executeRequest(context, CATEGORY_LIST_RELATIVE_URL, new Category(), new GsonHttpResponseHandler<ResponseObj<Category>>(requestId, tag, new CategoryResponseToken().getType(), false));
	}
	
	/**
	 * Only name is set. The reply is kept as a String.
	 */
	public static void categoryAdd(int requestId, String tag, Context context, String name) {
		Category category = new Category();
		category.setName(name);
		executeRequest(context, CATEGORY_ADD_RELATIVE_URL, category, new GsonHttpResponseHandler<String>(requestId, tag, String.class, false));
	}
	
	/**
	 * Only id is set. The reply is parsed as a Category.
	 */
	public static void categoryDel(int requestId, String tag, Context context, String id) {
		Category category = new Category();
		category.setId(id);
		executeRequest(context, CATEGORY_DEL_RELATIVE_URL, category, new GsonHttpResponseHandler<Category>(requestId, tag, Category.class, false));
	}
	
	/**
	 * Each input category is rebuilt from only its id and sort, and the copies go into the data
	 * list of a new outer Category. Three categories give a data list of three id/sort pairs. An
	 * empty list sends an empty data list, and a null list throws NullPointerException in the
	 * loop.
	 */
	public static void categorySort(int requestId, String tag, Context context, List<Category> categories) {
		Category category = new Category();
		ArrayList<Category> data = new ArrayList<Category>();
		for(Category cg : categories){
			data.add(new Category(cg.getId(), cg.getSort()));
		}
		category.setData(data);
		executeRequest(context, CATEGORY_SORT_RELATIVE_URL, category, new GsonHttpResponseHandler<String>(requestId, tag, String.class, false));
	}
}
