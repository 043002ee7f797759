/*
 * Base class for model beans. toJson serializes the runtime object, subclass fields included, with
 * Gson, and toString returns that same JSON.
 */
package com.seltelor.library.net.bean.model.base;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * 序列化基类
 */
public class BaseObject implements Serializable {
    public String toJson() {
        // With HTML escaping disabled, characters such as < > & = are written as they are rather
        // than as unicode escapes. A new Gson instance is built on each call.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

    public String toString() {
        return toJson();
    }
}
