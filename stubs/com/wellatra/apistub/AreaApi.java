// Test/dev stand-in of the shop API (not product code): the session paths of one area of the seller app's jobs.
package com.wellatra.apistub;

import com.google.gson.JsonObject;

public interface AreaApi {

    /** Whether this area answers the path (the caller then asks for a signed-in user first). */
    boolean handles(String path);

    ApiReply answer(ApiCall call, JsonObject user, JsonObject shop);
}
