/*
 * Body of one interactive message. It holds title, subtitle, footer, order and shop identifiers,
 * an MDMessageOther with extra fields, a GlobalPageSegue, action items and three content lists. It
 * is reached through MDMessageObj.getMessage, and those objects sit in MDMessageData's datalist.
 * All fields are plain strings or object references set through the accessors, and the only logic
 * is isBuyerOrderType.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.Model.NewMessages;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/**
 * 交互消息体（md）
 **/
public class MDMessageInfo extends BaseRequest{

    private List<ActionItem> actionItems;
    private String sell_shop_id;
    private String md_order_type;
    private String content_type;
    private String footer;
    private String order_no;
    /**
     * Holds extra fields such as coupon number, mobile, shelves and refund number; null until set.
     */
    private MDMessageOther other;
    /**
     * Unlike the string segue in MDMessageObj and GoodsMessageObject, this one is a
     * GlobalPageSegue object.
     */
    private GlobalPageSegue segue;
    private String subtitle;
    private String title;
    /**
     * img and content hold MDMessageItemObject items, while imgs holds NewMessages, so the image
     * lists are not interchangeable.
     */
    private List<MDMessageItemObject> img;
    private List<MDMessageItemObject> content;
    private List<NewMessages> imgs;

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }

    public String getMd_order_type() {
        return md_order_type;
    }

    public void setMd_order_type(String md_order_type) {
        this.md_order_type = md_order_type;
    }

    public String getSell_shop_id() {
        return sell_shop_id;
    }

    public void setSell_shop_id(String sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public List<MDMessageItemObject> getContent() {
        return content;
    }

    public void setContent(List<MDMessageItemObject> content) {
        this.content = content;
    }

    public List<MDMessageItemObject> getImg() {
        return img;
    }

    public void setImg(List<MDMessageItemObject> img) {
        this.img = img;
    }

    public List<NewMessages> getImgs() {
        return imgs;
    }

    public void setImgs(List<NewMessages> imgs) {
        this.imgs = imgs;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public MDMessageOther getOther() {
        return other;
    }

    public void setOther(MDMessageOther other) {
        this.other = other;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 是否是买家下单消息
     */
    public boolean isBuyerOrderType() {
        // True only for md_order_type exactly "1"; null, "2" or "01" give false, and calling
        // equals on the literal means a null field does not throw a NullPointerException.
        return "1".equals(md_order_type);
    }
}
