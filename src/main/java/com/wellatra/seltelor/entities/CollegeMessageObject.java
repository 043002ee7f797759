/*
 * Maps a notice record to the CollegeMessageObject table with a generated integer key, storing
 * notice id, type, creation time, timestamp and segue as strings. The attached item list has no
 * DatabaseField, so it is neither saved nor loaded with the row and must be set separately.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "CollegeMessageObject")
public class CollegeMessageObject implements Serializable{
    /**
     * Column names for notice_id and notice_timestamp, shared with the field annotations below so
     * that queries can refer to the same names rather than repeating the literals.
     */
    public final static String ID_NAME = "notice_id";
    public final static String TIMESTAMP_NAME = "notice_timestamp";

    /**
     * The table key is this generated id, not notice_id, which has no uniqueness or index here, so
     * storing the same notice twice yields two rows.
     */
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
    private List<CollegeMessageItemObject> itemObjects;
    public List<CollegeMessageItemObject> getItemObjects() {
        return itemObjects;
    }
    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }
    public void setItemObjects(List<CollegeMessageItemObject> itemObjects) {
        this.itemObjects = itemObjects;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getNotice_ctime() {
        return notice_ctime;
    }

    public void setNotice_ctime(String notice_ctime) {
        this.notice_ctime = notice_ctime;
    }

    public String getNotice_timestamp() {
        return notice_timestamp;
    }

    public void setNotice_timestamp(String notice_timestamp) {
        this.notice_timestamp = notice_timestamp;
    }

}
