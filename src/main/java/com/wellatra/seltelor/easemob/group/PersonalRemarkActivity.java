/*
 * Lets the user edit the remark name of one contact and save it through a background task. The
 * contact comes in the launching intent under USER_INFO. onCreate builds the views and then fills
 * the input from the contact. The finish button runs ModifyFriendRemarkTask tagged with
 * ADD_REMARK. refreshUI receives that task's result and, on success, hands the new text back under
 * "updated_remark" and closes.
 */
package com.wellatra.seltelor.easemob.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.easemob.group.task.ModifyFriendRemarkTask;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;

import java.util.ArrayList;

public class PersonalRemarkActivity extends BaseActivity implements View.OnClickListener{

	public static final String USER_INFO = "userinfo";
	
	/**
	 * Task id that links the request sent in requestModifyFriendRemark to its case in refreshUI.
	 */
	private final int ADD_REMARK = 1001;//新增备注
	
	private ContactsObjectV3 userinfo = null;
	
	private TextView titleTxtView = null;
	private TextView rightTxtView = null;
	private MoreDropDownView moreDropDownView = null;
    EditText et_remark_content = null; 	/** 备注输入框 */
    ImageView clearContentImageView = null;/** 清除用户输入图像 */
    TextView tv_remark_word_count = null;/** 备注输入限制提示字数 */
    
    TextWatcher watcher = null;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_remark);
		
		Intent intent = getIntent();
		// Expects the Bundle put there by startActivity; userinfo can still be null, which
		// initData and onClick both check before using it.
		userinfo = (ContactsObjectV3)intent.getExtras().getSerializable(USER_INFO);
		
		// initView must run first, because initData writes into the views that initView looks up.
		initView();
		
		initData();
	}
	
	/**
	 * 初始化界面
	 */
	public void initView(){
		titleTxtView = (TextView)findViewById(R.id.activity_title_tv);
		titleTxtView.setText("备注");
		
		rightTxtView = (TextView)findViewById(R.id.activity_right_btn);
		rightTxtView.setText("完成");
		rightTxtView.setCompoundDrawables(null, null, null, null);
		rightTxtView.setVisibility(View.VISIBLE);
		rightTxtView.setTextColor(getResources().getColor(R.color.red_text_color));
		rightTxtView.setOnClickListener(this);
		
		moreDropDownView = (MoreDropDownView)findViewById(R.id.title_bar_more_iv);
		moreDropDownView.setVisibility(View.GONE);
		
		
		/** 备注输入框 */
		et_remark_content = (EditText) findViewById(R.id.et_remark_content);
		watcher = new RemarkLengthWatcher(this);
		et_remark_content.addTextChangedListener(watcher);
		  
		/** 清除用户输入图像 */
	    clearContentImageView = (ImageView) findViewById(R.id.clean_content_iv);
	    clearContentImageView.setOnClickListener(this);
	    
	    /** 备注输入限制提示字数 */
	    tv_remark_word_count = (TextView) findViewById(R.id.tv_remark_word_count);
		
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		
		if(userinfo == null){
			return ;
		}
		String remark = userinfo.getRemarkName();
		// Uses the remark, or the contact's name when the remark is empty, clipped to the 40
		// limit; item 0 of the returned list is the text and items 1 and 2 are the two counts used
		// below.
		ArrayList<Object> limitSubstring = Util.getLimitSubstring(Util.isEmpty(remark)?userinfo.getName():remark, 40);
		String contentStr = limitSubstring.get(0).toString();
		int chineseCount = (Integer) limitSubstring.get(1);
		int englishCount = (Integer) limitSubstring.get(2);
		// The counter is capped at 40: counts of 25 and 20 sum to 45, so it shows "40/40"; counts
		// of 10 and 5 show "15/40".
		int length = chineseCount+englishCount<40?chineseCount + englishCount:40;
		et_remark_content.setText(contentStr);
		// Puts the cursor after the prefilled text so typing continues at the end.
		et_remark_content.setSelection(et_remark_content.getText().length());
		et_remark_content.setFocusable(true);
		et_remark_content.setFocusableInTouchMode(true);
		// The field was just filled, so the clear button is made visible.
		clearContentImageView.setVisibility(View.VISIBLE);
		tv_remark_word_count.setText(String.valueOf(length)+"/40");
	}
	
	/**
	 * 保存好友备注
	 */
	private void requestModifyFriendRemark() {
		showProgressDialog();
		// Sends the field's text as it stands, without trimming; the progress dialog opened here
		// is closed in refreshUI.
		execuTask(new ModifyFriendRemarkTask(ADD_REMARK,userinfo,et_remark_content.getText().toString()));
	}
	
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		if(userinfo == null){
			return ;
		}
		switch (v.getId()) {
		case R.id.activity_right_btn:
			requestModifyFriendRemark();
			break;
		case R.id.clean_content_iv:
			// Clearing also resets the counter here, so it reads "0/40" at once.
			et_remark_content.setText("");
			tv_remark_word_count.setText("0/40");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void refreshUI(int id, MSG msg) {
		super.refreshUI(id, msg);
		
		if(msg.getIsSuccess()){
			switch (id) {
			case ADD_REMARK:
				if(msg.getIsSuccess()){
					// On success the caller gets the text now in the field, which is the same text
					// that was sent.
					Intent intent =new Intent();
					intent.putExtra("updated_remark", et_remark_content.getText().toString());
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				break;
				

			default:
				break;
			}
		}
		
		// Runs for every result, success or not, because a progress dialog is opened before each
		// task.
		dismissProgressDialog();
	}

	/**
	 * Uses startActivity, so no request code is set for the result that refreshUI returns.
	 */
	public static void startActivity(Context context, ContactsObjectV3 model) {
		Intent intent = new Intent(context, PersonalRemarkActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(USER_INFO, model);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
}
