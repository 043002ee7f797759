/*
 * A response bean for a merchant customer-service lookup, carrying the session, the IM account,
 * the two CustomerService choices and a CusServiceStatus. It also adds two boolean helpers derived
 * from the string codes resultType and tag. Callers ask isHasCusService and isNewSession instead
 * of comparing those codes themselves, so any change to the code values must be matched in both
 * helpers.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 * 获取商家客服的响应参数
 */
public class CusServiceResponse extends BaseEntities {
    /**
     * 商家当前针对该用户的账号
     */
    private String account;
    /**
     * 商家当前针对该用户的会话Id
     */
    private String serviceSessionId;
    /**
     * 历史会话列表
     */
    private List<CusServiceActiveSessions> activeSessions;
    /**
     * imucId
     */
    private String imucId;
    /**
     * im密码
     */
    private String imucPassword;
    /**
     * 商家客服Id
     */
    private String resultId;

    /**
     * cusServiceType
     */
    private String resultType;
    /**
     * 商家补给客服
     */
    private CustomerService supply;
    /**
     * 商家客服
     */
    private CustomerService cusService;
    /**
     * 是否启动im
     */
    private CusServiceStatus status;


    /**
     * A code string read only by isNewSession; any value other than "2", including null, counts as
     * not new.
     */
    private String tag;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    public String getServiceSessionId() {
        return serviceSessionId;
    }

    public void setServiceSessionId(String serviceSessionId) {
        this.serviceSessionId = serviceSessionId;
    }

    public List<CusServiceActiveSessions> getActiveSessions() {
        return activeSessions;
    }

    public void setActiveSessions(List<CusServiceActiveSessions> activeSessions) {
        this.activeSessions = activeSessions;
    }

    public String getImucId() {
        return imucId;
    }

    public void setImucId(String imucId) {
        this.imucId = imucId;
    }

    public String getImucPassword() {
        return imucPassword;
    }

    /**
     * The password is held as plain text and returned unchanged by its getter.
     */
    public void setImucPassword(String imucPassword) {
        this.imucPassword = imucPassword;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public CustomerService getSupply() {
        return supply;
    }

    public void setSupply(CustomerService supply) {
        this.supply = supply;
    }

    public CustomerService getCusService() {
        return cusService;
    }

    public void setCusService(CustomerService cusService) {
        this.cusService = cusService;
    }

    public CusServiceStatus getStatus() {
        return status;
    }

    public void setStatus(CusServiceStatus status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 是否有客服
     *
     * @return
     */
    public boolean isHasCusService() {
        // The literal is on the left of equals, so a null resultType yields false instead of
        // throwing. For example, resultType "0" gives true, while "1" or null gives false.
        return "0".equals(resultType);
    }

    /**
     * 是否是新会话
     *
     * @return
     */
    public boolean isNewSession() {
        // The same null-tolerant check on tag: "2" gives true, and null, empty or any other value
        // gives false.
        return "2".equals(tag);
    }
}
