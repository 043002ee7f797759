/*
 * Second step of direct collection: shows the name and price saved in the shared AddVirtualHolder
 * and offers share targets in a grid. initUI binds the views and then calls init, which fills them
 * from the holder, so the holder must already hold the step-one values. The done action returns
 * result 1793 and the continue action returns 301, and step one reacts to both. Tapping a grid
 * cell shares through that one platform, and the create action opens the goods edit screen with
 * the holder's data.
 */
package com.wellatra.seltelor.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CollectionStepTwoGridAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.holders.AddVirtualHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.AddSelfRunActivity;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollecctionStepTwoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	TextView name;
	TextView money;
	ExpandableHeightGridView shareGrid;
	private CollectionStepTwoGridAdapter adapter;
	private AddVirtualHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Logs a page view tagged with the current user's shop id.
		HashMap<String, String> statisticsHashMap = new HashMap<>();
		statisticsHashMap.put("shopid", GlobalHolder.getHolder().getUser().shop_id);
		IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(), "pv", "view", statisticsHashMap);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.collecction_steptwo_layout;
	}

	/**
	 * Share targets offered in the grid, passed through ShareUtil.platformList to build the
	 * adapter.
	 */
	private final String[] platform = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME, ShortMessage.NAME, Link.NAME, QRCode.NAME};

	void init() {
		topLeft.setText(getString(R.string.fanhui));
		topTitle.setText(R.string.woyaoshoukuan);
		topRight.setText(R.string.wancheng);
		showTopLeftArrow();

		holder = AddVirtualHolder.getHolder();
		if (!Util.isEmpty(holder.getName())) {
			name.setText(holder.getName());
		}
		if (!Util.isEmpty(holder.getPrice())) {
			// The price is kept as a string, so it is parsed to double before formatting; a
			// non-numeric price would throw NumberFormatException here.
			money.setText(TextUtils.decimalFormat(Double.parseDouble(holder.getPrice())));
		}
		adapter = new CollectionStepTwoGridAdapter(this, ShareUtil.platformList(platform));
		shareGrid.setExpanded(true);
		shareGrid.setAdapter(adapter);
		shareGrid.setOnItemClickListener(this);
	}

	void back() {
		finish();
	}

	void wancheng() {
		// 1793 tells step one to finish as well, so both screens close.
		setResult(1793);
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Wraps the single tapped platform in a list because shareCollection takes a list.
		List<Platform> platform = new ArrayList<>();
		platform.add(adapter.getItem(position));
		ShareUtil.shareCollection(this, platform);
	}

	void goon() {
		// 301 makes step one clear the price and restore the default name after this screen
		// closes.
		setResult(301);
		finish();
	}

	void create() {
		// The goods id is passed as both of the first two arguments.
		AddSelfRunActivity.startEditActivity(this, holder.getGoodsId(), holder.getGoodsId(), holder.getPrice(),
				holder.getUrl(), holder.getName());
	}

	@Override
	public void initUI() {
		name = (TextView) findViewById(R.id.collection_steptwo_name);
		money = (TextView) findViewById(R.id.collection_steptwo_money);
		shareGrid = (ExpandableHeightGridView) findViewById(R.id.collection_steptwo_gridview);

		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);
		init();

		topLeft.setOnClickListener(this);
		topRight.setOnClickListener(this);
		findViewById(R.id.collection_steptwo_goon).setOnClickListener(this);
		findViewById(R.id.collection_steptwo_create).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.common_toplayout_left) {
			back();
		} else if (id == R.id.common_toplayout_right) {
			wancheng();
		} else if (id == R.id.collection_steptwo_goon) {
			goon();
		} else if (id == R.id.collection_steptwo_create) {
			create();
		}
	}
}
