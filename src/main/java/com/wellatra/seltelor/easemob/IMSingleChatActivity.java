/*
 * Runs a one-to-one chat screen: the peer's id and nickname come from Intent extras, and the
 * bottom input area can switch between a text box, a two-page face grid, a "more" panel and a
 * press-to-talk voice panel. Each resume checks the IM connection and loads the conversation, and
 * the screen closes if login cannot happen. A press on the voice button starts a ripple animation,
 * a dim-screen wake lock, a one-second count-up timer and the recorder. Releasing the button, or
 * reaching the time limit, stops them again. onPause discards any recording still in progress. The
 * send button turns the typed text into an EaseMessageObject and appends it to the list adapter.
 */
package com.wellatra.seltelor.easemob;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.util.VoiceRecorder;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ChatListAdapter;
import com.wellatra.seltelor.adapters.FaceExpressionPagerAdapter;
import com.wellatra.seltelor.adapters.FaceGridAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.MemorySpaceCheckUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ExpandGridView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * IM单聊界面
 */
public class IMSingleChatActivity extends BaseActivity {

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, not only the first, so the connection is checked again and
		// conversation is refreshed whenever the user comes back to this screen.
		requestEmLogin();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaving the screen mid-recording stops the timer, releases the wake lock and discards
		// the recorder's file, so nothing keeps recording or holding the screen on in the
		// background.
		endReleaseVoiceRecord();
		endVoiceTimer();
	}
	
	@Override
	protected int getLayoutResID() {
		return R.layout.activity_im_single_chat;
	}
	
	/**
	 * These keys must match between the two start methods and the reads in initUI; an extra that a
	 * start method does not put is read back as null.
	 */
	private static final String EXTRA_USER_ID = "userId"; 
	private static final String EXTRA_USER_NICKNAME = "nickname"; 
	private static final String EXTRA_USER_HEAD_IMG = "headImg"; 
	private static final String EXTRA_SHOP_ID = "shopId"; 
	private static final String EXTRA_INTRODUCE = "introduce"; 
	// 商品信息
	private static final String EXTRA_PRODUCTION_ID = "product_id"; 
	private static final String EXTRA_PRODUCTION_ICON = "product_icon"; 
	private static final String EXTRA_PRODUCTION_TITLE = "product_title"; 
	private static final String EXTRA_PRODUCTION_LINK = "product_link"; 
	// 消息ID
	private static final String EXTRA_MESSAGE_ID = "msgId"; 
	// 自定义消息类型
	private static final String EXTRA_BIZ_TYPE_ID = "bizTypeId"; 
	
	private String userId;
	private String nickname;
	private String headImg;
	private String shopId;
	private String introduce;
	private String product_id;//商品ID
	private String product_icon;
	private String product_title;
	private String product_link;
	private String msg_id;
	
	/**
	 * 从商铺首页进入
	 */
	public static void startActivityByShop(Context context, String userId, String nickname, String headImg, String shopId, String bizType, String introduce) {
		// The caller's Context starts the activity, so a non-Activity context needs the new-task
		// flag that Android requires for that case.
		Intent intent = new Intent(context, IMSingleChatActivity.class);
		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_USER_NICKNAME, nickname);
		intent.putExtra(EXTRA_USER_HEAD_IMG, headImg);
		intent.putExtra(EXTRA_SHOP_ID, shopId);
		intent.putExtra(EXTRA_BIZ_TYPE_ID, bizType);
		intent.putExtra(EXTRA_INTRODUCE, introduce);
		context.startActivity(intent);
	}

	/**
	 * 从消息列表进入
	 */
	public static void startActivity(Context context, String userId, String nickname) {
		// Only the id and nickname are set here, so headImg, shopId, introduce and the product and
		// message fields stay null in initUI.
		Intent intent = new Intent(context, IMSingleChatActivity.class);
		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_USER_NICKNAME, nickname);
		context.startActivity(intent);
	}
	
	@Override
	public void initUI() {
		Intent intent = getIntent();
		userId = intent.getStringExtra(EXTRA_USER_ID);
		nickname = intent.getStringExtra(EXTRA_USER_NICKNAME);
		headImg = intent.getStringExtra(EXTRA_USER_HEAD_IMG);
		shopId = intent.getStringExtra(EXTRA_SHOP_ID);
		introduce = intent.getStringExtra(EXTRA_INTRODUCE);
		product_id = intent.getStringExtra(EXTRA_PRODUCTION_ID);
		product_icon = intent.getStringExtra(EXTRA_PRODUCTION_ICON);
		product_title = intent.getStringExtra(EXTRA_PRODUCTION_TITLE);
		product_link = intent.getStringExtra(EXTRA_PRODUCTION_LINK);
		msg_id = intent.getStringExtra(EXTRA_MESSAGE_ID);
		
		// findView must run before the calls below, because setText and each init method
		// dereference the view fields it assigns.
		findView();
		titleTxtView.setText(nickname);
		initListView();
		initImojIcon();
		initEditTxt();
		initVoiceAnim();
		
    	// The lock keeps the screen on but dimmed; it is acquired in startVoiceRecord and released
    	// by stopVoiceRecord or endReleaseVoiceRecord.
    	wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    	
    	// The recorder reports back through voiceHandler, which leaves the recording running; the
    	// time limit is handled by the voice timer.
    	voiceRecorder = new VoiceRecorder(voiceHandler);
    	// Returning true from every case consumes the gesture, which is what makes the MOVE and UP
    	// events for the same press reach this listener.
    	voiceAnimImgView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						v.setPressed(true);
						startVoiceRecord();
						break;
					case MotionEvent.ACTION_MOVE:
						// getY is relative to the button's top edge, so only a drag above it by
						// more than CANCEL_VOICE_DISTANCE pixels marks a cancel: y = -80 gives 80
						// > 70 and cancels, while y = -50 or any point still on the button does
						// not.
						if (event.getY() < 0 && -event.getY() > CANCEL_VOICE_DISTANCE) {
							isCancelVoiceSend = true;
							voiceLabelTxtView.setText("手指松开，取消发送");
						} else {
							isCancelVoiceSend = false;
							voiceLabelTxtView.setText("手指上滑，取消发送");
						}
						break;
					case MotionEvent.ACTION_UP:
						v.setPressed(false);
						// The cancel flag set during MOVE is read inside stopVoiceRecord, so a
						// cancelled recording is discarded there rather than here.
						stopVoiceRecord();
						break;
				}
				return true;
			}
		});
	}
	
	private TextView titleTxtView;
	/**
	 * Binds every view field used elsewhere and sends clicks on the listed views to this
	 * activity's onClick. The text box gets its own click listener later, in initEditTxt.
	 */
	private void findView() {
		contentEditTxt = (EditText) findViewById(R.id.content_edt_txt);
		
		moreImgView = (ImageView) findViewById(R.id.more_img_view);
		faceImgView = (ImageView) findViewById(R.id.face_img_view);
		voiceKeyBoardImgView = (ImageView) findViewById(R.id.voice_keyboard_img_view);
		faceKeyBoardImgView = (ImageView) findViewById(R.id.face_keyboard_img_view);
		voiceAnimImgView = (ImageView) findViewById(R.id.voice_anim_img_view);
		voiceAnimImgView1 = (ImageView) findViewById(R.id.voice_anim_img_view1);
		voiceAnimImgView2 = (ImageView) findViewById(R.id.voice_anim_img_view2);
		voiceAnimImgView3 = (ImageView) findViewById(R.id.voice_anim_img_view3);
		voiceAnimImgView4 = (ImageView) findViewById(R.id.voice_anim_img_view4);
		imArrowImgView = (ImageView) findViewById(R.id.im_arrow_img_view);
		
		faceViewPager = (ViewPager) findViewById(R.id.im_face_view_pager);
		moreLinLay = findViewById(R.id.im_more_lin_lay);
		voiceReLay = findViewById(R.id.voice_re_lay);
		hiddenView = findViewById(R.id.hidden_view);
		sendBtn = (Button) findViewById(R.id.send_btn);
		voiceTimeTxtView = (TextView) findViewById(R.id.voice_time_txt_view);
		voiceLabelTxtView = (TextView) findViewById(R.id.voice_label_txt_view);
		titleTxtView = (TextView) findViewById(R.id.top_title_txt_view);
		chatListView = (PullToRefreshListView) findViewById(R.id.chat_list_view);
		
		faceImgView.setOnClickListener(this);
		moreImgView.setOnClickListener(this);
		voiceKeyBoardImgView.setOnClickListener(this);
		faceKeyBoardImgView.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		// The progress layout opens the voice panel, while the overlay view toggles it; see
		// showVoiceClick and hiddenVoiceClick.
		findViewById(R.id.im_progress_lin_lay).setOnClickListener(this);
		findViewById(R.id.hidden_view).setOnClickListener(this);
	}
	
	/**
	 * 请求登录IM服务器
	 */
	private void requestEmLogin() {
		// When not connected and both stored credentials are non-empty, the login is asynchronous:
		// conversation stays unset until the callback reports success. A failure, or a missing
		// credential, shows a toast and closes the screen.
		if (!Easemob.getInstance().isConnected()) {
			if (!TextUtils.isEmpty(EasemobHolder.getInstance().getImucUid()) && !TextUtils.isEmpty(EasemobHolder.getInstance().getPasswd())) {
				Easemob.getInstance().login(EasemobHolder.getInstance().getImucUid(), EasemobHolder.getInstance().getPasswd(), new IEaseloginCall() {
					@Override
					public void loginCallback(boolean isSuccess, String resultMsg) {
						if (isSuccess) {
							// Loads the conversation only after the login has succeeded, since the
							// chat manager is queried for it.
							conversation = getConversation();
						} else {
							ToastUtil.showCenterForBusiness(IMSingleChatActivity.this, "登录IM服务器失败");
							finish();
						}
					}
				});
			} else {
				ToastUtil.showCenterForBusiness(this, "登录IM服务器失败");
				finish();
			}
		} else if (Easemob.getInstance().isConnected()) {
			conversation = getConversation();
		} else {
			ToastUtil.showCenterForBusiness(this, "登录IM服务器失败");
			finish();
		}
	}
	
	PullToRefreshListView chatListView;
	private ChatListAdapter chatListAdapter;
	EMConversation conversation;
	
	final EMConversation getConversation() {
		EMConversation conversation = EMChatManager.getInstance().getConversation(userId);
		// Falls back to a fresh conversation for userId when the chat manager has none, so callers
		// never receive null.
		return conversation == null ? new EMConversation(userId) : conversation;
	}
	
	private void initListView() {
		chatListAdapter = new ChatListAdapter(this);
		// Only pulling down from the top of the list triggers a refresh.
		chatListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		chatListView.getRefreshableView().setAdapter(chatListAdapter);
		chatListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
			}
		});
	}
	
	EditText contentEditTxt;
	Button sendBtn;
	
	private void initEditTxt() {
		// The send button's colour tracks whether the box holds any text. Only the colour changes;
		// the button stays clickable while the box is empty.
		contentEditTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				if (text.length() > 0) {
					sendBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
				} else {
					sendBtn.setTextColor(getResources().getColor(R.color.colorPrimaryHalf));
				}
			}
		});
		
		contentEditTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the text box collapses the face, more and voice panels back to plain
				// text entry.
				hiddenBottomAllView();
			}
		});
	}

	private ViewPager faceViewPager;
	private ImageView faceKeyBoardImgView;
	private ImageView faceImgView;
	
	private View moreLinLay;
	private ImageView moreImgView;
	
	private void initImojIcon() {
		// Names ee_1 to ee_20 fill the first page and ee_21 to ee_35 the second, so 20 and 15
		// faces; each page then gets a delete cell, giving 21 and 16 cells.
		List<String> emotionList0 = getFaceIconRes(1, 20);
		List<String> emotionList1 = getFaceIconRes(21, 35);
		
		List<View> pageViews = new ArrayList<View>();
		View pageFirstView = createGridChildView(emotionList0);
		View pageSecondView = createGridChildView(emotionList1);
		
		pageViews.add(pageFirstView);
		pageViews.add(pageSecondView);
		
		faceViewPager.setAdapter(new FaceExpressionPagerAdapter(this, pageViews));
	}
	
	/**
	 * A sentinel item name, compared with equals, that marks the grid cell acting as backspace
	 * rather than a face.
	 */
	private final String DEL_RES_NAME = "delete_expression";
	private View createGridChildView(List<String> resNameList) {
		// Mutates the caller's list by appending the delete sentinel, so it always ends up as the
		// last cell of the page.
		resNameList.add(DEL_RES_NAME);
		
		final View gridView = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView expandGridView = (ExpandGridView)gridView.findViewById(R.id.gridview);
		final FaceGridAdapter faceGirdAdapter = new FaceGridAdapter(this);
		faceGirdAdapter.getDataList().addAll(resNameList);
		expandGridView.setAdapter(faceGirdAdapter);
		expandGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String faceResName = faceGirdAdapter.getItem(position);
				if (DEL_RES_NAME.equals(faceResName)) {
					int selection = contentEditTxt.getSelectionStart();
					String text = contentEditTxt.getText().toString();
					if (selection > 0) {
						// substring runs to the end of the text, so it equals "]" only when the
						// cursor sits right after a final "]". With "hi[x]" and the cursor at 5,
						// start is 2 and "hi" remains. With the cursor anywhere else, one
						// character is removed. At position 0, nothing is removed.
						String text2 = text.substring(selection - 1);
						if ("]".equals(text2)) {
							// Removes back to the last "[" in the whole text, treating "[...]" as
							// one face token; if no "[" exists, one character is deleted below.
							int start = text.lastIndexOf("[");
							int end = selection;
							if (start >= 0) {
								contentEditTxt.getText().delete(start, end);
								return;
							}
						}
						contentEditTxt.getText().delete(selection - 1, selection);
					}
				} else {
					String key = faceResName;
					int selection = contentEditTxt.getSelectionStart();
					// The face's resource name itself is inserted as text at the cursor.
					contentEditTxt.getText().insert(selection, key);
				}
			}
		});
		
		return gridView;
	}
	
	/**
	 * Both bounds are inclusive: (21, 35) yields ee_21 through ee_35, 15 names.
	 */
	private List<String> getFaceIconRes(int startIndex, int endIndex) {
		List<String> resList = new ArrayList<String>();
		for (int index = startIndex; index <= endIndex; index++) {
			resList.add("ee_" + index);
		}
		return resList;
	}
	
	//---------------------------------------------- 录音 ----------------------------------------------------------------------------------------
	
	private final int CANCEL_VOICE_DISTANCE = 70;
	/**
	 * Seconds. The timer compares against minute 60 / 60 = 1 and second 60 % 60 = 0, so the limit
	 * is the moment the display shows 01:00.
	 */
	private final int MAX_VOICE_LENGTH = 60; // 最大录音长度

	private PowerManager.WakeLock wakeLock;
    private VoiceRecorder voiceRecorder;
    
    private View voiceReLay;
    
    private ImageView voiceKeyBoardImgView;
    private ImageView voiceAnimImgView;
    
    private ImageView voiceAnimImgView1;
    private ImageView voiceAnimImgView2;
    private ImageView voiceAnimImgView3;
    private ImageView voiceAnimImgView4;
    
    private ImageView imArrowImgView;
    private View hiddenView;
    
    TextView voiceTimeTxtView;
    TextView voiceLabelTxtView;
    
    /**
     * Built in initVoiceAnim, which initUI calls before any touch can reach startVoiceRecord.
     */
    private com.nineoldandroids.animation.AnimatorSet voiceAnimatorSet;
    
    /**
     * Non-null only while the count-up runs; onAnimationEnd also reads it to decide whether
     * recording is still active.
     */
    private Timer voiceTimer;
    /**
     * Changed only inside runOnUiThread and reset to zero by endVoiceTimer, so each recording
     * counts from 00:00.
     */
    int voiceMinute;
    int voiceSecond;
    /**
     * Set by MOVE events during a press and reset when a new recording starts.
     */
    boolean isCancelVoiceSend = false; // 是否取消发送录音
    
    private Handler voiceHandler = new Handler() {
    	@Override
        public void handleMessage(Message msg) {
    		// Progress messages from the recorder need no handling here; the time limit is
    		// handled by the voice timer.
    	}
    };
    
    final void startVoiceRecord() {
    	// Clears any cancel left from the previous press before the SD card check can return
    	// early.
    	isCancelVoiceSend = false;
    	
    	if (!MemorySpaceCheckUtil.checkSDCard()) {
    		ToastUtil.showCenterForBusiness(this, "发送语音需要sdcard支持");
    		return;
    	}
    	
    	// Starts the ripple only if it is not already going, so repeated presses do not restart it
    	// mid-cycle.
    	if (!voiceAnimatorSet.isStarted() && !voiceAnimatorSet.isRunning()) {
			voiceAnimatorSet.start();
		}
    	voiceLabelTxtView.setText("手指上滑，取消发送");
    	
    	try {
    		// The lock, the timer and the recorder start in this order; if any of them throws, the
    		// catch undoes the timer, lock and recorder file, and a toast is shown.
    		wakeLock.acquire();
    		startVoiceTimer();
    		voiceRecorder.startRecording(null, userId, getApplicationContext());
    	} catch (Exception e) {
    		e.printStackTrace();
    		endReleaseVoiceRecord();
    		endVoiceTimer();
    		ToastUtil.showCenterForBusiness(this, "录制失败");
    	}
    }
    
    /**
     * Each step checks its own state: wakeLock and voiceRecorder may be null and the lock may not
     * be held. This lets it run from onPause or the catch block at any point.
     */
    private void endReleaseVoiceRecord() {
		endVoiceTimer();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
        if (voiceRecorder != null) {
        	voiceRecorder.discardRecording();
        }
	}
    
    /**
     * Called on finger release and also by the timer when the limit is reached. The timer goes
     * first, so that voiceTimer is null when end() fires onAnimationEnd, and the ripple is not
     * started again.
     */
    final void stopVoiceRecord() {
    	endVoiceTimer();
    	if (voiceAnimatorSet.isRunning() || voiceAnimatorSet.isStarted()) {
			voiceAnimatorSet.end();
		}
    	voiceLabelTxtView.setText("按住说话");

		if (wakeLock.isHeld())
			wakeLock.release();
		
		// The returned length decides the outcome: positive and not cancelled is logged, positive
		// and cancelled is discarded, the -1011 code gets its own toast, and any other value is
		// reported as too short.
		int voiceLength = voiceRecorder.stopRecoding();
		if (voiceLength > 0) {
			if (isCancelVoiceSend) {
				endReleaseVoiceRecord();
				return;
			}
			
			// A kept recording is only logged here, with the recorder's file path, its file name
			// for userId, and the length.
			L.v("发送语音========>  " + voiceRecorder.getVoiceFilePath() + "  " + voiceRecorder.getVoiceFileName(userId) + "   " + voiceLength);
		} else if (voiceLength == -1011) { // 无录音权限
			ToastUtil.showCenterForBusiness(this, "无录音权限");
		} else {
			ToastUtil.showCenterForBusiness(this, "录音时间太短");
		}
    }
    
    private void startVoiceTimer() {
    	// Cancels any earlier timer and zeroes the counters first, so only one count runs at a
    	// time.
    	endVoiceTimer();
    	
    	voiceTimeTxtView.setText("00:00");
    	voiceTimeTxtView.setVisibility(View.VISIBLE);
    	voiceTimer = new Timer();
    	// The first tick comes after 1000 ms and then every 1000 ms, on the Timer's own thread;
    	// runOnUiThread moves each tick to the UI thread, where the views and counters are
    	// touched.
    	voiceTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The limit is checked before incrementing. Tick 60 turns 00:59 into
						// 01:00, and tick 61 finds minute 1 and second 0 and stops, about 61 s
						// after the press.
						if (voiceMinute == MAX_VOICE_LENGTH / 60
								&& voiceSecond == MAX_VOICE_LENGTH % 60) {
							endVoiceTimer();
							
							stopVoiceRecord();
							return;
						}
						voiceSecond += 1;
						if (voiceSecond == 60) {
							voiceMinute += 1;
							voiceSecond = 0;
						}
						voiceTimeTxtView.setText(formatTwoNum(voiceMinute)
								+ ":"
								+ formatTwoNum(voiceSecond));
					}
				});
			}
		}, 1000, 1000);
    }
    
    /**
     * Can be called any number of times: the counters are zeroed, a null timer is skipped and the
     * time label is hidden each time.
     */
    final void endVoiceTimer() {
		voiceMinute = 0;
		voiceSecond = 0;
		if (voiceTimer != null) {
			voiceTimer.cancel();
			voiceTimer = null;
		}
		voiceTimeTxtView.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Left-pads single digits: 5 becomes "05" while 12 stays "12". '0' + code is char-plus-String,
     * so it concatenates rather than adding numbers.
     */
    final String formatTwoNum(int num) {
		String code = Integer.toString(num);
		if (Util.isEmpty(code))
			code = "0";
		return code.length() == 1 ? '0' + code : code;
	}
	
	/**
	 * Four ripple images each scale from 1 to 1.6 and fade from 0.8 to 0. Their start delays of 0,
	 * 200, 400 and 600 ms make the rings follow one another outward.
	 */
	private void initVoiceAnim() {
		com.nineoldandroids.animation.ObjectAnimator anim1X1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView1, "scaleX", 1F, 1.6F);
		anim1X1.setRepeatCount(Integer.MAX_VALUE);
		// Repeat mode 1 is RESTART, so each cycle jumps back to the start values instead of
		// reversing.
		anim1X1.setRepeatMode(1);
		
		com.nineoldandroids.animation.ObjectAnimator anim1Y1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView1, "scaleY", 1F, 1.6F);
		anim1Y1.setRepeatCount(Integer.MAX_VALUE);
		anim1Y1.setRepeatMode(1);
		
		com.nineoldandroids.animation.ObjectAnimator anim1Alpha1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView1, "alpha", 0.8F, 0F);
		anim1Alpha1.setRepeatCount(Integer.MAX_VALUE);
		anim1Alpha1.setRepeatMode(1);
		
		com.nineoldandroids.animation.ObjectAnimator anim1X2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView2, "scaleX", 1F, 1.6F);
		anim1X2.setRepeatCount(Integer.MAX_VALUE);
		anim1X2.setRepeatMode(1);
		anim1X2.setStartDelay(200);
		
		com.nineoldandroids.animation.ObjectAnimator anim1Y2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView2, "scaleY", 1F, 1.6F);
		anim1Y2.setRepeatCount(Integer.MAX_VALUE);
		anim1Y2.setRepeatMode(1);
		anim1Y2.setStartDelay(200);
		
		com.nineoldandroids.animation.ObjectAnimator anim1Alpha2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView2, "alpha", 0.8F, 0F);
		anim1Alpha2.setRepeatCount(Integer.MAX_VALUE);
		anim1Alpha2.setRepeatMode(1);
		anim1Alpha2.setStartDelay(200);
		
		com.nineoldandroids.animation.ObjectAnimator anim1X3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView3, "scaleX", 1F, 1.6F);
		anim1X3.setRepeatCount(Integer.MAX_VALUE);
		anim1X3.setRepeatMode(1);
		anim1X3.setStartDelay(400);
		
		com.nineoldandroids.animation.ObjectAnimator anim1Y3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView3, "scaleY", 1F, 1.6F);
		anim1Y3.setRepeatCount(Integer.MAX_VALUE);
		anim1Y3.setRepeatMode(1);
		anim1Y3.setStartDelay(400);
		
		com.nineoldandroids.animation.ObjectAnimator anim1Alpha3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView3, "alpha", 0.8F, 0F);
		anim1Alpha3.setRepeatCount(Integer.MAX_VALUE);
		anim1Alpha3.setRepeatMode(1);
		anim1Alpha3.setStartDelay(400);
		
		com.nineoldandroids.animation.ObjectAnimator anim1X4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView4, "scaleX", 1F, 1.6F);
		anim1X4.setRepeatCount(Integer.MAX_VALUE);
		anim1X4.setRepeatMode(1);
		anim1X4.setStartDelay(600);
		
		com.nineoldandroids.animation.ObjectAnimator anim1Y4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView4, "scaleY", 1F, 1.6F);
		anim1Y4.setRepeatCount(Integer.MAX_VALUE);
		anim1Y4.setRepeatMode(1);
		anim1Y4.setStartDelay(600);
		
		com.nineoldandroids.animation.ObjectAnimator anim1Alpha4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(voiceAnimImgView4, "alpha", 0.8F, 0F);
		anim1Alpha4.setRepeatCount(Integer.MAX_VALUE);
		anim1Alpha4.setRepeatMode(1);
		anim1Alpha4.setStartDelay(600);
		
		voiceAnimatorSet = new com.nineoldandroids.animation.AnimatorSet();
		voiceAnimatorSet.playTogether(anim1X1, anim1Y1, anim1Alpha1, anim1X2, anim1Y2, anim1Alpha2, anim1X3, anim1Y3, anim1Alpha3, anim1X4, anim1Y4, anim1Alpha4);
		voiceAnimatorSet.setInterpolator(new OvershootInterpolator());
		// The set's duration overrides each child's, giving every ring a 1200 ms cycle. The
		// overshoot interpolator lets the scale swing slightly past 1.6 before it settles.
		voiceAnimatorSet.setDuration(1200L);
		voiceAnimatorSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
			}
			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
				// Restarts the set after it ends only while the voice panel is visible and the
				// record timer runs, so the ripple stops once recording stops or the panel is hidden.
				if (voiceReLay.getVisibility() == View.VISIBLE && voiceTimer != null) {
					voiceAnimatorSet.start();
				}
			}
			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
			}
			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
			}
		});
	}
	
	/**
	 * Returns the bottom area to plain text mode with the soft keyboard hidden. The face, more and
	 * voice panels, their keyboard icons, the overlay and the arrow are all hidden.
	 */
	private void hiddenBottomAllView() {
		contentEditTxt.setVisibility(View.VISIBLE);
		contentEditTxt.requestFocus();
		InputMethodUtil.hiddenSoftInput(this);
		
		faceKeyBoardImgView.setVisibility(View.GONE);
		faceViewPager.setVisibility(View.GONE);
		moreLinLay.setVisibility(View.GONE);
		voiceReLay.setVisibility(View.GONE);
		voiceKeyBoardImgView.setVisibility(View.GONE);
		
		hiddenView.setVisibility(View.GONE);
		imArrowImgView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		// The superclass handler runs first; after it, only the ids wired in findView are routed
		// here. Both keyboard icons lead to the same method.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.face_img_view:
			showSelectFaceClick();
			break;
		case R.id.more_img_view:
			showMoreClick();
			break;
		case R.id.face_keyboard_img_view:
		case R.id.voice_keyboard_img_view:
			showKeyBoardClick();
			break;
		case R.id.im_progress_lin_lay:
			showVoiceClick();
			break;
		case R.id.hidden_view:
			hiddenVoiceClick();
			break;
		case R.id.send_btn:
			sendMsgClick();
			break;
		default:
			break;
		}
	}
	
	public void showSelectFaceClick() {
		// Shows the face grid with the soft keyboard hidden, plus the keyboard icon that switches
		// back. The more and voice panels are hidden.
		contentEditTxt.setVisibility(View.VISIBLE);
		contentEditTxt.requestFocus();
		InputMethodUtil.hiddenSoftInput(this);
		
		faceKeyBoardImgView.setVisibility(View.VISIBLE);
		faceViewPager.setVisibility(View.VISIBLE);
		
		moreLinLay.setVisibility(View.GONE);
		
		voiceKeyBoardImgView.setVisibility(View.GONE);
		voiceReLay.setVisibility(View.GONE);
		hiddenView.setVisibility(View.GONE);
		imArrowImgView.setVisibility(View.INVISIBLE);
	}
	
	public void showMoreClick() {
		// Acts as a toggle: a second tap while the panel is visible collapses everything through
		// hiddenBottomAllView.
		if (moreLinLay.getVisibility() == View.VISIBLE) {
			hiddenBottomAllView();
		} else {
			contentEditTxt.setVisibility(View.VISIBLE);
			contentEditTxt.requestFocus();
			InputMethodUtil.hiddenSoftInput(this);
			
			moreLinLay.setVisibility(View.VISIBLE);
			
			faceKeyBoardImgView.setVisibility(View.GONE);
			faceViewPager.setVisibility(View.GONE);
			voiceReLay.setVisibility(View.GONE);
			voiceKeyBoardImgView.setVisibility(View.GONE);
			
			hiddenView.setVisibility(View.GONE);
			imArrowImgView.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showKeyBoardClick() {
		contentEditTxt.setVisibility(View.VISIBLE);
		contentEditTxt.requestFocus();
		// The only panel switch that opens the soft keyboard; every panel is hidden so the
		// keyboard has the bottom area.
		InputMethodUtil.showSoftInput(this);
		
		faceKeyBoardImgView.setVisibility(View.GONE);
		faceViewPager.setVisibility(View.GONE);
		moreLinLay.setVisibility(View.GONE);
		
		voiceKeyBoardImgView.setVisibility(View.GONE);
		voiceReLay.setVisibility(View.GONE);
		hiddenView.setVisibility(View.GONE);
		imArrowImgView.setVisibility(View.INVISIBLE);
	}
	
	public void showVoiceClick() {
		contentEditTxt.requestFocus();
		InputMethodUtil.hiddenSoftInput(this);
		
		faceKeyBoardImgView.setVisibility(View.GONE);
		faceViewPager.setVisibility(View.GONE);
		moreLinLay.setVisibility(View.GONE);
		
		// Voice mode hides the text box entirely. The overlay and the down arrow are shown so that
		// hiddenVoiceClick can collapse and reopen the panel.
		contentEditTxt.setVisibility(View.GONE);
		hiddenView.setVisibility(View.VISIBLE);
		imArrowImgView.setImageResource(R.drawable.chat_panel_arrow_down);
		imArrowImgView.setVisibility(View.VISIBLE);
		
		voiceKeyBoardImgView.setVisibility(View.VISIBLE);
		voiceReLay.setVisibility(View.VISIBLE);
	}
	
	public void hiddenVoiceClick() {
		// Toggles only the voice panel and flips the arrow image; the text box stays hidden until
		// another mode is chosen.
		if (voiceReLay.getVisibility() == View.GONE) {
			imArrowImgView.setImageResource(R.drawable.chat_panel_arrow_down);
			voiceReLay.setVisibility(View.VISIBLE);
		} else {
			imArrowImgView.setImageResource(R.drawable.chat_panel_arrow_up);
			voiceReLay.setVisibility(View.GONE);
		}
	}
	
	public void sendMsgClick() {
		// Passes whatever is in the box, including an empty string.
		sendText(contentEditTxt.getText().toString());
	}
	
	public void sendText(String content) {
		// The message only goes into the adapter's list and the list is redrawn. The timestamp is
		// the current epoch time in milliseconds, as a string.
		EaseMessageObject emo = new EaseMessageObject();
		emo.setWid(GlobalHolder.getHolder().getUser().wid);
		emo.setType("11");
		emo.setIo_type("2");
		emo.setStatus("5");
		emo.setUser_id(userId);
		emo.setTimestamp(String.valueOf(System.currentTimeMillis()));
		emo.setTxt(content);
		
		chatListAdapter.getDataList().add(emo);
		chatListAdapter.notifyDataSetChanged();
	}
}
