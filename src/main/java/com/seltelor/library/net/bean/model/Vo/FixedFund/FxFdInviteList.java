/*
 * Holds the data for an invite listing: an Action stored under the name shareInfo, two lists of
 * FxFdPictureInfo for valid and invalid invites, and a WebShare stored as emptyInfo. The two lists
 * are separate fields, and nothing here moves entries between them. An entry appears in one list
 * or the other only because its setter placed it there.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.Action;
import com.seltelor.library.net.bean.model.PictureInfo.FxFdPictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.WebShare;

import java.util.List;

public class FxFdInviteList extends BaseObject {

    //用于人头奖显示
    private Action shareInfo;

    /**
     * Both lists start null. Their getters return the stored references, so mutating a returned
     * list changes this object's data.
     */
    private List<FxFdPictureInfo> inviteList;
    private List<FxFdPictureInfo> invalidInviteList;

    /**
     * A WebShare object kept apart from the two lists and null until setEmptyInfo runs.
     */
    private WebShare emptyInfo;

    public Action getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(Action shareInfo) {
        this.shareInfo = shareInfo;
    }

    public List<FxFdPictureInfo> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<FxFdPictureInfo> inviteList) {
        this.inviteList = inviteList;
    }

    public List<FxFdPictureInfo> getInvalidInviteList() {
        return invalidInviteList;
    }

    public void setInvalidInviteList(List<FxFdPictureInfo> invalidInviteList) {
        this.invalidInviteList = invalidInviteList;
    }

    public WebShare getEmptyInfo() {
        return emptyInfo;
    }

    public void setEmptyInfo(WebShare emptyInfo) {
        this.emptyInfo = emptyInfo;
    }
}
