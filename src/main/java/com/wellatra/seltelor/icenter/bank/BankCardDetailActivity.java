/*
 * Shows one bound bank card and lets the user delete it or, for cards of mention type 4 or 5,
 * rebind it. The card and a has-password flag arrive through the Intent, and the button label set
 * in initView decides which path onClick takes. Rebinding goes to the payment password screen and
 * then to the add card screen. A password returned under the delete request code starts the delete
 * call, and a successful delete returns the card with action "delete" to the caller.
 */
package com.wellatra.seltelor.icenter.bank;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.BankCardRestUsage;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.view.MoreDropDownView;

public class BankCardDetailActivity extends BaseActivity {

	private final static String EXTRA_BANK_CARD = "bankCard";
	private final static String EXTRA_HAS_PASSWORD = "hasPassword";
	/**
	 * Result key whose value tells the caller what happened to the card.
	 */
	private final static String ACTION = "action";
	BankCard bankCardInfo;
	boolean hasPassword;
	/**
	 * 删除银行卡请求码
	 */
	private final int REQUEST_CODE_DELETE_BANKCARD = 1003;
	/**
	 * 重新绑定银行卡
	 */
	private final int REQUEST_CODE_REBIND_BANKCARD = 1005;
	/**
	 * Task id of the delete call, also used as the request code for the add card screen.
	 */
	private final int DELETE_BANKCARD_TASK_ID = 1004;
	/**
	 * Key under which the password screen returns the entered password.
	 */
	private final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
	/************************************************************************************************
	 * UI 控件
	 ********************************************************************************************/
	/**
	 * 银行卡信息
	 */
	RelativeLayout bankCardInfoRelay;

	/**
	 * 银行卡背景图
	 */
	ImageView logo_bankcad;
	/**
	 * 银行类型图像
	 */
	ImageView bankIconImageView;

	/**
	 * 银行名字
	 */
	TextView bankNamTxt;

	/**
	 * 银行卡类型
	 */
	TextView bankTypeTxt;

	/**
	 * 银行卡号
	 */
	TextView bankCardTxtView;

	Button unbind_btn;
	/**
	 * 标题
	 */
	private TextView tv_title;
	private MoreDropDownView moreBtn;


