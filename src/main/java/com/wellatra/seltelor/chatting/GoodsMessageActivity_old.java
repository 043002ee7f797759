/*
 * Message screen with a title bar and a plain ListView backed by VShopMessageAdapter. initUI finds
 * the views, sizes the two title buttons through initTitleLayout, attaches an adapter that is
 * given no data here, and makes the top-left view close the activity.
 */
package com.wellatra.seltelor.chatting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.VShopMessageAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsMessageActivity_old extends BaseActivity {
	Button backBtn;
	Button rightBtn;
	TextView titleTxtView;
	ListView listView;
	private VShopMessageAdapter adapter;
	private List<VShopMessageObject> list = new ArrayList<>();
	
	
	@Override
	public int getLayoutResID() {
		return R.layout.activity_vshop;
	}
	
	private void initTitleLayout() {
		// Setting the width to wrap content lets measureView size the button to its new text; the
		// measured width is then fixed on both buttons, so the right button matches the back
		// button.
		backBtn.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		backBtn.setText("消息(23)");
		ViewUtils.measureView(backBtn);
		backBtn.getLayoutParams().width = backBtn.getMeasuredWidth();
		rightBtn.getLayoutParams().width = backBtn.getMeasuredWidth();
	}
	
	@Override
	public void initUI() {
		backBtn = (Button) findViewById(R.id.back_btn);
		rightBtn = (Button) findViewById(R.id.right_btn);
		titleTxtView = (TextView) findViewById(R.id.title_txt);
		listView = (ListView) findViewById(R.id.listView);
		topLeft = (TextView) findViewById(R.id.topleft);
		topTitle = (TextView) findViewById(R.id.topTitle);
		topRight = (TextView) findViewById(R.id.topRight);
		// Must follow the findViewById calls, because it reads backBtn and rightBtn.
		initTitleLayout();
		adapter = new VShopMessageAdapter(this);
		listView.setAdapter(adapter);
		
		// Looks up the top-left view again and sends its clicks to onClick below.
		findViewById(R.id.topleft).setOnClickListener(this);
	}
	
	@Override public void onClick(View v) {
		// The base handler runs before the top-left view finishes the activity.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topleft:
			finish();
			break;
		}
	}
}
