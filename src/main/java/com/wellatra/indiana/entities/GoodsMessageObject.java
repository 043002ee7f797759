package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * Rows are stored through ORMLite in the "GoodsMessageObject" table; renaming an annotated field
 * renames its column unless columnName is given, so existing databases would lose that data.
 */
@DatabaseTable(tableName = "GoodsMessageObject")
public class GoodsMessageObject implements Serializable {
    /**
     * Local auto-increment key, set by ORMLite on insert; it is separate from the server-side
     * message_id.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String segue;
    /**
     * Public so queries can filter by this column without repeating the literal; changing it
     * changes the stored column name.
     */
    public static final String ID_NAME = "message_id";
    @DatabaseField(columnName = ID_NAME)
    private String message_id;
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
    private String title;
    @DatabaseField
    private String content_type;
    @DatabaseField
    private String message_ctime;
    // column name of message_timestamp
    public static final String TIMESTAMP_NAME = "notice_timestamp";
    /**
     * The column is named "notice_timestamp" even though the field is message_timestamp; queries
     * must use TIMESTAMP_NAME, not the field name.
     */
    @DatabaseField(columnName = TIMESTAMP_NAME)
    private String message_timestamp;
    /**
     * Not annotated, so this list is never written to the table; it is null on any row read back
     * from the database.
     */
    private List<GoodsMessageItemObject> contentObjects;
    /**
     * Not persisted either; it must be filled again after loading from the database.
     */
    private List<GoodsMessageItemObject> imgObjects;
    @DatabaseField
    private String shelves;

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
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

    public List<GoodsMessageItemObject> getContentObjects() {
        return contentObjects;
    }

    public void setContentObjects(List<GoodsMessageItemObject> contentObjects) {
        this.contentObjects = contentObjects;
    }

    public List<GoodsMessageItemObject> getImgObjects() {
        return imgObjects;
    }

    public void setImgObjects(List<GoodsMessageItemObject> imgObjects) {
        this.imgObjects = imgObjects;
    }

    /**
     * True only when shelves is exactly "1"; null, "0" or any other text gives false.
     */
    public boolean isShelvesStatus() {
        return "1".equals(shelves);
    }
}
