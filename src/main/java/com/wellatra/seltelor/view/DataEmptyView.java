/*
 * Shows a placeholder for empty data. It inflates the data_empty_view layout into itself and keeps
 * references to a text view, a button and two wrapper layouts. Setters change the icon and
 * message, the text color and drawable padding, the top offset, and the button's text, visibility
 * and click handler. Each constructor calls init, so the lookups have run before any setter can be
 * called.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;

public class DataEmptyView extends RelativeLayout {
    private Button emptyBtn;
    private TextView emptyTxtView;
    private LinearLayout emptyBtnLinLay;
    private LinearLayout emptyLinLay;

    public DataEmptyView(Context context) {
        super(context);
        init();
    }

    public DataEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.data_empty_view, this);
        emptyTxtView = (TextView) findViewById(R.id.emptyTxtView);
        emptyBtn = (Button) findViewById(R.id.emptyBtn);
        emptyBtnLinLay = (LinearLayout) findViewById(R.id.emptyBtnLinLay);
        emptyLinLay = (LinearLayout) findViewById(R.id.emptyLinLay);
    }

    public void setIconAndTxt(int icon, String msg) {
        Drawable icon2 = null;
        try {
            // A missing resource is caught and logged. icon2 stays null, so the message shows with
            // no drawable above it.
            icon2 = getResources().getDrawable(icon);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Only the top slot is filled, which puts the icon above the message and clears any left,
        // right or bottom drawable.
        emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, icon2, null, null);
        emptyTxtView.setText(msg);
    }

    public void setDrawablePadding(int padding) {
        if (null != emptyTxtView) {
            emptyTxtView.setCompoundDrawablePadding(padding);
        }
    }

    public void setEmptyTxtColor(int color) {
        if (null != emptyTxtView) {
            emptyTxtView.setTextColor(color);
        }
    }

    public void setMarginTop(int marginTop) {
        if (null != emptyLinLay) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLinLay.getLayoutParams();
            if (null != layoutParams) {
                // Passing 0 removes the CENTER_IN_PARENT rule, so topMargin positions the content
                // from the top instead of centring it. The existing params object is changed in
                // place, not reassigned.
                layoutParams.addRule(CENTER_IN_PARENT, 0);
                layoutParams.topMargin = marginTop;
            }
        }
    }

    public void setEmptyBtnTxt(String emptyBtnTxt) {
        emptyBtn.setText(emptyBtnTxt);
    }

    public void setEmptyBtnVisible(int visible) {
        // Takes a View visibility constant and applies it to the wrapper layout, so the button is
        // hidden together with its container.
        emptyBtnLinLay.setVisibility(visible);
    }

    public void setEmptyBtnClick(OnClickListener onClickListener) {
        emptyBtn.setOnClickListener(onClickListener);
    }
}
