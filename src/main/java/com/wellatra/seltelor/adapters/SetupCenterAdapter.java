/*
 * Renders each SetupCenterOrder as a card with an optional HTML tax notice, rows of up to five
 * goods thumbnails, a goods count with a price total, and a setup button. The thumbnails gather
 * goods from all of the order's sub-orders. getView flattens the sub-orders' details into one
 * goods list, sums their balances, and passes both to the set* helpers. Thumbnails and the button
 * carry tags that encode the card position, and get click objects built with this adapter. A
 * SetupClickListener can be registered through setSetupClickListener.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.CartShopGoods;
import com.wellatra.seltelor.entities.CartShopOrder;
import com.wellatra.seltelor.entities.SetupCenterOrder;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.GoodsWithLabelView;

import java.util.ArrayList;

@Deprecated
public class SetupCenterAdapter extends BaseAdapter<SetupCenterOrder>{
    /**
     * Multiplier that packs the card position and the thumbnail index into one view tag.
     */
    private final int OFFSET = 1000;
    private final int PIC_BY_ROW_MAX_NUMBER = 5;
	public interface SetupClickListener{
		public abstract void click(int position);
	}
	private int pic_width = 0;
	
	SetupClickListener listener = null;
	
    public SetupCenterAdapter(Context context) {
        super(context);
        calcPicWidthHeight();
    }
    
    public void setSetupClickListener(SetupClickListener listener){
    	this.listener = listener;
    }
    
    private void calcPicWidthHeight(){
    	// Width of one square thumbnail: screen width minus 15dp padding on each side and four 6dp
    	// gaps, split five ways. At 1080 px and density 3: (1080 - 90 - 72) / 5 = 183 px.
    	pic_width = context.getResources().getDisplayMetrics().widthPixels;
    	pic_width -= Util.dpToPx(context.getResources(), 15) *2;
    	pic_width -= Util.dpToPx(context.getResources(), 6) *4;
    	pic_width /= 5;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_setup_center_list_item, null);
            viewHolder = new ViewHolder();
            
            viewHolder.tv_tips = (TextView)convertView.findViewById(R.id.tv_tips);
            viewHolder.layout_pic_list = (LinearLayout)convertView.findViewById(R.id.layout_pic_list);
            viewHolder.tv_goods_number = (TextView)convertView.findViewById(R.id.tv_goods_number);
            viewHolder.tv_total_price_info = (TextView)convertView.findViewById(R.id.tv_total_price_info);
            viewHolder.tv_setup = (TextView)convertView.findViewById(R.id.tv_setup);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SetupCenterOrder order = getItem(position);
        float totalPrice = getTotalPrice(order);
        ArrayList<CartShopGoods> goods = getTotalOrders(order);
        
        setTaxTips(order, viewHolder);
        setPictures(viewHolder, goods, position);
        setSummaryInfo(viewHolder, goods.size(), totalPrice);
        setSetup(viewHolder, position);
        
        return convertView;
    }
    
    private void setTaxTips(SetupCenterOrder order, ViewHolder viewHolder){
    	if(!Util.isEmpty(order.getTax_message())){
    		viewHolder.tv_tips.setVisibility(View.VISIBLE);
    		viewHolder.tv_tips.setText(Html.fromHtml(order.getTax_message()));
    	}else{
    		viewHolder.tv_tips.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Joins every sub-order's details in order. Sub-orders with null or empty details add nothing,
     * so an order without sub-orders yields an empty list.
     */
    private ArrayList<CartShopGoods> getTotalOrders(SetupCenterOrder order){
    	ArrayList<CartShopGoods> goods = new ArrayList<CartShopGoods>();
    	if(order.getOrder() != null && order.getOrder().size() > 0){
		 	for(CartShopOrder cartorder:order.getOrder()){
		 		if(cartorder.getDetails() != null && cartorder.getDetails().size() > 0){
			    	goods.addAll(cartorder.getDetails());
			    }
		 	}
    	}
    	return goods;
    }
    
    /**
     * 获取缩略图序号所属的订单
     */
    private CartShopOrder getCartShopOrderByPicIndex(SetupCenterOrder order, int pic_index){
    	if(order.getOrder() != null && order.getOrder().size() > 0){
    		int index = 0;
		 	for(int i =0; i < order.getOrder().size(); i++){
		 		CartShopOrder cartorder = order.getOrder().get(i);
		 		if(pic_index >= index && pic_index < index + cartorder.getDetails().size()){
		 			return cartorder;
		 		}else{
		 			index += cartorder.getDetails().size();
		 		}
		 	}
    	}
    	return null;
    }
    
    /**
     * Adds each sub-order's tax and goods balances as floats. Fields that Util.isEmpty reports as
     * empty are skipped; non-numeric text makes Float.parseFloat throw NumberFormatException.
     */
    private float getTotalPrice(SetupCenterOrder order){
    	float total_price = 0;
    	
    	if(order.getOrder() != null && order.getOrder().size() > 0){
		 	for(CartShopOrder cartorder : order.getOrder()){	
		    	if(!Util.isEmpty(cartorder.getOrder_real_tax_balance())){
		    		total_price += Float.parseFloat(cartorder.getOrder_real_tax_balance());
		    	}
		    	if(!Util.isEmpty(cartorder.getOrder_goods_balance())){
		    		total_price += Float.parseFloat(cartorder.getOrder_goods_balance());
		    	}
		 	}
    	}
    	
    	return total_price;
    }
    
    /**
     * 添加缩略图
     */
    private void setPictures(ViewHolder viewHolder, ArrayList<CartShopGoods> goods, int position){
    	// Ceiling division: 7 goods give (7 + 4) / 5 = 2 rows, and no goods give 0 rows.
    	int row_number = (goods.size() + PIC_BY_ROW_MAX_NUMBER - 1) / PIC_BY_ROW_MAX_NUMBER;
    	
    	// A recycled card still holds the previous order's rows, so they are removed first.
    	viewHolder.layout_pic_list.removeAllViews();
    	for(int i = 0; i < row_number; i++){
    		viewHolder.layout_pic_list.addView(createGoodsByRow(goods, i, position));
    	}
    }
    
    private LinearLayout createGoodsByRow(ArrayList<CartShopGoods> goods, int row_index, int position){
    	LinearLayout layout = new LinearLayout(context);
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	layout.setLayoutParams(params);
    	layout.setPadding(0, Util.dpToPx(context.getResources(), 10), 0,  0);
    	layout.setOrientation(LinearLayout.HORIZONTAL);
    	
    	// Every row except the last is full. With 7 goods, row 0 has 7 left, more than 5, so it
    	// shows 5; row 1 has 2 left and shows 2.
    	int count = PIC_BY_ROW_MAX_NUMBER;
    	if(goods.size() - row_index * PIC_BY_ROW_MAX_NUMBER <= PIC_BY_ROW_MAX_NUMBER){
    		count = goods.size() - row_index * PIC_BY_ROW_MAX_NUMBER;
    	}
    	
    	for(int i=0;i< count; i++){
    		layout.addView(createGoods(goods, row_index * PIC_BY_ROW_MAX_NUMBER + i, position));
    	}
    	return layout;
    }
    
    private View createGoods(ArrayList<CartShopGoods> goods, int index, int position){
    	GoodsWithLabelView imageView = new GoodsWithLabelView(context);
    	
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pic_width, pic_width);
    	params.setMargins(0, 0, Util.dpToPx(context.getResources(), 6), 0);
    	imageView.setLayoutParams(params);
    	// Tag = position * 1000 + index; card 3, thumbnail 7 gives 3007. The two parts stay
    	// separable while the index is below 1000.
    	imageView.setTag(position * OFFSET+ index);
    	
    	CartShopGoods good = goods.get(index);
    	imageView.setGoods(good.getGoods_index_image(), good.getOverseasTagName() , good.getOverseasTagUrl());
    	imageView.setGoodsNumber(good.getSku_quantity());
    	imageView.setOnClickListener(new SetupCenterClickListener(this));
    	
    	return imageView;
    }
    
    private void setSummaryInfo(ViewHolder viewHolder, int goods_number, float total_price){
    	viewHolder.tv_goods_number.setText(String.format("%d件商品", goods_number));
    	
    	StringBuilder sb_price = new StringBuilder("<font color='#929292'>合计: </font>");
    	sb_price.append("<font color='#fd6847'>" + MathUtil.with2DEC(total_price) +"</font>");
    	sb_price.append("<font color='#929292'> (不含运费)</font>");
    	viewHolder.tv_total_price_info.setText(Html.fromHtml(sb_price.toString()));
    }
    
    private void setSetup(ViewHolder viewHolder, int position){
    	// The button's tag holds the card position and is reset on every bind, because the view
    	// may be recycled.
    	viewHolder.tv_setup.setTag(position);
    	viewHolder.tv_setup.setOnClickListener(new SetupCenterItemClickListener(this));
    }
    
    public class ViewHolder {
    	public TextView tv_tips = null;
    	public LinearLayout layout_pic_list = null;
    	public TextView tv_goods_number = null;
    	public TextView tv_total_price_info = null;
    	public TextView tv_setup = null;
    }
}
