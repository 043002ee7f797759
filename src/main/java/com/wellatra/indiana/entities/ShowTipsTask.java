/*
 * Tracks progress through an ordered list of tip steps for one task or achievement. currentIndex
 * marks the step shown now: autoAddCurrentIndex and autoMaxCurrentIndex move it, and the current
 * and previous lookups and isOver read it against the list. The constructor does not set the list,
 * so until setList is called the lookups return null, getListSize returns 0 and isOver returns
 * false.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 提示任务对象
 *
 */
public class ShowTipsTask implements Serializable {

    /**
     * 任务类型：完善店铺
     */
    public static final int TASK_WAN_SHAN_DIAN_PU = 1;

    /**
     * 任务类型：装修店铺
     */
    public static final int TASK_ZHUANG_XIU_DIAN_PU = 2;

    /**
     * 任务类型：代销商品
     */
    public static final int TASK_DAI_XIAO_SHANG_PING = 3;

    /**
     * 任务类型：实名认证
     */
    public static final int TASK_SHI_MING_REN_ZHENG = 4;

    /**
     * 任务类型：一元购物
     */
    public static final int TASK_YI_YUAN_GOU_WU = 5;

    /**
     * 任务类型：收徒
     */
    public static final int TASK_SHOU_TU = 6;

    private int taskId;//任务id

    private int taskType;//0：任务，1：成就

    private List<ShowTipsObject> list;//任务列表

    private int currentIndex;//任务完成到哪一步

    private int leftTaskCount;//剩余任务数量

    private String task_reward;//任务达成时 提示语中的奖励

    public ShowTipsTask(int taskId, int taskType, int currentIndex,
            int leftTaskCount, String task_reward) {
        this.taskId = taskId;
        this.taskType = taskType;
        this.currentIndex = currentIndex;
        this.leftTaskCount = leftTaskCount;
        this.task_reward = task_reward;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public List<ShowTipsObject> getList() {
        return list;
    }

    public void setList(List<ShowTipsObject> list) {
        this.list = list;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getLeftTaskCount() {
        return leftTaskCount;
    }

    public void setLeftTaskCount(int leftTaskCount) {
        this.leftTaskCount = leftTaskCount;
    }

    public String getTask_reward() {
        return task_reward;
    }

    public void setTask_reward(String task_reward) {
        this.task_reward = task_reward;
    }

    /**
     * Advances by one but stops at the last index. With 3 steps, index 0 becomes 1, then 2, and
     * later calls leave it at 2.
     */
    public void autoAddCurrentIndex() {
        if (null != list && currentIndex < list.size() - 1) {
            currentIndex++;
        }
    }

    public ShowTipsObject getCurrentShowTipsObject() {
        // Returns null, instead of throwing, when no list is set or the index is past the end.
        if (null != list && currentIndex < list.size()) {
            return list.get(currentIndex);
        }
        return null;
    }

    public ShowTipsObject getPreviousShowTipsObject() {
        // This returns a step only when currentIndex is at least 1. With index 1, it returns the
        // step at index 0.
        if (null != list && currentIndex < list.size() && currentIndex > 0) {
            return list.get(currentIndex - 1);
        }
        return null;
    }

    /**
     * Jumps straight to the last step; an empty list sets the index to -1.
     */
    public void autoMaxCurrentIndex() {
        if (null != list) {
            currentIndex = list.size() - 1;
        }
    }

    public int getListSize() {
        return null != list ? list.size() : 0;
    }

    /**
     * True only when the index sits exactly on the last step, for example index 2 of 3 steps. An
     * index beyond the end reads as not over.
     */
    public boolean isOver() {
        if (null != list && currentIndex == list.size() - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A taskType of 0 counts as a task; any other value, 1 included, returns false.
     */
    public boolean isTask() {
        return taskType == 0;
    }

    /**
     * Compares taskId, not taskType, against TASK_SHOU_TU (6).
     */
    public boolean isShouTuTask() {
        return taskId == TASK_SHOU_TU;
    }
}
