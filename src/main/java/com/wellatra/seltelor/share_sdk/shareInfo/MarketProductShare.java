/*
 * Builds the title, text, link and image that get shared for one marketing product, separately for
 * each share platform. The constructor stores the product and then has MutiShareFields initialise
 * itself for the platform list, passing this object in. For each platform, setSelf hands a
 * BaseShareFields to setShareInfo. That method picks one of six content builders by product kind,
 * overrides the image for group-buy promotions, adds platform tracking to the buy URL and copies
 * everything into the fields. All builders read the same marketProduct field, and the builder for
 * multi-picture sharing also passes the product to MultiPicture's static setter.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.common.Constants;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.share_sdk.ShareMappingConstants;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.multiImage.MultiPicture;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;
import java.util.List;

/**
 * 营销商品的分享信息
 * 
 */
public class MarketProductShare implements ICustomShareFields {
	/**
	 * Constructed with a reference to this object and filled by initData; getMutiMap returns its
	 * map of per-platform fields.
	 */
	private MutiShareFields mutiFields;
	/**
	 * The product that every builder reads; it is assigned once in the constructor and never
	 * replaced.
	 */
	private MarketProduct marketProduct;

	public MarketProductShare(List<Platform> platformList,
			MarketProduct marketProduct) {
		// Assigned before MutiShareFields is created and initData runs, so any call back into
		// setSelf during that initialisation already finds a product; reversing these lines would
		// leave it null at that point.
		this.marketProduct = marketProduct;
		mutiFields = new MutiShareFields(this);
		mutiFields.initData(platformList);
	}

	@Override
	public void setSelf(String platformName, BaseShareFields selfFields) {
		setShareInfo(platformName, selfFields);
	}

	@Override
	public HashMap<String, BaseShareFields> getMutiMap() {
		return mutiFields.getMutiMap();
	}

	/**
	 * Reads the shop title through the application singleton, so a shop must be loaded before this
	 * runs. The result depends only on the product and the platform name, so calling it again for
	 * the same platform writes the same values.
	 */
	public void setShareInfo(String platformName, BaseShareFields shareParams) {

		String qrCodeUrl = marketProduct.getQrCodeUrl();
		String shopName = MdSellerApplication.getInstance().getShop()
				.getTitle();
		String shareUrl = marketProduct.getBuy_url();
		// Prefers pic_url and falls back to index_image only when Util.isEmpty reports pic_url as
		// empty.
		String shareImageUrl = Util.isEmpty(marketProduct.getPic_url()) ? marketProduct
				.getIndex_image() : marketProduct.getPic_url();
		Constants.GoodsType goodsType = marketProduct.getGoodsTypeFromServer();
		ShareContent shareContent;
		// The order of these checks decides which wording wins. Global-buy goods take precedence
		// over every goods type, and a non-null pintuan is only considered after the three server
		// goods types. For example, a seckill product that also carries a pintuan gets the seckill
		// wording, not the group-buy wording.
		if (marketProduct.isGlobalBuysGoodsType()) {// 跨境海外购商品
			shareContent = getShareGlobalGoodsNormal(platformName, shopName);
		} else if (goodsType == Constants.GoodsType.TYPE_YIYUANGOU) {
			shareContent = getShareYiYuanGouGoodsNormal(platformName, shopName);
		} else if (goodsType == Constants.GoodsType.TYPE_MIAOSHA) {
			shareContent = getShareKillGoodsNormal(platformName, shopName);
		} else if (goodsType == Constants.GoodsType.TYPE_ZHUANCHANG) {
			shareContent = getShareZhuanChangGoodsNormal(platformName, shopName);
		} else if (marketProduct.getPintuan() != null) { // 拼团商品
			shareContent = getShareTuanGouGoodsNormal(platformName);
		} else {//普通商品
			shareContent = getShareGoodsNormal(platformName, shopName);
		}
		// Runs after whichever builder was chosen, so a group-buy promotion share image replaces
		// the product image for every product with such a pintuan, including global-buy goods.
		if (marketProduct.getPintuan() != null && marketProduct.getPintuan().getPlatformPromotionInfo() != null
				&& !Util.isEmpty(marketProduct.getPintuan().getPlatformPromotionInfo().getShare_img())){
			shareImageUrl = marketProduct.getPintuan().getPlatformPromotionInfo().getShare_img();
		}
		String title = shareContent.title;
		String text = shareContent.text;
		String subTitle = shareContent.subTitle;

		// The URL is rewritten for the platform once, before any use, so the link appended to the
		// text and the titleUrl and url fields are all the same string.
		shareUrl = ShareMappingConstants.appendShareUrl(shareUrl, platformName);
		// For these four platforms the link goes into the body text itself. The SMS and link texts
		// built above end with a colon or a space, so the URL follows them directly. For example,
		// ordinary goods produce "...立刻购买 " followed immediately by the URL.
		if (SinaWeibo.NAME.equals(platformName)
				|| TencentWeibo.NAME.equals(platformName)
				|| ShortMessage.NAME.equals(platformName)
				|| Link.NAME.equals(platformName)) { 
			//短信，新浪、腾讯微博 ,分享链接
			text = text + shareUrl;
		}

		shareParams.setTitle(title);
		shareParams.setSubTitle(subTitle);
		// The QR code URL is written only for products that are not self goods; for self goods the
		// field keeps whatever value it already held.
		if (!marketProduct.isSelfGoods()) {
			shareParams.setQrcodeUrl(qrCodeUrl);
		}
		shareParams.setText(text);
		shareParams.setTitleUrl(shareUrl);
		shareParams.setUrl(shareUrl);
		shareParams.setImageUrl(shareImageUrl);
	}

