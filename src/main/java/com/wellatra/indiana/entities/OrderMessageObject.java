/*
 * Stores an order notification both as an ORMLite row in table OrderMessageObject and as a
 * Serializable object. Annotated fields map to columns. The message id and timestamp columns use
 * the names in ID_NAME and TIMESTAMP_NAME, exposed through static getters so queries can refer to
 * the same strings. The content, image and action lists have no @DatabaseField, so they are not
 * written to the table. Two helpers classify the order by its md_order_type code.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.bean.model.ActionItem;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.indiana.database.operation.OrderMessageItemObject;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "OrderMessageObject")
public class OrderMessageObject implements Serializable {
    /**
     * Column name for message_id. Lookups by message id should use this constant so they match the
     * field mapping below.
     */
    public static final String ID_NAME = "message_id";
    /**
     * The column is named notice_timestamp although the Java field is message_timestamp. Queries
     * must use this constant, not the field name.
     */
    public static final String TIMESTAMP_NAME = "notice_timestamp";

    public static String getTimestampName() {
        return TIMESTAMP_NAME;
    }

    public static String getIdName() {
        return ID_NAME;
    }

    /**
     * Local primary key that ORMLite generates on insert, separate from the message_id string.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField(columnName = ID_NAME)
    private String message_id;

    /**
     * Read state is stored as a string code, not a boolean.
     */
    @DatabaseField
    private String is_read;

    @DatabaseField
    private String message_type;

    @DatabaseField
    private String shop_id;

    @DatabaseField
    private String footer;

    @DatabaseField
    private String subtitle;

    @DatabaseField
    private String order_no;

    @DatabaseField
    private String refund_no;

    @DatabaseField
    private String title;

    @DatabaseField
    private String content_type;

    @DatabaseField
    private String message_ctime;

    @DatabaseField(columnName = TIMESTAMP_NAME)
    private String message_timestamp;

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    /**
     * md_order_type is the value tested by isBuyerOrderType and isGroupOrderType.
     */
    @DatabaseField
    private String md_order_type;

    @DatabaseField
    private String sell_shop_id;

    @DatabaseField
    private String segue;

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }


    private List<OrderMessageItemObject> contentObjects;
    private List<OrderMessageItemObject> imgObjects;
    private List<ActionItem> actionItems;

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getMessage_ctime() {
        return message_ctime;
    }

    public void setMessage_ctime(String message_ctime) {
        this.message_ctime = message_ctime;
    }

    public String getMessage_timestamp() {
        return message_timestamp;
    }

    public void setMessage_timestamp(String message_timestamp) {
        this.message_timestamp = message_timestamp;
    }

    public List<OrderMessageItemObject> getContentObjects() {
        return contentObjects;
    }

    public void setContentObjects(List<OrderMessageItemObject> contentObjects) {
        this.contentObjects = contentObjects;
    }

    public List<OrderMessageItemObject> getImgObjects() {
        return imgObjects;
    }

    public void setImgObjects(List<OrderMessageItemObject> imgObjects) {
        this.imgObjects = imgObjects;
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

    /**
     * True only for code "1". Null or any other value gives false, because the literal sits on the
     * left of equals.
     */
    public boolean isBuyerOrderType() {
        return "1".equals(md_order_type);
    }

    /**
     * True only for code "3". Since the codes differ, at most one of the two helpers returns true
     * for a message.
     */
    public boolean isGroupOrderType() {
        return "3".equals(md_order_type);
    }


    /**
     * Omits refund_no, md_order_type, sell_shop_id, segue and the three lists.
     */
    @Override
    public String toString() {
        return "OrderMessageObject{" +
                "id=" + id +
                ", message_id='" + message_id + '\'' +
                ", is_read='" + is_read + '\'' +
                ", message_type='" + message_type + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", footer='" + footer + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", order_no='" + order_no + '\'' +
                ", title='" + title + '\'' +
                ", content_type='" + content_type + '\'' +
                ", message_ctime='" + message_ctime + '\'' +
                ", message_timestamp='" + message_timestamp + '\'' +
                '}';
    }
}
