/*
 * Describes one carousel: a title, an image code, a video code and a list of SlideShowImage
 * entries stored by reference.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 *  轮播图对象
 */
public class SlideShow extends BaseEntities{

    private String image_title;//轮播图标题
    private String image_code;//轮播图编号
    /**
     * Stays null until setImage_text is called, because no empty list is created by default.
     */
    private List<SlideShowImage> image_text;//轮播图列表
    private String code;//视频编码

    public String getImage_title() {
        return image_title;
    }

    public void setImage_title(String image_title) {
        this.image_title = image_title;
    }

    public String getImage_code() {
        return image_code;
    }

    public void setImage_code(String image_code) {
        this.image_code = image_code;
    }

    public List<SlideShowImage> getImage_text() {
        return image_text;
    }

    public void setImage_text(List<SlideShowImage> image_text) {
        this.image_text = image_text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
