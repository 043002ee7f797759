/*
 * Gson TypeToken subclass that fixes the generic type List<String>, so Gson can recover that
 * element type when deserializing. It also keeps a reference to a BaseEntities instance.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final BaseEntities entities;

    StringListTypeToken(BaseEntities entities) {
        super();
        this.entities = entities;
    }
}
