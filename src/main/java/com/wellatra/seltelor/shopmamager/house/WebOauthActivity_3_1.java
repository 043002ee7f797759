/*
 * Web login screen that turns a shop id reply into either a move task or a goods selection step.
 * afterInitSetting reads the intent extras and adds a hidden empty-state view. Pages load without
 * cache through a TaobaoLoginWebViewClient. A TAO_BAO_GOODS_TASK_ID reply stores the shop id, and
 * for type 0 it sends the create-task request. The create reply, under START_MOVE_HOUSE_TASK_ID,
 * saves the move flags and opens StartGoodsNeedMoveActivity; any other type opens goods selection
 * instead.
 */
package com.wellatra.seltelor.shopmamager.house;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseCreateMoveHouseObject;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

public class WebOauthActivity_3_1 extends BaseWebViewActivity {

	/** 空数据的界面 */
	private RelativeLayout emptyReLay = null;
	/**
	 * Read from the "type" extra with default 0. Type 0 creates the move task directly, and any
	 * other value opens goods selection.
	 */
	private int type = 0;
	private String shelves = null; // 是否上架到货架
	/**
	 * Set only by a successful TAO_BAO_GOODS_TASK_ID reply. While it is null or empty, a create
	 * reply is treated as a failure.
	 */
	private String taobao_shop_id ;
	String shop_keyword = null; // 是否混合搬 1为混合
	boolean isGetUserIdComplete = false; // 是否获取到userId

	private final int OAUTH_TASK_ID = 1001;
	/** 立即开始搬家任务 */
	private final int START_MOVE_HOUSE_TASK_ID = 1002;
	/**开始搬家之前发出请求，获取淘宝店铺id*/
	final int TAO_BAO_GOODS_TASK_ID     = 1003;
  
	@Override
	public void afterInitSetting() {
		super.afterInitSetting();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		shop_keyword = getIntent().getStringExtra("shop_keyword");
		shelves = getIntent().getStringExtra("shelves");
		type = getIntent().getIntExtra("type", 0);
		addEmptyLayout();
		// 授权
		if (!Util.isEmpty(url)) {
			isGetUserIdComplete = false;
		}
	}

	/**
	 * 用于显示没有可以搬家商品的提示布局
	 */
	private void addEmptyLayout() {
		emptyReLay = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.nodata_layout, null);
		emptyReLay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		getLayoutContainer().addView(emptyReLay);
		emptyReLay.setVisibility(View.GONE);
		TextView tipTextView = (TextView) emptyReLay
				.findViewById(R.id.tv_nodata_tip);
		tipTextView.setOnClickListener(new TaobaoLoginTipClickListener(this));
	}

	@Override
	public void setWebViewClient() {
		// Each page load goes to the network instead of the WebView cache.
		getWebview().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		getWebview().setWebViewClient(new TaobaoLoginWebViewClient(this));
	}

	@Override
	public void refreshUI(int taskid, MSG msg) {
		super.refreshUI(taskid, msg);
		switch (taskid) {
		case START_MOVE_HOUSE_TASK_ID: // 开始搬家
			// Both a successful reply and a stored shop id are required; otherwise the toast shows
			// and the screen ends.
			if (msg.getIsSuccess() && !Util.isEmpty(taobao_shop_id)) {
				ResponseCreateMoveHouseObject responseMoveHouseObject = (ResponseCreateMoveHouseObject) msg
						.getObj();
				// getCount must parse as an integer, or parseInt throws. "0" shows the empty view
				// instead of leaving.
				if (Integer.parseInt(responseMoveHouseObject.getCount()) != 0) {
					// 此处说明创建搬家任务成功,需要记录下用户的搬家状态，并且跳转到搬家进度页
					UserSimpleDB.saveUserString(this, "move_house_id", "true");
					UserSimpleDB.saveUserString(this, "move_all_id", "true");
					// A null shop id cannot reach this point, because of the check above.
					UserSimpleDB.saveUserString(this, "taobao_id", taobao_shop_id+"");
					StartGoodsNeedMoveActivity
							.startActivity(WebOauthActivity_3_1.this);
					finish();
				} else {
					// 此时说明成功，但是要搬的商品数为0，此时要显示空列表界面。
					emptyReLay.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.showCenterForBusiness(this, "没有可搬家的商品哦");
				finish(); // 直接退出
			}
			// Closes the dialog opened when the create request was sent.
			dismissProgressDialog();
			break;
		case TAO_BAO_GOODS_TASK_ID:
			if (msg.getIsSuccess()) {
				// The reply object is cast to String, so this task must carry the shop id as text.
				taobao_shop_id = (String)msg.getObj();
				if (type == 0) {
					// The dialog stays up until the create reply arrives, which dismisses it.
					showProgressDialog();
					GoodsRestUsage.createMoveHouseTaskList(
							WebOauthActivity_3_1.this, START_MOVE_HOUSE_TASK_ID,
							getIdentification(),
							taobao_shop_id, null, shelves);
				}else {
					// Here shelves is passed on exactly as received in the extra.
					SelectGoodsNeedMoveActivity_3_0.startActivity(
							WebOauthActivity_3_1.this, "选择商品", taobao_shop_id,shelves);
					dismissProgressDialog();
					finish();
				}
			}
			else {
				// A failed shop id reply ends the screen without a message from this class.
				finish();
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
	};

}
