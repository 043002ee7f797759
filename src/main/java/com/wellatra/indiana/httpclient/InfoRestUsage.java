/*
 * Static wrappers for basic-information requests, such as bank and courier lists, logistics
 * tracking, slide images, decoration templates and categories. Each method builds a request
 * entity, fills only the fields it needs, and passes it to the inherited executeRequest with a
 * relative path and a GsonHttpResponseHandler tagged with taskId and identification. Nothing is
 * returned; the result arrives later through that handler. decorateLists, frontCoverMito and
 * slideShowMito call the same endpoint and differ only in the mito_type string they send.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BankInfo;
import com.wellatra.indiana.entities.ExpressInfo;
import com.wellatra.indiana.entities.LogisticsExpress;
import com.wellatra.indiana.entities.LogisticsInfo;
import com.wellatra.indiana.entities.Model.CategoryInfo;
import com.wellatra.indiana.entities.ShopDecorationTemplate;
import com.wellatra.indiana.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.indiana.entities.SlideShow;
import com.wellatra.indiana.utils.Util;

/**
 * 
 *Description:  基础信息相关接口
 */
public class InfoRestUsage extends BaseV2RestUsage {
	
	/**
	 * Paths are relative and passed to executeRequest as given; EXPRESS_MULTIIMAGES_RELATIVE_URL
	 * points under /info, not /express, despite its prefix.
	 */
	private static final String BANK_LIST_RELATIVE_URL = "/info/bankList";
	private static final String CATEGORY_LISTS_RELATIVE_URL = "/info/getAllCategory";
	private static final String DECORATE_LISTS_RELATIVE_URL = "/decorate/decorateLists";
	private static final String EXPRESS_LIST_RELATIVE_URL = "/express/expresslist";
	private static final String EXPRESS_INDEX_RELATIVE_URL = "/express/index";
	private static final String EXPRESS_MULTIIMAGES_RELATIVE_URL = "/info/multiimages";

	public static void bankList(int taskId,String identification, Context context){
	    // The response target is a reflective Type from BankListType rather than a Class, so the
	    // handler can describe a parameterised result.
	    executeRequest(context,BANK_LIST_RELATIVE_URL, new BankInfo(), new GsonHttpResponseHandler(taskId,identification, new BankListType().getType(),false));
	}
	
	public static void expressList(int taskId,String identification, Context context){
	    // Unlike the other calls, the loading flag is turned off with a chained
	    // setShowLoading(false) on the handler instead of a constructor argument.
	    executeRequest(context,EXPRESS_LIST_RELATIVE_URL, new ExpressInfo(), new GsonHttpResponseHandler(taskId,identification, new ExpressListType().getType()).setShowLoading(false));
	}
	
	public static void expressIndex(int taskId,String identification, Context context,String postid,String express,String order_no){
		LogisticsInfo logisticsInfo=new LogisticsInfo();
		logisticsInfo.setPostid(postid);
		logisticsInfo.setExpress(express);
		// order_no is set only when non-empty, so a null or blank value leaves that field unset;
		// postid and express are copied as given, even when null.
		if(!Util.isEmpty(order_no))logisticsInfo.setOrder_no(order_no);
	    executeRequest(context,EXPRESS_INDEX_RELATIVE_URL, logisticsInfo, new GsonHttpResponseHandler(taskId,identification, LogisticsExpress.class,false));
	}
	
	public static void multiimages(int taskId,String identification, Context context){
		SlideShow slideShow =  new SlideShow();
		// The code is a fixed constant, so callers cannot choose another image group; SlideShow is
		// used both as the request body and as the class the response is parsed into.
		slideShow.setCode("tuijian");
	    executeRequest(context,EXPRESS_MULTIIMAGES_RELATIVE_URL, slideShow, new GsonHttpResponseHandler(taskId,identification, SlideShow.class,false));
	}
	
	public static void decorateLists(int taskId,String identification, Context context){
	 
		ShopDecorationTemplate shopDecorationTemplate =  new ShopDecorationTemplate();
		// Passes two false flags to the handler, unlike the single flag in most calls here; the
		// sibling methods below repeat this with "6" and "5".
		shopDecorationTemplate.setMito_type("7");
		executeRequest(context,DECORATE_LISTS_RELATIVE_URL, shopDecorationTemplate, new GsonHttpResponseHandler(taskId,identification, ShopDecorationTemplateResponseObj.class,false,false));
	 
	}
	
	public static void frontCoverMito(int taskId,String identification, Context context){
		 
		ShopDecorationTemplate shopDecorationTemplate =  new ShopDecorationTemplate();
		shopDecorationTemplate.setMito_type("6");
		executeRequest(context,DECORATE_LISTS_RELATIVE_URL, shopDecorationTemplate, new GsonHttpResponseHandler(taskId,identification, ShopDecorationTemplateResponseObj.class,false,false));
	 
	}
	
	public static void slideShowMito(int taskId,String identification, Context context){
		 
		ShopDecorationTemplate shopDecorationTemplate =  new ShopDecorationTemplate();
		shopDecorationTemplate.setMito_type("5");
		executeRequest(context,DECORATE_LISTS_RELATIVE_URL, shopDecorationTemplate, new GsonHttpResponseHandler(taskId,identification, ShopDecorationTemplateResponseObj.class,false,false));
	 
	}
	
	public static void getAllCategoryList(int taskId,String identification,Context context,boolean isGlobalBuy,String pn){
		CategoryInfo categoryInfo=new CategoryInfo();
		// Both values are copied without checks; pn is sent as the caller's string.
		categoryInfo.setGlobalBuy(isGlobalBuy);
		categoryInfo.setPn(pn);
		executeRequest(context,CATEGORY_LISTS_RELATIVE_URL, categoryInfo, new GsonHttpResponseHandler(taskId,identification, new CategoryListType().getType(),false));
	}
}
