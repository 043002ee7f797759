/*
 * Holds one public device serial number string, null until assigned, with no accessors.
 */
package com.wellatra.seltelor.entities.resp;

/**
 * 推送对象
 *
 */
public class PushBean {
    public String deviceSn;
}
