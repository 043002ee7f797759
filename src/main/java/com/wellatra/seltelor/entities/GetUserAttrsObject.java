/*
 * Read-only image URL and nickname pair; neither value is assigned anywhere in the class.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class GetUserAttrsObject implements Serializable {
    private String imgUrl;
    private String nickName;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
