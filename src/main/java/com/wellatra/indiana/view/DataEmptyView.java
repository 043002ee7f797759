/*
 * Placeholder for a screen with no data: an inflated layout with a message text, an icon above
 * that text and a button inside its own container. After construction, callers set the icon and
 * text, the button label, the click handler and the container's visibility; none of these have
 * values set here.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

public class DataEmptyView extends RelativeLayout{
	private TextView emptyTxtView;
	private Button emptyBtn;
	private LinearLayout emptyBtnLinLay;

	public DataEmptyView(Context context) {
		super(context);
		init();
	}

	public DataEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DataEmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

		// Attaches the layout to this view, so the findViewById calls below find its children.
		inflate(getContext(), R.layout.data_empty_view, this);
		emptyTxtView = (TextView) findViewById(R.id.emptyTxtView);

		emptyBtn = (Button) findViewById(R.id.emptyBtn);
		emptyBtnLinLay = (LinearLayout) findViewById(R.id.emptyBtnLinLay);
	}

	public void setIconAndTxt(int drawableId, String value){
		Drawable emptyDrawable = null;
		// A bad id is caught and logged, and the text is then shown with no icon.
		try {
			emptyDrawable = getResources().getDrawable(drawableId);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		// The icon is placed above the text at its natural size.
		emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
		emptyTxtView.setText(value);
	}

	public void setEmptyBtnTxt(String text){
		emptyBtn.setText(text);
	}
	
	/**
	 * Visibility applies to the container, not the button itself; pass a View constant such as
	 * VISIBLE or GONE.
	 */
	public void setEmptyBtnVisible(int visibility){
		emptyBtnLinLay.setVisibility(visibility);
	}
	
	public void setEmptyBtnClick(OnClickListener l){
		emptyBtn.setOnClickListener(l);
	}


}
