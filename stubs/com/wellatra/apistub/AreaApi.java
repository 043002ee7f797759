// Test/dev stand-in of the shop API (not product code): the session paths of one area of the seller app's jobs.
package com.wellatra.apistub;

import com.google.gson.JsonObject;

import java.util.List;

public abstract class AreaApi {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    protected final ApiStore store;
    private final List<String> paths;

    protected AreaApi(ApiStore store, List<String> paths) {
        this.store = store;
        this.paths = paths;
    }

    /** Whether this area answers the path (the caller then asks for a signed-in user first). */
    public boolean handles(String path) {
        return paths.contains(path);
    }

    public abstract ApiReply answer(ApiCall call, JsonObject user, JsonObject shop);
}
