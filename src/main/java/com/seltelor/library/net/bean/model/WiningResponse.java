/*
 * Carries one list of PictureInfo entries, winningUserInfoList. It stays null until
 * setWinningUserInfoList runs, and the getter returns that same list reference.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.List;

public class WiningResponse extends BaseObject{
    private List<PictureInfo> winningUserInfoList;

    public List<PictureInfo> getWinningUserInfoList() {
        return winningUserInfoList;
    }

    public void setWinningUserInfoList(List<PictureInfo> winningUserInfoList) {
        this.winningUserInfoList = winningUserInfoList;
    }
}
