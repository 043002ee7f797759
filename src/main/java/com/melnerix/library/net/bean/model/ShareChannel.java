package com.melnerix.library.net.bean.model;

import java.io.Serializable;

/**
 * 分享渠道
 * 
 */
public class ShareChannel implements Serializable {

	/**
	 * 新朋友圈
	 */
	private ShareItem timeline;

	/**
	 * QQ好友
	 */
	private ShareItem qq;

	/**
	 * QQ空间
	 */
	private ShareItem qzone;

	/**
	 * 微信好友
	 */
	private ShareItem weixin;

	/**
	 * @return timeline
	 */
	public ShareItem getTimeline() {
		// Each channel getter returns null when that channel was not supplied, so callers must
		// check before sharing to it.
		return timeline;
	}

	/**
	 * @param timeline
	 *            要设置的 timeline
	 */
	public void setTimeline(ShareItem timeline) {
		this.timeline = timeline;
	}

	/**
	 * @return qq
	 */
	public ShareItem getQq() {
		return qq;
	}

	/**
	 * @param qq
	 *            要设置的 qq
	 */
	public void setQq(ShareItem qq) {
		this.qq = qq;
	}

	/**
	 * @return qzone
	 */
	public ShareItem getQzone() {
		return qzone;
	}

	/**
	 * @param qzone
	 *            要设置的 qzone
	 */
	public void setQzone(ShareItem qzone) {
		this.qzone = qzone;
	}

	/**
	 * @return weixin
	 */
	public ShareItem getWeixin() {
		return weixin;
	}

	/**
	 * @param weixin
	 *            要设置的 weixin
	 */
	public void setWeixin(ShareItem weixin) {
		this.weixin = weixin;
	}

}
