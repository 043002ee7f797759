/*
 * ORMLite-mapped row for table CollegeMessageItemObject, holding one notice: its id and type, a
 * title, description, image, URL and a segue. notice_id and notice_type are write-only here; the
 * other fields have getter and setter pairs.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "CollegeMessageItemObject")
public class CollegeMessageItemObject implements Serializable {
    /**
     * The database generates this on insert. It is a boxed Integer, so it can be null before the
     * row exists.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String notice_id;
    @DatabaseField
    private String notice_type;
    @DatabaseField
    private String title;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String img;
    @DatabaseField
    private String url;
    /**
     * segue is stored as raw text in its column, not as a structured object, so readers must
     * interpret the string themselves.
     */
    @DatabaseField
    private String segue;

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setNotice_type(String notice_type) {
        this.notice_type = notice_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }
}
