/*
 * Shows an identity that is already verified: the name as given, and the ID number with all but
 * its first and last characters masked. The IdCardInfo arrives as a Serializable intent extra from
 * startActivity; without it the screen closes at once, before any view is bound.
 */
package com.wellatra.indiana.icenter.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.Model.account.IdCardInfo;
import com.wellatra.indiana.library.R;

import java.util.Locale;

public class NameAuthedActivity extends BaseActivity {

    private static final String EXTRA_KEY_IDCARD_INFO = "idCardInfo";
    private IdCardInfo mInfo = null;
    private TextView activity_name_authed_name_result = null;
    private TextView activity_name_authed_id_result = null;


    public static void startActivity(Context srcContext, IdCardInfo info) {
        Intent intent = new Intent(srcContext, NameAuthedActivity.class);
        intent.putExtra(EXTRA_KEY_IDCARD_INFO, info);
        srcContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_authed);
        mInfo = (IdCardInfo) getIntent().getSerializableExtra(EXTRA_KEY_IDCARD_INFO);
        // The early return is needed because initView reads mInfo and would throw on null.
        if (null == mInfo) {
            finish();
            return;
        }
        initTitlebar();
        initView();
    }

    private void initTitlebar() {
        ((TextView) findViewById(R.id.titleTxtView)).setText(R.string.activity_name_auth_title);
    }

    private void initView() {
        activity_name_authed_name_result = (TextView) findViewById(R.id.activity_name_authed_name_result);
        activity_name_authed_id_result = (TextView) findViewById(R.id.activity_name_authed_id_result);
        activity_name_authed_name_result.setText(mInfo.getIdname());

        // 身份证号只显示首尾各一位，其余用*遮挡
        if (mInfo.getIdnum().length() > 2) {
            // The mask keeps the first and last characters and replaces the rest with asterisks:
            // "1234567", of length 7, gives five asterisks and shows "1*****7". A number of two
            // characters or fewer is never written, so the view keeps its layout text.
            char[] ca = new char[mInfo.getIdnum().length() - 2];
            for (int i = 0; i < ca.length; i++) {
                ca[i] = '*';
            }
            String idStr = String.format(Locale.getDefault(), "%s%s%s", mInfo.getIdnum().substring(0, 1), new String(ca), mInfo.getIdnum().substring(mInfo.getIdnum().length() - 1, mInfo.getIdnum().length()));
            activity_name_authed_id_result.setText(idStr);
        }
    }
}
