/*
 * Read-only holder of an icon URL, a title and an int type; the class never assigns them, so they
 * stay null or 0 unless filled from outside.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class BasicExhibitDataConfig implements Serializable {
    private String iconUrl;
    private String title;
    private int type;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
