package com.wellatra.indiana.entities.Model;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.indiana.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "NewMessageContent")
public class NewMessageContent implements Serializable {

    @DatabaseField
    private String notice_ctime = null;
    /**
     * notice_id is the primary key, so saving a row with an existing id targets that same row.
     */
    @DatabaseField(id = true)
    private String notice_id = null;
    @DatabaseField
    private String notice_type = null;
    @DatabaseField
    private String msgContent = null;
    @DatabaseField
    private String message_type = null;

    private ArrayList<NewMessages> message = null;

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    /**
     * The list is parsed lazily from msgContent on first access and then cached.
     */
    public ArrayList<NewMessages> getMessage() {
        // Once message is non-null, later changes to msgContent are not reflected until setMessage
        // resets the list.
        if (null == message && !Util.isEmpty(msgContent)) {
            // Malformed JSON in msgContent makes Gson throw here; empty or null content leaves the
            // result null.
            message = new Gson().fromJson(msgContent, new NewMessageListType(this).getType());
        }
        return message;
    }

    /**
     * Setting the list does not update msgContent, so the stored row keeps the old JSON.
     */
    public void setMessage(ArrayList<NewMessages> message) {
        this.message = message;
    }

}
