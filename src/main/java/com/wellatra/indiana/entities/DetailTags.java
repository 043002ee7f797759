/*
 * Serializable read-only pair of a boolean state and a url string; state reads false on a new
 * instance.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class DetailTags implements Serializable {
    private boolean state;
    private String url;

    public boolean getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}
