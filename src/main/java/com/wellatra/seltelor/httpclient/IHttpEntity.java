/*
 * A plain holder pairing a string id with an EaseMessageObject; toString calls object.toString(),
 * so object must be set before the entity is printed.
 */
package com.wellatra.seltelor.httpclient;

import com.wellatra.seltelor.entities.EaseMessageObject;

public class IHttpEntity {
    public String id;
    public EaseMessageObject object;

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

    @Override
    public String toString() {
        return "IHttpEntity{" +
                "id='" + id + '\'' +
                ", object=" + object.toString() +
                '}';
    }
}
