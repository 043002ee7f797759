/*
 * Holds the novice task data: a total reward plus two NoviceTask lists, reward and study. It does
 * not extend BaseEntities.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

/**
 * Description : 获取新手任务
 */
public class ResponseNoviceTaskObject {
    /**
     * Kept as a String, so any arithmetic on the amount needs parsing first.
     */
    private String totalReward;//可获得奖励总额 单位分
    private java.util.List<NoviceTask> reward; //获得奖励
    private java.util.List<NoviceTask> study;

    public String getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    public List<NoviceTask> getReward() {
        return reward;
    }

    public void setReward(List<NoviceTask> reward) {
        this.reward = reward;
    }

    public List<NoviceTask> getStudy() {
        return study;
    }

    public void setStudy(List<NoviceTask> study) {
        this.study = study;
    }
}
