/*
 * Abstract base for adapters on a personal home page. It holds the shop ids and shop relations
 * used by subclasses, a flag for showing the shelves button, and up and down shelf icons loaded
 * once in the constructor. Subclasses render the rows and must implement clearRequest and
 * reRequestShelves.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Shop;

public abstract class PersonHomeAdapter<T> extends CustomBaseAdapter<T>{

	protected String otherShopId;
	protected String shopId;
	protected Shop.ShopRelations shopRelations;
	
	protected String masterShopId;

	protected boolean isShowShelvesBtn;
	
	protected int space;
	
	protected int spaceTotal;
	
	protected Drawable upShelvesDrawable;
	protected Drawable downShelvesDrawable;
	
	public abstract void clearRequest();
	
	public abstract boolean reRequestShelves();
	
	public PersonHomeAdapter(Activity activity) {
		super(activity);

		// Loaded once here so that every row can share the same two drawables instead of loading
		// them on each bind.
		upShelvesDrawable = activity.getResources().getDrawable(R.drawable.ic_shelves_up);
		downShelvesDrawable = activity.getResources().getDrawable(R.drawable.ic_shelves_down);
	}

	public String getOtherShopId() {
	
		return otherShopId;
	}

	public void setOtherShopId(String otherShopId) {
	
		this.otherShopId = otherShopId;
	}

	public String getShopId() {
	
		return shopId;
	}

	public void setShopId(String shopId) {
	
		this.shopId = shopId;
	}

	/**
	 * Returns this so the call can be chained, for example right after construction.
	 */
	public PersonHomeAdapter setShowShelvesBtn(boolean isShowShelvesBtn){
		this.isShowShelvesBtn = isShowShelvesBtn;
		return this;
	}

	public void setMasterShopId(String masterShopId) {
		
		this.masterShopId = masterShopId;
	}
	public void setShopRelations(Shop.ShopRelations shopRelations) {

		this.shopRelations = shopRelations;
	}

	/**
	 * The row count is the size of dataList, so dataList must be non-null before the list asks for
	 * its count.
	 */
	@Override
	public int getCount() {
		return dataList.size();
	}
}
