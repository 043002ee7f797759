/*
 * Turns a share subject into a map from platform name to prepared BaseShareFields. matchType
 * checks the runtime type of the subject, picks the matching ICustomShareFields builder and
 * returns that builder's map. create then runs prePostProcess over the map to add a default image
 * and to strip fields that certain platforms must not receive. create returns null whenever
 * matchType finds no builder.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.wellatra.seltelor.entities.ApplyFriend;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.OtherHolder;
import com.wellatra.seltelor.utils.FileHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ShareInfoFactory {

    public static HashMap<String,BaseShareFields> create(Context context,List<Platform> platforms,Object o){
        // A null map from matchType means the subject was not recognised, so it is passed straight
        // back to the caller without post-processing.
        HashMap<String,BaseShareFields> shareFieldsHashMap = matchType(context,platforms,o);
        if(shareFieldsHashMap == null){
            return null;
        }
        //预处理不同平台
        return prePostProcess(context,shareFieldsHashMap);
    }

    /**
     * 子类工程扩展的入口
     * @param context
     * @param platforms
     * @param o
     * @return
     */
    public static HashMap<String,BaseShareFields> matchType(Context context,List<Platform> platforms,Object o){
        // The checks run in order and the first match wins. An OtherHolder subject only selects
        // the builder, since PartnerShare reads the singleton holder rather than the passed
        // object. Strings are matched by value against the NAME constants of InviteFriendShare and
        // CollectionStepTwoShare. Any other string, or any unmatched type including null, leaves
        // the result null.
        HashMap<String,BaseShareFields> shareFieldsHashMap = null;
        if(o instanceof MarketProduct ) {
            MarketProductShare marketProductShare =
                    new MarketProductShare(platforms, (MarketProduct) o);
            shareFieldsHashMap = marketProductShare.getMutiMap();
            return shareFieldsHashMap;
        }
        else if(o instanceof Bitmap) {
            BitmapShare bitmapShare = new BitmapShare(platforms,(Bitmap)o);
            shareFieldsHashMap = bitmapShare.getMutiMap();
            return shareFieldsHashMap;
        }
        else if(o instanceof Shop){
            ShopShare shopShare = new ShopShare(platforms,(Shop)o);
            shareFieldsHashMap = shopShare.getMutiMap();
            return shareFieldsHashMap;
        }
        else if(o instanceof OtherHolder){
            PartnerShare partnerShare = new PartnerShare(context,platforms);
            shareFieldsHashMap = partnerShare.getMutiMap();
            return shareFieldsHashMap;
        }
        else if(o instanceof HashMap){
            HtmlShare htmlShare = new HtmlShare(platforms,(HashMap) o);
            shareFieldsHashMap = htmlShare.getMutiMap();
            return shareFieldsHashMap;
        }
        else if(o instanceof ApplyFriend){
            ApplyFriendShare applyFriend = new ApplyFriendShare(context,platforms,(ApplyFriend)o);
            shareFieldsHashMap = applyFriend.getMutiMap();
            return shareFieldsHashMap;
        }
        else if(o instanceof String){
            if(InviteFriendShare.NAME.equals(o)){
                InviteFriendShare inviteFriendShare = new InviteFriendShare(context,platforms);
                shareFieldsHashMap = inviteFriendShare.getMutiMap();
                return shareFieldsHashMap;
            }
            else if(CollectionStepTwoShare.NAME.equals(o)){
                CollectionStepTwoShare collectionStepTwoShare = new CollectionStepTwoShare(context,platforms);
                shareFieldsHashMap = collectionStepTwoShare.getMutiMap();
               return shareFieldsHashMap;
            }
        }
        return shareFieldsHashMap;

    }

    //******************** 作用在返回的shareFieldsHashMap对象**********************//

    private static HashMap<String,BaseShareFields> prePostProcess(Context context,HashMap<String,BaseShareFields> shareFieldsHashMap){
        // Edits go to the map returned by getShareParamsMap. Re-putting an existing key only
        // replaces its value, so it does not invalidate the key iterator.
        Iterator<String> keyIterator = shareFieldsHashMap.keySet().iterator();
        while(keyIterator.hasNext()) {
            String platFormKey = keyIterator.next();
            BaseShareFields shareFields = shareFieldsHashMap.get(platFormKey);

            HashMap<String,Object> shareParamsMap = shareFields.getShareParamsMap();
            // The default logo path is added only when none of imageData, imagePath or imageUrl is
            // present. For ShortMessage it is removed again a few lines below, together with every
            // other image key.
            if(!shareParamsMap.containsKey("imageData") && !shareParamsMap.containsKey("imagePath") && !shareParamsMap.containsKey("imageUrl")){
                //添加一个默认的图片
                shareParamsMap.put("imagePath",FileHelper.getLogoBitmapPath() + "/seltelor_applogo.jpg");
            }

            if(platFormKey.equals(SinaWeibo.NAME)){
                //新浪分享不传标题
                shareFields.getShareParamsMap().remove("title");
                shareFieldsHashMap.put(platFormKey,shareFields);
            }
            else if(platFormKey.equals(TencentWeibo.NAME)){
                //腾讯微博分享不传标题
                shareFields.getShareParamsMap().remove("title");
                shareFieldsHashMap.put(platFormKey,shareFields);
            }
            else if(platFormKey.equals(ShortMessage.NAME)){
                //短信分享不传标题和图片
                shareFields.getShareParamsMap().remove("title");
                shareFields.getShareParamsMap().remove("imagePath");
                shareFields.getShareParamsMap().remove("imageUrl");
                shareFields.getShareParamsMap().remove("imageData");
                shareFields.getShareParamsMap().remove("imageArray");
                shareFieldsHashMap.put(platFormKey,shareFields);
            }
            else{
                //其它的不做处理
            }
        }

        return shareFieldsHashMap;
    }
}
