/*
 * Lists the user's saved goods in two tabs, paged 20 rows at a time through CollectRestUsage, and
 * lets entries be opened or removed by swipe or by batch selection. Each tab keeps its own page
 * number and list in listMgr, and curIndex decides which list the adapter shows and which one a
 * reply fills. Pull-down reloads page 1 and pull-up fetches the next page, with results appended
 * in refreshUI. For deletes, popDeleteDlg records row indices and sends the cancel request; rows
 * leave the local list only when that reply succeeds.
 */
package com.wellatra.seltelor.icenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.MainActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.Vker;
import com.wellatra.seltelor.adapters.SaveGoodAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.GoodsCollect;
import com.wellatra.seltelor.entities.GoodsForegroundInfo;
import com.wellatra.seltelor.entities.GoodsInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.GoodsList;
import com.wellatra.seltelor.entities.Model.GoodsListInfo;
import com.wellatra.seltelor.entities.SzMFenxiaoInfo;
import com.wellatra.seltelor.entities.resp.CollectGoodsListResp;
import com.wellatra.seltelor.goods.GoodsMainActivity;
import com.wellatra.seltelor.httpclient.CollectRestUsage;
import com.wellatra.seltelor.httpclient.GlobalDefine;
import com.wellatra.seltelor.market.swipemenu.SwipeMenuCreatorImpl;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.GoodLibMenuLayout;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;

/**
 * The menu index from GoodLibMenuLayout is used directly as the listMgr index: 0 is the
 * recently-saved tab and 1 the slow-selling tab.
 */
public class SaveGoodActivity extends BaseActivity {
	private final int REQ_ID_COLLECT_GOODSLIST = 1001;
	private final int REQ_ID_COLLECT_GOODS_CANCEL = 1002;
	private TextView rightBtn = null;
	private MoreDropDownView moreDropDownView=null;
	private GoodLibMenuLayout layout_menu=null;
	SaveGoodAdapter saveGoodAdapter =null;
	PullToRefreshSwipeMenuListView list_view = null;
	/**
	 * Index of the visible tab; every list access and page request goes through it.
	 */
	int curIndex = 0;
	private final int PAGE_SIZE = 20;
	
    /**
     * One page-state holder per tab, filled in onCreate.
     */
    GoodsListMgr[] listMgr = new GoodsListMgr[]{null,null};
	private LinearLayout layout_empty=null;
	private TextView tv_delete = null;
	
	public SaveGoodActivity()
	{
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_good);
        
        // The holders must exist before initView, because initListView starts a refresh and its
        // listeners read these lists.
        for(int i=0;i<listMgr.length;i++)
        {
        	listMgr[i] = new GoodsListMgr();
        	listMgr[i].list = new ArrayList<GoodsListInfo>();
        }
        
