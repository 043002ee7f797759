/*
 * Serializable response describing the authentication state of a user or store. It holds two
 * success flags, result and type strings, a domestic_foreign int, enrollment and id-card fields, a
 * title, a list of ActionItem, and a single Action for store authentication. Everything is
 * read-only through getters. Fields the response leaves out stay null, false or 0.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.Action;
import com.seltelor.library.net.bean.model.ActionItem;

import java.io.Serializable;
import java.util.List;

public class AuthInfoResp implements Serializable {
    private List<ActionItem> actionItems;
    private String authResult;
    private String authType;
    private boolean chinaAuthSuccess;
    private int domestic_foreign;
    private String enrollType;
    private String identity_card_need;
    private String idname;
    private boolean personAuthSuccess;
    /**
     * Action here comes from the explicit library import, which takes precedence over the Action
     * class in this same package. This field therefore is not the segue-bearing resp.Action.
     */
    private Action store_auth_actionItems;
    private String title;

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public String getAuthResult() {
        return authResult;
    }

    public String getAuthType() {
        return authType;
    }

    public boolean isChinaAuthSuccess() {
        return chinaAuthSuccess;
    }

    public int getDomestic_foreign() {
        return domestic_foreign;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public String getIdentity_card_need() {
        return identity_card_need;
    }

    public String getIdname() {
        return idname;
    }

    public boolean isPersonAuthSuccess() {
        return personAuthSuccess;
    }

    public Action getStore_auth_actionItems() {
        return store_auth_actionItems;
    }

    public String getTitle() {
        return title;
    }
}
