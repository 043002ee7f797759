/*
 * Read-only list entry with icon, element id, name, status color and status name strings, plus a
 * GlobalPageSegue.
 */
package com.wellatra.seltelor.entities.Model.auth;

import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.io.Serializable;

public class AuthTypeItem implements Serializable {
    private String authTypeIcon;
    private String elementId;
    private String name;
    private GlobalPageSegue segue;
    /**
     * statusColor is held as a String, so any conversion to a color value happens wherever it is
     * read.
     */
    private String statusColor;
    private String statusName;

    public String getAuthTypeIcon() {
        return authTypeIcon;
    }

    public String getElementId() {
        return elementId;
    }

    public String getName() {
        return name;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusName() {
        return statusName;
    }
}