	@Override
	public void initUI() {
		// The card is optional; without one the button keeps its layout label and the detail views
		// stay empty.
		if(getIntent()
				.getSerializableExtra(EXTRA_BANK_CARD)!=null){
			bankCardInfo = (BankCard) getIntent()
					.getSerializableExtra(EXTRA_BANK_CARD);
		}
		
		
		hasPassword = getIntent().getBooleanExtra(EXTRA_HAS_PASSWORD, false);

		// Views must be bound before initBankCardDetail fills them.
		initView();
		initTitleInfo();
		initBankCardDetail();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		case R.id.unbind_btn: {
			// The branch is chosen by comparing the button text with the change label that
			// initView may have set.
			if (getString(
					R.string.activity_card_bind_change).equals(
					unbind_btn.getText())) {
				// Passes 0 when a payment password exists and 1 otherwise. Both use the rebind
				// request code, so the reply reaches the rebind branch of onActivityResult.
				if(hasPassword)
					PayPasswordSettingActivity
					.startActivityForResult(BankCardDetailActivity.this,
							0, REQUEST_CODE_REBIND_BANKCARD);
				else
					PayPasswordSettingActivity
					.startActivityForResult(BankCardDetailActivity.this,
							1, REQUEST_CODE_REBIND_BANKCARD);
			} else {
				unBindBankCard();
			}
		}
			break;

		}
	}

	private void initView() {
		bankCardInfoRelay = (RelativeLayout) findViewById(R.id.bankCardInfoRelay);

		logo_bankcad = (ImageView) findViewById(R.id.logo_bankcad);
		bankIconImageView = (ImageView) findViewById(R.id.bankIconImageView);
		bankNamTxt = (TextView) findViewById(R.id.bankNamTxt);

		bankTypeTxt = (TextView) findViewById(R.id.bankTypeTxt);

		bankCardTxtView = (TextView) findViewById(R.id.bankCardTxtView);

		unbind_btn = (Button) findViewById(R.id.unbind_btn);

        
        
		tv_title = (TextView) findViewById(R.id.titleTxtView);
		moreBtn = (MoreDropDownView) findViewById(R.id.moreDropDownView);

		
		
		unbind_btn.setOnClickListener(this);

		if(bankCardInfo != null ){
			// Mention types 4 and 5 switch the button to change mode; any other type keeps the
			// layout label and the delete path.
			if(bankCardInfo.getMention_type() == 4 || bankCardInfo.getMention_type() == 5){
				unbind_btn.setText(getString(R.string.activity_card_bind_change));
			}
		}
	}

	private void initTitleInfo() {
		tv_title.setText("银行卡详情");
		moreBtn.setVisibility(View.INVISIBLE);
	}

	private void initBankCardDetail() {
		// Details are filled only while the info block is visible.
		if(bankCardInfoRelay.getVisibility()==View.VISIBLE){

			if(bankCardInfo != null){
				ImageLoaderUtil.displayImage(this, bankCardInfo.getBank_bglogo(), logo_bankcad);
				ImageLoaderUtil.displayImage(this, bankCardInfo.getBank_icon(), bankIconImageView);
				bankNamTxt.setText(bankCardInfo.getBank_name ());

				// A null card type name is shown as empty text.
				bankTypeTxt.setText(bankCardInfo.getCard_type_name ()!=null?bankCardInfo.getCard_type_name ():"");
				bankCardTxtView.setText(bankCardInfo.getCard_no ());
			}
		}
	}

	/**
	 * Asks for confirmation, with confirm and cancel buttons, before the listener goes on with the
	 * delete.
	 */
	void unBindBankCard() {
		 DialogUtil.show(this,
				 getString(R.string.tishi),
				 "确定要删除银行卡？",
                 getString(R.string.queding), 
                 getString(R.string.quxiao),
                 deleteBankCard);
	}



	/**
	 *
	 * 删除银行卡对话框监听
	 * */
	private DialogInterface.OnClickListener deleteBankCard = new BankCardDetailDialogListener(BankCardDetailActivity.this);




	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		switch (taskId) {
			case DELETE_BANKCARD_TASK_ID:
				// On failure nothing changes and the screen stays open.
				if (msg.getIsSuccess()) {
					Intent intent = new Intent();
					intent.putExtra(EXTRA_BANK_CARD, bankCardInfo);
					intent.putExtra(ACTION, "delete");
					setResult(RESULT_OK, intent);

					finish();
				}
				break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// DELETE_BANKCARD_TASK_ID also serves as the request code for the rebind screen. A
		// return from it with RESULT_OK finishes this screen and reports a "delete".
		if (requestCode == DELETE_BANKCARD_TASK_ID && resultCode == RESULT_OK) {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_BANK_CARD, bankCardInfo);
			intent.putExtra(ACTION, "delete");
			setResult(RESULT_OK, intent);

			finish();
		} else if (requestCode == REQUEST_CODE_REBIND_BANKCARD) {
			// Null data, for example after a cancel, ends the rebind flow. Otherwise the returned
			// password opens the add card screen, whose result comes back under the delete task
			// id.
			if (data != null) {
				AppendBankCardActivity.startActivityForResult(
						BankCardDetailActivity.this,
						DELETE_BANKCARD_TASK_ID,
						data.getStringExtra("paymentPassword"),
						true);
			}
		}else if (requestCode == REQUEST_CODE_DELETE_BANKCARD) {
			// Needs a non-null bankCardInfo, since its card id and mention type go into the delete
			// call.
			if (data != null) {
				String password = data.getStringExtra(EXTRA_PAYMENT_PASSWORD);
				BankCardRestUsage.deleteBankCard(DELETE_BANKCARD_TASK_ID, getIdentification(), BankCardDetailActivity.this,
						bankCardInfo.getCard_id(), password,bankCardInfo.getMention_type());
			}
		}
	}

	/**
	 * context must be an Activity, because it is cast to one to start for a result.
	 */
	public static void startActivityForResult(Context context, int requestCode, boolean hasPassword, BankCard bankCard) {
		Intent intent = new Intent(context, BankCardDetailActivity.class);
		intent.putExtra(EXTRA_BANK_CARD, bankCard);
		intent.putExtra(EXTRA_HAS_PASSWORD, hasPassword);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_bankcard_detail;
	}


}
