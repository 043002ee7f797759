/*
 * Shows a grid of share targets and shares an invitation to whichever one is tapped. initUI binds
 * the grid and the back button, then init builds the adapter from the fixed platform names.
 * onItemClick hands the chosen Platform to ShareUtil.shareInviteFriends, and the top-left view
 * finishes the activity.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CollectionStepTwoGridAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.share_sdk.qrcode.QRCode;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.view.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请朋友分享
 */
@Deprecated
public class InviteFriendsShareActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Array order sets the grid order, so a tapped position maps to the matching platform through
	 * the adapter.
	 */
	private static final String[] platform = { Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QZone.NAME, QQ.NAME, TencentWeibo.NAME, ShortMessage.NAME, Link.NAME, QRCode.NAME};
	private CollectionStepTwoGridAdapter adapter;
	
	ExpandableHeightGridView shareGrid;
	
	@Override
	public int getLayoutResID() {
		return R.layout.activity_invite_friends_share;
	}
	
	/**
	 * Must run after initUI has assigned shareGrid, since it is used without a null check.
	 */
	void init() {
		showTopLeftArrow();
		// This layout has no title bar of its own, so topTitle may be null.
		if (topTitle != null) {
			topTitle.setText("邀请好友");
		}
		adapter = new CollectionStepTwoGridAdapter(this, ShareUtil.platformList(platform));
		shareGrid.setExpanded(true);
		shareGrid.setAdapter(adapter);
		shareGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ShareUtil takes a list, so the single tapped platform is wrapped in a one-element list.
		List<Platform> pl = new ArrayList<>();
		pl.add(adapter.getItem(position));
		ShareUtil.shareInviteFriends(this, pl);
	}
	
	void back() {
		finish();
	}

	@Override
	public void initUI() {
		shareGrid = (ExpandableHeightGridView) findViewById(R.id.share_gridview);
		findViewById(R.id.top_left).setOnClickListener(this);
		init();
	}
	
	@Override
	public void onClick(View v) {
		// super.onClick runs first, then a top_left tap finishes the activity through back.
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.top_left) {
			back();
		}
	}
}
