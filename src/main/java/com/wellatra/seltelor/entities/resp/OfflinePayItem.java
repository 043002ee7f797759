/*
 * Serializable offline payment entry made of a logo and a title, each read through a getter.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class OfflinePayItem implements Serializable {
    private String logo;
    private String title;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }
}
