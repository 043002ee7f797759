/*
 * Holds the same ids and ChatGroupUser list as CreateFaceToFaceGroupResp, plus a Boolean
 * groupOwner that can be read raw or through a null-safe check.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.ChatGroupUser;

import java.io.Serializable;
import java.util.ArrayList;

public class JoinFaceToFaceGroupResp implements Serializable {
    private String esmobId;

    /**
     * A boxed Boolean, so it has three states: null when never set, TRUE, or FALSE.
     */
    private Boolean groupOwner;

    private int f2fId;
    private int f2fUserId;
    private String groupId;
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

    /**
     * Returns the raw Boolean, which may be null; use isGroupOwner when a plain boolean is needed.
     */
    public Boolean getGroupOwner() {

        return groupOwner;
    }

    public void setGroupOwner(Boolean bValue) {
        this.groupOwner = bValue;
    }
    /**
     * Collapses the three states to one boolean: null gives false, FALSE gives false, and TRUE
     * gives true. The null test must come first, because comparing a null Boolean with true
     * unboxes it and throws NullPointerException.
     */
    public boolean isGroupOwner()
    {
        return groupOwner!=null && groupOwner==true;
    }
}
