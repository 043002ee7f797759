/*
 * Holds one row of a bill list as strings, along with a total_results count and a SlideView
 * reference attached to the row. Accessors store and return values as given. getOrderBalanceNum
 * converts order_balance to a float and falls back to zero. toString prints the string fields,
 * shop_id and the slide view.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.view.SlideView;

public class BillAllListObject extends BaseRequest{
    private String status;
    private String img ;
    private String id ;
    private String shop_id ;
    private String order_balance ;
    private String user_nick ;
    private String create_time ;
    private String desc ;
    private String bill_type ;
    private String flag ;
    private String order_no ;
    private String message;
    /**
     * total_results is a primitive int, so an unset count reads as 0.
     */
    private int total_results;
    /**
     * The data bean holds a view object here, and toString prints it through that object's own
     * toString.
     */
    private SlideView slideView;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal_results() {
        return total_results;
    }

    public void setTotal_results(int total_results) {
        this.total_results = total_results;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * shop_id is declared again in this class and both accessors are overridden. Calls made
     * through a BaseRequest reference therefore read and write this class's field.
     */
    @Override
    public String getShop_id() {
        return shop_id;
    }

    @Override
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_balance() {
        return order_balance;
    }

    public void setOrder_balance(String order_balance) {
        this.order_balance = order_balance;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    /**
     * 解析订单金额
     *
     * @return 订单金额
     */
    public float getOrderBalanceNum() {
        // NumberFormatException and NullPointerException are both caught, so a missing or
        // malformed balance yields zero, as in Bill's version.
        float orderBalanceNum = 0;
        try {
            // As a worked example, "8.80" yields 8.8f, and "" yields 0 through the
            // NumberFormatException branch.
            orderBalanceNum = Float.parseFloat(order_balance);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return orderBalanceNum;
    }

    @Override
    public String toString() {
        // message and total_results are left out of the output. A null field prints as null and
        // does not fail.
        return "BillAllListObject{" +
                "status='" + status + '\'' +
                ", img='" + img + '\'' +
                ", id='" + id + '\'' +
                ", order_balance='" + order_balance + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", create_time='" + create_time + '\'' +
                ", desc='" + desc + '\'' +
                ", bill_type='" + bill_type + '\'' +
                ", flag='" + flag + '\'' +
                ", order_no='" + order_no + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", slideView=" + slideView +
                '}';
    }
}
