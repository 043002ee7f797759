/*
 * Tracks progress through a sequence of tips for one task. list holds the ShowTipsObject steps and
 * currentIndex points at the step shown. autoAddCurrentIndex steps forward and stops at the last
 * element, autoMaxCurrentIndex jumps straight there, and isOver reports being there. The
 * constructor never sets list, so setList must run before navigation does anything; until then the
 * movers return early and the getters return null.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class ShowTipsTask implements Serializable {

    private int taskId;
    private int taskType;//0:task  1:shouhuo
    private int currentIndex;
    /**
     * Null until setList; every navigation method checks for that first.
     */
    private java.util.List<ShowTipsObject> list;
    private int leftTaskCount;//离完成整个任务还差几步
    private String task_reward;

    /**
     * Task id values. isShouTuTask compares against the literal 6, the same value as TASK_SHOU_TU.
     */
    public static final int TASK_WAN_SHAN_DIAN_PU = 1;
    public static final int TASK_ZHUANG_XIU_DIAN_PU = 2;
    public static final int TASK_DAI_XIAO_SHANG_PING = 3;
    public static final int TASK_SHI_MING_REN_ZHENG = 4;
    public static final int TASK_YI_YUAN_GOU_WU = 5;
    public static final int TASK_SHOU_TU = 6;

    /**
     * currentIndex is taken unchecked. A value past the list end makes getCurrentShowTipsObject
     * return null, isOver false and autoAddCurrentIndex leave it unchanged.
     */
    public ShowTipsTask(int taskId, int taskType, int currentIndex, int leftTaskCount, String task_reward) {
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

    public java.util.List<ShowTipsObject> getList() {
        return list;
    }

    public void setList(java.util.List<ShowTipsObject> list) {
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
     * Increments only while the index is below size minus 1. With 3 tips the index goes 0, 1, 2
     * and then stays at 2; an empty list never moves it.
     */
    public void autoAddCurrentIndex() {
        if (this.list == null) {
            return;
        }
        if (currentIndex < list.size() - 1) {
            this.currentIndex++;
        }
    }

    /**
     * Null for a missing list or an index at or past the size. Only the upper bound is checked, so
     * currentIndex must be non-negative.
     */
    public ShowTipsObject getCurrentShowTipsObject(){
        if(null == list || currentIndex >=list.size() ){
            return null;
        }
        return list.get(currentIndex);
    }

    /**
     * Returns null when currentIndex is 0; at index 1 it returns element 0.
     */
    public ShowTipsObject getPreviousShowTipsObject(){
        // Also null when the index is past the end, which the guard shares with
        // getCurrentShowTipsObject.
        if(null == list || currentIndex >=list.size() || currentIndex < 1){
            return null;
        }
        return list.get(currentIndex - 1);
    }

    /**
     * Sets the index to size minus 1, so with 3 tips it becomes 2 and isOver turns true; an empty
     * list gives -1.
     */
    public void autoMaxCurrentIndex() {
        if (this.list == null) {
            return;
        }
        this.currentIndex = list.size() - 1;
    }

    public int getListSize() {
        return list == null ? 0 : list.size();
    }

    /**
     * True only at the last position. With an empty list that position is -1, so the result is
     * true only if currentIndex is -1.
     */
    public boolean isOver() {
        return list != null && currentIndex == list.size() - 1;
    }

    /**
     * Type 0 is the task kind named in the field comment; any other value gives false.
     */
    public boolean isTask() {
        return taskType == 0;
    }

    public boolean isShouTuTask() {
        return taskId == 6;
    }

}
