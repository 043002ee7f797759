/*
 * Holds one partner application record as strings that default to empty. client_config keeps raw
 * JSON and is exposed only through getClientConfig, which parses it into ClientConfig with Gson on
 * each call. getStatusV3 renumbers status for the caller without changing the stored value.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.Gson;
import com.wellatra.seltelor.entities.Model.ClientConfig;
import com.wellatra.seltelor.utils.Util;

public class ResponseApprovePartnerObject {

    private String apply_id = "";// 申请ID
    private String shop_id = "";
    private String master_shop_id = "";
    private String apply_message = "";
    private String reply_message = "";
    private String apply_time = "";
    private String reply_time = "";
    private String client_config = "";// JSON详情 见 ClientConfig
    private String status = "";
    /**
     * The only field without an initial value, so getImucId returns null until a setter runs.
     */
    private String imucId;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getMaster_shop_id() {
        return master_shop_id;
    }

    public void setMaster_shop_id(String master_shop_id) {
        this.master_shop_id = master_shop_id;
    }

    public String getApply_message() {
        return apply_message;
    }

    public void setApply_message(String apply_message) {
        this.apply_message = apply_message;
    }

    public String getReply_message() {
        return reply_message;
    }

    public void setReply_message(String reply_message) {
        this.reply_message = reply_message;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    /**
     * Builds a new Gson and parses on every call, so each call yields a separate ClientConfig
     * instance. Returns null when the string is empty, or when parsing throws, after printing the
     * stack trace.
     */
    public ClientConfig getClientConfig() {
        if(!Util.isEmpty(client_config)){
            try{return new Gson().fromJson(client_config, ClientConfig.class);}
            catch(Exception ex){ex.printStackTrace();}
        }
        return null;
    }

    /**
     * The only way to set the raw JSON; no getter returns the unparsed string.
     */
    public void setClient_config(String client_config) {
        this.client_config = client_config;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 状态值 1-4 映射为 0-3，其余原样返回
     */
    public String getStatusV3(){
        // Example: "3" gives "2". A status set to null fails every equals check and comes back as
        // null.
        if("1".equals(status)){
            return "0";
        }else if("2".equals(status)){
            return "1";
        }else if("3".equals(status)){
            return "2";
        }else if("4".equals(status)){
            return "3";
        }else{
            return status;
        }
    }

    public String getImucId() {
        return imucId;
    }

    public void setImucId(String imucId) {
        this.imucId = imucId;
    }
}
