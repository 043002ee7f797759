/*
 * Maps a channel index to its share-channel name from a fixed table of twelve entries.
 */
package com.wellatra.seltelor.webview.Model;

import java.io.Serializable;

/**
 * Web层分享渠道的定义
 * */
public class WebViewShareChannel implements Serializable{
	
	/** 下标即渠道序号*/
	private static final String[] shareChannel = {"weixin", "timeline", "weibo", "qzone", "qq", 
													"qweibo", "yixin", "ytimeline", "renren",
													"message", "copy", "qrcode"};
	
	public WebViewShareChannel(){}
	
	/**
	 * Indexes 0 to 11 return an entry; 12 or any negative index returns null.
	 */
	public static String getChannelByIndex(int index){
		if(index >= 0 && index < shareChannel.length){
			return shareChannel[index];
		}
		return null;
	}
}
