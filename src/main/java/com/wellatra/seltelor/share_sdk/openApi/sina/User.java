package com.wellatra.seltelor.share_sdk.openApi.sina;

import java.io.Serializable;

/**
 * A Weibo user as the friend list returns it.
 */
public class User implements Serializable {
    /**
     * There are no setters, so values arrive only by filling the fields directly, as
     * deserialization does.
     */
    private String id;
    private String screen_name;
    private String avatar_large;

    public String getId() {
        return id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getAvatar_large() {
        return avatar_large;
    }
}
