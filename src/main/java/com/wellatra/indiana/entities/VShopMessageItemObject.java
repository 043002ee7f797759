/*
 * ORMLite-mapped message item row with a generated integer id plus string columns for notice id,
 * type, title, desc, image, url and segue. It declares no constructors or accessors, so only
 * Java's default constructor exists.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "VShopMessageItemObject")
public class VShopMessageItemObject implements Serializable {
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
    @DatabaseField
    private String segue;
}
