/*
 * Message record that is stored through ORMLite in the table VShopMessageObject and is also
 * Serializable. Six fields are table columns. The item list is not a column, so a row loaded from
 * the table comes back with it null.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "VShopMessageObject")
public class VShopMessageObject implements Serializable {
    /**
     * The column names are public constants, so queries can refer to notice_id and
     * notice_timestamp by the same strings the annotations use.
     */
    public static final String ID_NAME = "notice_id";
    public static final String TIMESTAMP_NAME = "notice_timestamp";
    /**
     * Because of generatedId, ORMLite assigns this key on insert, so a new object should leave it
     * null.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = ID_NAME)
    private String notice_id;
    /**
     * Columns without a columnName take the field name as their column name.
     */
    @DatabaseField
    private String notice_type;
    @DatabaseField
    private String notice_ctime;
    /**
     * Timestamp and creation time are stored as text, so ordering on these columns compares
     * strings; for example, "9" sorts after "10".
     */
    @DatabaseField(columnName = TIMESTAMP_NAME)
    private String notice_timestamp;
    @DatabaseField
    private String segue;
    private List<VShopMessageItemObject> itemObjects;

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }

    public List<VShopMessageItemObject> getItemObjects() {
        return itemObjects;
    }


    public void setItemObjects(List<VShopMessageItemObject> itemObjects) {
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

    /**
     * Prints the column values except segue; the item list is not shown.
     */
    @Override
    public String toString() {
        return "VShopMessageObject{" +
                "id=" + id +
                ", notice_id='" + notice_id + '\'' +
                ", notice_type='" + notice_type + '\'' +
                ", notice_ctime='" + notice_ctime + '\'' +
                ", notice_timestamp='" + notice_timestamp + '\'' +
                '}';
    }
}
