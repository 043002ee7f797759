/*
 * Web screen that turns a created move task into stored move state and then opens the progress
 * screen. afterInitSetting reads the intent extras and adds a hidden empty-state view. When a url
 * is set, it also registers a WebOauthJsBridge as "WebOauthJS". An OauthWebViewClient handles the
 * pages. refreshUI handles the create-task reply: a non-zero count saves the flags
 * StartGoodsNeedMoveActivity reads and opens it, a zero count shows the empty view, and a failure
 * ends the screen.
 */
package com.wellatra.seltelor.shopmamager.house;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseCreateMoveHouseObject;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

/**
 * 授权web
 */
@Deprecated
public class WebOauthActivity_3_0 extends BaseWebViewActivity {

	/** 空数据的界面 */
	private RelativeLayout emptyReLay = null;
	int type = 0;
	String shelves = null; // 是否上架到货架
	
	String shop_keyword = null; // 是否混合搬 1为混合
	String userid_keyword = null; // 是否通过搜索状态搬家
	boolean isGetUserIdComplete = false; // 是否获取到userId
	
	String taobao_shop_id = null;
	

	private final int OAUTH_TASK_ID = 1001;

	/** 立即开始搬家任务 */
	final int START_MOVE_HOUSE_TASK_ID = 1002;

	@SuppressLint("JavascriptInterface")
	@Override
	public void afterInitSetting() {
		super.afterInitSetting();
		// The window resizes for the soft keyboard, which starts hidden.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		shop_keyword = getIntent().getStringExtra("shop_keyword");
		userid_keyword = getIntent().getStringExtra("userid_keyword");
		shelves = getIntent().getStringExtra("shelves");
		// Defaults to 0 when the extra is absent.
		type = getIntent().getIntExtra("type", 0);
		addEmptyLayout();

		// 授权
		if (!Util.isEmpty(url)) {
			isGetUserIdComplete = false;
			getWebview().addJavascriptInterface(new WebOauthJsBridge(this), "WebOauthJS");
		}
	}

	/**
	 * 用于显示没有可以搬家商品的提示布局
	 */
	private void addEmptyLayout() {
		// Inflating without a parent drops the XML root's layout params, so full-size params are
		// set by hand below.
		emptyReLay = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.nodata_layout, null);
		emptyReLay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		getLayoutContainer().addView(emptyReLay);
		// Stays hidden until a create reply reports zero goods.
		emptyReLay.setVisibility(View.GONE);

		TextView tipTextView = (TextView) emptyReLay
				.findViewById(R.id.tv_nodata_tip);
		tipTextView.setOnClickListener(new OauthTipClickListener(this));
	}

	@Override
	public void setWebViewClient() {
		getWebview().setWebViewClient(new OauthWebViewClient(this));
	}

	@Override
	public void refreshUI(int taskid, MSG msg) {
		super.refreshUI(taskid, msg);
		switch (taskid) {
		case START_MOVE_HOUSE_TASK_ID: // 开始搬家
			if (msg.getIsSuccess()) {
				ResponseCreateMoveHouseObject responseMoveHouseObject = (ResponseCreateMoveHouseObject) msg
						.getObj();
				// getCount must be a decimal integer string, or parseInt throws. "0" leads to the
				// empty view.
				if (Integer.parseInt(responseMoveHouseObject.getCount()) != 0) {
					// 此处说明创建搬家任务成功,需要记录下用户的搬家状态，并且跳转到搬家进度页
					UserSimpleDB.saveUserString(this, "move_house_id", "true");
					UserSimpleDB.saveUserString(this, "move_all_id", "true");
					// A null taobao_shop_id is stored as the text "null" because of the
					// concatenation.
					UserSimpleDB.saveUserString(this, "taobao_id", taobao_shop_id+"");
					StartGoodsNeedMoveActivity
							.startActivity(WebOauthActivity_3_0.this);
					finish();
				} else {
					// 此时说明成功，但是要搬的商品数为0，此时要显示空列表界面。
					emptyReLay.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.showCenterForBusiness(this, "没有可搬家的商品哦");
				finish(); // 直接退出
			}
			break;
		default:
			break;
		}
		// Runs for every task id, so the progress dialog closes even for replies this screen
		// ignores.
		dismissProgressDialog();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
	};
}
