/*
 * First step of creating a direct collection: the seller enters a name and a price and chooses
 * whether delivery is needed. Tapping next checks the price and runs face verification, and the
 * success callback calls nextStep. nextStep either goes straight to step two when holder.isCanNext
 * accepts the values, or stores them in the shared AddVirtualHolder and posts them to the server,
 * whose response handler opens step two. Step two reports back through onActivityResult with
 * request code 1537, and the holder is released when this screen is destroyed.
 */
package com.wellatra.seltelor.collection;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.AddVirtualObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.AddVirtualHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.CollectionRestUsage;
import com.wellatra.seltelor.httpclient.IJsonHttpResponseHandler;
import com.wellatra.seltelor.icenter.CheckFaceRecordTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;

public class CollecctionStepOneActivity extends BaseActivity {

	EditText nameEdit;
	EditText moneyEdit;
	CheckBox collection_stepone_needed_checkbox;
	TextView collection_stepone_needed_text;

	AddVirtualHolder holder;

	private final int COMMON_CONFIG_CODE = 1001;

	@Override
	public int getLayoutResID() {
		return R.layout.collection_stepone_layout;
	}

	private TextView documentTxtView = null;

	@Override
	public void initUI() {
		HashMap<String, String> statisticsHashMap = new HashMap<>();
		statisticsHashMap.put("shopid", GlobalHolder.getHolder().getUser().shop_id);
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "pv", "view", statisticsHashMap);
		nameEdit = (EditText) findViewById(R.id.collection_stepone_name);
		moneyEdit = (EditText) findViewById(R.id.collection_stepone_money);
		collection_stepone_needed_checkbox = (CheckBox) findViewById(R.id.collection_stepone_needed_checkbox);
		collection_stepone_needed_text = (TextView) findViewById(R.id.collection_stepone_needed_text);

		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		topRight = (TextView) findViewById(R.id.common_toplayout_right);
		documentTxtView = (TextView) findViewById(R.id.documentTxtView);

		topLeft.setOnClickListener(this);
		collection_stepone_needed_text.setOnClickListener(this);
		findViewById(R.id.collection_stepone_nextstep).setOnClickListener(this);
		init();
	}

	/**
	 * Recolors the delivery label whenever the checkbox changes, including changes made by tapping
	 * the label.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CollectionStepOneCheckedListener(this);

	private void init() {
		topLeft.setText(R.string.quxiao);
		topTitle.setText(R.string.woyaoshoukuan);
		showTopLeftArrow();

		// The response handler stores the server reply in this holder field, so it must be set
		// before nextStep can send a request.
		holder = AddVirtualHolder.getHolder();

		collection_stepone_needed_checkbox.setOnCheckedChangeListener(onCheckedChangeListener);

		reSetName();
	}

	@Override
	public void refreshUI(int event, MSG msg) {
		super.refreshUI(event, msg);
	}

	/**
	 * Lets a tap on the label text toggle the checkbox, which in turn fires the color listener.
	 */
	private void collection_stepone_needed_text() {
		if (collection_stepone_needed_checkbox.isChecked()) {
			collection_stepone_needed_checkbox.setChecked(false);
		} else {
			collection_stepone_needed_checkbox.setChecked(true);
		}
	}

	private IJsonHttpResponseHandler iJsonHttpResponseHandler = new CollectionStepOneResponseHandler(this);

	/**
	 * Runs only after face verification succeeds; the price was already checked in onClick, but
	 * the name is checked here.
	 */
	final void nextStep() {
		String name = nameEdit.getText().toString();
		String price = moneyEdit.getText().toString();
		if (Util.isEmpty(name)) {
			D.showError(CollecctionStepOneActivity.this, "请输入收款名称");
			return;
		} else {
			// Delivery is encoded as "1" when checked and "2" when not, the same encoding stored
			// in the holder and sent to the server.
			if (holder.isCanNext(name, price, collection_stepone_needed_checkbox.isChecked() ? "1" : "2")) {
				Intent intent = new Intent(CollecctionStepOneActivity.this, CollecctionStepTwoActivity.class);
				startActivityForResult(intent, 1537);
			} else {
				// On this path the values go into the holder and then to addVirtual; step two
				// opens only from the response handler after a successful reply.
				holder.setName(name);
				holder.setPrice(price);
				holder.setIs_delivery(collection_stepone_needed_checkbox.isChecked() ? "1" : "2");
				AddVirtualObject addVirtualObject = new AddVirtualObject();
				addVirtualObject.setShop_id(user.shop_id);
				addVirtualObject.setTitle(name);
				addVirtualObject.setSale_price(price);
				addVirtualObject.setIs_delivery(collection_stepone_needed_checkbox.isChecked() ? "1" : "2");
				addVirtualObject.setNecessary(user);
				CollectionRestUsage.addVirtual(this, addVirtualObject, iJsonHttpResponseHandler);

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1793 is the result step two sets on its done action, so this screen closes too.
		if (requestCode == 1537 && resultCode == 1793) {
			//完成
			finish();
		}

		// 301 comes from step two's continue action: the price is cleared and the default name
		// restored so another collection can be entered.
		if (requestCode == 1537 && resultCode == 301) {
			//重新创建
			moneyEdit.setText("");
			reSetName();
		}
	}

	/**
	 * Builds the default name from the shop title, or from an empty prefix when no shop is loaded,
	 * and then moves focus to the price field.
	 */
	private void reSetName() {
		String shopName = MdSellerApplication.getInstance().getShop() == null ? "" : MdSellerApplication.getInstance()
				.getShop().getTitle();
		String name = shopName + "直接收款";
		nameEdit.setText(name);
		moneyEdit.requestFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release happens here on the first screen, not in step two, which also reads the holder.
		holder.release();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.collection_stepone_needed_text) {
			collection_stepone_needed_text();
		} else if (id == R.id.common_toplayout_left) {
			finish();
		} else if (id == R.id.collection_stepone_nextstep) {
			String price = moneyEdit.getText().toString();
			// Only the exact text "0" is rejected here; values such as "0.0" or "00" pass this
			// check and go on to face verification.
			if (price.equals("0")) {
				D.showError(CollecctionStepOneActivity.this, getString(R.string.jiagebukeyiweikong));
			} else {
				if (Util.isEmpty(price)) {
					D.showError(CollecctionStepOneActivity.this, getString(R.string.jiagebukeyiweikong));
				} else {
					// Face verification runs before any submission; on success
					// CollectionFaceAuthCallback calls nextStep, and on failure nothing happens.
					CheckFaceRecordTool.Avenir.startActivity(CollecctionStepOneActivity.this, 0,
							CheckFaceRecordTool.Avenir.getCOLLECTION_SENCE(), price, new CollectionFaceAuthCallback(this));
				}
			}
		}
	}
}
