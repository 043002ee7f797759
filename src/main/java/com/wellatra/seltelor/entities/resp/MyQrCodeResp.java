/*
 * Holds the text and image strings for a QR code page, an official-version flag, an untyped share
 * value and a bottom action object. Each field has a getter and setter that store and return it
 * unchanged. Strings and objects start null, and official starts false.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

/**
 * Serializing an instance succeeds only when share and bottomButton hold serializable objects or
 * null; the String and boolean fields serialize as they are.
 */
public class MyQrCodeResp implements Serializable{
	private String logo										= null; // 用户Logo
	private String avatar									= null;//用户头像
	private String slogan									= null; // 用户名称
	private String topBackground							= null; // 上方背景图片
	private String arrow									= null; // 扫一扫下箭头图片
	private String fingerprint								= null; // 扫一扫下指示文字
	private String expHint									= null; // 用户口号
	private String qrcode									= null; // 二维码
	private String background								= null;	//优雅背景图
	private String frontgroud								= null; // 经典前景图
	private String guideImage								= null;//二维码下方文案提示
	private String mwhitebackgroud							= null;//微盟版本 白色主题
	private String mgraybackgroud							= null;//微盟版本 灰色主题
	
	/**
	 * Defaults to false, so an instance where setOfficial is never called reads as the
	 * non-official case.
	 */
	private boolean official							= false;		//微盟 官方版本
	
	/**
	 * These accessors sit above the bottomButton declaration; Java lets a method use a field
	 * declared later in the class, so the order has no effect.
	 */
	public BottomObject getBottomButton() {
		return bottomButton;
	}

	public void setBottomButton(BottomObject bottomButton) {
		this.bottomButton = bottomButton;
	}

	/**
	 * Typed as Object, so any value can be stored; callers check it with instanceof and cast
	 * before use, since getShare gives no type guarantee.
	 */
	private Object share										= null;

	private BottomObject bottomButton						= null; // 底部操作区
	
	

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getTopBackground() {
		return topBackground;
	}

	public void setTopBackground(String topBackground) {
		this.topBackground = topBackground;
	}

	public String getArrow() {
		return arrow;
	}

	public void setArrow(String arrow) {
		this.arrow = arrow;
	}

	public String getFingerprint() {
		return fingerprint;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public String getExpHint() {
		return expHint;
	}

	public void setExpHint(String expHint) {
		this.expHint = expHint;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getFrontgroud() {
		return frontgroud;
	}

	public void setFrontgroud(String frontgroud) {
		this.frontgroud = frontgroud;
	}

	public String getGuideImage() {
		return guideImage;
	}

	public void setGuideImage(String guideImage) {
		this.guideImage = guideImage;
	}

	public boolean isOfficial() {
		return official;
	}

	public void setOfficial(boolean official) {
		this.official = official;
	}

	public String getMwhitebackgroud() {
		return mwhitebackgroud;
	}

	public void setMwhitebackgroud(String mwhitebackgroud) {
		this.mwhitebackgroud = mwhitebackgroud;
	}

	public String getMgraybackgroud() {
		return mgraybackgroud;
	}

	public void setMgraybackgroud(String mgraybackgroud) {
		this.mgraybackgroud = mgraybackgroud;
	}

	public Object getShare() {
		return share;
	}

	public void setShare(Object share) {
		this.share = share;
	}

	

}
