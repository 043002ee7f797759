/*
 * Walks the user through adding a bank card on one screen with three panels: the card number panel
 * (step1), then one of two detail forms chosen by the card type the server returns. Next-button
 * clicks go through switchPage, which either looks the card number up or submits the form via
 * BankCardRestUsage; the answers come back in refreshUI under the task ids declared below. The
 * position field, the panel visibilities and the next button's state must stay in step, so panel
 * changes always pair changeStep with switchNextBtnStatus. A static timer counts down on whichever
 * send-code button was last pressed.
 */
package com.wellatra.indiana.icenter.bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.PayMethod;
import com.wellatra.indiana.httpclient.BankCardRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.alertview.AlertView;
import com.wellatra.indiana.view.alertview.SimpleAdapter;
import com.wellatra.indiana.webview.LocalHtmlActivity;
import com.wellatra.indiana.webview.Model.BaseModel.LocalWebViewData.LocalWebViewType;

import java.util.ArrayList;
import java.util.Timer;

public class IndAppendBankCardActivity extends BaseActivity {

	/**
	 * Task ids passed to BankCardRestUsage and matched again in refreshUI to tell the three kinds
	 * of response apart.
	 */
	private final int GET_BANK_CARD_INFO_TASK_ID = 0;
	private final int ADD_BANK_CARD_INFO_TASK_ID = 1;
	private final int SEND_CODE_LIST_TASK_ID = 3;
	private static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
	private static final String EXTRA_BANK_CARD = "bankCard";
	EditText bankCardNoEditTxt;
	private TextView bankNameTxtView;
	private TextView bankTypeTxtView;
	private TextView bankCardNumTxtView;
	private EditText cardHolderEditTxt;
	private EditText idEditTxt;
	private EditText phoneNumEditTxt;
	private EditText codeEditTxt;
	private Button sendCodeBtn;
	private CheckBox termCheckBox;
	private TextView termTxtView;
	private LinearLayout step1;
	private LinearLayout step2;
	private LinearLayout step3;

	private TextView bankNameTxtView_;
	private TextView bankTypeTxtView_;
	private TextView bankCardNumTxtView_;
	private EditText cardHolderEditTxt_;
	private EditText idEditTxt_;
	private EditText phoneNumEditTxt_;
	private EditText codeEditTxt_;
	private Button sendCodeBtn_;
	private CheckBox termCheckBox_;
	private TextView termTxtView_;

	/**
	 * Panel depth: 1 while the card number panel shows, raised to 2 after a successful card lookup
	 * and lowered by each back action; changeStep reads it to decide where back leads.
	 */
	int position = 1;
	private Button backBtn;
	private TextView titleTxtView;
	Button nextBtn;
	private EditText validTimeEditTxt;
	private ImageView validImageView;
	private CustomKeyBoardView customKeyBoardView;
	private FrameLayout flKeybord;

	private EditText safeNoEditTxt;
	private ImageView safeImageView;
	Dialog mDialog;

