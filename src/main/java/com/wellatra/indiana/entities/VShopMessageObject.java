/*
 * ORMLite-mapped notice row with a generated id plus string columns for notice id, type, creation
 * time, timestamp and segue. It declares no accessors of its own.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "VShopMessageObject")
public class VShopMessageObject implements Serializable {
    /**
     * Public column-name constants, which the annotations below also use, so queries can name the
     * notice_id and notice_timestamp columns without repeating literals.
     */
    public static final String ID_NAME = "notice_id";
    public static final String TIMESTAMP_NAME = "notice_timestamp";
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = ID_NAME)
    private String notice_id;
    @DatabaseField
    private String notice_type;
    @DatabaseField
    private String notice_ctime;
    @DatabaseField(columnName = TIMESTAMP_NAME)
    private String notice_timestamp;
    @DatabaseField
    private String segue;
}
