/*
 * Plain holder, not derived from BaseObject, that pairs an ArrayList of FxFdPictureInfo reward
 * entries with a total reward kept as a String. Both start null.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.PictureInfo.FxFdPictureInfo;

import java.util.ArrayList;

public class FxFdRewardList {

    private ArrayList<FxFdPictureInfo> rewardList = null;
    /**
     * Stored separately from rewardList and never computed from it, so the two can disagree if
     * they are set independently.
     */
    private String totalReward = null;

    public ArrayList<FxFdPictureInfo> getRewardList() {
        return rewardList;
    }

    public void setRewardList(ArrayList<FxFdPictureInfo> rewardList) {
        this.rewardList = rewardList;
    }

    public String getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }
}
