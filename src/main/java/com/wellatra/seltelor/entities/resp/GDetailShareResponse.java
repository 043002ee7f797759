/*
 * Exposes two public fields with no accessors: a picture info and a String-keyed map of
 * WebViewShare entries. Both stay null until assigned.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.util.HashMap;

public class GDetailShareResponse extends BaseRequest{
	
	public PictureInfo pictureInfo;//分享图广告信息

	/**
	 * HashMap.get on a key with no entry returns null, so callers check each lookup.
	 */
	public HashMap<String, WebViewShare> webViewShare;//分享分销信息

}
