/*
 * ORMLite entity for table CollegeMessageObject holding a notice's id, type, creation time,
 * timestamp and segue strings, with public constants naming two of its columns.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "CollegeMessageObject")
public class CollegeMessageObject implements Serializable{
    /**
     * The same constants feed the column annotations below, so code that refers to these columns
     * by constant always matches the real column names.
     */
    public final static String ID_NAME = "notice_id";
    public final static String TIMESTAMP_NAME = "notice_timestamp";

    @DatabaseField(generatedId=true)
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
