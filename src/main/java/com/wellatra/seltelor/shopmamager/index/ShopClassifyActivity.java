/*
 * Lists a shop's categories for the aid passed in the intent. initUI reads the aid and a flag
 * telling whether the screen came from search results, and registers the all-categories click. It
 * then builds the title bar and list adapter, shows a progress dialog and requests the categories.
 * The reply comes back in refreshUI, which dismisses the dialog and, on success, hands the list to
 * the adapter.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ShopClassifyAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ShopCategory;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.shopmamager.index.search.ShopIndexSearchV4Activity;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.List;

public class ShopClassifyActivity extends BaseActivity   {
    public static final String EXTRA_AID = "aid";
    public static final String EXTRA_SEARCHRESULT = "fromSearchResult";

    /**
     * Request id for getShopCategory, matched in refreshUI.
     */
    private final int CATEGORY_TASK_ID = 0;

    private Button backBtn;
	private TextView titleTxtView;
	private MoreDropDownView rightBtn;
	private ListView listView;
	private ShopClassifyAdapter mAdapter;
	private List<ShopCategory>mData;
	boolean isFrom; //判断是店铺详情的分类，还是店铺搜索结果页的分类
    String aid;
	
	@Override
	public int getLayoutResID() {
		return R.layout.activity_shop_classify;
	}

	@Override
	public void initUI() {
		super.initUI();
        aid = getIntent().getStringExtra(EXTRA_AID);
		// When the extra is absent, isFrom defaults to false.
		isFrom=getIntent().getBooleanExtra(EXTRA_SEARCHRESULT, false);

        //initListener
		findViewById(R.id.allLayout).setOnClickListener(new ShopClassifySearchClickListenerOne(this));
		findViewById(R.id.allLayout).setOnClickListener(new ShopClassifySearchClickListenerTwo(this));
		findViewById(R.id.allLayout).setOnClickListener(new ShopClassifySearchClickListenerThree(this));
		// initView must run before initData because setTitlebar writes into views that
		// initTitleBar looks up; both run before the request, so the adapter exists when the reply
		// arrives.
		initView();
		initData();


        showProgressDialog();
        FoundRestUsage.getShopCategory(
                CATEGORY_TASK_ID,
                getIdentification(),
                this,
                aid);
	}
	
	
	private void initView(){
		initTitleBar();
		initListView();
	}
	
	private void  initTitleBar(){
		backBtn=(Button)findViewById(R.id.backBtn);
		titleTxtView=(TextView)findViewById(R.id.titleTxtView);
		rightBtn=(MoreDropDownView)findViewById(R.id.moreDropDownView);
	}
	
	
	private void initListView(){
		listView=(ListView)findViewById(R.id.listView);
		// The adapter starts empty and receives isFrom and aid at construction, so both extras
		// must be read before this runs.
		mAdapter=new ShopClassifyAdapter(this,isFrom,aid);
		listView.setAdapter(mAdapter);
	}

	
	private void setListView(){
		mAdapter.setList(mData);
		mAdapter.notifyDataSetChanged();
	}
	


    @Override
    public void refreshUI(int requestId, MSG msg) {
        super.refreshUI(requestId, msg);
        // The dialog is dismissed for every reply, failures included; on failure the list keeps
        // its previous contents.
        dismissProgressDialog();
        if (msg.getIsSuccess()){
            switch (requestId) {
                case CATEGORY_TASK_ID:
                    //店铺分类
					mData = (List<ShopCategory>)msg.getObj();
                    setListView();
                    break;
                default:
            }
        }
    }


    private void initData(){
		setTitlebar();
	}

	void searchAll(){
		// Opens the shop search scoped to this aid, with the other three arguments null.
		ShopIndexSearchV4Activity.startActivity(this,aid,null,null,null);
	}
	

	private void setTitlebar(){
		titleTxtView.setText("店铺分类");
		rightBtn.addMenu(R.drawable.icon_service_normal, "联系卖家");
		rightBtn.setOnItemClickListener(new ShopClassifyMenuItemClickListener(this));
	}

    /**
     * context is cast to Activity to reach startActivityForResult, so callers must pass an
     * Activity; renquesCode is returned with the result.
     */
    public static void startActivityForResult(Context context, int renquesCode, String aid){
        Intent i = new Intent(context, ShopClassifyActivity.class);
        i.putExtra(EXTRA_AID, aid);
        ((Activity)context).startActivityForResult(i,renquesCode);
    }
	

}
