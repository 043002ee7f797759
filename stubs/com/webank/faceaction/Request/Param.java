// Stand-in for the face-verification SDK's request parameters (com.webank.faceaction.Request.Param): the API version given at init; no login token (no service here).
package com.webank.faceaction.Request;

public class Param {

    private static String version = "";
    private static String csrfToken = "";

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String v) {
        version = v;
    }

    public static String getCsrfToken() {
        return csrfToken;
    }
}
