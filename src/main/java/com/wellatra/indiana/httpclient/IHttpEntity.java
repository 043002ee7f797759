/*
 * Plain mutable holder pairing a message id with its EaseMessageObject; the fields are public and
 * also reachable through getters and setters.
 */
package com.wellatra.indiana.httpclient;

import com.wellatra.indiana.entities.EaseMessageObject;

public class IHttpEntity {
    public String id;  //当前消息ID
    public EaseMessageObject object;  // 当前实体信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EaseMessageObject getObject() {
        return object;
    }

    public void setObject(EaseMessageObject object) {
        this.object = object;
    }

    /**
     * Prints the object through its own toString; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "IHttpEntity{" +
                "id='" + id + '\'' +
                ", object=" + object +
                '}';
    }
}
