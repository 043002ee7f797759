/*
 * Lets the user choose which friends receive an SMS asking them to activate a shared coupon, then
 * hands the chosen numbers to PhoneUtil. The numbers and message arrive in the segue's link info:
 * the first number is the current one and goes into every send, and the rest fill a checkbox list
 * through CouponInactivedNumberAdapter, which reports changes through statusChange. onClick
 * toggles select-all through a "1"/"0" tag and builds the send list, and onResume clears the
 * selection after returning from a send. The confirm button's label counts the current number plus
 * the checked list entries.
 */
package com.wellatra.seltelor.icenter.cardpack;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CouponInactivedNumberAdapter;
import com.wellatra.seltelor.adapters.CouponInactivedNumberAdapter$OnCheckboxClickListener;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 红包好友激活Activity
 */
public class CouponInactivedListActivity extends BaseActivity implements CouponInactivedNumberAdapter$OnCheckboxClickListener{
	
	private List<String> mCurrentNumber = null;
	private List<String> mOtherNumber = null;
	private String messageContext = null;
	/**
	 * Set when sending starts so the next onResume resets the selection once.
	 */
	private boolean isSendMessage = false;//是否已发送短信
	
	private TextView title = null;
	private MoreDropDownView moreDropDownView = null;
	private ListView lv_other_number = null;
	private TextView tv_current_number;
	private ImageView iv_current_checkbox;
	private Button btn_send_message = null;
	private ImageView iv_total_checkbox = null;
	private RelativeLayout select_all_click;
	/**
	 * Select-all flag used by setCheckbox, totalClick and singleClick; onClick keeps its own
	 * select-all state in the tag of select_all_click.
	 */
	private boolean bChecked = false;
	private int selectedCount = 0;
	private CouponInactivedNumberAdapter mAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_inactived_list_activity);
		if (null == segue || null == segue.getLinkInfo()) {
			finish();
			return;
		}
		List<String> listTemp = ((ArrayList<String>) segue.getLinkInfo().get("phonelist"));	
		messageContext = (String)segue.getLinkInfo().get("message");
		// Needs at least two numbers, one current and one other, plus a non-empty message; e.g. a
		// list holding a single number finishes the activity.
		if (null == listTemp || listTemp.size() <= 1 || Util.isEmpty(messageContext)) {
			finish();
			return;
		}
		mCurrentNumber = new ArrayList<>();
		//第一个为当前号码
		mCurrentNumber.add(listTemp.get(0));
		listTemp.remove(0);
		mOtherNumber = listTemp;
		
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("联系好友激活");
		tv_current_number = (TextView) findViewById(R.id.tv_current_number);
		iv_current_checkbox = (ImageView) findViewById(R.id.iv_current_checkbox);
		btn_send_message = (Button) findViewById(R.id.btn_send_message);
		iv_total_checkbox = (ImageView) findViewById(R.id.iv_total_checkbox);
		lv_other_number = (ListView) findViewById(R.id.lv_other_number);
		select_all_click = (RelativeLayout) findViewById(R.id.select_all_click);
		moreDropDownView = (MoreDropDownView) findViewById(R.id.progressBar);
		moreDropDownView.setVisibility(View.GONE);
		// A null or empty current number is dropped from mCurrentNumber, so the counts and the
		// send list then cover only checked friends.
		if (null != mCurrentNumber && mCurrentNumber.size() > 0 && mCurrentNumber.get(0) != null && !"".equals(mCurrentNumber.get(0))) {
			tv_current_number.setText(CouponInactivedNumberAdapter.hidePhoneNumber(mCurrentNumber.get(0)));
			iv_current_checkbox.setImageResource(R.drawable.cp_update_checked);
			btn_send_message.setText("确定(1)");
		} else {
			mCurrentNumber.clear();
			tv_current_number.setText("暂无联系方式");
			iv_current_checkbox.setVisibility(View.GONE);
			iv_current_checkbox.setImageResource(R.drawable.cp_update_check);
			btn_send_message.setText("确定");
		}
		initListView();
		setOnClickListener();
	}
	
	
	/**
	 * 初始化好友列表
	 */
	private void initListView() {
		mAdapter = new CouponInactivedNumberAdapter(this);
		lv_other_number.setAdapter(mAdapter);
		mAdapter.setList(mOtherNumber);
	}
	
	/**
	 * 设置点击事件
	 */
	private void setOnClickListener() {
		select_all_click.setOnClickListener(this);
		btn_send_message.setOnClickListener(this);
	}
	
	@Override
	public void statusChange(boolean bool, boolean isCheckbox) {
		// Adapter callback for an item change; clickState 0 makes setCheckbox treat it as a
		// single-item click.
		setCheckbox(bool, 0, isCheckbox);
	}
	
	
	
	/**
	 * 设置checkBox
	 */
	private void setCheckbox(boolean bool, int clickState, boolean isCheckbox) {
		// With more than one list item and bool equal to bChecked, only the count label is
		// refreshed; otherwise clickState 1 runs totalClick and 0 runs singleClick, and with one
		// item or none totalClick always runs. The select-all image then follows bChecked, fetched
		// with the theme-taking getDrawable overload, which exists only from API 21.
		final ArrayList<Integer> list = mAdapter.getCheckedItems();
		if (mAdapter.getCount() > 1) {//大于一个时
			if (this.bChecked == bool) {
				// E.g. two checked items and one current number show 确定(3).
				btn_send_message.setText("确定(" + (list.size() + mCurrentNumber.size()) + ")");
				return;
			} else {
				if (clickState == 1) {
					totalClick(bool, isCheckbox);
				} else if (clickState == 0) {
					singleClick(bool, isCheckbox, list.size());
				}
			}
		} else {//等于和小于一个时
			totalClick(bool, isCheckbox);
		}
		btn_send_message.setText("确定(" + (list.size() + mCurrentNumber.size()) + ")");
		Drawable patch = null;
		if(Build.VERSION.SDK_INT < 21 ){
			if (this.bChecked) {
				patch = getResources().getDrawable(R.drawable.cp_update_checked);
			} else {
				patch = getResources().getDrawable(R.drawable.cp_update_check);
			}
			
		} else {
			if (this.bChecked) {
				patch = getResources().getDrawable(R.drawable.cp_update_checked, null);
			} else {
				patch = getResources().getDrawable(R.drawable.cp_update_check, null);
			}
		}
		patch.setBounds(0, 0, patch.getMinimumWidth(), patch.getMinimumHeight());
		iv_total_checkbox.setImageDrawable(patch);
	}
	
	/**
	 * 当多于一个时单击item
	 */
	private void singleClick(boolean bool, boolean isCheckbox, int checkedCount) {
		// E.g. unchecking the last checked item (bool false, count 0) sets bChecked to true; with
		// any item still checked bChecked takes bool.
		if (checkedCount > 0) {//如果选中个数大于0则改变标志位 选中
			this.bChecked = bool;
		} else {
			this.bChecked = !bool;
		}
		
	}
	
	
	/**
	 * 联动事件
	 * @param bool 选中状态
	 * @param isCheckbox 是否由checkbox触发的
	 */
	private void totalClick(boolean bool, boolean isCheckbox) {
		// From unchecked, bool true sets the flag and calls setCheck(-1, true) on the adapter;
		// from checked, any call clears all.
		if (!this.bChecked) {
			if (bool) {
				this.bChecked = bool;
				mAdapter.setCheck(-1, true);
			} else {
				unselectedAll();
			}
		} else {
			unselectedAll();
		}
		
	}
	
	/**
	 * 设置按钮显示文本
	 */
	public void changeBtnTxt() {
		// Select-all shows checked when every list item is checked; with an empty list 0 equals 0,
		// so it also shows checked.
		if (mAdapter.getCount() == mAdapter.getCheckedNumList().size()) {
			// The tag "1"/"0" mirrors the select-all state that onClick reads; until it is set,
			// onClick takes it as "0".
			select_all_click.setTag("1");
			iv_total_checkbox.setImageResource(R.drawable.cp_update_checked);
		} else {
			select_all_click.setTag("0");
			iv_total_checkbox.setImageResource(R.drawable.cp_update_check);
		}
		int count = mAdapter.getCheckedNumList().size() + mCurrentNumber.size(); 
		// Zero only when nothing is checked and the current number was dropped in onCreate.
		if (count == 0) {
			btn_send_message.setText("确定");
		} else {
			btn_send_message.setText("确定(" + count + ")");
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.select_all_click) {//全选  -- 全选开关
			if (!"1".equals(select_all_click.getTag())) {
				select_all_click.setTag("1");
				iv_total_checkbox.setImageResource(R.drawable.cp_update_checked);
				mAdapter.setAllChecked();
			} else {
				select_all_click.setTag("0");
				iv_total_checkbox.setImageResource(R.drawable.cp_update_check);
				mAdapter.clearAllChecked();
			}
			// Recomputes the tag, the select-all image and the count label from the adapter's
			// checked list after the toggle.
			changeBtnTxt();
		} else if (id == R.id.btn_send_message) {//按钮
			// Sending needs at least one checked friend or a current number; otherwise a toast
			// asks the user to choose.
			if (mAdapter.getCheckedNumList().size() == 0 && (null == mCurrentNumber || mCurrentNumber.size() == 0 || mCurrentNumber.get(0) == "")) {
				ToastUtil.showCenterForBusiness(CouponInactivedListActivity.this, "请至少选择一个好友联系!");
			} else {
				if ((null != mCurrentNumber  && mCurrentNumber.size() > 0) || (null != mOtherNumber && mOtherNumber.size() > 0)) {
					List<String> sendList = new ArrayList<>();
					// The current number goes first, followed by the checked friends in the order
					// the adapter returns them.
					sendList.addAll(mCurrentNumber);
					sendList.addAll(mAdapter.getCheckedNumList());
					// Set before handing off to the SMS app, so returning to this screen triggers
					// the reset in onResume.
					isSendMessage = true;
					PhoneUtil.sendSmsMutilPhone(this, sendList, messageContext);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume after a send clears the selection; ordinary resumes keep it.
		if (isSendMessage) {
			isSendMessage = false;
			mAdapter.clearAllChecked();
			changeBtnTxt();
		}
	}




	/**
	 * 全不选
	 */
	private void unselectedAll() {
		// Resets the flag and the adapter, shows the plain label without a count even when a
		// current number remains, and redraws the list.
		bChecked = false;
		mAdapter.setCheck(-1, false);
		iv_total_checkbox.setImageResource(R.drawable.cp_update_check);
		btn_send_message.setText("确定");
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Hands the numbers and the message over as onCreate reads them: "phonelist" (the current
	 * numbers first, then the others) and "message" in the segue's link info.
	 */
	public static void startActivity(Context cont, ArrayList<String> mCurrentNumber, ArrayList<String> mOtherNumber, String message) {
		// The current list is copied before the others are appended, so the caller's lists are
		// left unchanged; onCreate treats only the first entry as current, so any further current
		// numbers end up among the others.
		Intent intent = new Intent(cont, CouponInactivedListActivity.class);
		ArrayList<String> phonelist = new ArrayList<>(mCurrentNumber);
		phonelist.addAll(mOtherNumber);
		HashMap<String, Object> linkInfo = new HashMap<>();
		linkInfo.put("phonelist", phonelist);
		linkInfo.put("message", message);
		BaseSegueParams segue = new BaseSegueParams();
		segue.setLinkInfo(linkInfo);
		intent.putExtra("segue", segue);
		cont.startActivity(intent);
	}	
	
}
