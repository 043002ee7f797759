/*
 * One entry of an interactive-message list: read state, ids, app name, source, route string and
 * creation time. The full body is an MDMessageInfo reached through getMessage. The product fields
 * and msgTypeObj have getters but no setters in this class, and the field declarations are spread
 * between the accessors.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.io.Serializable;

/**
 * 交互消息（md）
 **/
public class MDMessageObj extends BaseRequest {

    private String is_read;
    private String message_id;
    private String app_name;
    private String notice_id;

    /**
     * Route kept as a string here, whereas MDMessageInfo holds a GlobalPageSegue object.
     */
    private String segue;//全局路由
    private String fromid;//消息来源  平台描述

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    private String message_ctime;

    public String getMessage_ctime() {
        return message_ctime;
    }

    public void setMessage_ctime(String message_ctime) {
        this.message_ctime = message_ctime;
    }

    /**
     * Nested message body; it is null until setMessage is called, so callers reading fields
     * through it must check first.
     */
    private MDMessageInfo message;
    private String message_type;
    /**
     * product_id through msgTypeObj can only be read here, as this class declares no setters for
     * them.
     */
    private String product_id;
    private String product_name;
    private String price;
    private String img_url;
    private MsgTypeObj msgTypeObj;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public MDMessageInfo getMessage() {
        return message;
    }

    public void setMessage(MDMessageInfo message) {
        this.message = message;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg_url() {
        return img_url;
    }

    public MsgTypeObj getMsgTypeObj() {
        return msgTypeObj;
    }

    /**
     * Static nested type, so it can be created without an MDMessageObj; it implements Serializable
     * itself and exposes productStatus as a public field.
     */
    public static class MsgTypeObj implements Serializable {
        public String productStatus;
    }
}
