/*
 * A ShareSDK custom platform that turns a share subject into an EaseMessageObject for an in-app
 * friend message. Callers store the subject with the static setObject and an Activity with
 * setContext before share runs. share resolves the subject's BaseShareFields, either taking them
 * as given or building them through ShareInfoFactory, and getShareEaseObj then picks the message
 * variant from the subject's type. The subject sits in a static field shared by every instance,
 * and share can overwrite it.
 */
package com.wellatra.indiana.share_sdk.sendToFriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellatra.indiana.entities.EaseMessageObject;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.share_sdk.shareInfo.BaseShareFields;
import com.wellatra.indiana.share_sdk.shareInfo.BitmapShare;
import com.wellatra.indiana.share_sdk.shareInfo.ShareInfoFactory;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendToFriend extends CustomPlatform {
    
    /**
     * Serves as the platform name and as the lookup key into the factory map when the subject is a
     * HashMap.
     */
    public static final String NAME = SendToFriend.class.getSimpleName();
    /**
     * Kept apart from the context given to the constructor; share does nothing unless this holds
     * an Activity.
     */
    private Context mContext;
    
    // 标识分享的信息是哪种类型
    private static Object object;
    
    /**
     * Static, so the subject applies to every instance and stays until it is replaced.
     */
    public static void setObject(Object object) {
        SendToFriend.object = object;
    }

    public SendToFriend(Context context) {
        super(context);
    }
    
    public void setContext(Context context) {
        this.mContext = context;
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
    protected boolean checkAuthorize(int action, Object extra) {
        return false;
    }
    
    @Override
    public void share(Platform.ShareParams params) {
        // With no subject stored, nothing is built and no login screen opens.
        if (object == null) {
            return;
        }
        // A null or non-Activity context skips all the work.
        if (mContext instanceof Activity) {
            BaseShareFields baseSahreInfo = null;
            // Ready-made fields are used as they are, and the subject becomes BitmapShare.NAME so
            // getShareEaseObj takes the image branch; this replacement stays in the static field
            // for later calls.
            if (object instanceof BaseShareFields) {
                baseSahreInfo = (BaseShareFields) object;
                object = BitmapShare.NAME;
            } else {
                List<Platform> platforms = new ArrayList<Platform>();
                String platformName = null;
                // A HashMap subject is resolved under this platform's own name; any other subject
                // uses the fields built for Wechat.
                if (object instanceof HashMap) {
                    platforms.add(this);
                    platformName = NAME;
                } else {
                    platformName = Wechat.NAME;
                    platforms.add(new Wechat(mContext));
                }
                HashMap<String, BaseShareFields> shareInfoMap = ShareInfoFactory.create(mContext, platforms,
                        object);
                baseSahreInfo = shareInfoMap.get(platformName);
            }
            EaseMessageObject easeObj = getShareEaseObj(object, baseSahreInfo);
            // When a message object results and nobody is signed in, the login screen opens; in
            // every case share returns without doing more.
            if (easeObj != null) {
                if (!GlobalHolder.getHolder().hasSignIn()) {
                    mContext.startActivity(new Intent(mContext, IndianaMainLoginActivity.class));
                }
                return;
            }
        }
    }
    
    /**
     * MarketProduct gives "goodsShare", Shop gives "shopShare", HashMap gives "htmlShare", the
     * string BitmapShare.NAME gives an image message, and any other subject gives null.
     */
    private EaseMessageObject getShareEaseObj(Object object, BaseShareFields baseSahreInfo) {
        EaseMessageObject easeMessageObj = null;
        if (object instanceof MarketProduct) {
            easeMessageObj = getShareEaseMsgObj(baseSahreInfo, "goodsShare");
        } else if (object instanceof Shop) {
            easeMessageObj = getShareEaseMsgObj(baseSahreInfo, "shopShare");
        } else if (object instanceof HashMap) {
            easeMessageObj = getShareEaseMsgObj(baseSahreInfo, "htmlShare");
        } else if (object instanceof String) {
            if (BitmapShare.NAME.equals(object)) {
                easeMessageObj = getImageEaseMsgObj(baseSahreInfo);
            }
        }
        return easeMessageObj;
    }
    
    /**
     * Builds a message of type "20" that copies the title, text, image path, image URL and link
     * from the resolved fields.
     */
    private EaseMessageObject getShareEaseMsgObj(BaseShareFields baseSahreInfo, String shareType) {
        EaseMessageObject easeMessageObject = new EaseMessageObject();
        easeMessageObject.setType("20");
        easeMessageObject.setShareType(shareType);
        easeMessageObject.setTitle(baseSahreInfo.getTitle());
        easeMessageObject.setContent(baseSahreInfo.getText());
        easeMessageObject.setImage_uri(baseSahreInfo.getImagePath());
        easeMessageObject.setImage_url(baseSahreInfo.getImageUrl());
        easeMessageObject.setLink_url(baseSahreInfo.getUrl());
        return easeMessageObject;
    }
    
    /**
     * An image message of type "12" carries only the local path and the remote URL.
     */
    private static EaseMessageObject getImageEaseMsgObj(String imagePath, String imageUrl) {
        EaseMessageObject easeMessageObject = new EaseMessageObject();
        easeMessageObject.setImage_uri(imagePath);
        easeMessageObject.setImage_url(imageUrl);
        easeMessageObject.setType("12");
        return easeMessageObject;
    }
    
    private EaseMessageObject getImageEaseMsgObj(BaseShareFields baseSahreInfo) {
        // Both values come from the share params map under the keys "imagePath" and "imageUrl";
        // for example, an empty path with a null URL returns null, so no image message is built.
        String imagePath = (String) baseSahreInfo.getShareParamsMap().get("imagePath");
        String imageUrl = (String) baseSahreInfo.getShareParamsMap().get("imageUrl");
        if (Util.isEmpty(imagePath) && Util.isEmpty(imageUrl)) {
            return null;
        }
        return getImageEaseMsgObj(imagePath, imageUrl);
    }

    // Only builds the image message object; it is not sent anywhere from here.
    public static void shareFriendBitmapByUrl(Activity activity, String imagePath, String imageUrl) {
        // Does anything only when the activity is non-null and at least one of the path or the URL
        // is non-empty.
        if (activity != null) {
            if (!Util.isEmpty(imagePath) || !Util.isEmpty(imageUrl)) {
                getImageEaseMsgObj(imagePath, imageUrl);
            }
        }
    }
    
}
