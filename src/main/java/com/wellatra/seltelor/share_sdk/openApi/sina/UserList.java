package com.wellatra.seltelor.share_sdk.openApi.sina;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a Weibo friend list, with the cursors of the pages around it.
 */
public class UserList implements Serializable {
    /**
     * Nothing here gives users a default, so it is null when it was never filled.
     */
    private List<User> users;
    private int next_cursor;
    private int previous_cursor;

    public List<User> getUsers() {
        return users;
    }

    public int getNext_cursor() {
        return next_cursor;
    }

    public int getPrevious_cursor() {
        return previous_cursor;
    }
}