	/**
	 * 返回专场商品分享的内容
	 * 
	 * @return
	 */
	private ShareContent getShareZhuanChangGoodsNormal(String platformName,
			String shopName) {
		ShareContent shareContent = new ShareContent();
		// The discount prefix is empty unless the discount is positive. A whole number drops its
		// decimals: 8.0 becomes "8折 ", while 8.5 stays "8.5折 ".
		float discountInt = marketProduct.getDiscountInt();
		String discount = "";
		if(discountInt>0){
			if((int)discountInt==discountInt){
				discount = (int)discountInt+"折 ";
			}else{
				discount = discountInt+"折 ";
			}
		}
		String price = getPrice();
		// Platform names that match none of these branches return a ShareContent whose fields are
		// all still null.
		if (Wechat.NAME.equals(platformName)) { // 微信
			shareContent.title = "【萌小店特卖"+discount+"低至：¥ "+price+"】高性价比推荐,必看的一款商品！";
			shareContent.text = "【" + shopName + "】" + marketProduct.getTitle();
		} else if (WechatMoments.NAME.equals(platformName)) { // 朋友圈
			shareContent.title = "【萌小店特卖"+discount+"低至¥ "+price+"】" + marketProduct.getTitle();
			shareContent.text = "";
		} else if (SinaWeibo.NAME.equals(platformName)) { // 新浪微博
			// The Weibo platforms get a null title; the whole message sits in the text, to which
			// setShareInfo then appends the link.
			shareContent.title = null;
			shareContent.text = "萌小店特卖"+discount+"低至：¥ "+price+" "+marketProduct.getTitle()
					+ "】 客官，向你血荐一件" + shopName
					+ "的热销特卖好货，超高性价比，点击购买哦！";
		} else if (QZone.NAME.equals(platformName)) { // QQ空间
			shareContent.title = "萌小店特卖"+discount+"低至：¥ "+price+" 高性价比好货   抢购好时机";
			shareContent.text = marketProduct.getTitle();
		} else if (QQ.NAME.equals(platformName)) { // QQ 
			shareContent.title = "萌小店特卖"+discount+"低至：¥ "+price;
			shareContent.text = marketProduct.getTitle();
		} else if (TencentWeibo.NAME.equals(platformName)) { // 腾讯微博
			shareContent.title = null;
			shareContent.text = "【萌小店特卖"+discount+"低至：¥ "+price+" "+marketProduct.getTitle()+"】 客官，向你血荐一件"
					+ shopName + "的热销特卖好货，超高性价比，点击购买哦！";
		} else if (ShortMessage.NAME.equals(platformName)) { // 短信
			shareContent.text = "我向你推荐一件好货：萌小店特卖"+discount+"低至：¥ "+price+" "+"【"+ shopName+"】"+marketProduct.getTitle()+"，点击链接购买："; 
		} else if (Link.NAME.equals(platformName)) {// 链接
			shareContent.text = "我向你推荐一件好货：萌小店特卖"+discount+"低至：¥ "+price+" "+"【"+ shopName+"】"+marketProduct.getTitle()+"，点击链接购买："; 
		} else if (QRCode.NAME.equals(platformName)) { // 二维码
			// Only the QR code branch sets subTitle. It is shown together with the QR image, whose
			// URL setShareInfo supplies.
			shareContent.text = "仅售" + price + "元的特卖好货";
			shareContent.subTitle = "扫描下面二维码可直接购买";
		} else if (MultiPicture.NAME.equals(platformName)) {//多图
			// For multi-picture sharing the content stays empty; the only effect is handing the
			// product to MultiPicture through its static setter.
			MultiPicture.setMarketProduct(marketProduct);
		}
		return shareContent;
	}

