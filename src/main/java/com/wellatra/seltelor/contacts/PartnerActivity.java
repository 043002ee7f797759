/*
 * Shows the partner contact list on top of BaseContactsActivity, configuring it through overrides.
 * initUI sets the partner data model, puts an icon on the top-right control, hides the scroll view
 * and starts loading the group title counts and the partner list. A search header built in
 * initHeaderView opens the local contact search, and the top-right control opens the sort screen.
 * The empty-state hooks supply the icon, tip and link button shown when no partners are loaded.
 */
package com.wellatra.seltelor.contacts;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;
import com.wellatra.seltelor.adapters.PartnerAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.util.List;

public class PartnerActivity extends
		BaseContactsActivity<ContactsObjectV3> implements
		AdapterView.OnItemClickListener {

	private View serachLayout;
	private View searchRelay;
	private PartnerAdapter adapter;


	public static void startActivity(Context context){
		context.startActivity(new Intent(context, PartnerActivity.class));
	}

	@Override
	public void onResume() {
		super.onResume();
		// onClick hides the search bar just before the local search screen opens, so it is shown
		// again whenever this screen comes back to the foreground; the null check skips this if
		// the header was never inflated.
		if (null != searchRelay) {
			searchRelay.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void initUI() {
		super.initUI();
		dataModel = ContactsBaseAdapter$Model.MODEL_PARTNER;
		common_toplayout_right.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.test_part_contacts), null, null, null);
		hideScrollView();
		updateTopView();
	}
	
	@Override
	protected void updateSilderView(){
		// The search header and side index are shown only when there is something to browse: a
		// loaded master or at least one adapter row. With no master and zero rows both are hidden;
		// a single row is enough to show them again.
		if (master == null && adapter.getCount() == 0) {
			if (serachLayout != null) {
				serachLayout.setVisibility(View.GONE);
			}
			if (sidebar != null && sidebar.isShown()) {
				sidebar.setVisibility(View.GONE);
			}
		} else {
			if (serachLayout != null) {
				serachLayout.setVisibility(View.VISIBLE);
			}
			if (sidebar != null && !sidebar.isShown()) {
				sidebar.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void updateMasterView(ContactsObjectV3 masterObj) {

	}

	@Override
	protected void updateRefreshView(List<ContactsObjectV3> data) {
		updateNoDataView(false);
	}

	private synchronized void updateTopView() {
		getGroupTitleCountTask();
		refreshPartnerList();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and row n maps to data index n - 1, so position 1 reads the first
		// item and a position equal to the list size reads the last.
		if (position > 0 && position <= adapter.getDataList().size()) {
			ContactsObjectV3 obj = adapter.getDataList().get(position - 1);
			if (obj != null) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v.getId() == searchRelay.getId()) {
			searchRelay.setVisibility(View.GONE);
			ContactsSearchLocalActivity.startActivity(this);
		} else if (v.getId() == common_toplayout_right.getId()) {
			ContactsSortActivity.startActivity(this);
		}
		
	}

	@Override
	protected ContactsBaseAdapter getAdapter(){
		// Created once and then reused, so every caller gets the same adapter whose row count
		// updateSilderView checks.
		if (adapter == null) {
			adapter = new PartnerAdapter(this,300);
		}
		return adapter;
	}
	
	@Override
	protected ContactsBaseAdapter getSearchAdapter(){
		return null;
	}
	
	@Override
	protected View initHeaderView(){
    	//---添加搜索header
        serachLayout = getLayoutInflater().inflate(R.layout.search_layout, null);
		searchRelay = serachLayout.findViewById(R.id.store_home_search_relay);
		TextView tv_search = (TextView) serachLayout.findViewById(R.id.search_hint);
		tv_search.setText("手机号/小店号/昵称");
		searchRelay.setOnClickListener(this);

        return serachLayout;
	}

	@Override
	protected void emptyBtnClick() {
		Intent intent = new Intent(this, BaseWebViewActivity.class);
		intent.putExtra("title", this.getResources().getString(R.string.title_explain_merchant));
		intent.putExtra("url", MdSellerApplication.getInstance().getConfig().getHbase_url() + "/vd/activity/directions?direct_id=1");
		startActivity(intent);
	}

	@Override
	protected int getEmptyViewIconResId() {
		return R.drawable.v3_icon_partstore;
	}
	
	@Override
	protected String getEmptyViewTipTxt() {
		return "还没有合伙人哦~";
	}

	@Override
	protected Spanned getEmptyViewBtnTxt() {
		return Html.fromHtml("<font color='#fd6847'><u>什么是合伙人</u></font>");
	}

	@Override
	protected int getEmptyViewBtnBackGround() {
		return R.drawable.icon_no_btn;
	}

	@Override
	protected String getTitleViewTxt() {
		return "合伙人";
	}

	@Override
	protected String getTitleViewRightTxt() {
		return null; 
	}
}
