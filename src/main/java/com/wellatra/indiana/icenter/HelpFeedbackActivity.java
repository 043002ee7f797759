/*
 * Help and feedback screen with a title bar holding a back button and a drop-down menu, and three
 * text rows. The menu's actions need a logged-in user; without one, the login screen opens
 * instead. Clicks on the rows go to this activity's own onClick, where the help row opens
 * VDianUseHelpActivity.
 */
package com.wellatra.indiana.icenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.receiver.IndChangedReceiver;
import com.wellatra.indiana.module.search.IndSearchActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.JumpHelper;
import com.wellatra.indiana.utils.MoreMenuListPopWindow;
import com.wellatra.indiana.view.MoreDropDownView;

public class HelpFeedbackActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_feedback);
		initTitlebar();
		initView();
	}
	
	// 初始化titlebar
    private void initTitlebar() {
        TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleTxtView.setText(R.string.fragment_my_help_feedback);
        Button backBtn=(Button) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
        MoreDropDownView moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        moreDropDownView.setOnItemClickListener(new MoreMenuListPopWindow.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View view) {
                // The login check runs before any position is handled, so none of the menu actions
                // runs for a user who is not logged in.
                if (!GlobalHolder.getHolder().getUser().haslogin()) {
                    // 未登录时, 跳到登录页面
                    JumpHelper.jumpToLogin(HelpFeedbackActivity.this, false);
                    return;
                }
                // Menu positions: 0 opens search, 1 opens messages and 2 logs out.
                switch (position) {
                case 0:
                    startActivity(new Intent(HelpFeedbackActivity.this, IndSearchActivity.class));
                    break;
                case 1:
                    JumpHelper.jumpToMessageActivity(HelpFeedbackActivity.this);
                    break;
                case 2:
                    // Login info is cleared before the local ACTION_INDIANA broadcast, so
                    // receivers find the user already logged out; then the screen closes.
                    GlobalHolder.getHolder().clearLoginInfo(); // 清空登录信息
                    LocalBroadcastManager.getInstance(HelpFeedbackActivity.this).sendBroadcast(
                        new Intent(IndChangedReceiver.ACTION_INDIANA));
                    finish();
                    break;
                default:
                    break;
                }

            }
        });
	}

	private void initView(){
		TextView layout_bschool=(TextView) findViewById(R.id.layout_bschool);
		TextView layout_help=(TextView) findViewById(R.id.layout_help);
		TextView layout_about=(TextView) findViewById(R.id.layout_about);
		// Passing this works because BaseActivity implements View.OnClickListener, and all three
		// rows share the onClick below.
		layout_bschool.setOnClickListener(this);
		layout_help.setOnClickListener(this);
		layout_about.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Rows are told apart by view id; an id that matches none of them does nothing.
		int id=v.getId();
		if (id == R.id.layout_bschool) {
			
			
		} else if (id == R.id.layout_help) {
			startActivity(new Intent(HelpFeedbackActivity.this, VDianUseHelpActivity.class));
		} else if (id == R.id.layout_about) {
			
			
		}
	}
	
	
	
}
