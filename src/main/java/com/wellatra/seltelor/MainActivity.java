package com.wellatra.seltelor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

import java.io.Serializable;

/**
 * The main screen of the Vker screens. The tabs now live in home.VDNewMainActivity, so this only
 * forwards there: a "segue" extra is passed on as it is; otherwise the tab index from the
 * CURRENT_INDEX extra (or Vker.selType) picks the tab, in the order of TABS.
 */
public class MainActivity extends BaseActivity {

    public static final String CURRENT_INDEX = "current_index";
    /** Tab ids of VDNewMainActivity in bottom-bar order. */
    public static final String[] TABS = {"SellerHome", "Message", "Cashier", "My"};

    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(CURRENT_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Serializable segue = intent.getSerializableExtra("segue");
        if (segue == null) {
            // The extra takes priority over Vker.selType. selType is cleared right after being
            // read, so a later start without the extra opens the first tab.
            int index = intent.getIntExtra(CURRENT_INDEX, Vker.selType);
            Vker.selType = 0;
            // Out-of-range indices fall back to the first tab, e.g. 7 or -1 opens SellerHome.
            if (index < 0 || index >= TABS.length) {
                index = 0;
            }
            BaseSegueParams params = new BaseSegueParams();
            params.setPid(TABS[index]);
            segue = params;
        }
        Intent main = new Intent(this, VDNewMainActivity.class);
        main.putExtra("segue", segue);
        // With CLEAR_TOP and SINGLE_TOP, a running VDNewMainActivity is reused and the screens
        // above it are dropped, instead of a second copy being stacked.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(main);
        finish();
    }

    @Override
    protected int getLayoutResID() {
        // Returns 0 because this screen shows nothing and finishes in onCreate.
        return 0;
    }
}
