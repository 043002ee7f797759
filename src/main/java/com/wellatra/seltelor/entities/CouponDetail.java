/*
 * Read-only coupon detail extending BaseObject. It holds a title, subtitle, description and
 * symbol, an Action, a rule picture, a GlobalPageSegue and the underlying Coupon.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.Action;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class CouponDetail extends BaseObject {
    private Action action;
    private String descript;
    /**
     * Another CouponDetail nested inside this one, so details can chain. The chain ends where this
     * field is null, and code that walks it loops forever if an object ever refers back to itself.
     */
    private CouponDetail homePopupDay;
    private Coupon info;
    private PictureInfo rule;
    private GlobalPageSegue segue;
    private String subtitle;
    private String symbol;
    private String title;

    public Action getAction() {
        return action;
    }

    public String getDescript() {
        return descript;
    }

    public CouponDetail getHomePopupDay() {
        return homePopupDay;
    }

    public Coupon getInfo() {
        return info;
    }

    public PictureInfo getRule() {
        return rule;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }
}
