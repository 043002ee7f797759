/*
 * Shows the static function_layout screen; only the top bar's left button is wired, and it
 * finishes the activity.
 */
package com.wellatra.seltelor.icenter.aboutus;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

public class FunctionActivity extends BaseActivity {

    @Override
    public void initUI() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        // The right top-bar view is bound but gets no listener, so only the left button reacts in
        // onClick.
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        findViewById(R.id.common_toplayout_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_toplayout_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.function_layout;
    }
}
