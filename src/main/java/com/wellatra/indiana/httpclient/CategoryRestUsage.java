/*
 * Wraps the shop category endpoints for listing, adding, deleting and sorting. Each method builds
 * a Category body and sends it with executeRequest and a GsonHttpResponseHandler keyed by the
 * caller's request code and tag. Parsed results reach the caller through that code and tag rather
 * than a return value.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类相关的api
 */
public class CategoryRestUsage extends BaseV2RestUsage {

    private static final String CATEGORY_ADD_RELATIVE_URL = "/category/add";
    private static final String CATEGORY_DEL_RELATIVE_URL = "/category/del";
    private static final String CATEGORY_LIST_RELATIVE_URL = "/category/lists";
    private static final String CATEGORY_SORT_RELATIVE_URL = "/category/sort";

    /**
     * 获取商铺分类
     */
    public static void categoryLists(int requestCode, String requestTag, Context context) {
        // An empty Category is sent as the body, so the list request carries no fields set here.
        executeRequest(context, CATEGORY_LIST_RELATIVE_URL, new Category(),
                new GsonHttpResponseHandler(requestCode, requestTag, new CategoryListType().getType(), false));
    }

    /**
     * 获取商铺分类(不调用父类刷新UI)
     */
    public static void categoryListsNoCallSuper(int requestCode, String requestTag, Context context) {
        // Same request as categoryLists, but the reply is parsed as CategoryListNoCallSuperType
        // and setIsCallSuperRefreshUI(false) is applied.
        executeRequest(context, CATEGORY_LIST_RELATIVE_URL, new Category(),
                new GsonHttpResponseHandler(requestCode, requestTag, new CategoryListNoCallSuperType().getType(), false).setIsCallSuperRefreshUI(false));
    }

    /**
     * 添加商铺分类
     */
    public static void categoryAdd(int requestCode, String requestTag, Context context, String categoryName) {
        Category category = new Category();
        category.setName(categoryName);
        executeRequest(context, CATEGORY_ADD_RELATIVE_URL, category, new GsonHttpResponseHandler(requestCode, requestTag, String.class, false));
    }

    /**
     * 删除商铺分类
     */
    public static void categoryDel(int requestCode, String requestTag, Context context, String categotyId) {
        Category category = new Category();
        category.setId(categotyId);
        // The reply is parsed as a Category, unlike add and sort, which expect a String.
        executeRequest(context, CATEGORY_DEL_RELATIVE_URL, category, new GsonHttpResponseHandler(requestCode, requestTag, Category.class, false));
    }

    /**
     * 给商铺分类排序
     */
    public static void categorySort(int requestCode, String requestTag, Context context, List<Category> categoryList) {
        Category category = new Category();
        // Copies only the id and sort of each entry into new Category objects, so other fields of
        // the caller's list are not sent, and an empty list sends an empty data list. Example:
        // entries (id 7, sort 2) and (id 9, sort 1) become two objects carrying just those pairs.
        List<Category> listCategory = new ArrayList<Category>();
        for (Category item : categoryList) {
            listCategory.add(new Category(item.getId(), item.getSort()));
        }
        // The cast holds because listCategory was created as an ArrayList just above.
        category.setData((ArrayList<Category>) listCategory);
        executeRequest(context, CATEGORY_SORT_RELATIVE_URL, category, new GsonHttpResponseHandler(requestCode, requestTag, String.class, false));
    }
}
