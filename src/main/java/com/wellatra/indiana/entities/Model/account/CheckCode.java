/*
 * Code-verification request that extends BaseAccount with an int refresh flag, defaulting to 0,
 * and a mode string.
 */
package com.wellatra.indiana.entities.Model.account;

/**
 * 描述：校验验证码
 */
public class CheckCode extends BaseAccount {
    //1:忘记密码流程
    //2:验证身份
    //3:修改手机号（流程）
    //4:更换手机
    private int isRefresh=0;//forget_pwd，更新code_id
    /**
     * Holds one of the flow numbers listed above as a string. No check limits it to those values.
     */
    private String mode = null;

    public int getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
