/*
 * Lists one Taobao shop's goods page by page so the user can pick items to move, then creates a
 * move task for them. List responses reach refreshUI under GET_GOODS_LIST_TASK_ID: a response
 * while pageNum is 1 first clears the list and selections, and each non-empty page is appended and
 * advances pageNum. The adapter reports selection counts through selectedCount, which drives the
 * title-bar badge. The right title button sends the selected auction ids with the shop id and
 * shelves flag; on success it stores move flags, opens StartGoodsNeedMoveActivity and closes this
 * screen.
 */
package com.wellatra.seltelor.shopmamager.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MoveHouseSelectGoodsAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseTaobaoItemObject;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsNeedMoveActivity_3_0 extends BaseActivity implements MoveHouseSelectGoodsAdapter.OnCheckBoxCLicker{
    private static final String EXTRA_TITLE_KEY = "title";
    /**
     * Leaves out the fromStart extra, so the screen reads it as false and shows the "no goods"
     * empty text.
     */
    public static void startActivity(Context context, String title, String shop_id, String shevle){
        Intent intent = new Intent(context, SelectGoodsNeedMoveActivity_3_0.class);
        intent.putExtra(EXTRA_TITLE_KEY, title);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("shelves", shevle);
        context.startActivity(intent);
    }

    /**
     * isFromStart only changes the empty-view wording, to say the shop's goods have all been
     * moved.
     */
    public static void startActivity(Context context, String title, String shop_id, String shevle, boolean isFromStart){
        Intent intent = new Intent(context, SelectGoodsNeedMoveActivity_3_0.class);
        intent.putExtra(EXTRA_TITLE_KEY, title);
        intent.putExtra("shop_id", shop_id);
        intent.putExtra("shelves", shevle);
        intent.putExtra("fromStart", isFromStart);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_goods_need_move_3_0;
    }

    TextView titleTxtView;
    PullToRefreshSwipeMenuListView pullToRefreshListView;
    View emptyRelay;

    ProgressBar titleProgressBar;
    String title;
    String shop_id;
    /**
     * Passed through unchanged from the intent to createMoveHouseTaskList.
     */
    String shelves;
    Button closeBtn,rightBtn;
    TextView layout_title_right_img;

    boolean isFromStart;
    @Override
    public void initUI() {
        this.titleProgressBar = (ProgressBar) findViewById(R.id.layout_title_progress_bar_pro);
        this.rightBtn = (Button) findViewById(R.id.layout_title_right_btn);
        this.closeBtn = (Button) findViewById(R.id.titlte_activity_close_btn);
        this.titleTxtView = (TextView) findViewById(R.id.header_title_txt);
        this.layout_title_right_img = (TextView) findViewById(R.id.layout_title_right_img);
        this.pullToRefreshListView = (PullToRefreshSwipeMenuListView)findViewById(R.id.listview);
        rightBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        // get data
        title = getIntent().getStringExtra(EXTRA_TITLE_KEY);
        shop_id = getIntent().getStringExtra("shop_id");
        shelves = getIntent().getStringExtra("shelves");
        isFromStart = getIntent().getBooleanExtra("fromStart", false);
        closeBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        titleTxtView.setText(title);
        rightBtn.setText("开始搬家");
        layout_title_right_img.setVisibility(View.GONE);
        initListView();
        initEmptyView();
        // initUI itself sends no request; it only puts the list into its top refreshing state.
        pullToRefreshListView.setTopRefreshing();
    }

    /**
     * Called after every list response, successful or not. With no items it hides the start button
     * and sizes the empty view to the list's current height; otherwise it shows the button and
     * hides the empty view.
     */
    private void switchEmptyView(){
        if(((MoveHouseSelectGoodsAdapter)pullToRefreshListView.getRefreshableView().getBaseAdapter()).getCount()==0){
            rightBtn.setVisibility(View.GONE);
            emptyRelay.getLayoutParams().height = pullToRefreshListView.getHeight();
            emptyRelay.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            emptyRelay.setVisibility(View.GONE);
        }
    }

    private void initEmptyView(){
        emptyRelay = LayoutInflater.from(this).inflate(R.layout.include_scrollview_empty_txt, null);
        pullToRefreshListView.setEmptyView(emptyRelay);
        TextView tipText = (TextView) emptyRelay.findViewById(R.id.txt_TipContentTestOne);
        Button button = (Button) emptyRelay.findViewById(R.id.txt_TipContentTestTwo);
        Drawable drawable = getResources().getDrawable(R.drawable.sucai_icon_error_1);
        tipText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        if(isFromStart) {
            tipText.setText("萌主,此淘宝店铺中的商品已经全部搬家了哦!");
        } else {
            tipText.setText("萌主,您的店铺中没有商品哦!");
        }
        button.setText("搬另一家");
        button.setOnClickListener(new MoveAnotherShopClickListener(this));
        // Starts hidden; switchEmptyView decides visibility once the first response arrives.
        emptyRelay.setVisibility(View.GONE);
    }


    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case GET_GOODS_LIST_TASK_ID:
                if (msg.getIsSuccess()) {
                    L.wd("selected goods result data:" + msg.getObj());
                    List<ResponseTaobaoItemObject> list = (List<ResponseTaobaoItemObject>) msg.getObj();
                    // A null or empty page changes neither the list nor pageNum, so the next
                    // request asks for the same page number again.
                    if (list != null && list.size()>0) {
                        // A response while pageNum is 1 replaces the list: items and selections
                        // are cleared and the badge reset through selectedCount(0) before
                        // appending.
                        if(pageNum==1){
                            adapter.getDataList().clear();
                            adapter.cleanSeletedMap();
                            selectedCount(0);
                        }
                        adapter.getDataList().addAll(list);
                        adapter.notifyDataSetChanged();
                        pageNum++;
                    }
                }
                // Also reached on failure, so the refresh indicator always stops and the empty
                // view is updated.
                pullToRefreshListView.onRefreshComplete();
                switchEmptyView();
                break;
            case START_MOVE_HOUSE_TASK_ID:
                // On failure the screen stays open with the selection intact; the progress dialog
                // is still dismissed below.
                if (msg.getIsSuccess()) {
                    UserSimpleDB.saveUserString(this, "move_house_id", "true");
                    UserSimpleDB.saveUserString(this, "move_all_id", "false");
                    UserSimpleDB.saveUserString(this, "taobao_id", shop_id + "");
                    StartGoodsNeedMoveActivity.startActivity(this);
                    finish();
                }
                break;
            default:
                break;
        }
        dismissProgressDialog();
    }

    /**
     * Page number sent with the next request; starts at 0 and rises by one after each non-empty
     * page, for example 0, then 1, then 2.
     */
    int pageNum = 0;
    MoveHouseSelectGoodsAdapter adapter = null;
    private void initListView(){
        adapter = new MoveHouseSelectGoodsAdapter(this);
        adapter.setOnClickItem(this);
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        pullToRefreshListView.getRefreshableView().setDividerHeight(3);
        pullToRefreshListView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
        pullToRefreshListView.getRefreshableView().setAdapter(adapter);
        // Pull-down and pull-up both go to the same listener.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new SelectGoodsRefreshListener(this));
    }

    private final int GET_GOODS_LIST_TASK_ID = 1001;
    private final int START_MOVE_HOUSE_TASK_ID = 1002;


    /**
     * Sends pageNum as text and does not change it; only refreshUI advances it.
     */
    final void requestProduct() {
        GoodsRestUsage.getNeedMoveGoodsListFromTaobao_2_0(this, GET_GOODS_LIST_TASK_ID, getIdentification(),shop_id, "" + pageNum);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_title_right_btn:
                // Collects the auction id of every item the adapter currently has selected.
                ArrayList<String> needMoveList = new ArrayList<>();
                for(ResponseTaobaoItemObject obj:adapter.getSelectedList()){
                    needMoveList.add(obj.getAuctionId());
                }
                // With nothing selected, only a toast is shown and no request or progress dialog
                // starts.
                if(needMoveList.size()<=0){
                    ToastUtil.showCenterForBusiness(this, "请选择要搬家的商品");
                } else {
                    showProgressDialog();
                    GoodsRestUsage.createMoveHouseTaskList(this, START_MOVE_HOUSE_TASK_ID, getIdentification(), shop_id, needMoveList, shelves);
                }
                break;
            case R.id.titlte_activity_close_btn:
                finish();
                break;
        }
    }

    private void back() {
        finish();
    }

    @Override
    public void backClick(View v) {
        back();
    }

    /**
     * A back key press is consumed on key down and closes the screen; every other event, including
     * the back key's key up, goes to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            ret=true;
        }else {
            ret=super.dispatchKeyEvent(event);
        }

        return ret;
    }

    @Override
    public void selectedCount(int count) {
        // Zero or less hides the badge but keeps its space (INVISIBLE); 1 to 98 shows the number,
        // for example 42 shows "42"; 99 and above show "99+".
        if(count<=0){
            layout_title_right_img.setVisibility(View.INVISIBLE);
        } else if(count>0 && count<99){
            layout_title_right_img.setText(""+count);
            layout_title_right_img.setVisibility(View.VISIBLE);
        } else {
            layout_title_right_img.setText("99+");
            layout_title_right_img.setVisibility(View.VISIBLE);
        }
    }
}
