/*
 * A result bean for an earning task that keeps the raw string codes as received and adds helpers
 * turning them into a display name and yes/no answers. Each helper compares a literal against the
 * field, so a null field falls through to false or to the default name instead of throwing.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;

public class EarnResultResponse extends BaseEntities {
    private String is_bonus;
    private String message;
    private String price;
    private String task_status;
    private String task_type;
    private String left_task_count; //该任务剩余可完成次数
    private HashMap<String, WebViewShare> share_info; //有分享信息则分享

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

    public HashMap<String, WebViewShare> getShare_info() {
        return share_info;
    }

    public void setShare_info(HashMap<String, WebViewShare> share_info) {
        this.share_info = share_info;
    }

    public String getLeft_task_count() {
        return left_task_count;
    }

    public void setLeft_task_count(String left_task_count) {
        this.left_task_count = left_task_count;
    }

    public String getTaskName() {
        String name;
        // Maps task_type codes to display names. Code "4", null or any unlisted code falls to the
        // last branch, so task_type "4" yields 收个爱徒.
        if ("1".equals(task_type)) {
            name = "完善店铺资料";
        } else if ("2".equals(task_type)) {
            name = "装修店铺";
        } else if ("3".equals(task_type)) {
            name = "代销商品";
        } else if ("5".equals(task_type)) {
            name = "1元购物";
        } else {
            name = "收个爱徒";
        }
        return name;
    }

    /**
     * isTaskCompleted and isStudyCompleted test is_bonus for "1" and "0"; any other value, null
     * included, makes both return false.
     */
    public boolean isTaskCompleted() {
        return "1".equals(is_bonus);
    }

    public boolean isStudyCompleted() {
        return "0".equals(is_bonus);
    }

    /**
     * 1元购物任务
     * @return
     */
    public boolean isTaskYiYuanGouWu(){
        return "5".equals(task_type);
    }

    /**
     * 次数没了
     * @return
     */
    public boolean isLeftTaskCountZero(){
        // True only when left_task_count is exactly "0"; null, empty or "00" give false, so an
        // unknown count is not treated as used up.
        return !Util.isEmpty(left_task_count) && "0".equals(left_task_count);
    }
}
