/*
 * Turns whatever object was last handed to setObject into an in-app chat message and opens the
 * contact picker to send it, acting as a ShareSDK custom platform. share reads the static object
 * and gets share fields in one of two ways: a BaseShareFields is used as it is, and anything else
 * is run through ShareInfoFactory. getShareEaseObj then picks the message kind from the object's
 * type, building either a card message or an image message. setContext must be given an Activity
 * before share is called, or share does nothing.
 */
package com.wellatra.seltelor.share_sdk.sendToFriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.home.message.ContactsSearchActivity;
import com.wellatra.seltelor.share_sdk.shareInfo.BaseShareFields;
import com.wellatra.seltelor.share_sdk.shareInfo.BitmapShare;
import com.wellatra.seltelor.share_sdk.shareInfo.CollectionStepTwoShare;
import com.wellatra.seltelor.share_sdk.shareInfo.InviteFriendShare;
import com.wellatra.seltelor.share_sdk.shareInfo.ShareInfoFactory;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class SendToFriend extends CustomPlatform {

	public static final String NAME = SendToFriend.class.getSimpleName();
	/**
	 * Static, so it is shared by every instance and outlives a single share; after a
	 * BaseShareFields is shared it holds BitmapShare.NAME until setObject is called again.
	 */
	private static Object object;
	private Context mContext;

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	public SendToFriend(Context context) {
		super(context);
	}

	public static void setObject(Object o) {
		object = o;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getSortId() {
		return 17;
	}

	@Override
	protected boolean checkAuthorize(int arg0, Object arg1) {
		return false;
	}

	@Override
	public void share(Platform.ShareParams paramsToShare) {
		// Only mContext from setContext is checked here; the context passed to the constructor is
		// not used by share.
		if (object != null && mContext instanceof Activity) {
			BaseShareFields shareFields = null;
			if (object instanceof BaseShareFields) {
				shareFields = (BaseShareFields) object;
				// Swapping in the string makes getShareEaseObj take its BitmapShare branch, so a
				// ready-made BaseShareFields always becomes an image message built from its params
				// map.
				object = BitmapShare.NAME;
			} else {
				String platformName = Wechat.NAME;
				ArrayList<Platform> platforms = new ArrayList<Platform>();
				// A HashMap gets fields generated for this platform; every other object borrows
				// the fields built for Wechat, so a MarketProduct shares the title, text and link
				// prepared for Wechat.
				if (object instanceof HashMap<?, ?>) {
					platformName = SendToFriend.NAME;
					platforms.add(this);
				} else {
					platforms.add(new Wechat(mContext));
				}
				HashMap<String, BaseShareFields> shareFieldsMap = ShareInfoFactory.create(mContext, platforms,
						object);
				shareFields = shareFieldsMap.get(platformName);
			}
			EaseMessageObject object_ = getShareEaseObj(object, shareFields);
			// A built message opens the contact picker that sends it to chat; a user who is not
			// signed in gets the login screen instead.
			if (object_ != null && !GlobalHolder.getHolder().hasSignIn()) {// 发送到聊天未登录
				mContext.startActivity(new Intent(mContext, MainLoginActivity.class));
			} else if (object_ != null) {
				ContactsSearchActivity.startActivityIMShare((Activity) mContext, object_);
			}
		}
	}

	/**
	 * Types and strings not matched here leave the result null, and share then starts neither the
	 * login screen nor the picker.
	 */
	private EaseMessageObject getShareEaseObj(Object obj, BaseShareFields shareFields) {
		EaseMessageObject obj_ = null;
		if (obj instanceof MarketProduct) {
			obj_ = getShareEaseMsgObj(shareFields, "goodsShare");
		} else if (obj instanceof Shop) {
			obj_ = getShareEaseMsgObj(shareFields, "shopShare");
		} else if (obj instanceof OtherHolder) {
			obj_ = getShareEaseMsgObj(shareFields, "partnerShare");
		} else if (obj instanceof HashMap<?, ?>) {
			obj_ = getShareEaseMsgObj(shareFields, "htmlShare");
		} else if (obj instanceof String) {
			String strObj = (String) obj;
			if (InviteFriendShare.NAME.equals(strObj)) {
				obj_ = getShareEaseMsgObj(shareFields, "inviteFriendShare");
			} else if (CollectionStepTwoShare.NAME.equals(strObj)) {
				obj_ = getShareEaseMsgObj(shareFields, "collectionStepTwoShare");
			} else if (BitmapShare.NAME.equals(strObj)) {
				obj_ = getImageEaseMsgObj(shareFields);
			}
		}
		return obj_;
	}

	private EaseMessageObject getShareEaseMsgObj(BaseShareFields shareFields, String type) {
		EaseMessageObject obj_ = new EaseMessageObject();
		// Type "20" marks these card messages apart from the image messages built with type "12";
		// the shareType tag tells which kind of card it is.
		obj_.setType("20");
		obj_.setShareType(type);
		obj_.setTitle(shareFields.getTitle());
		obj_.setContent(shareFields.getText());
		obj_.setImage_uri(shareFields.getImagePath());
		obj_.setImage_url(shareFields.getImageUrl());
		obj_.setLink_url(shareFields.getUrl());
		return obj_;
	}

	private static EaseMessageObject getImageEaseMsgObj(String imagePathStr, String urlStr) {
		EaseMessageObject imgObj = new EaseMessageObject();
		imgObj.setImage_uri(imagePathStr);
		imgObj.setImage_url(urlStr);
		imgObj.setType("12");
		return imgObj;
	}

	private EaseMessageObject getImageEaseMsgObj(BaseShareFields shareFields) {
		String imagePathStr = (String) shareFields.getShareParamsMap().get("imagePath");
		String urlStr = (String) shareFields.getShareParamsMap().get("imageUrl");
		// An image message is built when at least one of the path and the URL is non-empty; when
		// both are empty this returns null and no picker opens.
		if (!(Util.isEmpty(imagePathStr) && Util.isEmpty(urlStr))) {
			return getImageEaseMsgObj(imagePathStr, urlStr);
		}
		return null;
	}

	/**
	 * Lets callers send an image to chat without setObject or a platform instance, keeping the
	 * same non-empty rule as the image branch of share.
	 */
	public static void shareFriendBitmapByUrl(Activity activity, String imagePathStr, String urlStr) {
		if (activity != null && !(Util.isEmpty(imagePathStr) && Util.isEmpty(urlStr))) {
			// The image message goes to the contact picker that sends it to chat.
			ContactsSearchActivity.startActivityIMShare(activity, getImageEaseMsgObj(imagePathStr, urlStr));
		}
	}
}
