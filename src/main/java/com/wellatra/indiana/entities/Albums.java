/*
 * Serializable value object for one album: a bucket display name, an image path, an image count
 * and a map from string keys to lists of ImageInfo. The two-argument constructor sets only the
 * name and the path, so count stays 0 and the map stays null until their setters are called.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Albums implements Serializable {
    private String bucket_display_name;
    private int count;
    private Map<String, List<ImageInfo>> imgInfoMap;
    private String imgPath;

    public Albums() {
    }

    public Albums(String bucket_display_name, String imgPath) {
        this.bucket_display_name = bucket_display_name;
        this.imgPath = imgPath;
    }

    public String getBucket_display_name() {
        return bucket_display_name;
    }

    public void setBucket_display_name(String bucket_display_name) {
        this.bucket_display_name = bucket_display_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored map instance itself, so changes made through it change this album.
     */
    public Map<String, List<ImageInfo>> getImgInfoMap() {
        return imgInfoMap;
    }

    public void setImgInfoMap(Map<String, List<ImageInfo>> imgInfoMap) {
        this.imgInfoMap = imgInfoMap;
    }
}