	/**
	 * 返回团购商品分享的内容
	 * 
	 * @return
	 */
	private ShareContent getShareTuanGouGoodsNormal(String platformName) {
		ShareContent shareContent = new ShareContent();
		// The pintuan is itself a MarketProduct. If it is null, leastMember and price stay null
		// and both of their derived strings stay empty.
		MarketProduct pintuan = marketProduct.getPintuan();
		String leastMember = null;
		if (pintuan != null) {
			leastMember = pintuan.getGroupLeastMember();
		}
		String leastMemberStr = "";
		// Example: a least member count of "3" gives "3人团". A pintuan price of "29.9" gives
		// "只卖29.9元，", so the WeChat title reads "...3人团只卖29.9元，快来拼团吧！".
		if (!TextUtils.isEmpty(leastMember)) {// 成团最小团员数量
			leastMemberStr = leastMember + "人团";
		}
		String price = getPinTuanPrice(pintuan);
		String priceStr = "";
		if (!TextUtils.isEmpty(price)) {// 拼团价格
			priceStr="只卖"+price+"元，";
		}
		String shopName = "【萌小店】";

		if (Wechat.NAME.equals(platformName)) { // 微信
			shareContent.title = "给你推荐一件很好的拼团商品，"+leastMemberStr+priceStr+"快来拼团吧！";
			shareContent.text = marketProduct.getTitle();
		} else if (WechatMoments.NAME.equals(platformName)) { // 朋友圈
			shareContent.title = shopName+"给你推荐一件很好的拼团商品，"+leastMemberStr+priceStr+"快来拼团吧！";
			shareContent.text = "";
		} else if (SinaWeibo.NAME.equals(platformName)) { // 新浪微博
			shareContent.title = null;
			shareContent.text = shopName+"给你推荐一件很好的拼团商品，"+leastMemberStr+priceStr+"快来拼团吧！";

		} else if (QZone.NAME.equals(platformName)) { // QQ空间
			shareContent.title = "拼团好货"+leastMemberStr+priceStr+"快来组团吧！";
			shareContent.text = marketProduct.getTitle();
		} else if (QQ.NAME.equals(platformName)) { // QQ
			shareContent.title = leastMemberStr+priceStr+"快来组团吧！";
			shareContent.text = marketProduct.getTitle();
		} else if (TencentWeibo.NAME.equals(platformName)) { // 腾讯微博
			shareContent.title = null;
			shareContent.text = "【萌小店特卖"+leastMemberStr+"低至：¥ "+priceStr+" "+marketProduct.getTitle();
		} else if (ShortMessage.NAME.equals(platformName)) { // 短信
			shareContent.text = shopName+"给你推荐一件很好的拼团商品，"+leastMemberStr+priceStr+"快来拼团吧！";
		} else if (Link.NAME.equals(platformName)) { // 链接
			shareContent.text = shopName+"给你推荐一件很好的拼团商品，"+leastMemberStr+priceStr+"快来拼团吧！";
		} else if (QRCode.NAME.equals(platformName)) { // 二维码
			// Uses the raw pintuan price rather than priceStr, so a price of "29.9" gives
			// "仅售29.9元的特卖好货".
			shareContent.text = "仅售" + price + "元的特卖好货";
			shareContent.subTitle = "扫描下面二维码可直接购买";
		} else if (MultiPicture.NAME.equals(platformName)) {//多图
			MultiPicture.setMarketProduct(marketProduct);
		}
		// Runs after the platform branch and overwrites the title for every platform, including
		// the Weibo platforms that were set to null above. priceStr is reused with new wording:
		// price "29.9" and pintuan title "X" give "萌小店29.9元买X".
		if (!TextUtils.isEmpty(price)){
			priceStr="萌小店"+price+"元买";
		}
		if (pintuan != null) {
			shareContent.title = priceStr+pintuan.getTitle();
		} else {
			shareContent.title = priceStr+marketProduct.getTitle();
		}
		return shareContent;
	}

