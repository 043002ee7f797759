/*
 * Collects a six-digit payment password across the pages of a ViewFlipper: a set page, a confirm
 * page and an SMS-code page. The SMS page is removed when an existing password is passed in, which
 * is edit mode. One CustomKeyBoardView types into whichever box is active, so its listener is
 * rebound each time the visible page changes. Back presses step back one page, or finish with a
 * false result from the first page. Server replies arrive in refreshUI: a successful password
 * request finishes with a true result, and a successful send-code request starts a one-second
 * timer that posts to the shared handler.
 */
package com.wellatra.indiana.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.SendCode;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.view.CustomKeyBoardView;
import com.wellatra.indiana.view.SplitBoxEditText;

import java.util.Timer;
import java.util.TimerTask;

public class PasswordSettingActivity extends BaseActivity  {
    
    /**
     * Request ids that refreshUI switches on to tell server replies apart; they must stay
     * distinct.
     */
    private final int REQ_ID_SEND_CODE = 0;
    final int REQ_ID_SET_PAYMENT_PASSWORD = 1;
    final int REQ_ID_EDIT_PAYMENT_PASSWORD = 2;
    final int REQ_ID_FORGET_PAYMENT_PASSWORD = 3;
    
    /**
     * Intent extra keys shared by the static launchers and initUI; EXTRA_PAYMENT_PASSWORD is also
     * the key of the boolean result extra.
     */
    public static final String EXTRA_CARD_ID = "cardId";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_FORGET_PASSWORD = "forgetPassword";
    public static final String EXTRA_PAYMENT_PASSWORD = "paymentPassword";
    public static final String EXTRA_CODE = "code";
    
    String cardId;
    String id;
    boolean forgetPassword;
    String paymentPassword;
    String code;
    
    Button backBtn;
    TextView titleTxtView;
    ViewFlipper viewFlipper;
    SplitBoxEditText splitBoxEditTxt_set;
    SplitBoxEditText splitBoxEditTxt_confirm;
    CustomKeyBoardView customKeyBoardView;
    SplitBoxEditText splitBoxEditTxt_shortMsg;
    private TextView sendToPhone_txt;
    private Button sendCodeBtn;
    
