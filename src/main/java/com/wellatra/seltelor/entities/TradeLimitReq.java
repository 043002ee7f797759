/*
 * Serializable request data with balance, sceneId and wid strings, each set by its own setter.
 * Unlike the BaseRequest-based bodies, it implements Serializable directly.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class TradeLimitReq implements Serializable {
    private String balance;
    private String sceneId;
    private String wid;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
