/*
 * Edit text that draws its left compound icon and its text as one block, centred horizontally
 * while centring is on. When the text is empty, the hint is measured and centred instead.
 * SearchView turns centring off while the field has focus.
 */
package com.wellatra.seltelor.view.searchView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SearchEditText extends AppCompatEditText {

	private boolean bHorizontalCenter = true;
	
	public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchEditText(Context context) {
		super(context);
	}

	public void setHorizontalCenter(boolean bHorizontalCenter) {
		this.bHorizontalCenter = bHorizontalCenter;
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
		
		Drawable[] drawables = getCompoundDrawables();
		// Centring needs a left drawable. Without one, or with centring off, the content is drawn
		// at its normal position.
		if(drawables != null && drawables[0] != null && bHorizontalCenter){
			String strDraw = getText().toString();
			if(strDraw == null || strDraw.isEmpty()){
				if(getHint() != null)
					strDraw = getHint().toString();
				else
					strDraw = "";
			}
			
			// 计算居中偏移
	        float textWidth = getPaint().measureText(strDraw);
	        int drawablePadding = getCompoundDrawablePadding();
	        float bodyWidth =  textWidth + drawables[0].getIntrinsicWidth() + drawablePadding;
	        // Shifts the canvas by half the free space. For example, a 300 px view with 100 px of
	        // text, a 40 px icon and 10 px padding gives a 150 px body and a 75 px shift.
	        canvas.translate((getWidth() - bodyWidth) / 2, 0);
		}
        
        // 正常绘制
        super.onDraw(canvas);
    }
}
