/*
 * Serializable holder of a phone string and a share link, with only the link readable.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class ApplyFriend implements Serializable {
    private String phone;
    private String shareLink;

    public String getShareLink() {
        return shareLink;
    }
}
