/*
 * Read-only holder of content, is_show and logo strings; is_show is text, not a boolean, so checks
 * on it compare strings.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;

public class ZongAnInfo implements Serializable {
    private String content;
    private String is_show;
    private String logo;

    public String getContent() {
        return content;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getLogo() {
        return logo;
    }
}
