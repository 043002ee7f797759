/*
 * Shows the calculation detail for one period's lucky code. onCreate reads the period id from the
 * segue, attaches CalIndDetailAdpter to the list and sends one request. refreshUI then copies the
 * top, middle, last and desc lists of the reply into the adapter's detailResponse and redraws the
 * list.
 */
package com.wellatra.indiana.module.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.Vo.treasure.CalculateDetailRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.CalculateDetailResponse;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.CalIndDetailAdpter;
import com.wellatra.indiana.utils.ToastUtil;

/**
 * 计算幸运码详细页
 */

public class CalcIndDetailActivity extends BaseActivity {
    private final int CALC_DETAIL_TASK_ID = 1000;
    private TextView tvTopBarTitle;
    private ListView listView;
    private CalIndDetailAdpter calIndDetailAdpter;
    private long periodsId;
    // 计算明细 传参
    public static void startActivity(Context context, long periodId) {
        Intent intent = new Intent(context, CalcIndDetailActivity.class);
        intent.putExtra("data", periodId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_ind_detail_indiana_layout);
        // initVariable must run first: findViews attaches the adapter it creates, and loadData
        // sends the periodsId it parses.
        initVariable();
        findViews();
        loadData();
        setListener();
    }

    private void initVariable() {
        // finish() does not return from onCreate, so with no segue the later steps still run and
        // periodsId keeps its default of 0.
        if (segue == null) {
            finish();
        } else {
            // getPid() must hold a decimal number; Long.parseLong throws NumberFormatException
            // otherwise.
            periodsId = Long.parseLong(segue.getPid());
        }
        calIndDetailAdpter = new CalIndDetailAdpter(this);

    }

    private void findViews() {
        tvTopBarTitle = (TextView) findViewById(R.id.tvTopBarTitle);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(calIndDetailAdpter);
    }

    private void loadData() {
        CalculateDetailRequest request = new CalculateDetailRequest();
        request.setPeriodsId(periodsId);
        IndianPageRestUsage.getCalculateDetail(this, CALC_DETAIL_TASK_ID, getIdentification(), request);
    }

    private void setListener() {
    }

    // 点击return id 用doClick
    public void doClick(View view){
        finish();
    }

    @Override
    public void refreshUI(int taskid, MSG msg) {
        if (taskid == CALC_DETAIL_TASK_ID){
            if (msg.getIsSuccess()){
                //获取到数据，更新到Listview上
                //top、middle、last分别对应三个orderlist
                //desc下为描述list
                CalculateDetailResponse calculateDetail = (CalculateDetailResponse)msg.getObj();
                // getDesc() and getLast() must both be non-null here, since toString is called on
                // them before the adapter is updated.
                Log.v("123",calculateDetail.getDesc().toString());
                Log.v("123",calculateDetail.getLast().toString());
                calIndDetailAdpter.detailResponse.setTop(calculateDetail.getTop());
                calIndDetailAdpter.detailResponse.setMiddle(calculateDetail.getMiddle());
                calIndDetailAdpter.detailResponse.setLast(calculateDetail.getLast());
                calIndDetailAdpter.detailResponse.setDesc(calculateDetail.getDesc());
                calIndDetailAdpter.notifyDataSetChanged();
            }else {
                // On failure the server's message is shown and the list keeps its previous
                // content.
                ToastUtil.showCenter(this, msg.getMsg());
            }
        }

    }
}
