/*
 * Holds one task record with every value stored as a string, including counts, reward amount, type
 * and mode codes, and a JSON schedule. The helper methods turn those strings into numbers, display
 * text or a parsed TaskSchedule. Each helper catches parse failures and falls back to 0, null or
 * the bare name instead of passing the error on. Status codes "0" and "1" count as an existing
 * task, and only type codes "1", "2" and "6" are shown with a progress count.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.Gson;
import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;

/**
 * 新手任务对象
 */
public class NoviceTask implements Serializable{

    private String task_id;
    private String shop_id;
    private String wid;
    private String task_reward;
    private String task_name;
    /**
     * Holds JSON text, which getTaskSchedule parses into a TaskSchedule on every call.
     */
    private String task_schedule;
    private String task_type;
    private String task_mode;
    private String task_status;
    private String receive_no;
    private String finance_no;
    private String task_flag;
    private String create_time;
    private String update_time;
    private String receive_time;
    private String finish_time;
    private String finance_release_time;
    /**
     * finish_num and total_num are integer strings; getHtmlTaskNameAndNumber parses both and shows
     * them as a progress count.
     */
    private String finish_num;
    private String total_num;
    private String task_status_text;
    private String icon;
    private String notify_finsh_status;
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getTask_reward() {
        return task_reward;
    }

    public void setTask_reward(String task_reward) {
        this.task_reward = task_reward;
    }

    public String getTask_schedule() {
        return task_schedule;
    }

    public void setTask_schedule(String task_schedule) {
        this.task_schedule = task_schedule;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getTask_mode() {
        return task_mode;
    }

    public void setTask_mode(String task_mode) {
        this.task_mode = task_mode;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getReceive_no() {
        return receive_no;
    }

    public void setReceive_no(String receive_no) {
        this.receive_no = receive_no;
    }

    public String getFinance_no() {
        return finance_no;
    }

    public void setFinance_no(String finance_no) {
        this.finance_no = finance_no;
    }

    public String getTask_flag() {
        return task_flag;
    }

    public void setTask_flag(String task_flag) {
        this.task_flag = task_flag;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getFinance_release_time() {
        return finance_release_time;
    }

    public void setFinance_release_time(String finance_release_time) {
        this.finance_release_time = finance_release_time;
    }

    public String getFinish_num() {
        return finish_num;
    }

    public void setFinish_num(String finish_num) {
        this.finish_num = finish_num;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTask_status_text() {
        return task_status_text;
    }

    public void setTask_status_text(String task_status_text) {
        this.task_status_text = task_status_text;
    }

    public String getNotify_finsh_status() {
        return notify_finsh_status;
    }

    public void setNotify_finsh_status(String notify_finsh_status) {
        this.notify_finsh_status = notify_finsh_status;
    }

    /**
     * HTML Span格式化任务标题
     */
    public String getHtmlTaskNameAndNumber() {
        int _finish_number = 0;
        int _total_number = 0;

        // Parsing stops at the first failure. If finish_num is bad, total_num is never parsed and
        // stays 0, which drops the progress suffix below. If only total_num is bad, the total is
        // also 0.
        try {
            _finish_number = Integer.parseInt(finish_num);
            _total_number = Integer.parseInt(total_num);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adds the progress suffix only for a positive total and a type of "1", "2" or "6". For
        // example, finish "3", total "5" and type "2" give the name in black followed by a grey
        // "(3/5)", while type "4" or total "0" gives the name alone. The finish count is not
        // capped, so "7/5" can appear.
        if (_total_number <= 0 || !("1".equals(task_type) || "2".equals(task_type) || "6".equals(task_type))) {
            return "<font color='#000000'>" + Util.isEmptyString(task_name) + "</font>";
        } else {
            return "<font color='#000000'>" + Util.isEmptyString(task_name) + "</font> <font color='#9a9a9a'>" + "("+_finish_number+"/"+_total_number+")"+"</font>";
        }


    }

    /**
     * Float格式化任务奖励金额
     */
    public float getFloatTaskReward() {
        // A null or unparsable reward prints a stack trace and yields 0.0f.
        float reward_price = 0.0f;
        try {
            reward_price = Float.parseFloat(task_reward);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reward_price;
    }


    public int getTaskTypeInt() {
        // Falls back to 0 when task_type is null or not an integer, so 0 stands for both a real
        // type 0 and bad data.
        int taskType = 0;
        try {
            taskType = Integer.parseInt(task_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskType;
    }

    public int getTaskModeInt() {
        // Uses the same fallback to 0 as getTaskTypeInt, here for task_mode.
        int taskMode = 0;
        try {
            taskMode = Integer.parseInt(task_mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskMode;
    }

    public TaskSchedule getTaskSchedule() {
        // Builds a new Gson on each call and returns null when Util.isEmpty rejects the text or
        // the JSON does not parse, so callers must check for null.
        if (!Util.isEmpty(task_schedule)) {
            try {
                return new Gson().fromJson(task_schedule, TaskSchedule.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isTaskExist(){
        // True only for status "0" or "1"; null or any other code counts as not existing.
        return "0".equals(task_status) || "1".equals(task_status);
    }
    /**
     * 任务奖励金额格式化
     */
	public String getFormatTaskReward() {
		String reward_price = task_reward;
		// Trims only when a dot appears after the first character, so whole numbers such as "100"
		// keep their zeros and a value starting with "." is left as is. Trailing zeros go first,
		// then a lone trailing dot: "12.500" becomes "12.5", and "10.00" becomes "10." and then
		// "10".
		if (reward_price != null && reward_price.indexOf(".") > 0) {
			// 去掉多余的0
			reward_price = reward_price.replaceAll("0+?$", "");
			// 如最后一位是.则去掉
			reward_price = reward_price.replaceAll("[.]$", "");
		}
		return Util.isEmptyString(reward_price);
	}
    
}