    /**
     * Static, so every instance shares them; each startTimer call replaces both.
     */
    private static Timer timer;
    static Handler handler;

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException.
     */
    public static void startActivityForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * A non-empty paymentPassword puts the screen in edit mode, which changes the title and
     * removes the SMS page.
     */
    public static void startActivityFromEdit(Context context, int requestCode, String paymentPassword) {
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, paymentPassword);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startActivityFromForget(Context context, int requestCode, boolean fromForget, String id, String cardId, String code) {
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        intent.putExtra(EXTRA_FORGET_PASSWORD, fromForget);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_CODE, code);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_password_setting;
    }

    @Override
    public void initUI() {
        // A missing extra reads as null, and forgetPassword defaults to false.
        cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        id = getIntent().getStringExtra(EXTRA_ID);
        forgetPassword = getIntent().getBooleanExtra(EXTRA_FORGET_PASSWORD, false);
        paymentPassword = getIntent().getStringExtra(EXTRA_PAYMENT_PASSWORD);
        code = getIntent().getStringExtra(EXTRA_CODE);
        // initView has to run first, because initSetPassword uses titleTxtView, customKeyBoardView
        // and viewFlipper.
        initView();
        initViewFlipper();
    }
    
    private void initView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        customKeyBoardView = (CustomKeyBoardView) findViewById(R.id.customKeyBoardView);
        titleTxtView= (TextView) findViewById(R.id.titleView);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
    }

    @Override
    public void backClick(View v) {
        // Each back press moves one page back through showPreviousView, instead of always closing
        // the screen.
        showPreviousView(getPosition());
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On the down event, the hardware back key runs the same path as the on-screen back button
        // and is consumed.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                backBtn.performClick();
                return true;
            }            
        }
        
        return super.dispatchKeyEvent(event);
    }
    
    private void initViewFlipper() {
        // A listener is attached only when the layout defines an in-animation, and all of its
        // callbacks are empty.
        if(viewFlipper.getInAnimation() != null){
            viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
        
        initSetPassword();
    }
    
	private void initSetPassword() {
		// An empty paymentPassword means first-time setup; otherwise the title asks for a new
		// password.
		if (TextUtils.isEmpty(paymentPassword)) {
			titleTxtView.setText("设置支付密码");
		} else {
			titleTxtView.setText("设置新的支付密码");
		}
	    
        splitBoxEditTxt_set = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt_set);
        // The system keyboard is disabled, so digits reach the six password boxes only through
        // customKeyBoardView.
        splitBoxEditTxt_set.setDisableSystemKeyboard(true);
        splitBoxEditTxt_set.setBoxCount(6);
        splitBoxEditTxt_set.setPassWord(true);
        // The keyboard starts bound to the set box; the back path rebinds it to the set or confirm
        // box when moving back to that page.
        customKeyBoardView.setClickKeyBoardListener(new ClickKeyBoardListener(this, splitBoxEditTxt_set));
        
        
        splitBoxEditTxt_confirm = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt_confirm);
        splitBoxEditTxt_confirm.setDisableSystemKeyboard(true);
        splitBoxEditTxt_confirm.setBoxCount(6);
        splitBoxEditTxt_confirm.setPassWord(true);
        
        sendToPhone_txt=(TextView)findViewById(R.id.sendToPhone_txt);
        sendToPhone_txt.setText("验证码已发送至手机号("+splitMobile()+")");
        sendCodeBtn=(Button)findViewById(R.id.sendCodeBtn);
        sendCodeBtn.setOnClickListener(this);
        
        splitBoxEditTxt_shortMsg = (SplitBoxEditText) findViewById(R.id.splitBoxEditTxt_shortMsg);
        splitBoxEditTxt_shortMsg.setDisableSystemKeyboard(true);
        // The SMS code uses four boxes and is not masked like the password boxes.
        splitBoxEditTxt_shortMsg.setBoxCount(4);
        
        // editing an existing password needs no SMS verification page
        if (!TextUtils.isEmpty(paymentPassword)) {
            // All three pages' views are looked up above before the last page is detached, so
            // splitBoxEditTxt_shortMsg is always found.
            viewFlipper.removeViewAt(viewFlipper.getChildCount() - 1);
        }
     }
	
	@Override
	public void onClick(View v) {
	    // A request is sent only while the button shows one of the two send labels; any other
	    // label makes the tap do nothing.
	    if (v.getId() == R.id.sendCodeBtn && 
                ("获取验证码".equals(sendCodeBtn.getText().toString())
                || ("重新发送".equals(sendCodeBtn.getText().toString())))) {
	        SendCode sendCode = new SendCode();
	        sendCode.setMobile(GlobalHolder.getHolder().getUser().mobile);
	        // The mode string and the user's mobile number go in the SendCode body.
	        sendCode.setMode("setPaymentPassword");
	        UserRestUsage.sendCode(REQ_ID_SEND_CODE, getIdentification(), this, sendCode);
	    }
	    
	}
	
    private void showPreviousView(int position) {
        // position is the flipper's current child index. Index 1 goes back to the set page and
        // clears both boxes. Index 2 goes back to the confirm page and clears the code and confirm
        // boxes. Any other index does nothing.
        switch (position) {
            case 0:
                setActivityResult(false);
                finish();
                break;
            case 1:
                showPrevious();
                if (TextUtils.isEmpty(paymentPassword)) {
                    titleTxtView.setText("设置支付密码");
                } else {
                    titleTxtView.setText("设置新的支付密码");
                }
                
                splitBoxEditTxt_confirm.setText("");
                splitBoxEditTxt_set.setText("");
                customKeyBoardView.setClickKeyBoardListener(new ClickKeyBoardListener(this, splitBoxEditTxt_set));
                break;
            case 2:
                showPrevious();
                titleTxtView.setText("再次确认");
                splitBoxEditTxt_shortMsg.setText("");
                splitBoxEditTxt_confirm.setText("");
                customKeyBoardView.setClickKeyBoardListener(new ClickKeyBoardListener(this, splitBoxEditTxt_confirm));
                break;
        }
    }
    
    private void showPrevious() {
        // Reversed animations make the previous page slide in from the left.
        viewFlipper.setInAnimation(this, R.anim.slide_in_left_no_alpha);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_right_no_alpha);
        viewFlipper.showPrevious();
    }
    
    final void showNext() {
        viewFlipper.setInAnimation(this, R.anim.slide_in_right_no_alpha);
        viewFlipper.setOutAnimation(this, R.anim.slide_out_left_no_alpha);
        // Index 0 moves to confirm. Index 1 advances only if both entries match and otherwise
        // stays put. Higher indices advance with no title change.
        switch (getPosition()) {
            case 0:
                titleTxtView.setText("再次确认");
                break;
            case 1:
                if (!isSame()) {
                    return;
                }
                titleTxtView.setText("核实身份");
                break;
        }
        viewFlipper.showNext();
    }

    @Override
    public void refreshUI(int requestId, MSG msg) {
        // The progress dialog is dismissed for every reply, including failures.
        super.refreshUI(requestId, msg);
        dismissProgressDialog();
        switch (requestId) {
            
            // The three password replies are handled the same way: success returns a true result
            // and closes, and failure leaves the page open.
            case REQ_ID_SET_PAYMENT_PASSWORD:
                if (msg.getIsSuccess()) {
                    setActivityResult(true);
                    finish();
                }
                break;
                
            case REQ_ID_EDIT_PAYMENT_PASSWORD:
                if (msg.getIsSuccess()) {
                    setActivityResult(true);
                    finish();
                }
                break;
                
            case REQ_ID_FORGET_PAYMENT_PASSWORD:
                if (msg.getIsSuccess()) {
                    setActivityResult(true);
                    finish();
                }
                break;
            case REQ_ID_SEND_CODE:
                if (msg.getIsSuccess()) {
                    // The timer starts only after the code was sent successfully.
                    startTimer();
                }
                break;
            default:
                break;
        }
    }
    
    private void setActivityResult(boolean refresh) {
        Intent intent = new Intent();
        // The result is always RESULT_OK; the boolean tells the caller whether to refresh, and it
        // is false when backing out of the first page.
        intent.putExtra(EXTRA_PAYMENT_PASSWORD, refresh);
        setResult(RESULT_OK, intent);        
    }
    
    final int getPosition() {
        // The index is counted over the children still attached, so edit mode only ever reports 0
        // or 1.
        int position = viewFlipper.indexOfChild(viewFlipper.getCurrentView());
        return position;
    }
    
    final boolean isSame() {
        String set = splitBoxEditTxt_set.getText().toString();
        String confirm = splitBoxEditTxt_confirm.getText().toString();
        // This is a plain string comparison: "123456" against "123465" fails, shows the tip dialog
        // and keeps the user on the confirm page.
        if (!set.equals(confirm)) {
            showTipDialog("支付密码", "两次输入的密码不一致，请重新输入!");
            return false;
        }
        return true;
    }

    private void showTipDialog(String title, String message) {
        // The dialog's single button only dismisses it.
        D.show(PasswordSettingActivity.this, title, message, "知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }
    // masks the middle digits of the user's mobile number
    private String splitMobile(){
    	String mob="";
		// For "13812345678" the result is "138****5678". A null mobile gives an empty string, and
		// a number shorter than four characters throws StringIndexOutOfBoundsException.
		if(GlobalHolder.getHolder().getUser().mobile!=null){
    	 mob=GlobalHolder.getHolder().getUser().mobile.substring(0, 3)
				 +"****"
				 +GlobalHolder.getHolder().getUser().mobile.substring(GlobalHolder.getHolder().getUser().mobile.length()-4, GlobalHolder.getHolder().getUser().mobile.length());
		}
    	return mob;
    }
    
	final void refreshSeconds() {
	}

    private void startTimer() {
        endTimer();
        // Handler() binds to the looper of the calling thread, so each timer tick runs
        // refreshSeconds there instead of on the Timer thread.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                refreshSeconds();
            };
        };
        timer = new Timer();
        // No initial delay and a 1000 ms period: the first tick fires immediately, then one per
        // second. Ticks after the activity is destroyed post nothing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    handler.sendEmptyMessage(100);
                }
            }
        }, 0, 1000);
    }
    
    private static void endTimer() {
    }
}
