/*
 * Help and feedback screen: onCreate sets the layout, then wires the title bar and two text
 * entries. The title bar's back button finishes the activity, and its drop-down menu acts by item
 * position: a phone call, a WeChat info dialog or a QQ contact. Both text entries share this
 * activity's onClick, which opens the college screen or the usage help screen by view id.
 */
package com.wellatra.seltelor.icenter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.college.CollegeMainActivity;
import com.wellatra.seltelor.common.Global;
import com.wellatra.seltelor.utils.UIUtils;
import com.wellatra.seltelor.view.MoreDropDownView;

public class HelpFeedbackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_feedback);
		// The layout must be set before either init step, because both look up views by id and
		// findViewById would return null without it.
		initTitlebar();
		initView();
	}

	private void initTitlebar() {

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.feedback_and_help);

		Button back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		MoreDropDownView more = (MoreDropDownView) findViewById(R.id.middle_more);
		more.setOnItemClickListener(new MoreDropDownView.OnItemClickListener() {

			@Override
			public void OnItemClick(View v, int position, Object tag) {
				// Positions follow the menu's item order; any position other than 0, 1 or 2 is
				// ignored.
				switch (position) {
				case 0: // 客服电话
				{
					UIUtils.callPhone(HelpFeedbackActivity.this);
				}
					break;
				case 1: // 微信公众号
				{
					// The dialog's listener is built with a plain-text ClipData labelled
					// Global.SHAOWEIMEI_NAME that holds the value from UIUtils.getOAId().
					UIUtils.showWarnDialog(HelpFeedbackActivity.this, null,
							Global.CUSTOMER_PHONE_SERVICE_WEIXIN,
							R.string.update_user_info_cancel,
							R.string.long_click_save_code,
							R.string.colligate_weixin_tip,
							new UpdateUserInfoClickListener(
									HelpFeedbackActivity.this,
									ClipData.newPlainText(
											Global.SHAOWEIMEI_NAME, UIUtils
													.getOAId())));
				} // 弹出提示框
					break;
				case 2: // 客服qq
				{
					UIUtils.callQQ(HelpFeedbackActivity.this, null,
							Global.CUSTOMER_PHONE_SERVICE_QQ);
				}
					break;
				default:
					break;
				}
			}

			@Override
			public void OnDismiss() {

			}
		});
	}

	private void initView() {
		TextView vdian_college = (TextView) findViewById(R.id.vdian_college);
		TextView feedback_view = (TextView) findViewById(R.id.use_helper_vdian);
		// Passing this works because onClick below overrides the click listener method inherited
		// from BaseActivity.
		vdian_college.setOnClickListener(this);
		feedback_view.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vdian_college: // 微店学院
		{
			startActivity(new Intent(this, CollegeMainActivity.class));

		}
			break;
		case R.id.use_helper_vdian: {
			startActivity(new Intent(this, VDianUseHelpActivity.class));

		}
			break;
		default:
			break;
		}
	}

}