	/**
	 * 返回秒杀商品分享的内容
	 * 
	 * @param platformName
	 * @param shopName
	 * @return 
	 */
	private ShareContent getShareKillGoodsNormal(String platformName,
			String shopName) {
		ShareContent shareContent = new ShareContent();
		// Seckill wording always uses the price from getPrice, which is formatted through
		// MathUtil.
		String price = getPrice();
		if (Wechat.NAME.equals(platformName)) { // 微信
			shareContent.title = "给你推荐一件全民疯抢的好商品，只卖￥"+price+"，别提有多赞了，快来抢购吧！";
			shareContent.text = marketProduct.getTitle();			
		} else if (WechatMoments.NAME.equals(platformName)) { // 朋友圈
			shareContent.title = "【全民疯抢，只卖￥"+price+"】" + marketProduct.getTitle();
			shareContent.text = "";
		} else if (SinaWeibo.NAME.equals(platformName)) { // 新浪微博
			shareContent.title = null;
			shareContent.text = "【" + marketProduct.getTitle() + "  疯抢价：￥" + price
					+ "】客官，向你推荐一件全民疯抢的好商品，别提有多赞了，快来抢购吧！";
		} else if (QZone.NAME.equals(platformName)) { // QQ空间
			shareContent.title = "全民疯抢，只卖：¥ " + price;
			shareContent.text = marketProduct.getTitle();
		} else if (QQ.NAME.equals(platformName)) { // QQ
			shareContent.title = "全民疯抢，只卖：¥ " + price;
			shareContent.text = marketProduct.getTitle();
		} else if (TencentWeibo.NAME.equals(platformName)) { // 腾讯微博
			shareContent.title = null;
			shareContent.text = "【" + marketProduct.getTitle() + "  疯抢价：¥ " + price
					+ "】客官，向你推荐一件全民疯抢的好商品，别提有多赞了，快来抢购吧！";
		} else if (ShortMessage.NAME.equals(platformName)) { // 短信
			shareContent.text = "【萌小店--全民疯抢】我向你推荐一件全民疯抢的好商品："
					+ marketProduct.getTitle() + "，疯抢价：¥ " + price + "，快来抢购吧！：";
		} else if (Link.NAME.equals(platformName)) {//链接
			shareContent.text = "【萌小店--全民疯抢】我向你推荐一件全民疯抢的好商品："
					+ marketProduct.getTitle() + "，疯抢价：¥ " + price + "，快来抢购吧！：";
		} else if (QRCode.NAME.equals(platformName)) { // 二维码
			shareContent.text = "我向你推荐一件全民疯抢商品";
			shareContent.subTitle = "扫描下面二维码可直接购买";
		}  else if (MultiPicture.NAME.equals(platformName)) {//多图
			MultiPicture.setMarketProduct(marketProduct);
		}
		return shareContent;
	}

