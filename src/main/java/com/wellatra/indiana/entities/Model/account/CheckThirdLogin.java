/*
 * Extends BaseEntities with head_portrait, nickname, type and uuid strings. Each has its own
 * setter, and none is read back here, so they leave the object only through reflection.
 */
package com.wellatra.indiana.entities.Model.account;

import com.wellatra.indiana.entities.BaseEntities;

public class CheckThirdLogin extends BaseEntities {
    private String head_portrait;
    private String nickname;
    private String type;
    private String uuid;

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
