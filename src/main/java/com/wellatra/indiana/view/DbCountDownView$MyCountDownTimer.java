/*
 * Timer behind a DbCountDownView. Each tick reformats the remaining time into the view; on finish
 * it shows the end text, hides the countdown layout and notifies the view's listener if one is
 * set.
 */
package com.wellatra.indiana.view;

import android.view.View;

import com.wellatra.indiana.module.adapter.viewholder.ICountDownTimer;

public class DbCountDownView$MyCountDownTimer extends ICountDownTimer
{
	final DbCountDownView owner;

	public DbCountDownView$MyCountDownTimer(DbCountDownView owner, long interval)
	{
		super(interval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		owner.formatTime(millisUntilFinished);
	}

	@Override
	public void onFinish()
	{
		owner.tvFinish.setVisibility(View.VISIBLE);
		owner.tvFinish.setText(owner.endStr);
		owner.countDownView.setVisibility(View.INVISIBLE);
		if(owner.onTimerListener!=null){
			owner.onTimerListener.onTimerFinish();
		}
	}
}