	/**
	 * 返回海外购商品分享的内容
	 * 
	 * @return
	 */
	private ShareContent getShareGlobalGoodsNormal(String platformName,
			String shopName) {
		ShareContent shareContent = new ShareContent();
		String price = getPrice();
		// Global-buy goods that carry a pintuan show the pintuan price instead. That price is the
		// raw float text from getPinTuanPrice, not the MathUtil-formatted value.
		if(marketProduct.getPintuan()!=null){
			price = getPinTuanPrice(marketProduct.getPintuan());
		}
		if (Wechat.NAME.equals(platformName)) { // 微信
			shareContent.title = "【" + marketProduct.getOverseasTagName()
					+ " 萌小店仅售" + price + "】海外正品，国内售后,品质保障！";
			shareContent.text = "【" + shopName + "】" + marketProduct.getTitle();

		} else if (WechatMoments.NAME.equals(platformName)) { // 朋友圈
			shareContent.title = "【" + marketProduct.getOverseasTagName()
					+ " 萌小店仅售" + price + "】" + marketProduct.getTitle();
			shareContent.text = "";
		} else if (SinaWeibo.NAME.equals(platformName)) { // 新浪微博
			shareContent.title = null;
			shareContent.text = "【" + marketProduct.getTitle()
					+ "    萌小店仅售：¥ " + price + "】客官，好货推荐，"
					+ marketProduct.getOverseasTagName() + "，国内售后保障，超高性价比，马上抢购！";
		} else if (QZone.NAME.equals(platformName)) { // QQ空间
			shareContent.title = "【" + marketProduct.getOverseasTagName()
					+ " 萌小店仅售：¥ " + price + "】 正品好货 快来抢购！";
			shareContent.text = marketProduct.getTitle();
		} else if (QQ.NAME.equals(platformName)) { // QQ
			shareContent.title = "【" + marketProduct.getOverseasTagName()
					+ " 萌小店仅售：¥ " + price + "】 血荐好货 快来抢购！";
			shareContent.text = marketProduct.getTitle();
		} else if (TencentWeibo.NAME.equals(platformName)) { // 腾讯微博
			shareContent.title = null;
			shareContent.text = "【" + marketProduct.getTitle()
					+ "   萌小店仅售：¥ " + price + "】客官，好货推荐，"
					+ marketProduct.getOverseasTagName() + "，国内售后保障，超高性价比，马上抢购！";
		} else if (ShortMessage.NAME.equals(platformName)) { // 短信
			shareContent.text = "我向你推荐一件海外正品尖货："
					+ "萌小店价仅售：¥ " + price + "，" + "【"
					+ (Util.isEmpty(shopName) ? "萌小店" : shopName) + "】"
					+ marketProduct.getTitle() + "，点击链接购买："; 
		} else if (Link.NAME.equals(platformName)) { //链接
			shareContent.text = "我向你推荐一件海外正品尖货："
					+ "萌小店价仅售：¥ " + price + "，" + "【"
					+ (Util.isEmpty(shopName) ? "萌小店" : shopName) + "】"
					+ marketProduct.getTitle() + "，点击链接购买："; 
		} else if(QRCode.NAME.equals(platformName)){	// 二维码		
			shareContent.text = "海外正品尖货推荐";
			shareContent.subTitle = "扫描下面二维码可直接购买";
		} else if (MultiPicture.NAME.equals(platformName)) {//多图
			MultiPicture.setMarketProduct(marketProduct);
		} 
		return shareContent;
	}

	/**
	 * 返回1元购商品分享的内容
	 * 
	 * @return
	 */
	private ShareContent getShareYiYuanGouGoodsNormal(String platformName,
			String shopName) {
		ShareContent shareContent = new ShareContent();
		// One-yuan wording puts the fixed amount into the text and never reads a price from the
		// product.
		if(Wechat.NAME.equals(platformName)){ // 微信
			shareContent.title = "1元抢购"+marketProduct.getTitle()+"，真的只要1元，别提有多赞了，快来抢购吧！";
			shareContent.text = marketProduct.getTitle();
		}else if(WechatMoments.NAME.equals(platformName)){// 朋友圈
			shareContent.title = "【1元购】" + marketProduct.getTitle();
			shareContent.text = "";
		}else if (SinaWeibo.NAME.equals(platformName)) { // 新浪微博
			shareContent.title = null;
			shareContent.text = "【" + marketProduct.getTitle() + " 只卖1元】客官，向你推荐一件1元购的好商品，"
					+ "真的只要1元，别提有多赞了，快来抢购吧！";
		}else if(QZone.NAME.equals(platformName)){ // QQ空间
			shareContent.title = "1元购，真的只要1元！";
			shareContent.text = marketProduct.getTitle();
		}
		else if(QQ.NAME.equals(platformName)){ // QQ
			shareContent.title = "1元购，真的只要1元！";
			shareContent.text = marketProduct.getTitle();
		} 
		else if(TencentWeibo.NAME.equals(platformName)){ // 腾讯微博
			shareContent.title = null;
			shareContent.text = "【" + marketProduct.getTitle() + " 只卖1元】客官，向你推荐一件1元购的好商品，"
					+ "真的只要1元，别提有多赞了，快来抢购吧！";
		}
		else if(ShortMessage.NAME.equals(platformName)){ // 短信
			shareContent.text = "【萌小店--1元购】我向你推荐一件1元购的好商品："
					+ marketProduct.getTitle() + "，真的只要1元，快来抢购吧！：";
		}else if(Link.NAME.equals(platformName)){ // 链接
			shareContent.text = "【萌小店--1元购】我向你推荐一件1元购的好商品："
				+ marketProduct.getTitle() + "，真的只要1元，快来抢购吧！：";
		}else if(QRCode.NAME.equals(platformName)){ // 二维码
			shareContent.text = "我向你推荐一件1元购的好商品";
			shareContent.subTitle = "扫描下面二维码可查看详情";
		}  else if (MultiPicture.NAME.equals(platformName)) {//多图
			MultiPicture.setMarketProduct(marketProduct);
		}
		return shareContent;
	}

