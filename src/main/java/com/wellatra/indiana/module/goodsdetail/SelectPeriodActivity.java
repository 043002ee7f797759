/*
 * Lets the user pick a period of a goods item and hands the choice back to the caller.
 * startActivityForResult packs the goods id and shop type into a BaseSegueParams; initUI checks
 * it, sets up the title bar and a three-column grid, and requests the whole period list in one
 * call. refreshUI fills PeriodAdapter with the reply. A tap on a period reaches periodClick
 * through PeriodClickListener, which returns the chosen PictureInfo with RESULT_OK and closes the
 * activity.
 */
package com.wellatra.indiana.module.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.PeriodsDetailResponse;
import com.wellatra.indiana.entities.SelectPeriodsRequest;
import com.wellatra.indiana.httpclient.RecordPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.PeriodAdapter;
import com.wellatra.indiana.module.adapter.PeriodAdapter.PeriodClickListener;
import com.wellatra.indiana.module.adapter.viewholder.DividerGridItemDecoration;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;

import java.util.HashMap;
import java.util.List;

/**
 * 选择期号界面
 */
public class SelectPeriodActivity extends BaseActivity implements PeriodClickListener {
    private final int REQ_ID_SELECT_PERIOD = 1000;
    /**
     * Result extra key; periodClick stores the whole chosen PictureInfo under it.
     */
    public static final String SELECT_PERIOD_GOODS_ID = "goodsId";
    ExRecyclerView recyclerView;
    PeriodAdapter periodAdapter;
    MoreDropDownView moreView;
    private TextView topLeft, topTitle;

    /**
     * @param context
     * @param request
     * @param goodsId      商品ID
     * @param shopType
     */
    public static void startActivityForResult(Context context, int request, String goodsId, String shopType) {
        BaseSegueParams segue = new BaseSegueParams();
        segue.setGoods_id(goodsId);
        HashMap<String, Object> info = new HashMap<>();
        info.put("shopType", shopType);
        segue.setLinkInfo(info);
        startActivityForResult(context, request, SelectPeriodActivity.class, segue);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_selectperiod_indiana_layout;
    }

    @Override
    public void initUI() {
        // The goods id is needed for the query, so without it the activity closes before any view
        // is built.
        if (segue == null || segue.getGoods_id() == null) {
            finish();
        } else {
            initTitle();
            initRecyclerView();
            requestData();
        }
    }

    private void initTitle() {
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topLeft.setOnClickListener(this);
        topLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back),
                null, null, null);
        topLeft.setCompoundDrawablePadding(5);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topTitle.setText(getString(R.string.select_period));
        moreView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        moreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_toplayout_left) {
            finish();
        }
    }

    private void requestData() {
        SelectPeriodsRequest request = new SelectPeriodsRequest();
        request.setGoodsId(segue.getGoods_id());
        request.setShopType(segue.getLinkInfo().get("shopType").toString());
        // The user id is read from the global holder, so a user must be set there before this
        // screen sends its request.
        request.setwId(GlobalHolder.getHolder().getUser().wid);
        RecordPageRestUsage.selectPeriodsRequest(this, REQ_ID_SELECT_PERIOD, getIdentification(), request);
    }

    private void initRecyclerView(){
        periodAdapter = new PeriodAdapter(this);
        periodAdapter.setListener(this);
        recyclerView = (ExRecyclerView) findViewById(R.id.select_period_recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        // Three equal columns, with DividerGridItemDecoration drawing between cells; no header,
        // footer or refresh listener is set, so the list is loaded only once.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(periodAdapter);
    }

    @Override
    public void refreshUI(int taskid, MSG msg) {
        switch (taskid) {
            case REQ_ID_SELECT_PERIOD:
                if (msg.getIsSuccess()) {
                    // On failure nothing is changed here and the grid keeps its earlier content;
                    // only the base class sees the message.
                    List<PictureInfo> periodslist = ((PeriodsDetailResponse) msg.getObj()).getPeriodslist();
                    periodAdapter.setDatasAndRefresh(periodslist);
                }
                break;
            default:
                break;
        }
        super.refreshUI(taskid, msg);
        dismissProgressDialog();
    }

    @Override
    public void periodClick(PictureInfo info) {
        // The chosen record goes back to the caller as an extra under SELECT_PERIOD_GOODS_ID
        // together with RESULT_OK.
        setResult(RESULT_OK,
                new Intent().putExtra(SELECT_PERIOD_GOODS_ID, info));
        finish();
    }
}
