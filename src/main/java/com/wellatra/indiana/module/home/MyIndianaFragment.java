/*
 * Shows the signed-in user's center page: avatar, name and up to three action rows filled from one
 * user-data request, with clicks leading to record, win-history, settings or web-segue pages.
 * onCreateView builds the views and sends the request, and onResume sends it again while the
 * fragment is visible. The reply returns through refreshUI, which passes only a MyDuoBaoResponse
 * on to fillData. The help-center row works only after fillData has stored its Action as the
 * view's tag.
 */
package com.wellatra.indiana.module.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.Action;
import com.melnerix.library.net.bean.model.ActionItem;
import com.melnerix.library.net.bean.model.GetMyDuoBaoRequest;
import com.melnerix.library.net.bean.model.MyDuoBaoResponse;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseFragment;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.icenter.IndianaCenterSettingActivity;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.usercenter.MyIndRecordActivity;
import com.wellatra.indiana.module.usercenter.WinHistoryActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.View.MdAppWebView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyIndianaFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Task id of the user-data request, matched in refreshUI.
	 */
	public final int HOME_CENTER_CODE = 1118;
	private CircleImageView iv_circle_user;
	private TextView tv_user_name;
	private TextView tv_rob_record;
	private TextView tv_get_record;
	private TextView tv_help_center;
	private RelativeLayout rl_header_container;
	private TextView common_toplayout_title;
	private TextView common_toplayout_left;
	private MoreDropDownView moreDropDownView;
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_rob_record) {
			MyIndRecordActivity.startActivity(getActivity());
		} else if (id == R.id.tv_help_center) {
			// The tag is set in fillData from the third action item, so before a reply, or when
			// the reply has fewer than three items, a click does nothing.
			if(v.getTag()!= null){
				Action action = (Action) v.getTag();
				if(action.getSegue()!= null){
					// A fresh MdAppWebView is built for each click and passed to the controller
					// that opens the segue's page.
					new WebViewNativeMethodController(getActivity(),new MdAppWebView(getActivity())).segueAppSpecifiedPages(action.getSegue());
				}
			}
		} else if (id == R.id.tv_get_record) {
			WinHistoryActivity.startActivity(getActivity());
		} else if (id == R.id.common_toplayout_left) {
			((IndianaActivity)getActivity()).goToFirstTabPage();
		} else if (id == R.id.rl_header_container) {
			IndianaCenterSettingActivity.startActivity(getActivity());
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads whenever the fragment resumes while shown, so coming back from the record or
		// settings pages refreshes the header.
		if(isVisible()) {
			getData();
		} 
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IndApplication.getInstance().setPageName("MyIndianaActivity");
		IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myindiana_indiana_layout, container,false);
		initView(view);
		getData();
		return view;
	}

	private void initView(View view) {
		iv_circle_user = (CircleImageView)view.findViewById(R.id.iv_circle_user);
		tv_user_name = (TextView)view.findViewById(R.id.tv_user_name);
		tv_rob_record = (TextView)view.findViewById(R.id.tv_rob_record);
		tv_get_record = (TextView)view.findViewById(R.id.tv_get_record);
		tv_help_center = (TextView)view.findViewById(R.id.tv_help_center);
		common_toplayout_title = (TextView)view.findViewById(R.id.common_toplayout_title);
		rl_header_container = (RelativeLayout)view.findViewById(R.id.rl_header_container);
		common_toplayout_left = (TextView) view.findViewById(R.id.common_toplayout_left);
		moreDropDownView = (MoreDropDownView) view.findViewById(R.id.moreDropDownView);
		common_toplayout_title.setText(getString(R.string.myindiana));
		tv_rob_record.setOnClickListener(this);;
		tv_get_record.setOnClickListener(this);
		tv_help_center.setOnClickListener(this);
		// Click targets depend on the variant: the Indiana app makes the header open settings,
		// while the MD app shows a back button that returns to the first tab, plus the more menu;
		// only these branches attach those listeners.
		if(Util.isIndianaApp()){
			tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.wd_icon_1), null);
			rl_header_container.setOnClickListener(this);
		}else if(Util.isMDApp()){
			common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.btn_black_back), null, null, null);
			common_toplayout_left.setPadding(20, 0, 0, 0);
			common_toplayout_left.setOnClickListener(this);
			moreDropDownView.setVisibility(View.VISIBLE);
		}
	}
	
	private void getData(){
		showProgressDialog(getString(R.string.jiazaizhong));
		GetMyDuoBaoRequest myDuoBaoRequestData = new GetMyDuoBaoRequest();
		// The wid comes from the globally held user, which must be set before this runs.
		myDuoBaoRequestData.setwId(GlobalHolder.getHolder().getUser().wid);
		IndianPageRestUsage.getUserData(getActivity(), HOME_CENTER_CODE, getIdentification(), myDuoBaoRequestData);
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		switch (taskId) {
		case HOME_CENTER_CODE:
			// The dialog is dismissed before the type check, so a failed or wrong reply still
			// closes it and leaves the views as they were.
			dismissProgressDialog();
			if(msg.getObj() == null || !(msg.getObj() instanceof MyDuoBaoResponse)){
				return ;
			}
			MyDuoBaoResponse response = (MyDuoBaoResponse) msg.getObj();
			fillData(response);
			break;
		default:
			break;
		}
	}
	private void fillData(MyDuoBaoResponse response) {
		// Avatar and name are set before the item check, so they update even when the reply has no
		// action items.
		ImageLoaderUtil.display(getActivity(), response.getUserInfo().getTitleIconUrl(), iv_circle_user);
		tv_user_name.setText(response.getUserInfo().getTitle());
		List<ActionItem> actionItemList = response.getActionItemList();
		if(actionItemList ==null || actionItemList.size()<=0){
			return ;
		}
		// Items map to rows by position: 0 sets the record text, 1 the win-history text, 2 the
		// help-center text and its Action; a fourth or later item is ignored. With two items, the
		// help-center row keeps its layout text and gets no tag.
		for (int i=0;i< actionItemList.size();i++) {
			switch (i) {
			case 0:
				tv_rob_record.setText(actionItemList.get(i).getText());
				break;
			case 1:
				tv_get_record.setText(actionItemList.get(i).getText());
				break;
			case 2:
				tv_help_center.setTag(actionItemList.get(i).getAction());
				tv_help_center.setText(actionItemList.get(i).getText());
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the page again only records a page view; data reloads come from onCreateView and
		// onResume.
		if(!hidden){
			IndApplication.getInstance().setPageName("MyIndianaActivity");
			IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");
		}
	}
}
