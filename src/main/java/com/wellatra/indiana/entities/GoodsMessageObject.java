/*
 * ORMLite entity in table GoodsMessageObject storing a goods message's id, read flag, type, shop,
 * order number, texts, creation time, timestamp and shelves value, with public constants for its
 * two renamed columns.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "GoodsMessageObject")
public class GoodsMessageObject implements Serializable {
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String segue;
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
     * The column is named notice_timestamp, the same name CollegeMessageObject uses, so queries on
     * this table must use TIMESTAMP_NAME rather than the field name message_timestamp.
     */
    @DatabaseField(columnName = TIMESTAMP_NAME)
    private String message_timestamp;
    @DatabaseField
    private String shelves;
}
