/*
 * ORMLite-mapped message row stored in table CashMessageObject. It has a database-generated id and
 * string columns for the read flag, type, shop, order number, titles, footer, times, mobile,
 * coupon serial and segue. Two public constants expose the column names used by the mapping.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName="CashMessageObject")
public class CashMessageObject implements Serializable{

    /**
     * The column name differs from the field name message_timestamp, so queries must use this
     * constant.
     */
    public final static String TIMESTAMP_NAME="notice_timestamp";

    /**
     * Column name for message_id; it equals the field name, and the annotation fixes it
     * explicitly.
     */
    public final static String ID_NAME="message_id";

    @DatabaseField(generatedId = true)
	private Integer id;
	@DatabaseField(columnName=ID_NAME)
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
	/**
	 * Stored as text under notice_timestamp. Comparing or ordering on it compares strings, not
	 * numbers.
	 */
	@DatabaseField(columnName=TIMESTAMP_NAME)
	private String message_timestamp;

    @DatabaseField
    private String mobile;
    @DatabaseField
    private String couponSn;

    @DatabaseField
    private String segue;
}