	/**
	 * Countdown state is static, so it is shared by every instance of this activity; endTimer
	 * resets it to 60.
	 */
	private static int seconds = 60;
	private Button verCodeBtn;
	static Handler handler;
	private static Timer timer;
	String password;
	/**
	 * The card last submitted; refreshUI returns it to the caller once the add succeeds.
	 */
	private BankCard submitInstance;
	private ImageView clearContentImageView;

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_append_bankcard;
	}

	@Override
	public void initUI() {
		// Payment password handed in by startActivityForResult; it is copied into every BankCard
		// built by getBankCardInstance.
		password = getIntent().getStringExtra(EXTRA_PAYMENT_PASSWORD);
		initView();
	}
	
	

	private void initView() {
		backBtn = (Button) findViewById(R.id.backBtn);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
		flKeybord=(FrameLayout) findViewById(R.id.fl_keybord);
		titleTxtView.setText("添加银行卡");
		nextBtn = (Button) findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(this);
		initStep1();
		initStep2();
		initStep3();
	}

	/**
	 * step : 1
	 */
	private void initStep1() {
		step1 = (LinearLayout) findViewById(R.id.step1);
		bankCardNoEditTxt = (EditText) findViewById(R.id.bankCardNoEditTxt);
		// TYPE_NULL keeps the system soft keyboard from opening, so digits reach this field only
		// through customKeyBoardView and its CardNoKeyBoardListener.
		bankCardNoEditTxt.setInputType(InputType.TYPE_NULL);
		// The watcher is a field initialiser, so it already exists when initStep1 runs from
		// initUI.
		bankCardNoEditTxt.addTextChangedListener(textWatcher);
		customKeyBoardView
				.setClickKeyBoardListener(new CardNoKeyBoardListener(this, bankCardNoEditTxt));
		clearContentImageView = (ImageView) findViewById(R.id.clearContentImageView);
		clearContentImageView.setOnClickListener(this);
	};
	
	

	/**
	 * step : 2
	 */
	private void initStep2() {
		step2 = (LinearLayout) findViewById(R.id.step2);
		bankNameTxtView = (TextView) findViewById(R.id.bankNameTxtView);
		bankTypeTxtView = (TextView) findViewById(R.id.bankType);
		bankCardNumTxtView = (TextView) findViewById(R.id.bankCardNumTxtView);
		cardHolderEditTxt = (EditText) findViewById(R.id.cardHolderEditTxt);
		idEditTxt = (EditText) findViewById(R.id.idEditTxt);
		validTimeEditTxt = (EditText) findViewById(R.id.validTimeEditTxt);
		validImageView = (ImageView) findViewById(R.id.validImageView);
		safeNoEditTxt = (EditText) findViewById(R.id.safeNoEditTxt);
		safeImageView = (ImageView) findViewById(R.id.safeImageView);
		phoneNumEditTxt = (EditText) findViewById(R.id.phoneNumEditTxt);
		codeEditTxt = (EditText) findViewById(R.id.codeEditTxt);
		sendCodeBtn = (Button) findViewById(R.id.sendCodeBtn);
		termCheckBox = (CheckBox) findViewById(R.id.termCheckBox);
		termTxtView = (TextView) findViewById(R.id.termTxtView);
		validImageView.setOnClickListener(this);
		termTxtView.setOnClickListener(this);
		safeImageView.setOnClickListener(this);
		sendCodeBtn.setOnClickListener(this);
	};

	/**
	 * 设置 step 2 的卡数据
	 */
	private void setStep2(BankCard card) {
		if (card != null) {
			bankNameTxtView.setText(card.getBank_name());
			bankTypeTxtView.setText(card.getCard_type_name());
			bankCardNumTxtView.setText(card.getCard_no());
			// The terms listener is attached only once card data has been filled in, so the
			// checkbox has no listener before a lookup succeeds.
			termCheckBox.setOnCheckedChangeListener(new Step2TermCheckedListener(this));
			}
	}
	

	/**
	 * step : 3
	 */
	private void initStep3() {
		step3 = (LinearLayout) findViewById(R.id.step3);
		bankNameTxtView_ = (TextView) findViewById(R.id.bankNameTxtView_);
		bankTypeTxtView_ = (TextView) findViewById(R.id.bankType_);
		bankCardNumTxtView_ = (TextView) findViewById(R.id.bankCardNumTxtView_);
		cardHolderEditTxt_ = (EditText) findViewById(R.id.cardHolderEditTxt_);
		idEditTxt_ = (EditText) findViewById(R.id.idEditTxt_);
		phoneNumEditTxt_ = (EditText) findViewById(R.id.phoneNumEditTxt_);
		codeEditTxt_ = (EditText) findViewById(R.id.codeEditTxt_);
		sendCodeBtn_ = (Button) findViewById(R.id.sendCodeBtn_);
		sendCodeBtn_.setOnClickListener(this);
		termCheckBox_ = (CheckBox) findViewById(R.id.termCheckBox_);
		termTxtView_ = (TextView) findViewById(R.id.termTxtView_);
		termTxtView_.setOnClickListener(this);
		// The back button is wired here and not in initView, so it works only after initStep3 has
		// run.
		backBtn.setOnClickListener(new BackBtnClickListener(this));
	};
	
	
	
	/**
	 * Fills the step 3 panel with the looked-up card and hooks its own terms checkbox; the
	 * checkbox is separate from step 2's, so each panel's next-button state follows its own
	 * checkbox.
	 */
	private void setStep3(BankCard card) {
		if (card != null) {
			bankNameTxtView_.setText(card.getBank_name());
			bankTypeTxtView_.setText(card.getCard_type_name());
			bankCardNumTxtView_.setText(card.getCard_no());
			termCheckBox_.setOnCheckedChangeListener(new Step3TermCheckedListener(this));
		}
	};

	private TextWatcher textWatcher = new CardNoTextWatcher(this);

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// One handler serves every clickable view, told apart by id; both send-code buttons share
		// sendShortMessage, and both terms links open the same local page.
		if (id == R.id.clearContentImageView) {
			bankCardNoEditTxt.setText("");
		} else if (id == R.id.nextBtn) {
			switchPage(true);
		} else if (id == R.id.validImageView) {
			showBankDialog(R.layout.dialog_credit_bank_card_expire);
		} else if (id == R.id.safeImageView) {
			showBankDialog(R.layout.dialog_credit_bank_card_security);
		} else if (id == R.id.sendCodeBtn_) {
			sendShortMessage(sendCodeBtn_);
		} else if (id == R.id.sendCodeBtn) {
			sendShortMessage(sendCodeBtn);
		} else if (id == R.id.termTxtView || id == R.id.termTxtView_) {
			Intent intent = new Intent(this, LocalHtmlActivity.class);
			intent.putExtra("type",
					LocalWebViewType.TYPE_PAY_SERVICE.value);
			startActivity(intent);
		}
	}
	
	
	
	@Override
	public void backClick(View v) {
		switchPage(false);
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Only the back key's press (ACTION_DOWN) is taken over: it moves one panel back through
    	// switchPage and reports the event as handled; all other events go to the superclass.
    	boolean flag = true;
    	if(event.getAction() == KeyEvent.ACTION_DOWN){
    		switch(event.getKeyCode()){
    		case KeyEvent.KEYCODE_BACK:
    			switchPage(false);
    			break;
    			default:
    				flag = super.dispatchKeyEvent(event);
    				break;
    		}
    	}else {
			flag = super.dispatchKeyEvent(event);
		}
    	return flag;
    }

	/**
	 * At position 2, going back shows the card number panel. At position 1, going forward shows
	 * step 3 for card type "1" and step 2 for any other type. Going back from position 1 stops the
	 * countdown and closes the activity. Any other combination changes nothing.
	 */
	final void changeStep(String type, boolean isNext) {
		if (position == 2) {
			if (!isNext) {// 切换到输入卡号页
				step1.setVisibility(View.VISIBLE);
				step3.setVisibility(View.GONE);
				step2.setVisibility(View.GONE);
			}
		} else if (position == 1) {
			if (isNext) {
				if ("1".equals(type)) {
					step3.setVisibility(View.VISIBLE);
					step1.setVisibility(View.GONE);
					step2.setVisibility(View.GONE);
				} else {
					step2.setVisibility(View.VISIBLE);
					step1.setVisibility(View.GONE);
					step3.setVisibility(View.GONE);
				}
			} else {
				endTimer();
				finish();
			}
			}
		}

	/**
	 * Picks the button state from whichever panel is visible. On the card number panel the custom
	 * keyboard shows and the button is enabled when the field has text. On either form the
	 * keyboard is hidden and the button is enabled only while that form's terms box is checked.
	 */
	final void switchNextBtnStatus() {
		String cardNum=bankCardNoEditTxt.getText().toString();
		if(step1.getVisibility() == View.VISIBLE){
			flKeybord.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(cardNum)){
				nextBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
				nextBtn.setEnabled(false);
			}else{
				nextBtn.setBackgroundResource(R.drawable.common_button_background_orange);
				nextBtn.setEnabled(true);
			}
		}else if(step2.getVisibility() == View.VISIBLE){
			flKeybord.setVisibility(View.GONE);
			if(termCheckBox.isChecked()){
				nextBtn.setBackgroundResource(R.drawable.common_button_background_orange);

				nextBtn.setEnabled(true);
			}else{
				nextBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
				nextBtn.setEnabled(false);
			}
		}else if(step3.getVisibility() == View.VISIBLE){
			flKeybord.setVisibility(View.GONE);
			if(termCheckBox_.isChecked()){
				nextBtn.setBackgroundResource(R.drawable.common_button_background_orange);
				nextBtn.setEnabled(true);
			}else{
				nextBtn.setBackgroundResource(R.drawable.common_button_background_grey_normal);
				nextBtn.setEnabled(false);
			}
		}
		
	}

	private void switchPage(boolean isNext) {
		if (isNext) {
			// With step1 hidden, a form is showing, so the click submits the card; the card is
			// stored in submitInstance before the request so refreshUI can return it.
			if (step1.getVisibility() == View.GONE) {// 提交页
				BankCard submitCard = getBankCardInstance(true);
				if (checkBankCardInfo(submitCard, true)) {
					this.submitInstance = submitCard;
					showProgressDialog();
					BankCardRestUsage.addBankCard(
							ADD_BANK_CARD_INFO_TASK_ID,
							getIdentification(), this,
							submitCard);
				}
			} else {// cardNo 页
				// Spaces are stripped before checking the length, so "6222 0000 0000 000" counts
				// as 15 digits and is rejected, while 16 or more digits trigger the lookup.
				String cardNo=bankCardNoEditTxt.getText().toString().replace(" ", "");
				if(TextUtils.isEmpty(cardNo)||cardNo.length()<16){
					showTipDialog("提示","银行卡号输入有误，请重新输入!");
				}else{
					showProgressDialog();
					BankCardRestUsage.getBankCard(GET_BANK_CARD_INFO_TASK_ID,
							getIdentification(), this, cardNo);
				}
				
			}
		} else {
			// Going back stops any countdown first, so a form left mid-countdown does not keep
			// updating its button. position is lowered after changeStep has read it.
			endTimer();
			changeStep(null, false);
			switchNextBtnStatus();
			position--;
		}
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		// The progress dialog is dismissed for every task id, including failures, before the
		// result is handled.
		super.refreshUI(taskId, msg);
		dismissProgressDialog();
		switch (taskId) {
		case GET_BANK_CARD_INFO_TASK_ID:
			if (msg.getIsSuccess()) {// 跳下一页
				step1.setVisibility(View.GONE);
				BankCard card= (BankCard) msg.getObj();
				// The panel is chosen from the looked-up card's type; position is raised only
				// after changeStep has used its old value of 1.
				if ("1".equals(card
						.getCard_type())) {
					changeStep(card.getCard_type(),true);
					switchNextBtnStatus();
					setStep3(card);
					position++;
				} else {
					changeStep(card.getCard_type(),true);
					switchNextBtnStatus();
					setStep2(card);
					position++;
				}
			} else {// 显示错误信息
				showArlertView(msg);
			}
			break;

		case ADD_BANK_CARD_INFO_TASK_ID:
			// On success the caller receives both the submitted card and the PayMethod from the
			// response. A failed add leaves the form open and only the superclass sees the
			// message.
			if (msg.getIsSuccess()) {
				ToastUtil.showCenter(this, "添加银行卡成功");
				Intent intent=new Intent();
				intent.putExtra(EXTRA_BANK_CARD, submitInstance);
				PayMethod payMethodBean=(PayMethod) msg.getObj();
				intent.putExtra("payMethod",payMethodBean);
				setResult(RESULT_OK, intent);
				finish();
			}

			break;
		case SEND_CODE_LIST_TASK_ID:
			if (msg.getIsSuccess()) {
				ToastUtil.show(this, "验证码发送成功");
				// The countdown was already started in sendShortMessage; success restarts it from
				// 60, and failure resets the button at once.
				startTimer();
			} else {
				endTimer();
			}
		default:
			break;
		}
	}
	
	private void showTipDialog(String title, String message) {
		D.show(this, title, message, "知道了", new TipDialogClickListener(this));
	}
	

	private void showArlertView(MSG msg) {
		// Details are shown only for response code "200101" with response data. That data is
		// parsed as a BankCard, and its list of strings is laid out in a two-column grid inside an
		// AlertView. A null or empty list shows nothing.
		if ("200101".equals(msg.getCode())) {
			String title = msg.getMsg();
			if(msg.getResponseData()==null){
				return;
			}
			Gson gson = new Gson();
			BankCard bean = gson.fromJson(msg.getResponseData(), BankCard.class);
			ArrayList<String> list = bean.getList();
			if(list !=null && !list.isEmpty()){
				AlertView alertView = new AlertView(this, title, "确定",
						false);
				GridView gridView = new GridView(this);
				gridView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				gridView.setPadding(20, 5, 20, 5);// 这个是设置Gridview的padding
				gridView.setVerticalSpacing(8);
				gridView.setCacheColorHint(getResources().getColor(
						R.color.transparent));
				gridView.setNumColumns(2);
				gridView.setGravity(Gravity.CENTER);
				SimpleAdapter adapter = new SimpleAdapter(this,
				list);
				gridView.setAdapter(adapter);
				alertView.addExtView(gridView);//把GridView加入到alert中
				alertView.setCancelable(true);
				alertView.show();
			}
			
		}
	}

	
	
	private void sendShortMessage(Button button) {
		this.verCodeBtn = button;
		// Sending is allowed only while the button shows the idle or resend label; while it shows
		// a countdown such as "42s" the click does nothing, which blocks repeat sends.
		if ("获取".equals(button.getText().toString())
				|| "重新发送".equals(button.getText().toString())) {
			BankCard bean = getBankCardInstance(false);
			if (checkBankCardInfo(bean, false)) {
				// The timer starts before the request, so the button turns into a countdown at
				// once; refreshUI stops it if the send fails.
				startTimer();
				BankCardRestUsage.sendBankCardCode(SEND_CODE_LIST_TASK_ID,
						getIdentification(), this, bean);
			}
		}
	}

	/**
	 * Reads whichever form is showing: step 2 also adds the security code and expiry, step 3 does
	 * not. The card number always comes from the step 1 field with spaces removed. The SMS code is
	 * added only when payPassWord is true, so it is left out when requesting a code and included
	 * on submit.
	 */
	private BankCard getBankCardInstance(boolean payPassWord) {
		BankCard bean = new BankCard();
		if (step2.getVisibility() == View.VISIBLE) {
			bean.setAccount_name(cardHolderEditTxt.getText().toString());
			bean.setAccount_num(bankCardNoEditTxt.getText().toString().replace(" ", ""));
			bean.setIdentity_card(idEditTxt.getText().toString());
			bean.setPhone(phoneNumEditTxt.getText().toString());
			bean.setAccount_security_code(safeNoEditTxt.getText().toString());
			bean.setAccount_expire(validTimeEditTxt.getText().toString());
			bean.setPayment_password(password);
			if (payPassWord) {
				bean.setCode(codeEditTxt.getText().toString());
			}
		} else {
			bean.setAccount_name(cardHolderEditTxt_.getText().toString());
			bean.setAccount_num(bankCardNoEditTxt.getText().toString().replace(" ", ""));
			bean.setIdentity_card(idEditTxt_.getText().toString());
			bean.setPhone(phoneNumEditTxt_.getText().toString());
			bean.setPayment_password(password);
			if (payPassWord) {
				bean.setCode(codeEditTxt_.getText().toString());
			}
		}
		return bean;
	}

	private void startTimer() {
		// Cancelling the old timer first keeps a second send from running two timers that would
		// both decrease seconds.
		endTimer();//先停掉之前的计时器
		handler = new CountDownHandler(this);
		timer = new Timer();
		// The first tick is scheduled with no delay, then one tick every 1000 ms.
		timer.schedule(new CountDownTimerTask(this), 0, 1000);

	}

	/**
	 * Resets everything the countdown uses: cancels the timer, puts the idle label back on the
	 * last send button, clears the static handler and timer, and sets seconds back to 60.
	 */
	private void endTimer() {
		if (timer != null) {
			timer.cancel();
		}
		if (verCodeBtn != null) {
			verCodeBtn.setText("获取");
		}
		timer = null;
		handler = null;
		seconds = 60;
	}

	/**
	 * 倒计时
	 */
	final void refreshSeconds() {
		// Each tick lowers seconds before showing it, so starting at 60 the button reads "59s"
		// first, and the sixtieth tick reaches 0 and stops the countdown through endTimer.
		seconds--;
		if (verCodeBtn != null) {
			verCodeBtn.setText(seconds + "s");
		}
		if (seconds == 0) {
			seconds = 60;
			if (verCodeBtn != null) {
				verCodeBtn.setText("重新发送");
			}
			endTimer();
		}
	}
	
	/**
	 * title:有效日期、安全码
	 */
	private void showBankDialog(int layout) {
		// The chosen layout must contain a view with id dismissBtn; otherwise findViewById returns
		// null and setting its listener throws.
		mDialog = new Dialog(this, R.style.IDialog);
		Window window = mDialog.getWindow();
		window.setContentView(layout);
		View view=window.findViewById(R.id.dismissBtn);
		
		view.setOnClickListener(new DismissDialogClickListener(this));
		
		mDialog.show();
	}
	/**
	 * title:校验输入信息
	 */
	private boolean checkBankCardInfo(BankCard bean, boolean isPayPassWord) {
		// Checks fields in a fixed order (holder name, ID number, phone, then the SMS code only
		// when isPayPassWord), shows a tip for the first empty one and returns false.
		if (TextUtils.isEmpty(bean.getAccount_name())) {
			showTipDialog("提示", "请输入开户人姓名!");
			return false;
		} else if (TextUtils.isEmpty(bean.getIdentity_card())) {
			showTipDialog("提示", "请输入身份证号!");
			return false;
		} else if (TextUtils.isEmpty(bean.getPhone())) {
			showTipDialog("提示", "请输入银行预留手机号!");
			return false;
		} else if (isPayPassWord && TextUtils.isEmpty(bean.getCode())){
			showTipDialog("提示", "请输入验证码!");
			return false;
		}
		return true;
	}

	
	
	/**
	 * The context is cast to Activity, so it must be one; the result later comes back to that
	 * activity with the bankCard and payMethod extras.
	 */
	public static void startActivityForResult(Context context, int requestCode,
			String password) {
		Intent intent = new Intent(context, IndAppendBankCardActivity.class);
		intent.putExtra(EXTRA_PAYMENT_PASSWORD, password);
		((Activity) context).startActivityForResult(intent, requestCode);
	}
}
