/*
 * Shows the current user's participation records, split into categories that come from the server.
 * onCreate binds the title bar and a hidden tab menu, and initUI then requests the category list
 * for the held user's wid. A successful reply with a non-empty list turns each category into a
 * GetDBRecordRequest, fills and reveals the menu, and puts the first category's
 * TreasureRecordStatusFragment into the content frame. Picking a menu item swaps in a new fragment
 * for that category. A failed reply only shows a centered toast.
 */
package com.wellatra.indiana.module.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.ActionItem;
import com.melnerix.library.net.bean.model.BaseFindTypeRequest;
import com.melnerix.library.net.bean.model.GetDBRecordRequest;
import com.melnerix.library.net.bean.model.GetDBRecordResponse;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.MenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的夺宝记录
 */
public class MyIndRecordActivity extends BaseActivity {


	private TextView back;

	private TextView topLeft;// 页面左侧按钮

	private TextView topRight;// 页面右侧按钮

	private TextView topTitle;// 页面标题
	private MoreDropDownView moreDropDownView;
	private MenuView menuView;



	public static void startActivity(Context context) {
		Intent intent = new Intent(context, MyIndRecordActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treasure_recordor_layout_indiana);
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		menuView = (MenuView) findViewById(R.id.menuView);
		// The menu stays hidden until refreshUI gets a non-empty category list, so an empty reply
		// leaves neither menu nor fragment on screen.
		menuView.setVisibility(View.GONE);

		moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		// back and topLeft are the same view, so the listener set later in initUI replaces the one
		// set on the next line.
		back = (TextView) findViewById(R.id.common_toplayout_left);
		back.setOnClickListener(this);
		initUI();
	}

	/**
	 * 初始化界面
	 */
	@Override
	public void initUI() {
		super.initUI();
		topTitle.setText(getString(R.string.rob_treasure_rocord));
		topLeft.setVisibility(View.VISIBLE);
		moreDropDownView.setVisibility(View.VISIBLE);

		topLeft.setVisibility(View.VISIBLE);

		Drawable drawable = getResources().getDrawable(R.drawable.btn_black_back);
		topLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		topLeft.setPadding(20,0,0,0);


		topLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		menuView.setOnItemClickListener(new MenuView.OnItemClickListener() {
			@Override
			public void onClick(BaseFindTypeRequest baseFindTypeRequest) {
				// The cast holds because the menu's items are the GetDBRecordRequest list built in
				// refreshUI.
				switchFragment((GetDBRecordRequest)baseFindTypeRequest);
			}

		});

		getData();
	}

	/**
	 * 获取列表
	 */
	private void getData() {
		GetDBRecordRequest request = new GetDBRecordRequest();
		// The wid is parsed without a guard, so the held user's wid must be a decimal number or
		// this throws.
		request.setwId(Long.parseLong(GlobalHolder.getHolder().getUser().wid));
		IndianPageRestUsage.robTreasureRecord(this, REQ_ID_TREASURE_RECORD, getIdentification(), request);
	}

	/**
	 * 网络请求返回
	 */
	@Override
	public void refreshUI(int reqId, MSG msg) {
		switch (reqId) {
			case REQ_ID_TREASURE_RECORD:
				if (msg.getIsSuccess()) {
					GetDBRecordResponse response = (GetDBRecordResponse) msg.getObj();
					List<ActionItem> list = response.getActionItemList();

					if (list != null && list.size() > 0) {
						List<GetDBRecordRequest> moreLists = new ArrayList<GetDBRecordRequest>();
						for (int i = 0; i < list.size(); i++) {
							GetDBRecordRequest r = new GetDBRecordRequest();
							r.setwId(Long.parseLong(GlobalHolder.getHolder().getUser().wid));
							r.setTitle(list.get(i).getText());
							// The find type is the category's position, so three categories give
							// 0, 1 and 2, which the fragment maps to its empty-state text.
							r.setFindType(i);
							moreLists.add(r);
						}
						// The item count and a 40dp item height, converted to pixels, size the
						// menu.
						menuView.setDataToItem(moreLists, list.size(), DensityUtil.dp2px(this,40));
						// The first category is shown by default each time categories arrive.
						switchFragment(moreLists.get(0));
						menuView.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUtil.showCenter(this, msg.getMsg());
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 切换fragment
	 */
	final void switchFragment(GetDBRecordRequest baseFindTypeRequest) {
		// Every switch builds a fresh fragment from the request, so no list state carries over
		// between categories.
		TreasureRecordStatusFragment mCacheFragment = TreasureRecordStatusFragment.newInstance(baseFindTypeRequest);
		replaceFragment(R.id.fl_content, mCacheFragment, false, false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// Only the right title button is handled here; the left one finishes through the listener
		// set in initUI.
		if (id == R.id.common_toplayout_right) {
			this.finish();
		}
	}

	private static final int REQ_ID_TREASURE_RECORD = 202;
}
