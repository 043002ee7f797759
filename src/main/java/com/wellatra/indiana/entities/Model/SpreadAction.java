/*
 * Gathers vid, action, spreadChannel, tele, ip, appinfo, mac and idfa for one record. Every field
 * except action is write-only here.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class SpreadAction implements Serializable {
    private String vid;
    private ArrayList<String> action;
    private String spreadChannel;
    private String tele;
    private String ip;
    private AppInfo appinfo;
    private String mac;
    private String idfa;

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object; it is null until setAction runs.
     */
    public ArrayList<String> getAction() {
        return action;
    }

    public void setAction(ArrayList<String> action) {
        this.action = action;
    }

    public void setSpreadChannel(String spreadChannel) {
        this.spreadChannel = spreadChannel;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setAppinfo(AppInfo appinfo) {
        this.appinfo = appinfo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }
}
