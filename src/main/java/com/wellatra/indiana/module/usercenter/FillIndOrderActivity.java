/*
 * Order-filling screen that inflates its layout and binds the address, goods, price, message and
 * confirm views. onCreate calls initVariable, findViews, loadData and setListener in that order.
 * setListener must run after findViews, because it dereferences the bound fields and would throw
 * on null otherwise. The back button finishes the activity.
 */
package com.wellatra.indiana.module.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.library.R;

public class FillIndOrderActivity extends BaseActivity{

	private ImageButton btnLeft;
	private LinearLayout laySelAddress;
	private TextView tvNickName, tvPhone, tvAddress;
	private ImageView imgInGoodsCover;
	private TextView tvTitle, tvBuyCount, tvFreight, tvSum;
	private EditText etMessage;
	private Button btnConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_ind_order_indiana);
		initVariable();
		// Must come before setListener, which uses the fields this fills.
		findViews();
		loadData();
		setListener();
	}

	/**
	 * Starts the screen with no extras, so nothing is passed in through the Intent.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, FillIndOrderActivity.class);
		context.startActivity(intent);
	}

	private void initVariable() {
	}

	/**
	 * Each cast must match the widget type used in the layout, or a ClassCastException is thrown
	 * here.
	 */
	private void findViews() {
		btnLeft = (ImageButton) findViewById(R.id.btnLeft);
		laySelAddress = (LinearLayout) findViewById(R.id.laySelAddress);
		tvNickName = (TextView) findViewById(R.id.tvNickName);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		imgInGoodsCover = (ImageView) findViewById(R.id.imgInGoodsCover);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvBuyCount = (TextView) findViewById(R.id.tvBuyCount);
		tvFreight = (TextView) findViewById(R.id.tvFreight);
		etMessage = (EditText) findViewById(R.id.etMessage);
		tvSum = (TextView) findViewById(R.id.tvSum);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
	}

	private void loadData() {
	}

	private void setListener() {
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen and returns to the one that opened it.
				finish();
			}
		});
		laySelAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
}
