/*
 * Holds the data for answering a partner application: who applied, who received it, the decision,
 * the reply text, the application id and the result message. The decision appears in two forms,
 * status as the String "1" or "0" and isAgree as an int. relationType is also an int, so each
 * field must be compared in its own type.
 */
package com.wellatra.indiana.entities;

/**
 * 处理申请
 */
public class GetApprovePartnerObject extends BaseEntities {

    //关系:0未注册,1正常,2撤销
    private int relationType;
    //申请者
    private String applyImucId;
    //接受者
    private String submitImucId;
    //状态：1，同意，0，拒绝
    private String status;
    //    消息内容  status: 1 发送方:默认内容 2 接收方:  状态: 0 发送方:默认内容  空，接收发起回复内容
    private String reply_message;
    //验证消息
    private String apply_id;
    //是否通过
    private int isAgree;
    //通过消息
    private String msg;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getReply_message() {
        return reply_message;
    }

    public void setReply_message(String reply_message) {
        this.reply_message = reply_message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplyImucId() {
        return applyImucId;
    }

    public void setApplyImucId(String applyImucId) {
        this.applyImucId = applyImucId;
    }

    public String getSubmitImucId() {
        return submitImucId;
    }

    public void setSubmitImucId(String submitImucId) {
        this.submitImucId = submitImucId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    /**
     * isAgree is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
