/*
 * Lets the user pick partners from the partner list and hands the choice back to the caller. The
 * caller passes the partners already chosen, keyed by string, through startActivityForResult, and
 * initUI loads them into the selection adapter before the list is fetched. Leaving through back
 * returns the current selection as RESULT_OK. The top-right confirm control instead opens partner
 * group creation with the selected contacts. Search on this screen is limited to partners.
 */
package com.wellatra.seltelor.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter;
import com.wellatra.seltelor.adapters.ContactsBaseAdapter$Model;
import com.wellatra.seltelor.adapters.ContactsSearchLocalAdapter;
import com.wellatra.seltelor.adapters.ContactsSelectAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.easemob.ConsultGroupTransitActivity;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.home.task.SearchContactsTask;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PartnerSelectActivity extends
		BaseContactsActivity<ContactsObjectV3>{

	private ContactsSelectAdapter adapter;


	public static void startActivity(Context context){
		context.startActivity(new Intent(context, PartnerSelectActivity.class));
	}

	public static void startActivityForResult(Activity context, int requestCode, Map<String, ContactsObjectV3> map){
		Intent intent = new Intent(context, PartnerSelectActivity.class);
		// The map must be a Serializable implementation, otherwise this cast throws
		// ClassCastException; initUI reads it back under the same key.
		intent.putExtra("map", (Serializable) map);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onResume() {
		super.onResume();
		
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
		//---拿到已经选择的类表
		Map<String, ContactsObjectV3> selectedMap = (Map<String, ContactsObjectV3>) getIntent().getSerializableExtra("map");
		// A missing or empty map leaves the adapter's selection as it is.
		if (selectedMap != null && selectedMap.size() != 0) {
			adapter.refreshPartnerSelectdMap(selectedMap);
		}
		updateTopView();
	}

	@Override
	protected void updateMasterView(ContactsObjectV3 masterObj) {

	}

	@Override
	protected void updateRefreshView(List<ContactsObjectV3> data) {
		// With no rows returned the scroll view is hidden; the no-data view is then updated the
		// same way in both cases.
		if(data == null ||  data.size() == 0) {
			hideScrollView();
		}
		updateNoDataView(false);
	}

	private synchronized void updateTopView() {
		getGroupTitleCountTask();
		refreshPartnerList();
	}
	/**
	 *  这个列表只搜索合伙人的
	 */
	@Override
	protected void searchPartnerList(String query){
		// Replaces the inherited search so queries here go through SearchContactsTask with task id
		// 1007 and the trailing true flag.
		execuTask(new SearchContactsTask(1007, query,true));
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v.getId() == common_toplayout_right.getId()) {
			// Nothing happens with an empty selection; otherwise the selected values are copied
			// into a new list, so the group screen gets a list separate from the map.
			if (adapter.getSelectedMap().size() != 0) {
				ConsultGroupTransitActivity.startActivityCreatePartnerGroup(this, new ArrayList<ContactsObjectV3>(adapter.getSelectedMap().values()));
			}
		}
	}
	
	@Override
	protected void back(){
		//---直接返回已选择的值
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Every back exit reports RESULT_OK with the whole selection map, even when it is empty or
		// unchanged, so the caller always receives the map as it stands.
		bundle.putSerializable("map", (Serializable) adapter.getSelectedMap());
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected ContactsBaseAdapter getAdapter(){
		if (adapter == null) {
			adapter = new ContactsSelectAdapter(this, ContactsBaseAdapter$Model.MODEL_PARTNER,300);
		}
		return adapter;
	}
	
	@Override
	protected ContactsBaseAdapter getSearchAdapter(){
		return new ContactsSearchLocalAdapter(this, ContactsBaseAdapter$Model.MODEL_PARTNER);
	}
	
	@Override
	protected View initHeaderView(){
    	return null;
	}
	
	@Override
	protected void emptyBtnClick(){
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
		return "选择合伙人";
	}

	@Override
	protected String getTitleViewRightTxt() {
		return "确定"; 
	}
}
