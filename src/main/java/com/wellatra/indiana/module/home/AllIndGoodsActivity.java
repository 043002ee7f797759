/*
 * Shows the full goods catalogue as a standalone screen by placing a new AllIndGoodsFragment into
 * the fl_content container when the UI is set up.
 */
package com.wellatra.indiana.module.home;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.library.R;

public class AllIndGoodsActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_allgoods_layout;
    }

    @Override
    public void initUI() {
        super.initUI();
        replaceFragment(R.id.fl_content, new AllIndGoodsFragment(), false);
    }
}
