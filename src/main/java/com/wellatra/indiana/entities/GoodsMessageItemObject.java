/*
 * ORMLite entity in table GoodsMessageItemObject, one row per message item with message id and
 * type, a type string, a key and value pair, title, url and segue.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "GoodsMessageItemObject")
public class GoodsMessageItemObject implements Serializable {
    /**
     * Database-generated primary key, assigned by ORMLite on create.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String message_id;
    @DatabaseField
    private String message_type;
    @DatabaseField
    private String type;
    @DatabaseField
    private String key;
    @DatabaseField
    private String value;
    @DatabaseField
    private String title;
    @DatabaseField
    private String url;
    @DatabaseField
    private String segue;
}
