/*
 * Shows the latest announced items in a one-column list, prepending newer items on refresh and
 * appending older pages on load-more, with replies routed back by task code into refreshUI.
 * onCreateView builds the view and the request and starts the first page-1 load. The first reply
 * fixes oldLastVersion for paging, and later replies update newLastVersion for later refreshes.
 * The adapter reports goods through refreshTheseGoods, which collects them in maps and asks the
 * server to check them; a valid check reply clears maps and swaps in changed items. Lifecycle
 * callbacks toggle the static isNeenRequest flag, and onDetach drops everything queued on the
 * handler.
 */
package com.wellatra.indiana.module.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.LastAnnouncementResponse;
import com.melnerix.library.net.bean.model.LastPublishReponse;
import com.melnerix.library.net.bean.model.LatestAnnouncementRequest;
import com.melnerix.library.net.bean.model.LatestCheckRequest;
import com.melnerix.library.net.bean.model.XpictureInfo;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseFragment;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.LatestPublishAdapter;
import com.wellatra.indiana.module.adapter.viewholder.OnFinishListenner;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LastPublishFragment extends BaseFragment implements OnFinishListenner,
												ExRecyclerView.OnRefreshListener {
	
	/**
	 * Task codes tell replies apart in refreshUI; 1616 is also the what of the delayed message
	 * sent to the handler in initView.
	 */
	private static final int HOME_LASTPUBLISH_CODE = 1616;
	private final int HOME_LOADMORE_CODE = 1717;
	private static final int HOME_CHECK_CODE = 1818;

	private ExRecyclerView recyclerView;
	private LatestPublishAdapter adapter;
	private TextView common_toplayout_left;
	private TextView common_toplayout_title;
	private MoreDropDownView moreDropDownView;
	private LatestAnnouncementRequest request;
	private int page = 1;
	private boolean isFirstRequest = true;
	/**
	 * Static, so it holds the identification of the most recently built view and is used by every
	 * static getData call, whichever instance makes it.
	 */
	private static String mIdentification;
	private LastPublishHandler mHandler;
	/**
	 * Version from the first page-1 reply, sent with every load-more; newLastVersion instead
	 * follows the latest page-1 or load-more reply.
	 */
	private String oldLastVersion;
	/**
	 * Static and package-visible, so other code in this package can read these two without an
	 * instance.
	 */
	static String newLastVersion ;
	static boolean isNeenRequest = true ;
	
	/**
	 * Pending goods maps from refreshTheseGoods; each check request sends the whole list, and it
	 * is cleared only when a valid check reply arrives.
	 */
	private List<HashMap<String,String>> maps = new ArrayList<HashMap<String,String>>();

	@Override
	public void onHeaderRefresh() {
		refreshData();
	}

	/**
	 * Does nothing until onCreateView has built the request. After the first reply page 1 is asked,
	 * as the poll does, only for what is newer than the shown list, since the reply is prepended.
	 */
	private void refreshData() {
		if(request!= null){
			showProgressDialog(getString(R.string.jiazaizhong));
			page = 1 ;
			request.setPage(page);
			if (!isFirstRequest) {
				request.setLastVersion(newLastVersion);
			}
			getData(getActivity(),request,HOME_LASTPUBLISH_CODE);
		}
	}

	@Override
	public void onFooterRefresh() {
		if(request!= null){
			// page is raised before the reply arrives and is rolled back if the call fails.
			page ++ ;
			// Load-more always sends the first reply's version, not the newer one that refreshes
			// send.
			request.setLastVersion(oldLastVersion);
			request.setPage(page);
			getData(getActivity(),request,HOME_LOADMORE_CODE);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Records a page view under the page name set on the application just before.
		IndApplication.getInstance().setPageName("LastPublishActivity");
		IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");
	};

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lastpublish_layout_indiana, container,false);
		initView(view);
		// The request exists only from here on, so refreshData and onFooterRefresh called earlier
		// do nothing; page starts at 1.
		request = new LatestAnnouncementRequest();
		request.setPage(page);
		refreshData();
		return view;
	}

	private void initView(View view) {
		adapter = new LatestPublishAdapter(getActivity());
		recyclerView = (ExRecyclerView) view.findViewById(R.id.recyclerView);
		common_toplayout_title = (TextView)view.findViewById(R.id.common_toplayout_title);
		moreDropDownView = (MoreDropDownView) view.findViewById(R.id.moreDropDownView);
		// When Util.isMDApp() is true a back button and the more menu show; otherwise the menu is
		// INVISIBLE, which keeps its space in the layout.
		if(Util.isMDApp()){
			common_toplayout_left = (TextView)view.findViewById(R.id.common_toplayout_left);
			common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
			common_toplayout_left.setPadding(20, 0, 0, 0);
			moreDropDownView.setVisibility(View.VISIBLE);
			common_toplayout_left.setOnClickListener(new BackClickListener(LastPublishFragment.this));
		}else{
			moreDropDownView.setVisibility(View.INVISIBLE);
		}
		common_toplayout_title.setText(getString(R.string.lastpublish));
		adapter.setmOnFinishListenner(this);
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(adapter);
		recyclerView.setFooterView(R.layout.uicomponent_footer_view_indiana);
		recyclerView.setOnRefreshListener(this);
		mIdentification = this.getIdentification();
		mHandler = new LastPublishHandler(getActivity());
		// The first delayed message goes out 5000 ms after the view is built; onDetach removes it
		// if it is still queued.
		mHandler.sendEmptyMessageDelayed(HOME_LASTPUBLISH_CODE, 5000);
	}

	@Override
	public void onEnd() {
		
	}
	
	/**
	 * Static so it can be called without an instance; it uses the shared mIdentification, and its
	 * reply arrives in refreshUI under taskCode.
	 */
	static void getData(FragmentActivity activity, LatestAnnouncementRequest request, int taskCode){
		IndianPageRestUsage.getLastAnnouncementData(activity, taskCode, mIdentification, request);
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		switch (taskId) {
		case HOME_LASTPUBLISH_CODE:
			// The dialog is dismissed whatever the reply holds; a null reply or list leaves the
			// list and both versions untouched.
			dismissProgressDialog();
			LastAnnouncementResponse resp = (LastAnnouncementResponse) msg.getObj();
			if(resp!= null && resp.getLastAnnouncementList()!= null){
				List<XpictureInfo> XpictureInfos = resp.getLastAnnouncementList();
				// New items go in at the top and nothing is cleared first; page-1 requests after
				// the first ask only for items newer than the shown ones.
				adapter.getInfos().addAll(0, XpictureInfos);
				adapter.notifyDataSetChanged();
				// Only the first reply sets oldLastVersion, so later refreshes never change the
				// version load-more sends.
				if (isFirstRequest) {
					isFirstRequest = false;
					oldLastVersion = resp.getLastVersion() ;
				}
				newLastVersion = resp.getLastVersion() ;
			}
			break;
		case HOME_LOADMORE_CODE:
			LastAnnouncementResponse resp2 = (LastAnnouncementResponse) msg.getObj();
			if(msg.getIsSuccess()){
				if(resp2!= null && resp2.getLastAnnouncementList()!= null){
					// A page of fewer than 20 items is taken as the last one: 12 items ends
					// loading, 20 items keeps the footer ready for another page.
					if(resp2.getLastAnnouncementList().size() <20 ){
						recyclerView.onLoadNoMoreComplete();
					}else{
						recyclerView.onRefreshComplete();
					}
					newLastVersion = resp2.getLastVersion() ;
					// The item count before appending is the start of the inserted range, so only
					// the new rows are reported to the RecyclerView.
					int oldSize = adapter.getItemCount();
					adapter.getInfos().addAll(resp2.getLastAnnouncementList());
					adapter.notifyItemRangeInserted(oldSize, resp2.getLastAnnouncementList().size());
				}
			}else{
				// Undoes the page raised in onFooterRefresh, so the next load-more asks for the
				// same page again.
				page -- ;
				recyclerView.onRefreshComplete();
			}
			break;
		case HOME_CHECK_CODE:
			// A reply of the wrong type or a null reply resends the pending list 5 seconds later,
			// at the poll's pace, while it is not empty. With nothing pending, the reply is ignored.
			if(msg.getObj()== null || !(msg.getObj() instanceof LastPublishReponse) || maps.size()<=0){
				if(maps.size()>0){
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							requestCheckData(new LatestCheckRequest(maps));
						}
					}, 5000);
				}
				return ;
			}
			LastPublishReponse latestPublishReponse = (LastPublishReponse) msg.getObj();
			// Clearing before applying means goods reported from now on start a fresh check list.
			maps.clear();
			List<XpictureInfo> XpictureInfos = latestPublishReponse.getLastAnnouncementList();
			if(XpictureInfos!= null && XpictureInfos.size()>0){
				refreshItemStatus(XpictureInfos);
			}
			break;
		default:
			break;
		}
	}
	
	// replaces shown items that match the same goods and pid but have a different index
	private void refreshItemStatus(List<XpictureInfo> XpictureInfos) {
		for (int i = 0; i < XpictureInfos.size(); i++) {
			XpictureInfo XpictureInfo = XpictureInfos.get(i) ;
			String goodsId = XpictureInfo.getSegue().getSegue().getGoods_id() ;
			String pid  = XpictureInfo.getSegue().getSegue().getPid() ;
			// Items missing either key cannot be matched and are skipped.
			if(Util.isEmpty(goodsId)|| Util.isEmpty(pid )){
				continue ;
			}
			for (int k=0;k< adapter.getInfos().size();k++) {
					// Only the first shown item matching both keys with a different index is
					// replaced. Example: a reply item with goods g1, pid p1, index 3 against shown
					// item 5 with g1, p1, index 2 gives set(5, reply item); an equal index leaves
					// item 5 as is.
					if(goodsId.equals(adapter.getInfos().get(k).getSegue().getSegue().getGoods_id())
						&& pid .equals( adapter.getInfos().get(k).getSegue().getSegue().getPid())
						&& XpictureInfo.getIndex() != adapter.getInfos().get(k).getIndex()){
						adapter.getInfos().set(k, XpictureInfo);
						L.e("===========替换了 k:"+k+adapter.getInfos().get(k).getTitle());
						adapter.notifyDataSetChanged();
						break;
					}
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding, pausing and stopping clear isNeenRequest; showing again sets it and records
		// another page view.
		if(hidden){
			isNeenRequest = false ;
		}else{
			IndApplication.getInstance().setPageName("LastPublishActivity");
			IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");
			isNeenRequest = true ;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming while hidden leaves the flag false until onHiddenChanged shows the fragment.
		if(isVisible()){
			isNeenRequest = true ;
		} 
	}
	
	@Override
	public void onStop() {
		super.onStop();
		isNeenRequest = false ;
	}
	@Override
	public void onPause() {
		super.onPause();
		isNeenRequest = false ;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// A null token removes every queued message and runnable, including the delayed message
		// from initView and any pending check resend.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
	}

	@Override
	public void refreshTheseGoods(HashMap<String, String> hashMap) {
		// Duplicates are not filtered: the same map reported twice is sent twice.
		maps.add(hashMap);
		requestCheckData(new LatestCheckRequest(maps));
	}
	
	private void requestCheckData(LatestCheckRequest request){
		IndianPageRestUsage.refreshItemInfoChangeAfterData(getActivity(), HOME_CHECK_CODE, getIdentification(), request);
	}
}
