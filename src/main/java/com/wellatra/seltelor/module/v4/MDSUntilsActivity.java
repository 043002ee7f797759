/*
 * Lists materials fetched from the server, with an optional banner image as the list header. Each
 * onResume sets the statistics page name and requests the material data, so the list is fetched
 * again whenever the screen comes back to the foreground. The reply reaches refreshUI under
 * TASK_GET_METERIAL. When it succeeds with a non-empty list, initList rebuilds the adapter and
 * shows the banner.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.module.v4.adapter.MaterialAdapter;
import com.wellatra.seltelor.module.v4.entity.Material;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

public class MDSUntilsActivity extends BaseActivity {

    private static final int TASK_GET_METERIAL = 0x515;

    private ListView lvMaterial;
    private MaterialAdapter adapter;
    private ImageView bannerView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MDSUntilsActivity.class));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mdsunitls;
    }

    @Override
    public void initUI() {
        super.initUI();
        // topTitle and topLeft are inherited fields. They are assigned here before
        // showTopLeftArrow runs.
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        lvMaterial = (ListView) findViewById(R.id.lvMaterial);

        showTopLeftArrow();
        topTitle.setText(getString(R.string.title_mdsutils));
        topLeft.setOnClickListener(this);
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
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case TASK_GET_METERIAL:
                if (msg.getIsSuccess()) {
                    Material material = (Material) msg.getObj();
                    // A failed reply or a missing or empty list is ignored, so a list from an
                    // earlier load stays on screen.
                    if (material != null && material.getList() != null && !material.getList().isEmpty()) {
                        initList(material);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initList(Material material) {
        // With no banner, the header is neither created nor updated, so a header from an earlier
        // load keeps its old image.
        if (!TextUtils.isEmpty(material.getBanner())) {
            // initHeader runs before setAdapter, which keeps the header ahead of the adapter, as
            // older ListView versions required.
            initHeader(material.getBanner());
        }
        // A fresh adapter is built on each load rather than adding to the old one, so repeated
        // onResume fetches do not duplicate rows.
        adapter = new MaterialAdapter(this);
        adapter.getDataList().addAll(material.getList());
        lvMaterial.setAdapter(adapter);
    }

    private void initHeader(String banner) {
        if (bannerView == null) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ListView headers need AbsListView.LayoutParams. The height is 150 dp converted to
            // pixels for the device.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dpToPx(getResources(), 150f)));
            // The header view is added once and reused on later loads with a banner.
            lvMaterial.addHeaderView(imageView);
            bannerView = imageView;
        }
        ImageLoaderUtil.display(this, banner, bannerView);
    }

    private void material() {
        CashierRestUsage.getMaterialDevice(TASK_GET_METERIAL, getIdentification(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MdSellerApplication.getInstance().setPageName("device");
        // Fetching in onResume rather than initUI refreshes the data each time the user returns to
        // this screen.
        material();
    }
}
