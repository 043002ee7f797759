/*
 * Base for one field in a form built from views. A subclass picks a layout id, and the constructor
 * inflates it into mView. The subclass then overrides the checking and data methods. The defaults
 * check nothing and contribute an empty map. hiddenDeliver hides an optional divider view inside
 * the inflated layout.
 */
package com.wellatra.seltelor.entities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAuthField {

    protected int mType;
    protected String mKeyName;
    protected Context mContext;
    protected View mView;
    protected int mDeliverLineId;
    protected boolean isRequired;

    /**
     * init runs inside this constructor, so an override of genItemViewId runs before the
     * subclass's own field initializers; it must not depend on subclass fields.
     */
    public BaseAuthField(Context context, boolean require) {
        mContext = context;
        isRequired = require;
        init();
    }

    /**
     * When genItemViewId returns 0, no layout is inflated and mView stays null.
     */
    protected void init() {
        if (genItemViewId() != 0) {
            mView = LayoutInflater.from(mContext).inflate(genItemViewId(), null);
        }
    }

    /**
     * The default returns an empty string, which subclasses can override; the base class never
     * calls it.
     */
    public String verifyContent() {
        return "";
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setKeyName(String keyName) {
        mKeyName = keyName;
    }

    public String getKeyName() {
        return mKeyName;
    }

    /**
     * Returns a new empty map on each call, so a subclass with no data contributes no entries.
     */
    public Map<String, String> getData() {
        return new HashMap<String, String>();
    }

    public View getView() {
        return mView;
    }

    public int genItemViewId() {
        return 0;
    }

    public int genDeliverViewId() {
        return 0;
    }

    /**
     * Needs mView to be non-null whenever genDeliverViewId is positive, because findViewById is
     * called on it; a missing child view is skipped.
     */
    public void hiddenDeliver() {
        if (genDeliverViewId() > 0) {
            View deliverView = mView.findViewById(genDeliverViewId());
            if (deliverView != null) {
                deliverView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
