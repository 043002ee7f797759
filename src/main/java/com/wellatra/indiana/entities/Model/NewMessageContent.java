/*
 * Maps one row of the ORMLite table "NewMessageContent" with five string columns. notice_id is the
 * primary key, so there is one row per notice_id. The fields have no accessors, so ORMLite fills
 * them by reflection.
 */
package com.wellatra.indiana.entities.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "NewMessageContent")
public class NewMessageContent implements Serializable {

    @DatabaseField
    private String notice_ctime = null;
    @DatabaseField(id = true)
    private String notice_id = null;
    @DatabaseField
    private String notice_type = null;
    @DatabaseField
    private String msgContent = null;
    @DatabaseField
    private String message_type = null;

}
