/*
 * Deprecated type holding three private strings: type, message and url.
 */
package com.wellatra.seltelor.entities;

@Deprecated
public class IEaseMsgObject {
    private String type;
    private String message;
    private String url;
}
