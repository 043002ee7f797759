/*
 * Shows a shop-moving task's progress by polling the server, and switches to a completion view
 * when the task ends. initUI sends the first schedule request, and refreshUI handles each reply. A
 * reply with progress queues the next poll on the handler a minute later; a failed reply queues it
 * three minutes later. The handler polls only while the screen is in front: onStop removes queued
 * polls and sets pollPending, and onResume sends one at once. On completion the progress area
 * hides and the slide-in animation plays, and the buttons lead to a new move or to goods
 * management, based on flags read from UserSimpleDB.
 */
package com.wellatra.seltelor.shopmamager.house;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseMoveHouseScheduleObject;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.view.git.GifView;
import com.wellatra.seltelor.view.git.GifView.GifImageType;

@SuppressWarnings("deprecation")
public class StartGoodsNeedMoveActivity extends BaseActivity {

	private String taobao_shop_id;
	/**
	 * Stored "move_all_id" flag. Only the exact string "true" counts, and it picks both the
	 * completion text and where anotherBtn leads.
	 */
	private String isMoveAll;

	TextView moveNumTxtView;
	TextView moveLogoTxtView;
	TextView moveTimeTxtView;
	TextView titleTxtView;
	TextView moveTopTxtView;

	GifView moveLogoGifView;

	ProgressBar moveProgressBar;
	ImageView moveTopImageView;

	RelativeLayout layout_center;

	Button rightBtn;
	Button closeBtn;
	Button shelvesBtn;
	Button anotherBtn;

	/**
	 * Stored "shelves_id" flag. "true" selects the shelves variant of goods management and becomes
	 * "1" for goods selection.
	 */
	String shelves;

	/**
	 * Set between onResume and onStop; the handler sends a poll only while it is true.
	 */
	boolean isCurrentAvtivity = false;

	/** True when a poll was dropped or skipped while the screen was hidden. */
	private boolean pollPending = false;

	/**
	 * Filled in initCompletedAnim. startAnim starts it only when it is neither started nor
	 * running.
	 */
	private com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();

	@Override
	public int getLayoutResID() {
		return R.layout.start_move_goods_view;
	}
	

	/** 立即开始搬家任务 */
	private final int START_MOVE_HOUSE_TASK_ID = 1002;

	/** 立即开始搬到货架商品的任务 */
	private final int START_MOVE_HOUSE_SHELVES_ID = 1003;

