/*
 * Holds a promotion tip's icon, message and title as three independent strings. Each has a plain
 * getter and setter with no checks, and each is null until set.
 */
package com.wellatra.seltelor.entities;

public class PromotionTip extends BaseEntities {
    private  String icon_tips;
    private  String message_tips;
    private  String title_tips;

    public String getIcon_tips() {
        return icon_tips;
    }

    public void setIcon_tips(String icon_tips) {
        this.icon_tips = icon_tips;
    }

    public String getMessage_tips() {
        return message_tips;
    }

    public void setMessage_tips(String message_tips) {
        this.message_tips = message_tips;
    }

    public String getTitle_tips() {
        return title_tips;
    }

    public void setTitle_tips(String title_tips) {
        this.title_tips = title_tips;
    }
}
