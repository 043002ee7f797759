/*
 * Shows a paged one-column list of goods, limited to the group ids passed in through newInstance.
 * onActivityCreated reads those ids, builds the list and loads page 1. Pulling down reloads page
 * 1, and reaching the footer asks for the next page. Every reply comes back through refreshUI,
 * which replaces or extends the adapter's list and closes the dialog.
 */
package com.wellatra.indiana.module.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerix.library.net.bean.model.AllGoodsResponse;
import com.melnerix.library.net.bean.model.GetAllGoodsRequest;
import com.wellatra.indiana.base.BaseFragment;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.AllGoodsAdapter;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;

import java.util.ArrayList;

public class SingleTypeProductFragment extends BaseFragment implements ExRecyclerView.OnRefreshListener  {

	private View rootView ;
	private ArrayList pictureInfo;
	private ExRecyclerView recyclerView;
	private AllGoodsAdapter mAllGoodsAdapter;
	private final int REQUEST_GOODS_TASK_ID = 1001;
	private final static String EXTRA_PICTURE_INFO_KEY = "pictureInfo";

	public static SingleTypeProductFragment newInstance(ArrayList arr){
		SingleTypeProductFragment fragment = new SingleTypeProductFragment();
		Bundle bundle = new Bundle();
		// Stored as a CharSequence list and read back with getStringArrayList in onActivityCreated
		// under the same key.
		bundle.putCharSequenceArrayList(EXTRA_PICTURE_INFO_KEY,arr);
		fragment.setArguments(bundle);
		return fragment ;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// The root view is inflated once per instance and reused; removing it from any earlier
		// parent lets it be attached again, since a view can have only one parent.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.rob_public_recycler_indiana_view,container,false);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent() ;
		if(parent != null){
			parent.removeView(rootView);
		}
		return rootView ;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(getArguments()!= null){
			pictureInfo = getArguments().getStringArrayList(EXTRA_PICTURE_INFO_KEY);
		}
		initView();
		onHeaderRefresh();
	}

	private void initView() {
		// getView is non-null only after onCreateView has returned, so setup runs in
		// onActivityCreated rather than earlier.
		recyclerView = (ExRecyclerView) getView().findViewById(R.id.recyclerView);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setHeaderView(R.layout.uicomponent_header_view_indiana);
		recyclerView.setFooterView(R.layout.uicomponent_footer_view_indiana);
		recyclerView.setOnRefreshListener(this);
		mAllGoodsAdapter = new AllGoodsAdapter(getActivity());
		recyclerView.setAdapter(mAllGoodsAdapter);
	}
	
	private  void requestGoods(){
		GetAllGoodsRequest request = new GetAllGoodsRequest();
		// Without arguments no group ids are set on the request.
		if(pictureInfo != null ){
			request.setGoodsGroupIds(pictureInfo);
		}
		request.setPagenum(pageNum);
		IndianPageRestUsage.getAllGoods(getActivity(), REQUEST_GOODS_TASK_ID, getIdentification(), request );
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		switch (taskId) {
		case REQUEST_GOODS_TASK_ID:
			if(msg.getIsSuccess()){
				AllGoodsResponse allGoodsResponse = (AllGoodsResponse) msg.getObj();
				// A page under 20 goods ends loading; a null list keeps the footer active. For
				// example, 7 goods on page 2 are appended and end loading.
				if(allGoodsResponse.getGoods()!= null && allGoodsResponse.getGoods().size()< 20){
					recyclerView.onLoadNoMoreComplete();
				}else{
					recyclerView.onRefreshComplete();
				}
				if(allGoodsResponse.getGoods()!= null ){
					// Page 1 replaces the list; later pages append to it.
					if(pageNum == 1){
						mAllGoodsAdapter.getInfos().clear();
					}
					mAllGoodsAdapter.getInfos().addAll(allGoodsResponse.getGoods());
					mAllGoodsAdapter.notifyDataSetChanged();
				}
			}else{
				// Rolls back the page raised by onFooterRefresh, never below 1.
				if(pageNum > 1){
					pageNum -- ;
				}
				recyclerView.onRefreshComplete();
			}
			break;
		}
		// The dialog is dismissed for every task id, including load-more calls that never showed
		// one.
		super.refreshUI(taskId, msg);
		dismissProgressDialog();
	}

	@Override
	public void onHeaderRefresh() {
		// pageNum is not declared in this class. It is raised before a load-more reply arrives and
		// is rolled back if that call fails.
		pageNum = 1 ;
		showProgressDialog(getString(R.string.jiazaizhong));
		requestGoods();
	}

	@Override
	public void onFooterRefresh() {
		pageNum ++ ;
		requestGoods();
	}
}
