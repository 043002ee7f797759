/*
 * Chooses the builder with instanceof in a fixed order, Bitmap, then Shop, then any HashMap, and
 * takes its per-platform map. It then strips fields that some platforms must not receive by
 * editing each BaseShareFields' live parameter map, so the removals show in the map it returns.
 */
package com.wellatra.indiana.share_sdk.shareInfo;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

/**
 * Builds a per-platform map of share fields, choosing the builder by the runtime type of the
 * object being shared; null when no builder matches.
 */
public class ShareInfoFactory {

    @SuppressWarnings("unchecked")
    public static HashMap<String, BaseShareFields> create(Context context, List<Platform> platforms, Object o) {
        HashMap<String, BaseShareFields> shareFieldsHashMap = null;
        if (o instanceof Bitmap) {
            shareFieldsHashMap = new BitmapShare(platforms, (Bitmap) o).getMutiMap();
        } else if (o instanceof Shop) {
            shareFieldsHashMap = new ShopShare(platforms, (Shop) o).getMutiMap();
        } else if (o instanceof HashMap) {
            // Any HashMap is taken as String keys with WebViewShare values; the cast is unchecked,
            // so other value types fail only when HtmlShare reads an entry.
            shareFieldsHashMap = new HtmlShare(platforms, (HashMap<String, WebViewShare>) o).getMutiMap();
        }
        if (shareFieldsHashMap == null) {
            return null;
        }
        // Keys are compared with platform NAME constants; any other key keeps all its fields.
        for (String platFormKey : shareFieldsHashMap.keySet()) {
            HashMap<String, Object> shareParamsMap = shareFieldsHashMap.get(platFormKey).getShareParamsMap();
            if (platFormKey.equals(SinaWeibo.NAME)) {
                //新浪分享不传标题
                shareParamsMap.remove("title");
            } else if (platFormKey.equals(ShortMessage.NAME)) {
                //短信分享不传标题和图片
                shareParamsMap.remove("title");
                shareParamsMap.remove("imagePath");
                shareParamsMap.remove("imageUrl");
                shareParamsMap.remove("imageData");
            }
        }
        return shareFieldsHashMap;
    }
}
