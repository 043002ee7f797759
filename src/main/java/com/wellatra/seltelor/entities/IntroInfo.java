/*
 * Request model pairing a text with an ActionInfo; both fields start null, so callers must check
 * them when they may never have been set.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class IntroInfo extends BaseRequest {
    private String text=null;
    private ActionInfo action=null;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ActionInfo getAction() {
        return action;
    }

    public void setAction(ActionInfo action) {
        this.action = action;
    }
}
