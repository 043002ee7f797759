/*
 * Slide show entry: a title, an image code, a code and the list of SlideShowImage items.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

public class SlideShow extends BaseEntities {

    private String image_title;
    private String image_code;
    private String code;
    /**
     * Despite the name, this holds the SlideShowImage list rather than a string, and it is null
     * until set.
     */
    private java.util.List<SlideShowImage> image_text;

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

    public java.util.List<SlideShowImage> getImage_text() {
        return image_text;
    }

    public void setImage_text(java.util.List<SlideShowImage> image_text) {
        this.image_text = image_text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
