/*
 * Maps an order-related message to the ORMLite table "OrderMessageObject" and carries it as a
 * Serializable bean. Every field marked @DatabaseField is a column. id is generated by the
 * database on insert, while message_id and message_timestamp are written to the columns named by
 * ID_NAME and TIMESTAMP_NAME. The three lists and orderId have no @DatabaseField, so they exist
 * only in memory and are absent from objects read back from the table. Two predicates classify
 * md_order_type by its string code.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltelor.library.net.bean.model.ActionItem;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "OrderMessageObject")
public class OrderMessageObject implements Serializable {

    @DatabaseField
    private String message_type;
    @DatabaseField
    private String segue;
    @DatabaseField
    private String refund_no;
    /**
     * The column name comes from ID_NAME, so it stays "message_id"; queries built with getIdName()
     * target this column.
     */
    @DatabaseField(columnName = ID_NAME)
    private String message_id;
    @DatabaseField
    private String is_read;
    /**
     * ORMLite fills this in when the row is created, so a fresh object holds null here until it is
     * inserted or set by hand. message_id is a separate value and is not tied to this key.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String shop_id;
    @DatabaseField
    private String footer;
    @DatabaseField
    private String subtitle;
    @DatabaseField
    private String order_no;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content_type;
    @DatabaseField
    private String message_ctime;
    /**
     * Stored under the column "notice_timestamp", not "message_timestamp", so queries must use
     * TIMESTAMP_NAME or getTimestampName() rather than the field name.
     */
    @DatabaseField(columnName = TIMESTAMP_NAME)
    private String message_timestamp;
    @DatabaseField
    private String md_order_type;
    @DatabaseField
    private String sell_shop_id;

    /**
     * Not persisted: after loading from the database, this list and the two below stay null until
     * a setter fills them.
     */
    private List<OrderMessageItemObject> contentObjects;
    private List<OrderMessageItemObject> imgObjects;

    private List<ActionItem> actionItems;

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    /**
     * Returns the column name that message_timestamp is mapped to, for building queries against
     * this table.
     */
    public static String getTimestampName() {
        return TIMESTAMP_NAME;
    }

    public static String getIdName() {
        return ID_NAME;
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

    public boolean isBuyerOrderType() { // 买家订单类型为"1"
        // The literal is compared first, so a null md_order_type gives false instead of throwing.
        return "1".equals(md_order_type);
    }

    public boolean isGroupOrderType() { // 拼团订单类型为"3"
        // Only the exact text "3" matches; "03" or " 3" give false.
        return "3".equals(md_order_type);
    }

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

    /**
     * These are compile-time constants, which the columnName values in the annotations above
     * require; changing a value changes the column ORMLite maps that field to.
     */
    public final static String ID_NAME = "message_id";
    public final static String TIMESTAMP_NAME = "notice_timestamp";
    /**
     * Public and unannotated, so it is not a column and not part of toString, and it is assigned
     * directly rather than through accessors.
     */
    public String orderId;
}
