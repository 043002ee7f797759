/*
 * Adds mode, type, unionid and uuid to the BaseWeikeLogin fields, all with getters only, so
 * reflection fills them as well.
 */
package com.wellatra.indiana.entities.Model.account;

public class WeikeThirdLogin extends BaseWeikeLogin {
    private String mode;
    private String type;
    private String unionid;
    private String uuid;

    public String getMode() {
        return mode;
    }

    public String getType() {
        return type;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUuid() {
        return uuid;
    }
}