        initView();
        // The caller gets RESULT_CANCELED unless at least one delete succeeds, which switches the
        // result to RESULT_OK.
        setResult(RESULT_CANCELED);
    }
    
    private void initView()
    {
    	initTitlebar();
    	initMenuLayout();
    	initListView();
    	initEmpty();
    	initDeleteBtn();
    }
    
    private void initTitlebar()
    {
        TextView tv = (TextView)findViewById(R.id.title_tv);
        tv.setText(R.string.str_saved_goods);
        tv.setVisibility(View.VISIBLE);

        ((TextView)findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v){
                finish();
            }
        });
        
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtn.setText("批量");
        rightBtn.setTextSize(14);
        rightBtn.setCompoundDrawables(null, null, null, null);
        // The tag holds the batch-mode flag that the row click handler and refreshRightBtn read;
        // it starts as FALSE so the Boolean casts never see null.
        rightBtn.setTag(Boolean.FALSE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		refreshRightBtn();
        	}
        });
        
        moreDropDownView=(MoreDropDownView) findViewById(R.id.dropDownView);
        moreDropDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view,
        			int position, long id) {
        		Intent intent = new Intent(SaveGoodActivity.this, MainActivity.class);
    			// The drop-down item's text is parsed as the MainActivity tab index; a non-numeric
    			// item would throw NumberFormatException.
    			intent.putExtra(MainActivity.CURRENT_INDEX,  Integer.valueOf(parent.getAdapter().getItem(position).toString()));
    			startActivity(intent);
        	}
        });
    }
    
    private void initMenuLayout()
    {
    	layout_menu = (GoodLibMenuLayout)findViewById(R.id.layout_menu);
    	layout_menu.setFirstMenuText(R.string.recently_saved);
    	layout_menu.setSecondMenuText(R.string.sales_too_slow);
    	layout_menu.hideThirdMenu(true);
    	layout_menu.hideSearchMenu(true);
    	layout_menu.setOnMenuLayoutClickListener(new GoodLibMenuLayout.OnMenuLayoutClickListener(){
			@Override
			public void onClick(int menuIndex, int sortMenuIndex) {
				// Tapping the current tab does nothing; a new tab shows its kept list at once and
				// then reloads it from page 1.
				if( curIndex == menuIndex ) return;
				curIndex = menuIndex;
				saveGoodAdapter.setList(listMgr[curIndex].list);
				list_view.setTopRefreshing();
			}    		
    	});
    }
    
    private void initListView()
    {
    	saveGoodAdapter = new SaveGoodAdapter(this);
    	list_view = (PullToRefreshSwipeMenuListView)findViewById(R.id.listview);
    	list_view.setAdapter(saveGoodAdapter);
    	list_view.setMode(PullToRefreshBase.Mode.BOTH);
    	list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<SwipeMenuListView> refreshView) {
				// The page number is reset and the list cleared so the reply replaces the rows.
				// The second tab sends filter "1" and the first sends an empty string.
				listMgr[curIndex].pageNum = 1;
				listMgr[curIndex].list.clear();
				String str="";
				if(curIndex == 1)
				{
					str = "1";
				}
				getSaveGoods(new GoodsList(PAGE_SIZE,listMgr[curIndex].pageNum,str));
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<SwipeMenuListView> refreshView) {
				// Requests the next page, whose rows are appended. For example, after page 1 this
				// asks for page 2, which holds rows 21 to 40.
				listMgr[curIndex].pageNum+=1;
				String str="";
				if(curIndex == 1)
				{
					str = "1";
				}
				getSaveGoods(new GoodsList(PAGE_SIZE,listMgr[curIndex].pageNum,str));
			}});
    	
    	list_view.getRefreshableView().setEnableSwipeMenu(true);
    	list_view.getRefreshableView().setMenuCreator(new SwipeMenuCreatorImpl(this));
    	list_view.getRefreshableView().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(final int position, com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu menu, int index) {
				// Records the swiped row so the confirm handler deletes only that row.
				swipeIndex = position;
				popDeleteDlg(new ArrayList<GoodsCollect>(){{
					add(new GoodsCollect(listMgr[curIndex].list.get(position)));
				}});
				return true;
			}
		});
    	
    	list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Click positions are one above data indexes, so position 1 is list index 0.
				GoodsListInfo info = listMgr[curIndex].list.get(position-1);
				// In batch mode a tap toggles the row's selection instead of opening it.
				if( (Boolean)rightBtn.getTag() == true && curIndex<2)
				{
					info.tag = !info.tag;
					saveGoodAdapter.notifyDataSetChanged();
					return;
				}
				else if( info != null )
				{
					String key=null;
					// Direct-buy and self-pickup goods open under the mall key and paihuo goods
					// under the vker key; any other type opens nothing.
					if(info.goodsType == GoodsInfo.Goods_Type_Direct_Buy || info.goodsType == GoodsInfo.Goods_Type_Self_Mention)
	        		{
	        			key = GlobalDefine.KEY_MALLGOODS;
	        		}
					else if( info.goodsType == GoodsInfo.Goods_Type_Paihuo)
					{
						key = GlobalDefine.KEY_VKERGOODS;
					}
						
					if( key != null )
					{
	                	Intent intent = new Intent(SaveGoodActivity.this, GoodsMainActivity.class);
	                	Bundle  bundle      = new Bundle();
	                	bundle.putSerializable(key, new GoodsForegroundInfo(info,new SzMFenxiaoInfo("",0)));
	                	intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
    	});
    	
    	// Starts the first load of the first tab.
    	list_view.setTopRefreshing();
    }
    
    private void initEmpty()
    {
    	layout_empty = (LinearLayout)findViewById(R.id.layout_empty);
    	// Stays hidden until a reply leaves the current list empty.
    	layout_empty.setVisibility(View.GONE);
        TextView tv = (TextView)findViewById(R.id.btn_go_sell);
        tv.setOnClickListener(new View.OnClickListener()
        {
        	
            @Override
            public void onClick(View v){
            	Intent intent = new Intent(SaveGoodActivity.this, MainActivity.class);
            	// Sets the static selection to 0 before opening the main screen.
            	Vker.selType = 0;
            	startActivity(intent);
            }
        });
    }
    
    private void initDeleteBtn()
    {
    	tv_delete = (TextView)findViewById(R.id.tv_delete);
    	tv_delete.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			ArrayList<GoodsCollect> lst = new ArrayList<GoodsCollect>();
        		// Collects the rows of the current tab that are tagged in batch mode.
        		for( int i=0;i<listMgr[curIndex].list.size();i++)
        		{
        			GoodsListInfo info = listMgr[curIndex].list.get(i);
        			if( info.tag == true )
        			{
        				lst.add(new GoodsCollect(info));
        			}
        		}
        		// -1 marks a batch delete, so the confirm handler deletes tagged rows instead of
        		// one row.
        		swipeIndex = -1;
        		popDeleteDlg(lst);
    		}
        });
    }
    
    /**
     * Shared between the confirm handler and refreshUI: the tab that is deleting, the swiped row
     * or -1, and the list indices to remove once the server confirms.
     */
    int delIndex = 0;
    int swipeIndex = -1;
    ArrayList<Integer> deleteList = null;
    final void popDeleteDlg(final ArrayList<GoodsCollect> lst)
    {
    	// An empty selection, such as batch delete with nothing tagged, shows no dialog.
    	if( lst==null || lst.size()<=0)
			return;
    	// Copied when the dialog opens, so later swipes cannot change which row this dialog
    	// deletes.
    	final int swipePos = swipeIndex;
    	new AlertDialog.Builder(SaveGoodActivity.this).setTitle(R.string.str_delete)
        .setMessage(lst.size()==1?R.string.str_del_saved_msg:R.string.str_del_good_msg)
        .setPositiveButton(R.string.str_confirm, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
            	// A swipe delete drops only the swiped row; a batch delete drops the tagged rows.
            	deleteList = new ArrayList<Integer>();
            	if( swipePos >= 0 )
            		deleteList.add(swipePos);
            	// Runs only for batch deletes and gathers tagged indices in ascending order.
            	for( int i=0;swipePos<0 && i<listMgr[curIndex].list.size();i++)
            	{
            		GoodsListInfo info = listMgr[curIndex].list.get(i);
            		if( info.tag == true )
            			deleteList.add(i);
            	}
            	// Remembers which tab's list the removal in refreshUI applies to.
            	delIndex = curIndex;
            	cancelSaveGoods(lst);
            }
        }).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                return;
            }
        }).create().show();
	}
    
    final boolean refreshRightBtn()
    {
    	// Flips batch mode, swaps the button text, shows or hides the delete bar, and returns the
    	// new mode.
    	boolean val = (Boolean)rightBtn.getTag();
    	val = !val;
    	rightBtn.setTag(Boolean.valueOf(val));
    	rightBtn.setText(val?"完成":"批量");
    	tv_delete.setVisibility(val?View.VISIBLE:View.GONE);
    	return val;
    }
    
    final void getSaveGoods(GoodsList gp)
    {
        // The limit is forced to PAGE_SIZE whatever the caller's GoodsList held.
        gp.setLimit(PAGE_SIZE);
    	CollectRestUsage.goodsList(REQ_ID_COLLECT_GOODSLIST, getIdentification(), this, gp);
    }
    
    final void cancelSaveGoods(ArrayList<GoodsCollect> list)
    {
    	CollectRestUsage.cancelGoodsAttention(REQ_ID_COLLECT_GOODS_CANCEL, getIdentification(), this, list,"0");
    }
    
    @Override
    public void refreshUI(int requestType, MSG msg) {
        super.refreshUI(requestType, msg);
        // Stops the refresh indicator for every reply, including failures.
        list_view.onRefreshComplete();
        if (requestType == REQ_ID_COLLECT_GOODSLIST) {
            if (msg.getIsSuccess()) {
            	CollectGoodsListResp resp = (CollectGoodsListResp)msg.getObj();
            	// Appends to the current tab; a pull-down has already cleared it, so page 1
            	// replaces the old rows.
            	listMgr[curIndex].list.addAll(resp.getData());
                saveGoodAdapter.setList(listMgr[curIndex].list);
                saveGoodAdapter.notifyDataSetChanged();
            }
        } else if (requestType == REQ_ID_COLLECT_GOODS_CANCEL) {
            if (msg.getIsSuccess()) {
            	// Removes indices from the highest down so earlier removals don't shift pending
            	// ones. For [1, 3] it removes 3 then 1; going forward, removing 1 first would make
            	// index 3 hit the old row 4.
            	for( int i=deleteList.size()-1;i>=0;i-- )
        		{
            		listMgr[delIndex].list.remove((int)deleteList.get(i));
        		}
            	saveGoodAdapter.setList(listMgr[curIndex].list);
            	// An emptied tab flips batch mode through refreshRightBtn.
            	if( listMgr[curIndex].list.size() == 0 )
            		refreshRightBtn();
                saveGoodAdapter.notifyDataSetChanged();
                delIndex = -1;
                deleteList.clear();
                setResult(RESULT_OK);
            }
        }
        
        // Runs after every reply and switches between the list and the empty-state layout based on
        // the current tab's list.
        if (listMgr[curIndex].list.size() == 0) {
        	list_view.setVisibility(View.GONE);
        	layout_empty.setVisibility(View.VISIBLE);
        } else {
        	list_view.setVisibility(View.VISIBLE);
        	layout_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Paging state for one tab: the next page to request, starting at 1, and the rows loaded so
     * far, assigned in onCreate.
     */
    public class GoodsListMgr {
    	public int pageNum = 1;
    	public ArrayList<GoodsListInfo> list = null;
    	
    	public GoodsListMgr()
    	{
    		pageNum = 1;
    		list = null;
    	}
    }
}
