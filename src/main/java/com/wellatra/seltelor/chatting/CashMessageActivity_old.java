package com.wellatra.seltelor.chatting;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

/**
 * A list screen whose title bar is sized around the back button's text.
 */
public class CashMessageActivity_old extends BaseActivity {
	ListView listView;
	Button backBtn;
	Button rightBtn;
	TextView titleTxtView;

	private VShopMessageAdapter adapter;

	private List<VShopMessageObject> list = new ArrayList<VShopMessageObject>();
	
	void init() {
		initTitleLayout();
		adapter = new VShopMessageAdapter(this);
		listView.setAdapter(adapter);
	}

	private void initTitleLayout() {
		// The width is set to WRAP_CONTENT before measuring so the measurement reflects the new
		// text. Then the right button copies it, giving both sides equal widths.
		backBtn.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
		backBtn.setText("消息(23)");
		ViewUtils.measureView(backBtn);
		backBtn.getLayoutParams().width = backBtn.getMeasuredWidth();
		rightBtn.getLayoutParams().width = backBtn.getMeasuredWidth();
	}

	@Override
	public void initUI() {
		backBtn = (Button) findViewById(R.id.backBtn);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		listView = (ListView) findViewById(R.id.listView);
		topLeft = (TextView) findViewById(R.id.topLeft);
		topTitle = (TextView) findViewById(R.id.topTitle);
		topRight = (TextView) findViewById(R.id.topRight);
		
		// The listener is set on the view found by R.id.topLeft, the same view as topLeft.
		findViewById(R.id.topLeft).setOnClickListener(this);
		init();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topLeft:
			finish();
			break;
		}
	}

	@Override
	protected int getLayoutResID() {
		return 2130904007;
	}
}
