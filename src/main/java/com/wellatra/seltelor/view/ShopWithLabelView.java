/*
 * Shows a shop-type label as a text chip whose background depends on a numeric shop-type code.
 * init inflates the layout, keeps its TextView, and hides the whole view. setShopLabel then shows
 * or hides it. getMeasureText reports how wide the label text draws, or 0 when nothing is shown.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.utils.Util;

public class ShopWithLabelView extends RelativeLayout{
	private Context context = null;
	private TextView tv_label_name = null;

	public ShopWithLabelView(Context context) {
		this(context, null);
	}

	public ShopWithLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShopWithLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ShopWithLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public void init(Context mContext){
		this.context = mContext;
		View v = inflate(context, R.layout.shop_with_label_view_layout, null);
		addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv_label_name = (TextView)v.findViewById(R.id.tv_label_name);
		// Hidden until setShopLabel gets both a type and a name.
		setVisibility(GONE);
	}

	public void setShopLabel(Shop shop){
	}

	public void setShopLabel(String shopType,String shopTypeName){
		// An empty type or name hides both the text and this view, so the space is not kept.
		if(Util.isEmpty(shopType) || getShopTypeBg(shopType) <= 0 || Util.isEmpty(shopTypeName)){
			tv_label_name.setVisibility(GONE);
			setVisibility(GONE);
		}else {
			setVisibility(VISIBLE);
			tv_label_name.setVisibility(VISIBLE);
			tv_label_name.setText(shopTypeName);
			tv_label_name.setBackgroundResource(getShopTypeBg(shopType));
		}
	}

	private int getShopTypeBg(String shopType){
		// -1 marks a type that is missing or not an integer. Both cases fall through to the second
		// background.
		int shopTypeNO = -1;
		if(!Util.isEmpty(shopType)){
			try {
				shopTypeNO = Integer.parseInt(shopType);
			}catch (Exception e){
			}
		}
		// Example: "2" gives v2_bg, while "7" or "abc" gives icon_global_buy_v2_bg.
		if(shopTypeNO >=1 && shopTypeNO <= 3){
			return R.drawable.v2_bg;
		}else {
			return R.drawable.icon_global_buy_v2_bg;
		}
	}

	public float getMeasureText(){
		if(Util.isEmpty(tv_label_name.getText()) || getVisibility() == GONE){
			return 0;
		}
		// The result is the text's drawn width in pixels from the label's own paint. It does not
		// include the label's padding or background.
		return tv_label_name.getPaint().measureText(tv_label_name.getText().toString());
	}
}
