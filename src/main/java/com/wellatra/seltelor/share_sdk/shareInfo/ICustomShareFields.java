/*
 * Lets MutiShareFields call back a share builder to fill each platform's fields.
 */
package com.wellatra.seltelor.share_sdk.shareInfo;

import java.util.HashMap;

public interface ICustomShareFields {
    public HashMap<String,BaseShareFields> getMutiMap();
    public void setSelf(String name, BaseShareFields bfs);
}