	/**
	 * 返回普通商品分享的内容
	 * 
	 * @param platformName
	 * @param shopName
	 * @return 
	 */
	private ShareContent getShareGoodsNormal(String platformName,
			String shopName) {
		ShareContent shareContent = new ShareContent();
		String price = getPrice();
		if (Wechat.NAME.equals(platformName)) { // 微信
			// Ordinary goods use the price from getPrice on every platform except multi-picture,
			// which only hands over the product.
			shareContent.title = "极品好货，仅售 " + (price) + "！此时不购，更待何时";
			shareContent.text = "【" + shopName + "】" + marketProduct.getTitle();
		} else if (WechatMoments.NAME.equals(platformName)) { // 朋友圈
			shareContent.title = "【 萌小店尖货仅售 " + (price) + " 】"
					+ marketProduct.getTitle();
			shareContent.text = "";
		} else if (SinaWeibo.NAME.equals(platformName)) { // 新浪微博
			shareContent.title = null;
			shareContent.text = "【" + marketProduct.getTitle() + "    萌小店仅售：¥ "
					+ price + "】(" + shopName + ") 的精品好货，抢购进行时，囤货好时机！";
		} else if (QZone.NAME.equals(platformName)) { // QQ空间
			shareContent.title = "萌小店推荐，仅售:¥ " + price + "的正品尖货！";
			shareContent.text = marketProduct.getTitle();
		} else if (QQ.NAME.equals(platformName)) { // QQ
			shareContent.title = "萌小店好货血荐,仅售:¥ " + price + "入手要趁早哦！";
			shareContent.text = marketProduct.getTitle();
		} else if (TencentWeibo.NAME.equals(platformName)) { // 腾讯微博
			shareContent.title = null;
			shareContent.text = "【" + marketProduct.getTitle()
					+ "   萌小店仅售：¥ " + price + "】（" + shopName + "）的精品好货，抢购进行时，囤货好时机！";
		} else if (ShortMessage.NAME.equals(platformName)) { // 短信
			// Same empty-shop fallback as the global-buy builder; SMS and link get identical text.
			shareContent.text = "【" + (Util.isEmpty(shopName) ? "萌小店" : shopName)
					+ "】我向你推荐一件极品好货：" + marketProduct.getTitle() + "，萌小店价仅售：¥ "
					+ price + "，达人首选，超值价格，立刻购买 ";
		} else if (Link.NAME.equals(platformName)) { // 链接
			shareContent.text = "【" + (Util.isEmpty(shopName) ? "萌小店" : shopName)
					+ "】我向你推荐一件极品好货：" + marketProduct.getTitle() + "，萌小店价仅售：¥ "
					+ price + "，达人首选，超值价格，立刻购买 ";
		} else if (QRCode.NAME.equals(platformName)) { // 二维码
			shareContent.text = price + "元超值尖货血荐";
			shareContent.subTitle = "扫描下面二维码可直接购买";
		}  else if (MultiPicture.NAME.equals(platformName)) {//多图
			MultiPicture.setMarketProduct(marketProduct);
		}
		return shareContent;
	}

	private String getPrice() {
		// When the sale price is positive, the lower of the sale price and the minimum SKU price
		// is chosen. Otherwise the minimum SKU price is used. Example: sale 19.9 and SKU minimum
		// 18.0 turn "18.0" into the string passed to MathUtil.with2DECStr.
		float price = marketProduct.getSalePriceFloat();
		float spuPrice = marketProduct.getMinGoodsSkuSalePriceFloat();
		if (price > 0) {
			return MathUtil.with2DECStr(price < spuPrice ? price + "" : spuPrice
					+ "");
		} else {
			return MathUtil.with2DECStr(spuPrice + "");
		}
	}
	
	private String getPinTuanPrice(MarketProduct pintuan){
		// Returns null for a missing pintuan. The builders test this with TextUtils.isEmpty before
		// using it, except the QR code and global-buy paths.
		if(pintuan==null){
			return null;
		}
		float price = pintuan.getMinGoodsSkuSalePriceFloat();
		// Plain float-to-string conversion with no rounding or formatting: 30 becomes "30.0" and
		// 29.9 becomes "29.9".
		return price+"";
	}

	/**
	 * A mutable holder filled by one builder call. Fields a builder does not set stay null, and
	 * setShareInfo copies all three into the share fields regardless.
	 */
	class ShareContent {
		public String title;
		public String text;
		public String subTitle;
	}

}
