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
 * Sets up the title bar and an empty-adapter list. The back button closes the screen.
 */
@Deprecated
public class CollegeMessageActivity_old extends BaseActivity {
	ListView listView;
	Button backBtn;
	Button rightBtn;
	TextView titleTxtView;

	private VShopMessageAdapter adapter;

	private List<VShopMessageObject> list = new ArrayList<VShopMessageObject>();

	private void initTitleLayout() {
		// The width is set to WRAP_CONTENT before measuring so the measured width fits the new
		// text. The right button then copies it so both sides match.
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

		// Must run after backBtn and rightBtn are looked up above, because it reads their layout
		// params.
		initTitleLayout();

		adapter = new VShopMessageAdapter(this);
		listView.setAdapter(adapter);
		
		// The listener is set on the view found by R.id.topLeft, the same view as topLeft, which
		// onClick uses to finish.
		findViewById(R.id.topLeft).setOnClickListener(this);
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
	public int getLayoutResID() {
		return R.layout.activity_chatting_collegemessage;
	}
}
