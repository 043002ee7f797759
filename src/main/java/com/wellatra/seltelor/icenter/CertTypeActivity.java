/*
 * Lets the user choose one certificate type from the list in a ReqAuthFieldsResp and returns it to
 * the caller. The static starter packs the list and the currently selected card id into the
 * intent. initUI unpacks them, fills CertAdapter and marks the current id. Tapping a row records
 * its card id, returns that CertType under "cert_type" with RESULT_OK and closes. The back arrow
 * closes without setting a result.
 */
package com.wellatra.seltelor.icenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CertAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Model.auth.CertType;
import com.wellatra.seltelor.entities.resp.ReqAuthFieldsResp;

public class CertTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mLvCertType;

    private CertAdapter mAdapterCert;

    private ReqAuthFieldsResp mAuthFieldsResp;

    private String mCurrentCertId;

    /**
     * Intent keys shared by startActivityForResult and initUI; renaming one side breaks the
     * hand-off.
     */
    private static final String EXTRA_CERT_LIST = "cert_list";

    private static final String EXTRA_CERT_ID_SELECTED = "cert_id_selected";

    /**
     * 选择证件类型
     * @param cardId 选中的证件类型
     */
    public static void startActivityForResult(Activity activity, int requestCode, ReqAuthFieldsResp authFieldsResp, String cardId) {
        Intent intent = new Intent(activity, CertTypeActivity.class);
        intent.putExtra(EXTRA_CERT_LIST, authFieldsResp);
        intent.putExtra(EXTRA_CERT_ID_SELECTED, cardId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cert_type_layout;
    }

    @Override
    public void initUI() {
        super.initUI();
        // initUI relies on the caller having passed the list extra, because getCards is called on
        // it directly.
        mAuthFieldsResp = (ReqAuthFieldsResp) getIntent().getSerializableExtra(EXTRA_CERT_LIST);
        mCurrentCertId = getIntent().getStringExtra(EXTRA_CERT_ID_SELECTED);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        mLvCertType = (ListView) findViewById(R.id.lv_cert_type);
        topLeft.setOnClickListener(this);
        topTitle.setText(this.getString(R.string.cert_type));
        showTopLeftArrow();
        mAdapterCert = new CertAdapter(this);
        mAdapterCert.setList(mAuthFieldsResp.getCards());
        mLvCertType.setAdapter(mAdapterCert);
        // Marks the preselected row so the list opens showing the caller's current choice.
        mAdapterCert.setCurrentId(mCurrentCertId);
        mLvCertType.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapterCert.notifyDataSetChanged();
        CertType certType = mAdapterCert.getItem(position);
        // The tapped card id becomes the adapter's current id before the screen closes.
        mCurrentCertId = certType.getCardId();
        mAdapterCert.setCurrentId(mCurrentCertId);
        mAdapterCert.notifyDataSetChanged();
        Intent data = new Intent();
        // Callers read the chosen CertType from this "cert_type" key.
        data.putExtra("cert_type", certType);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int resId = view.getId();
        if (resId == R.id.common_toplayout_left) {
            finish();
        }
    }
}
