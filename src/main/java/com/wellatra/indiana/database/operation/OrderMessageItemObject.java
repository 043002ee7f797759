/*
 * ORMLite-mapped row of the OrderMessageItemObject table, with a generated id and string columns
 * for each item's key, value, title and URL. The order message operations write and query these
 * rows by filtering on message_id, message_type and type.
 */
package com.wellatra.indiana.database.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One content row (type "1") or image row (type "2") of an order message, joined to its message
 * by message_id and message_type.
 */
@DatabaseTable(tableName = "OrderMessageItemObject")
public class OrderMessageItemObject implements Serializable {

    /**
     * The database assigns this id on insert; a newly built object has a null id, so
     * createOrUpdate inserts it as a new row.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String key;
    @DatabaseField
    private String message_id;
    @DatabaseField
    private String message_type;
    @DatabaseField
    private String title;
    @DatabaseField
    private String type;
    @DatabaseField
    private String url;
    @DatabaseField
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Leaves out id and title.
        return "OrderMessageItemObject{message_id=" + message_id + ", message_type=" + message_type
                + ", type=" + type + ", key=" + key + ", value=" + value + ", url=" + url + "}";
    }
}
