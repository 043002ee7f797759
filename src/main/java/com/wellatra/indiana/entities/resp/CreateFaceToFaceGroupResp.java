/*
 * Holds two String ids (esmobId and groupId), two int ids (f2fId and f2fUserId) and a list of
 * ChatGroupUser entries, each with plain accessors.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.ChatGroupUser;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateFaceToFaceGroupResp implements Serializable {
    private String esmobId;
    /**
     * The int ids default to 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int f2fId;
    private int f2fUserId;
    private String groupId;
    /**
     * The list starts null. getUsers returns the stored list itself, so a caller's edits change
     * this object's data.
     */
    private ArrayList<ChatGroupUser> users;

    public String getEsmobId() {
        return esmobId;
    }

    public void setEsmobId(String esmobId) {
        this.esmobId = esmobId;
    }

    public int getF2fId() {
        return f2fId;
    }

    public void setF2fId(int f2fId) {
        this.f2fId = f2fId;
    }

    public int getF2fUserId() {
        return f2fUserId;
    }

    public void setF2fUserId(int f2fUserId) {
        this.f2fUserId = f2fUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public ArrayList<ChatGroupUser> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<ChatGroupUser> users) {
        this.users = users;
    }
}
