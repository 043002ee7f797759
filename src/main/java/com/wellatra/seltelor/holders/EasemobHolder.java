/*
 * Lazily created singleton that holds chat state: the current chat username and a
 * CusServiceResponse. The password, user id and customer-service details are read from that
 * response on demand. The customer-service getters return null unless a response with a status and
 * a non-empty merchant id (or the relevant non-empty id) is set. clear drops both values and the
 * singleton itself, so the next getInstance builds a new, empty instance.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.entities.CusServiceActiveSessions;
import com.wellatra.seltelor.entities.CusServiceResponse;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

import org.json.JSONObject;

public class EasemobHolder {

    private static EasemobHolder easemobHolder;
    private String currentChatUsername;
    private String imgUrl;

    private String isTemp;
    private String nickName;
    private String needConfirmAsFriend;
    private String needConfirmAsGroupMember;
    private String imType;
    private String bizId;
    private String bizType;

    private String passwd;
    private String imucUid;

    private CusServiceResponse cusServiceResponse;

    /**
     * The second null check, made inside the class lock, ensures that two threads passing the
     * first check together create only one instance.
     */
    public static EasemobHolder getInstance() {
        if (easemobHolder == null) {
            synchronized (EasemobHolder.class) {
                if (easemobHolder == null) {
                    easemobHolder = new EasemobHolder();
                }
            }
        }
        return easemobHolder;
    }

    /**
     * 初始
     */
    private EasemobHolder() {
    }

    /**
     * Returns this so that calls can be chained.
     */
    public EasemobHolder setCusServiceResponse(CusServiceResponse cusServiceResponse) {
        this.cusServiceResponse = cusServiceResponse;
        return this;
    }

    /**
     * Ignores its argument and returns this unchanged.
     */
    public EasemobHolder parse(JSONObject jsonObject) {
        return this;
    }

    public String getCurrentChatUsername() {
        return currentChatUsername;
    }

    public void setCurrentChatUsername(String currentChatUsername) {
        this.currentChatUsername = currentChatUsername;
    }

    /**
     * Password and user id come straight from the response, with no status check.
     */
    public String getPasswd() {
        return cusServiceResponse != null ? cusServiceResponse.getImucPassword() : null;
    }

    public String getImucUid() {
        return cusServiceResponse != null ? cusServiceResponse.getImucId() : null;
    }

    /**
     * An empty or missing id in the status yields null rather than "".
     */
    public String getCusServiceId() {
        return this.cusServiceResponse != null && cusServiceResponse.getStatus() != null && !Util.isEmpty(cusServiceResponse.getStatus().getCusServiceId()) ? cusServiceResponse.getStatus().getCusServiceId() : null;
    }

    public String getAid() {
        return this.cusServiceResponse != null && cusServiceResponse.getStatus() != null && !Util.isEmpty(cusServiceResponse.getStatus().getMerchantId()) ? cusServiceResponse.getStatus().getMerchantId() : null;
    }

    public String getSubMerchantId() {
        return this.cusServiceResponse != null && cusServiceResponse.getStatus() != null && !Util.isEmpty(cusServiceResponse.getStatus().getSubMerchantId()) ? cusServiceResponse.getStatus().getSubMerchantId() : null;
    }

    /**
     * Customer-service mode depends only on a non-empty merchant id in the status.
     */
    public boolean isCusService() {
        return this.cusServiceResponse != null && cusServiceResponse.getStatus() != null && !Util.isEmpty(cusServiceResponse.getStatus().getMerchantId());
    }

    /**
     * Returns a nickname only in customer-service mode, even if a status without a merchant id
     * carries one.
     */
    public String getCusServiceNickName() {
        return isCusService() && this.cusServiceResponse != null && this.cusServiceResponse.getStatus() != null ? this.cusServiceResponse.getStatus().getNickName() : null;
    }

    public List<CusServiceActiveSessions> getActivitySessionList() {
        return isCusService() && this.cusServiceResponse != null ? this.cusServiceResponse.getActiveSessions() : null;
    }

    /**
     * Sets the sessions to null, so getActivitySessionList returns null afterwards rather than an
     * empty list.
     */
    public void clearActivitySessionList() {
        if (isCusService() && this.cusServiceResponse != null){
            this.cusServiceResponse.setActiveSessions(null);
        }
    }

    /**
     * Code that keeps a reference to the old instance still sees it with cleared values;
     * getInstance afterwards returns a new object in which every field is null.
     */
    public void clear() {
        currentChatUsername = null;
        cusServiceResponse = null;
        easemobHolder = null;
    }
}
