/*
 * Shows a shop name on a background chosen from a numeric shop type, and hides the whole view when
 * there is nothing to show. init inflates the label layout and starts hidden. setShopLabel(String,
 * String) picks the background through getShopTypeBg and switches the label and the container on
 * or off together. getMeasureText reports the label's text width.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class ShopWithLabelView extends RelativeLayout {

	private Context context = null;
	private TextView tv_label_name = null;
	
	public ShopWithLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ShopWithLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public ShopWithLabelView(Context context) {
		this(context, null);
	}

	public ShopWithLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void init(Context context){
		this.context = context;
		View view = inflate(context, R.layout.confim_layout_indiana,null);
		addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv_label_name = (TextView)view.findViewById(R.id.tv_label_name);
		// Starts GONE so the view takes no space until setShopLabel finds both a type and a name.
		setVisibility(GONE);
	}

	public void setShopLabel(Shop shop){
	}
	public void setShopLabel(String shopType, String shopName){
		if(!Util.isEmpty(shopType)){
			int typeBg = getShopTypeBg(shopType);
			// The inner label and the container are toggled together, so if either check fails
			// everything is hidden.
			if(typeBg>0&&!Util.isEmpty(shopName)){
				setVisibility(VISIBLE);
				tv_label_name.setVisibility(VISIBLE);
				tv_label_name.setText(shopName);
				tv_label_name.setBackgroundResource(typeBg);
			}else {
			    tv_label_name.setVisibility(GONE);
				setVisibility(GONE);
			}
		}else{
		    tv_label_name.setVisibility(GONE);
			setVisibility(GONE);
		}
	}


	private int getShopTypeBg(String shopType){
		// An unparsable type leaves t at -1, so any value outside 1 to 3, e.g. "7" or "abc", gets
		// the second background.
		int t = -1;
		if(!Util.isEmpty(shopType)){
			try {
				t = Integer.parseInt(shopType);
			} catch (Exception e) {}
		}
		if(t>=1&&t<=3){
		    //进口
		    return R.drawable.v2_bg;
		}else{
		    //全球购
		    return R.drawable.icon_global_buy_v2_bg;
		}
	}
	public float getMeasureText(){
		// Measures with the label's own paint, in pixels; gives 0 when the text is empty or this
		// view is GONE.
		if(!Util.isEmpty(tv_label_name.getText())&&getVisibility()!= GONE){
			return tv_label_name.getPaint().measureText(tv_label_name.getText().toString());
		}
		return 0;
	}
}
