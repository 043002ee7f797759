/*
 * Returns the card the adapter marks as selected to the calling activity under EXTRA_BANK_CARD
 * with RESULT_OK, then closes the chooser. Without a tap, the adapter's stored position decides
 * which card is returned.
 */
package com.wellatra.indiana.icenter.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 下一步：把选中的银行卡带回去
 */
class NextBtnClickListener implements View.OnClickListener {
    final PasswordForgetChooseActivity activity;

    NextBtnClickListener(PasswordForgetChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(PasswordForgetChooseActivity.EXTRA_BANK_CARD, activity.adapter.getSelectedCard());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
