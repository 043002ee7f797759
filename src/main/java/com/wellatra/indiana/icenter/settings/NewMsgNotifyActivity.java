/*
 * Shows two notification switches, a sound row and a clear-chat action, and keeps the switches in
 * step with the shop record on the server. The detail switch starts from the shop's client_config
 * JSON, and the night-quiet switch starts from a local setting. A change is sent through
 * ShopRestUsage.edit with a request ID, and refreshUI matches that ID. On success the value is
 * written to the in-memory shop and local storage; on failure the switch is flipped back.
 */
package com.wellatra.indiana.icenter.settings;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.database.SettingSimpleDB;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.AppConfig;
import com.wellatra.indiana.entities.Model.ClientConfig;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.httpclient.ShopRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.SwitchButton;

public class NewMsgNotifyActivity extends BaseActivity {
	/**
	 * Request IDs passed to ShopRestUsage.edit and matched again in refreshUI to tell the
	 * responses apart.
	 */
	private final int REQ_ID_EDIT_NOTIFY_DETAIL = 1001;
	private final int REQ_ID_EDIT_NIGHT_QUITE = 1002;
	private final int REQ_ID_CLEAR_CHAT_DATA = 1003;
	private SwitchButton switch_notify_msg_detail = null;
	private SwitchButton switch_night_quite = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_msg_notify);
		initView();
	}

	private void initTitlebar() {
		TextView titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		titleTxtView.setText(R.string.xinxiaoxitongzhi);
	}

	private void initView() {
		initTitlebar();
		initSoundLayout();
		initSwitchNotifyMsgDetail();
		initSwitchNightQuite();
		initClearChatData();
	}

	private void initSoundLayout() {
		RelativeLayout layout_sound = (RelativeLayout) findViewById(R.id.layout_sound);
		layout_sound.setOnClickListener(new SoundLayoutClickListener(this));
	}

	private void initSwitchNotifyMsgDetail() {
		switch_notify_msg_detail = (SwitchButton) findViewById(R.id.switch_notify_msg_detail);
		switch_notify_msg_detail.setOnCheckedChangeListener(new NotifyDetailCheckedListener(this));
		// Defaults to on when there is no shop or no config string; otherwise any nonzero flag
		// means on, so 0 gives false and 1 or 2 give true.
		boolean is_checked = true;
		if (IndApplication.getInstance().getShop() != null) {
			String client_config = IndApplication.getInstance().getShop().getClient_config();
			if (!Util.isEmpty(client_config)) {
				ClientConfig mClientConfig = new Gson().fromJson(client_config, ClientConfig.class);
				if (mClientConfig != null) {
					int isShowDetailInNotice = mClientConfig.getApp().getIs_show_detail_in_notice();
					is_checked = isShowDetailInNotice == 0 ? false : true;
				}
			}
		}
		// Goes through setNotifyDetail so the starting value is also written back into the shop's
		// config and the local store.
		setNotifyDetail(is_checked);
	}

	private void initSwitchNightQuite() {
		switch_night_quite = (SwitchButton) findViewById(R.id.switch_night_quite);
		// The stored value is applied before the listener is attached, so this initial setChecked
		// is not reported to NightQuiteCheckedListener.
		switch_night_quite.setChecked(SettingSimpleDB.getBooleanFalse(this, SettingSimpleDB.getNightAntiHarassmentKey()));
		switch_night_quite.setOnCheckedChangeListener(new NightQuiteCheckedListener(this));
	}

	private void initClearChatData() {
		TextView tv_clear_chat_data = (TextView) findViewById(R.id.tv_clear_chat_data);
		tv_clear_chat_data.setOnClickListener(new ClearChatDataClickListener(this));
	}

	final void requestClearChatData() {
		showProgressDialog();
	}

	private String getNotifyDetailConfig() {
		// Builds a fresh config holding only the detail flag, 1 when the switch is on and 0 when
		// off; nothing else from the shop's earlier client_config string is carried into the
		// result.
		ClientConfig mClientConfig = new ClientConfig();
		AppConfig app = new AppConfig();
		app.setIs_show_detail_in_notice(switch_notify_msg_detail.isChecked() ? 1 : 0);
		mClientConfig.setApp(app);
		return new Gson().toJson(mClientConfig);
	}

	final void saveNotifyDetailSetting(boolean checked) {
		if (null != IndApplication.getInstance().getShop()) {
			// Only the shop ID and the new config are sent, and the config is taken from the
			// switch's current state.
			Shop destShop = new Shop();
			destShop.setShop_id(IndApplication.getInstance().getShop().getShop_id());
			destShop.setClient_config(getNotifyDetailConfig());
			ShopRestUsage.edit(REQ_ID_EDIT_NOTIFY_DETAIL, getIdentification(), this, destShop);
		}
	}

	final void saveNightQuiteSetting(boolean checked) {
		if (null != IndApplication.getInstance().getShop()) {
			Shop destShop = new Shop();
			destShop.setShop_id(IndApplication.getInstance().getShop().getShop_id());
			// The server field takes the strings "1" and "0", not a boolean.
			destShop.setNight_anti_interference(checked ? "1" : "0");
			ShopRestUsage.edit(REQ_ID_EDIT_NIGHT_QUITE, getIdentification(), this, destShop);
		}
	}

	@Override
	public void refreshUI(int requestID, MSG msg) {
		super.refreshUI(requestID, msg);
		switch (requestID) {
		case REQ_ID_EDIT_NOTIFY_DETAIL:
			if (msg.getIsSuccess()) {
				setNotifyDetail(switch_notify_msg_detail.isChecked());
			} else {
				// The user has already moved the switch, so inverting it restores the earlier
				// state: turned on, request failed, set back to off.
				switch_notify_msg_detail.setChecked(!switch_notify_msg_detail.isChecked());
			}
			break;
		case REQ_ID_EDIT_NIGHT_QUITE:
			if (msg.getIsSuccess()) {
				// Relies on a shop being present, as saveNightQuiteSetting only sends this request
				// when one is.
				IndApplication.getInstance().getShop().setNight_anti_interference(switch_night_quite.isChecked() ? "1" : "0");
				SettingSimpleDB.store(this, SettingSimpleDB.getNightAntiHarassmentKey(), switch_night_quite.isChecked());
			} else {
				switch_night_quite.setChecked(!switch_night_quite.isChecked());
			}
			break;
		case REQ_ID_CLEAR_CHAT_DATA:
			if (msg.getIsSuccess()) {
				dismissProgressDialog();
				ToastUtil.showCenter(this, "清理完毕");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the switch, then stores the flag twice: as a fresh config string on the in-memory shop
	 * when there is one, and under SETTING_NOTIFY_DETAIL in local settings.
	 */
	private void setNotifyDetail(boolean checked) {
		switch_notify_msg_detail.setChecked(checked);
		if (null != IndApplication.getInstance().getShop()) {
			IndApplication.getInstance().getShop().setClient_config(getNotifyDetailConfig());
		}
		SettingSimpleDB.store(this, "SETTING_NOTIFY_DETAIL", checked);
	}
}
