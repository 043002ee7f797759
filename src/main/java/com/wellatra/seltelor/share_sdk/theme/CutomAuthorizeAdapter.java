/*
 * Hides the ShareSDK logo on the authorization page once the base class has finished creating it.
 */
package com.wellatra.seltelor.share_sdk.theme;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class CutomAuthorizeAdapter extends AuthorizeAdapter {
		public  void onCreate() {
			super.onCreate();
			// hide小图标
			hideShareSDKLogo();
		
		}
	}
