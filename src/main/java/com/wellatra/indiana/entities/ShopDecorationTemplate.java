/*
 * Describes one decoration module template: string fields for its id, sort number, images, titles
 * and type, plus three "1"/"0" flags. The helper methods turn those flags into booleans, and each
 * helper treats a missing value in its own way.
 */
package com.wellatra.indiana.entities;

/**
 * 店铺装修模块
 */
public class ShopDecorationTemplate extends BaseEntities {

    //原有装修模块唯一标示
    private String id;
    //模块排序编号
    private String image_sn;
    //模块图片链接
    private String image_url;
    //预览用的图片链接
    private String image_title;
    //模块类型
    private String mito_type;
    //模块副标题
    private String image_subtitle;
    private String is_support_slide; //是否可以设置facade可以上下或者左右滑动 1：支持，0：不支持
    private String is_default; //是否是默认模板，1: 默认，0：不是默认
    private String is_category; //是否是类目模块 1：类目，0：不是

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_sn() {
        return image_sn;
    }

    public void setImage_sn(String image_sn) {
        this.image_sn = image_sn;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_title() {
        return image_title;
    }

    public void setImage_title(String image_title) {
        this.image_title = image_title;
    }

    public String getMito_type() {
        return mito_type;
    }

    public void setMito_type(String mito_type) {
        this.mito_type = mito_type;
    }

    public String getImage_subtitle() {
        return image_subtitle;
    }

    public void setImage_subtitle(String image_subtitle) {
        this.image_subtitle = image_subtitle;
    }

    public String getIs_support_slide() {
        return is_support_slide;
    }

    public void setIs_support_slide(String is_support_slide) {
        this.is_support_slide = is_support_slide;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getIs_category() {
        return is_category;
    }

    public void setIs_category(String is_category) {
        this.is_category = is_category;
    }

    /**
     * Tests only for "0", so every other value counts as a category, null included. An unset
     * is_category returns true, while "0" returns false.
     */
    public boolean isCategory() {
        return !"0".equals(is_category);
    }

    /**
     * Needs the exact string "1"; null, "0" or any other text such as "true" gives false.
     */
    public boolean isDefault() {
        return "1".equals(is_default);
    }

    /**
     * 是否需要支持设置类别模型，上下/左右滑动
     */
    public boolean isSupportMutil() {
        // As in isDefault, only "1" gives true, so an unset is_support_slide reads as not
        // supported. isCategory treats null the opposite way.
        return "1".equals(is_support_slide);
    }

}
