/*
 * Serializable base that renders any subclass's fields as JSON, and toString returns that same
 * text.
 */
package com.melnerix.library.net.bean.model.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class BaseObject implements Serializable {
    public String toJson() {
        // Disabling HTML escaping keeps characters such as < and & literal instead of Gson's
        // unicode escapes.
        Gson g = new GsonBuilder().disableHtmlEscaping().create();
        return g.toJson(this);
    }
    @Override
    public String toString() {
        return toJson();
    }

}
