/*
 * Wraps one mutable map whose keys title, titleUrl, text, url, imagePath, imageUrl and imageData
 * OnekeyShare passes unchanged to Platform.ShareParams; setters overwrite, and getters return null
 * for unset keys.
 */
package com.wellatra.indiana.share_sdk.shareInfo;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The share parameters of one platform, kept under the key names ShareSDK reads.
 */
public class BaseShareFields {
    private HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();

    /**
     * Returns the map itself rather than a copy, so ShareInfoFactory's removals and OnekeyShare's
     * sharing act on the same entries.
     */
    public HashMap<String, Object> getShareParamsMap() {
        return shareParamsMap;
    }

    public String getTitle() {
        return (String) shareParamsMap.get("title");
    }

    public void setTitle(String title) {
        shareParamsMap.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        shareParamsMap.put("titleUrl", titleUrl);
    }

    public String getText() {
        return (String) shareParamsMap.get("text");
    }

    public void setText(String text) {
        shareParamsMap.put("text", text);
    }

    public String getUrl() {
        return (String) shareParamsMap.get("url");
    }

    public void setUrl(String url) {
        shareParamsMap.put("url", url);
    }

    public String getImagePath() {
        return (String) shareParamsMap.get("imagePath");
    }

    public void setImagePath(String imagePath) {
        shareParamsMap.put("imagePath", imagePath);
    }

    public String getImageUrl() {
        return (String) shareParamsMap.get("imageUrl");
    }

    public void setImageUrl(String imageUrl) {
        shareParamsMap.put("imageUrl", imageUrl);
    }

    /**
     * Stored as a Bitmap, unlike the String values the getters cast, and no getter reads it back.
     */
    public void setImageData(Bitmap imageData) {
        shareParamsMap.put("imageData", imageData);
    }
}
