/*
 * Feedback payload of content text, image URLs, mail type, phone and shop name, all set-only.
 * setImgurl keeps the caller's list itself, so later changes to that list show up here.
 * CashierFeedbackObject reuses it unchanged.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class FeedbackObject implements Serializable {
    private String content;
    private List<String> imgurl;
    private String mail_type;
    private String phone;
    private String shop_name;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }

    public void setMail_type(String mail_type) {
        this.mail_type = mail_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