	/**
	 * Starts the screen with no extras, because the move state is read from UserSimpleDB instead.
	 */
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context,
				StartGoodsNeedMoveActivity.class));
	}

	@Override
	public void initUI() {

		layout_center = (RelativeLayout) findViewById(R.id.layout_center);

		moveProgressBar = (ProgressBar) findViewById(R.id.move_load_progress);
		rightBtn = (Button) findViewById(R.id.rightbtn);
		closeBtn = (Button) findViewById(R.id.base_back_btn);
		titleTxtView = (TextView) findViewById(R.id.base_title_txt);

		moveNumTxtView = (TextView) findViewById(R.id.move_num_txt);
		moveLogoTxtView = (TextView) findViewById(R.id.move_house_logo_txt);
		moveTimeTxtView = (TextView) findViewById(R.id.move_house_total_time_txt);

		moveLogoGifView = (GifView) findViewById(R.id.move_house_logo_imgage);

		shelvesBtn = (Button) findViewById(R.id.btn_addtoshelves);
		anotherBtn = (Button) findViewById(R.id.anotherBtn);

		moveTopTxtView = (TextView) findViewById(R.id.move_completed_top_txt);

		moveTopImageView = (ImageView) findViewById(R.id.move_completed_top_imgage);

		findViewById(R.id.btn_addtoshelves).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shelvesBtn();
					}
				});
		findViewById(R.id.anotherBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				anotherBtn();
			}
		});
		findViewById(R.id.rightbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMainClick();
			}
		});

		titleTxtView.setText("一键搬家");

		initCompletedAnim();

		moveLogoGifView.setScaleType(ScaleType.CENTER);
		moveLogoGifView.setGifImageType(GifImageType.SYNC_DECODER);
		moveLogoGifView.setGifImage(R.drawable.progress_animation);

		// rightBtn appears only once the move completes. Nothing in this class makes shelvesBtn
		// visible again.
		rightBtn.setVisibility(View.GONE);

		shelvesBtn.setVisibility(View.GONE);

		doHttpAction();

		isMoveAll = UserSimpleDB.getUserString(this, "move_all_id");

		taobao_shop_id = UserSimpleDB.getUserString(this, "taobao_id");

		shelves = UserSimpleDB.getUserString(this, "shelves_id");

	}

	/**
	 * Every poll passes through here, whether it comes from initUI, the handler or onResume. The
	 * reply returns to refreshUI under START_MOVE_HOUSE_TASK_ID.
	 */
	final void doHttpAction() {
		GoodsRestUsage.getMoveHouseTaskSchedule(this, START_MOVE_HOUSE_TASK_ID,
				getIdentification());
	}

	@Override
	public void refreshUI(int taskid, MSG msg) {
		super.refreshUI(taskid, msg);
		if (taskid == START_MOVE_HOUSE_TASK_ID) {
			if (msg.getIsSuccess()) {
				ResponseMoveHouseScheduleObject responseMoveHouseScheduleObject = (ResponseMoveHouseScheduleObject) msg
						.getObj();
				// The schedule text is scaled by 100 and truncated: "0.37" gives 37, "1.0" gives
				// 100 and "0.004" gives 0. A non-numeric text makes Float.valueOf throw.
				int schedule = (int) (Float
						.valueOf(responseMoveHouseScheduleObject.getSchedule()) * 100);
				// On completion no further poll is queued, and the stored "move_house_id" becomes
				// "false".
				if (schedule >= 100) {
					UserSimpleDB.saveUserString(this, "move_house_id", "false");
					layout_center.setVisibility(View.GONE);
					// Only with the move-all flag does the text also give the goods count from
					// getTasknumber.
					if ("true".equals(isMoveAll)) {
						moveTopTxtView
								.setText(
										Html.fromHtml("<big><font color='#000000'>搬家成功!</font></big>")
												+ "\r\n"
												+ Html.fromHtml("<font color='#101010'>共"
														+ responseMoveHouseScheduleObject
																.getTasknumber()
														+ "件商品</font>"));
						anotherBtn.setText("再搬一家");
					} else {
						moveTopTxtView.setText(Html
								.fromHtml("<big><font color='#000000'>搬家成功!</font></big>"));
						anotherBtn.setText("继续搬家");
					}

					rightBtn.setVisibility(View.VISIBLE);
					startAnim();
				} else if (schedule < 100 && schedule > 0) {
					moveProgressBar.setProgress(schedule);
					moveNumTxtView.setText("" + schedule);
					moveLogoTxtView.setText("正在全力搬家中...");
					moveTimeTxtView.setText("预计搬家"
							+ responseMoveHouseScheduleObject.getTime()
							+ "内完成，搬家成功后会消息通知您，无需在此等待哦~");
					if (handler != null) {
						handler.sendEmptyMessageDelayed(START_TASK, 60000);
					}
				} else {
					moveProgressBar.setProgress(1);
					moveNumTxtView.setText("1");
					moveLogoTxtView.setText("正在全力搬家中...");
					moveTimeTxtView.setText("预计搬家"
							+ responseMoveHouseScheduleObject.getTime()
							+ "内完成，搬家成功后会消息通知您，无需在此等待哦~");
					if (handler != null) {
						handler.sendEmptyMessageDelayed(START_TASK, 60000);
					}
				}
			}
			else {
				L.wd("------t:"+System.currentTimeMillis()+"  s:"+UserSimpleDB.getUserLong(this, "time_out")+" dec value:"+(System.currentTimeMillis() - UserSimpleDB.getUserLong(this, "time_out")));
					// "time_out" holds when failures began. The first failure stores the current
					// time and retries after 180000 ms. Later failures retry every three minutes
					// until more than 60000*60*6 = 21,600,000 ms (six hours) have passed, and then
					// a dialog ends the screen without queuing a poll.
					if (UserSimpleDB.getUserLong(this, "time_out") == 0) {
						UserSimpleDB.saveUserString(this, "time_out", ""+System.currentTimeMillis());
						if (handler != null) {
							handler.sendEmptyMessageDelayed(START_TASK, 60000 * 3);
						}
					}else {
						if (System.currentTimeMillis() - UserSimpleDB.getUserLong(this, "time_out") > 60000*60*6) { 
							D.show(this, "", "萌主，搬家人数太多，服务器君太忙啦，请稍后再试哦~", new D.DClickListener() {								
								@Override
								public void onPositiveButtonClick(View v) {
									finish();
								}
							});
						}
						else {
							if (handler != null) {
								handler.sendEmptyMessageDelayed(START_TASK, 60000 * 3);
							}
						}
					}
				
			}

		} else if (taskid == START_MOVE_HOUSE_SHELVES_ID) {
			// Reply to the request sent by shelvesBtn. Success shows a fixed toast; failure shows
			// the server's message.
			if (msg.getIsSuccess()) {
				ToastUtil.showCenterForBusiness(this, "商品已上架");
			}else{
				ToastUtil.showCenterForServer(this, msg);
			}

		}
		// Runs for every reply, so the dialog opened by shelvesBtn closes whichever way that
		// request ends.
		dismissProgressDialog();
	}
	
	/**
	 * Keeps a repeated completion reply from restarting the animation while it plays.
	 */
	private void startAnim() {
		if (!animatorSet.isStarted()&&!animatorSet.isRunning()) {
			animatorSet.start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isCurrentAvtivity = true;
		// Resends a poll held back in onStop or by the handler immediately, instead of waiting out
		// its remaining delay.
		if (pollPending) {
			pollPending = false;
			handler.sendEmptyMessage(START_TASK);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the animation and drops pending polls, so no request runs while the screen is
		// hidden; onResume restarts polling if one was pending.
		if (animatorSet.isRunning()|| animatorSet.isStarted()) {
			// end() jumps each animation to its final position.
			animatorSet.end();
		}
		isCurrentAvtivity = false;
		// Records whether a poll was queued before the removal below, so onResume can resend it.
		if (handler.hasMessages(START_TASK)) {
			pollPending = true;
		}
		handler.removeMessages(START_TASK);
	}

	/**
	 * 上架到货架
	 */
	@Deprecated
	public void shelvesBtn() {
		// The reply arrives in refreshUI under START_MOVE_HOUSE_SHELVES_ID.
		showProgressDialog();
		GoodsRestUsage.getMoveHouseGoodsShelves(this,
				START_MOVE_HOUSE_SHELVES_ID, getIdentification());
	}

	/**
	 * 继搬一家或者重新搬家
	 */
	public void anotherBtn() {
		// With the move-all flag this opens MoveHouseActivity. Otherwise it opens goods selection
		// for the stored shop, and the screen finishes in both cases.
		if ("true".equals(isMoveAll)) {
			MoveHouseActivity.startActivity(StartGoodsNeedMoveActivity.this);
		}

		else {
			// For example, shelves "true" gives "1", while null or "false" gives "0".
			String isShelve = "true".equals(shelves) ? "1" : "0";
			SelectGoodsNeedMoveActivity_3_0.startActivity(
					StartGoodsNeedMoveActivity.this, "选择商品",
					taobao_shop_id, isShelve,true);
			
		}
		finish();
	}

	/**
	 * 返回到商品管理
	 */
	public void toMainClick() {
		// Opens goods management with or without shelves, following the stored flag, then
		// finishes.
		if ("true".equals(shelves)) {
			GoodsManagerActivity.startActivity(StartGoodsNeedMoveActivity.this);
		} else {
			GoodsManagerActivity.startActivityNoShelves(StartGoodsNeedMoveActivity.this);
		}

		finish();
	}

	/**
	 * Handler message code for the poll timer; it is kept apart from the request task ids.
	 */
	private static final int START_TASK = 200;

	// 定时重新查询搬家进度
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_TASK:
				// Pending messages are removed in onStop, and this check also holds back polls
				// that arrive while the screen is not in front; onResume sends them again.
				if (isCurrentAvtivity && handler != null) {
					doHttpAction();
				} else if (!isCurrentAvtivity) {
					pollPending = true;
				}
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * The back key and the title back button both only finish, without opening goods management.
	 */
	final void back() {
		finish();
	}

	@Override
	public void backClick(View view) {
		back();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's down event is consumed. Every other event, including that key's up
		// event, goes to the default dispatch.
		boolean isReturn = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			back();
			isReturn = true;
		} else {
			isReturn = super.dispatchKeyEvent(event);
		}
		return isReturn;
	}
	
	/**
	 * The text and both buttons slide up from one display height below their places in 1000, 1200
	 * and 1200 ms. The top image drops from 500 px above in 2000 ms. All four run together at a
	 * linear pace; on a 1920 px high display the text starts 1920 px down.
	 */
	private void initCompletedAnim(){
		getWindowManager().getDefaultDisplay().getWidth(); 

		int heightPicture = getWindowManager().getDefaultDisplay().getHeight(); 
		
		 ObjectAnimator topTxtAnim = ObjectAnimator.ofFloat(
				 moveTopTxtView, "translationY", heightPicture, 0);
		 
		 topTxtAnim.setDuration(1000);

		 ObjectAnimator backBtnAnim = ObjectAnimator.ofFloat(
				 shelvesBtn, "translationY", heightPicture, 0);

		 backBtnAnim.setStartDelay(0);
		 
		 backBtnAnim.setDuration(1200);

		 ObjectAnimator anotherBntAnim = ObjectAnimator.ofFloat(
				 anotherBtn, "translationY", heightPicture, 0);

		 anotherBntAnim.setStartDelay(0);
		 
		 anotherBntAnim.setDuration(1200);
		 
		 ObjectAnimator imageAnim = ObjectAnimator.ofFloat(
				 moveTopImageView, "translationY", -500, 0);

		 imageAnim.setStartDelay(0);
		 
		 imageAnim.setDuration(2000);

		animatorSet.playTogether( topTxtAnim, backBtnAnim,anotherBntAnim,imageAnim);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.addListener(new MoveCompletedAnimatorListener(this));
	}

}
