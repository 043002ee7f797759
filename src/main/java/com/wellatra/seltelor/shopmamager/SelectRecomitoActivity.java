/*
 * Shows recommended slideshow images fetched from the server in a grid and lets the user pick some
 * of them, then returns the picked image URLs to the caller. initUI builds the title bar, a badge
 * on the Save button and the grid adapter, then starts the request. refreshUI fills the adapter
 * with the response's URLs. onItemClick toggles URLs in the adapter's selected map, capped so that
 * existing slides plus picks stay at 5 or fewer. Save puts the selected URLs in the "selectedList"
 * extra with RESULT_OK.
 */
package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SelectRecoMitoAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.httpclient.InfoRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.BadgeView;

import java.util.ArrayList;

public class SelectRecomitoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Task id passed with the request and matched in refreshUI to recognise its response.
     */
    private final int SLIDE_SHOW_MITO_TASK_ID = 1001;

    RelativeLayout topReLay;//标题总布局
    TextView titleTxtView;//中间标题
    Button backBtn;//返回按钮
    Button rightBtn;//右侧按钮
    GridView photoGridView;
    boolean isItemClick = false;

    BadgeView badgeView;

    private static final String EXTRA_SHOP_SLIDE_SHOW_NUM_KEY = "slideShowNum";

    int slideShowNum;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException; slideShowNum is how many slides already exist and counts against the
     * limit of 5.
     */
    public static void startActivityForResult(Context context, int slideShowNum, int requestCode) {
        Intent intent = new Intent(context, SelectRecomitoActivity.class);
        intent.putExtra(EXTRA_SHOP_SLIDE_SHOW_NUM_KEY, slideShowNum);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_reco_mito;
    }

    @Override
    public void initUI() {
        topReLay = (RelativeLayout) findViewById(R.id.topReLay);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        backBtn = (Button) findViewById(R.id.backBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        photoGridView = (GridView) findViewById(R.id.photoGridView);
        // Defaults to 0 when the caller gave no count, which allows up to 5 picks.
        slideShowNum = getIntent().getIntExtra(EXTRA_SHOP_SLIDE_SHOW_NUM_KEY, 0);
        rightBtn.setOnClickListener(this);

        topReLay.setBackgroundColor(Color.TRANSPARENT);
        titleTxtView.setText("选择推荐美图");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("保存");
        rightBtn.setPadding(0 + 12, 0, 0, 0);
        backBtn.setText("取消");

        badgeView = new BadgeView(this, rightBtn);
        badgeView.setBadgePosition(2);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
        badgeView.setGravity(Gravity.CENTER);


        SelectRecoMitoAdapter adapter = new SelectRecoMitoAdapter(this);
        // The observer is notified on every notifyDataSetChanged, so both loading data and each
        // tap reach it.
        adapter.registerDataSetObserver(new SelectRecomitoBadgeObserver(this));
        photoGridView.setAdapter(adapter);
        photoGridView.setOnItemClickListener(this);

        requestShopMito();


    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case SLIDE_SHOW_MITO_TASK_ID:
                // On failure the grid keeps whatever it showed before.
                if (msg.getIsSuccess()) {
                    ShopDecorationTemplateResponseObj resp = (ShopDecorationTemplateResponseObj) msg.getObj();
                    if (resp != null && resp.getMitoslide() != null) {
                        SelectRecoMitoAdapter adapter = (SelectRecoMitoAdapter) photoGridView.getAdapter();
                        // Clearing first makes a repeated response replace the list rather than
                        // append duplicates.
                        adapter.getDataList().clear();
                        for (ShopDecorationTemplate template : resp.getMitoslide()) {
                            adapter.getDataList().add(template.getImage_url());
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
            default:
                break;
        }
        // Runs after the switch for every task id and outcome, so the dialog from requestShopMito
        // is always closed.
        dismissProgressDialog();
    }

    private void requestShopMito() {
        showProgressDialog();
        InfoRestUsage.slideShowMito(SLIDE_SHOW_MITO_TASK_ID, getIdentification(), this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SelectRecoMitoAdapter adapter = (SelectRecoMitoAdapter) adapterView.getAdapter();
        String url = adapter.getItem(i);
        // The map is keyed by URL, so two grid cells with the same URL share one selection.
        if (adapter.getSelectedMap().containsKey(url)) {
            adapter.getSelectedMap().remove(url);
        } else {
            adapter.getSelectedMap().put(url, url);
        }
        // The check runs after the toggle, so deselecting always passes; e.g. slideShowNum 3 with
        // 2 picked, a third tap gives 3 + 3 = 6 > 5 and the new pick is undone.
        if (slideShowNum + adapter.getSelectedMap().size() > 5) {
            adapter.getSelectedMap().remove(url);
            ToastUtil.showCenterForBusiness(this, "最多选择5张");
        }
        isItemClick = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightBtn) {
            SelectRecoMitoAdapter adapter = (SelectRecoMitoAdapter) photoGridView.getAdapter();
            // The result list holds the map's values, in whatever order the map yields them.
            setResult(RESULT_OK, new Intent().putExtra("selectedList", new ArrayList(adapter.getSelectedMap().values())));
            finish();
        }
    }

}
