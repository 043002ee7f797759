/*
 * Holds one goods image as a URL plus its index; both are boxed, so unset values read as null.
 */
package com.seltelor.library.net.bean.model;

/**
 * Soa
 */
public class GoodsImageSoaEntity {
    private Integer index;
    private String imageUrl;

    public GoodsImageSoaEntity() {

    }

    public Integer getIndex() {
        return index;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setIndex(Integer index) {
        this.index = index;

    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;

    }
}
