package com.wellatra.seltelor.entities.Model.auth;

import java.io.Serializable;

public class AuthTypeItem implements Serializable {
    private String authTypeIcon;
    private String elementId;
    private String name;
    private String segue;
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

    public String getSegue() {
        return segue;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusName() {
        return statusName;
    }
}
