/*
 * Groups three push identifiers as plain strings: pushid, and one each named xiaomi and huawei.
 * PushRequest sends this object as its cid field, and unlike the other entities it extends
 * nothing.
 */
package com.wellatra.seltelor.module.v4.entity;

public class ClientToken {
    private String pushid;
    private String xiaomi;
    private String huawei;

    public String getPushid() {
        return pushid;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }
}
