/*
 * A centered dialog that cannot be cancelled: it plays the red-cycle frame animation, then closes
 * itself and finishes its host Activity. When the window gains focus, it starts the ImageView's
 * AnimationDrawable after 500 ms and schedules the close after the play time, 1500 ms by default
 * or as set with setPlayTime. The context must be an Activity, because closing casts it to one.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wellatra.seltelor.R;

public class RedCycleConfirmDialog extends Dialog
{

    private int mDefaultDelay = 1500;
    
    private Context mContext = null;
    
    /** 内容画面 */
    ImageView iv_red_cycle = null;
    
    public RedCycleConfirmDialog(Context context){
        this(context, R.style.Wait_Dialog);
    }
    
    public RedCycleConfirmDialog(Context context, int theme) {
    	super(context, theme);
    	setCanceledOnTouchOutside(false);
    	setCancelable(false);
    	mContext = context;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.red_cycle_dialog);
        
        initView();
        
        initWindow();
        
    }
    
	/**
	 * 红包转弯动画播放多少毫秒（默认1.5秒）
	 * @param millis 毫秒
	 */
	public Dialog setPlayTime(int millis){
		
		// Zero or negative values are ignored, and the current play time stays.
		if(millis > 0){
			mDefaultDelay = millis;
		}
		
		return this;
	}
	
    /**
     * 设置布局参数
     */
    private void initWindow(){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
    
    private void initView(){
    	
    	iv_red_cycle = (ImageView)findViewById(R.id.red_cycle);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);
    	
    	// Both timers count from the moment of focus, so with the default 1500 ms the animation
    	// runs about 1000 ms before the dialog closes. Each new focus gain schedules both again.
    	if(hasFocus){
    		iv_red_cycle.postDelayed(new Runnable(){

    			@Override
    			public void run()
    			{
    				((AnimationDrawable)iv_red_cycle.getDrawable()).start();
    				
    			}
    			
    		}, 500L);
    		
    		
    		iv_red_cycle.postDelayed(new Runnable(){

				@Override
				public void run()
				{
					dismissDialog();
					
				}
    			
    		}, mDefaultDelay);
    	}
    }
    
    private void dismissDialog(){
    	// Dismisses first, then finishes the Activity passed in, which ends the host screen as
    	// well.
    	dismiss();
    	
    	((Activity)mContext).finish();
    }
}
