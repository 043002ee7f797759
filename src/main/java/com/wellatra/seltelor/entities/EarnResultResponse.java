/*
 * Holds the result of an earning task: the bonus flag, a message, a reward price, the task status
 * and type, the remaining count and share data keyed by string. The helpers turn the string codes
 * in task_type, is_bonus and left_task_count into a task name or yes/no answers by exact string
 * comparison.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.WebViewShare;

import java.util.HashMap;

public class EarnResultResponse extends BaseRequest {
	private String is_bonus; //	完成任务返回 1 完成 0
	private String message; //	返回提示信息
	private String price; //	返回奖励金额
	private String task_status; //	返回任务status 的值
	private String task_type; //	1：完善店铺资料;2:装修店铺;3:代销商品;5:1元购物
	private String left_task_count; //	返回当天剩余任务的次数
	private HashMap<String, WebViewShare> share_info;
	
	
	public HashMap<String, WebViewShare> getShare_info() {
		return share_info;
	}
	public void setShare_info(HashMap<String, WebViewShare> share_info) {
		this.share_info = share_info;
	}
	public String getIs_bonus() {
		return is_bonus;
	}
	public void setIs_bonus(String is_bonus) {
		this.is_bonus = is_bonus;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getTask_status() {
		return task_status;
	}
	public void setTask_status(String task_status) {
		this.task_status = task_status;
	}
	public String getTask_type() {
		return task_type;
	}
	public void setTask_type(String task_type) {
		this.task_type = task_type;
	}
	public String getLeft_task_count() {
		return left_task_count;
	}
	public void setLeft_task_count(String left_task_count) {
		this.left_task_count = left_task_count;
	}
	
	/**
	 * Maps the codes "1", "2", "3" and "5" to task names. Any other code, including "4" or null,
	 * falls through to the last name.
	 */
	public String getTaskName(){
		if ("1".equals(task_type)){
			return "完善店铺资料";
		} else if ("2".equals(task_type)){
			return "装修店铺";
		} else if ("3".equals(task_type)){
			return "代销商品";
		} else if ("5".equals(task_type)){
			return "1元购物";
		} else {
			return "收个爱徒";
		}
	}
	
	public boolean isTaskCompleted(){
		return "1".equals(is_bonus);
	}

	/**
	 * True when is_bonus is "0", so it cannot be true at the same time as isTaskCompleted. A null
	 * is_bonus makes both false.
	 */
	public boolean isStudyCompleted() {
		return "0".equals(is_bonus);
	}
	
	/**
	 * Matches the same code, "5", that getTaskName maps to 1元购物.
	 */
	public boolean isTaskYiYuanGouWu(){
		return "5".equals(task_type);
	}
	
	//无当日任务
	public boolean isLeftTaskCountZero(){
		// True only for the exact string "0"; values such as "00" or null give false.
		return !Util.isEmpty(left_task_count) && "0".equals(left_task_count);
	}
}
