/*
 * Callback contract that lets MutiShareFields fill each platform's fields through setSelf and lets
 * the owner expose the resulting map.
 */
package com.wellatra.indiana.share_sdk.shareInfo;

import java.util.HashMap;

public interface ICustomShareFields {
    public void setSelf(String name, BaseShareFields baseSbFields);
    public HashMap<String, BaseShareFields> getMutiMap();
}
