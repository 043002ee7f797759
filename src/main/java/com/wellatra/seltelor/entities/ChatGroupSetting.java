/*
 * Stores per-group pin and do-not-disturb flags in the chat_group_setting table. Rows are keyed by
 * a generated integer and indexed on groupId, easemobId and onlineWid so they can be looked up by
 * any of these. top and troubleFree get column defaults of "0" and "false" when no value is
 * supplied. These use the same string forms that ChatGroup.isTop and isTroubleFree test: "1" for
 * top, and "true" in any case for troubleFree.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "chat_group_setting")
public class ChatGroupSetting implements Serializable {

    /**
     * ORMLite assigns this key on insert, so leave it null for new rows.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(indexName = "chat_group_setting_group_id_index")
    private String groupId;

    @DatabaseField(indexName = "chat_group_setting_easemob_id_index")
    private String easemobId;

    @DatabaseField(indexName = "chat_group_setting_online_wid_index")
    private String onlineWid;

    // 是否置顶群组，置顶时为"1"
    @DatabaseField(defaultValue = "0")
    private String top;

    // 是否免打扰，默认为false
    @DatabaseField(defaultValue = "false")
    private String troubleFree;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getOnlineWid() {
        return onlineWid;
    }

    public void setOnlineWid(String onlineWid) {
        this.onlineWid = onlineWid;
    }

    public String getTroubleFree() {
        return troubleFree;
    }

    public void setTroubleFree(String troubleFree) {
        this.troubleFree = troubleFree;
    }

}
