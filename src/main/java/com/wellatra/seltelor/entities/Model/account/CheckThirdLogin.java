/*
 * Write-only request extending BaseRequest that carries head_portrait, nickname, type, uuid and
 * unionid strings; each setter stores its argument unchanged, and unset fields remain null.
 */
package com.wellatra.seltelor.entities.Model.account;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CheckThirdLogin extends BaseRequest {
    private String head_portrait;
    private String nickname;
    private String type;
    /**
     * uuid and unionid are independent fields.
     */
    private String uuid;
    private String unionid;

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

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
