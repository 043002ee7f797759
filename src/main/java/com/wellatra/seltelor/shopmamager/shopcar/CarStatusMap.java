/*
 * Serializable holder for cart state: a parent status, the root LinkCartItem of a tree of cart
 * entries, and action lists keyed by string, plus three button-state constants and a three-entry
 * resource array.
 */
package com.wellatra.seltelor.shopmamager.shopcar;

import com.seltelor.library.net.bean.model.ActionItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class CarStatusMap implements Serializable {
	
	public int parentStatus =  0;
	public LinkCartItem node=null;
	public HashMap<String, ArrayList<ActionItem>> promotionMap=null;
	public class BtnState
	{
		public BtnState() {}
		public static final int NONE = 0;
		public static final int EDIT = 1;
		public static final int CLEAR = 2;
	}
	
	public static final int[] BtnRes = 
	{	
		2131165497,
		2131166371,
		2131165401		
	};
	
	public class LinkCartItem implements Serializable
	{
			public String id;
			public int parent = -1;
			public int position = -1;
			public boolean checked = false;
			
			public float totalDiscountAmount = 0.0f;
			
			public LinkedList<LinkCartItem> children = null;
			
			public LinkCartItem() {}
			/**
			 * Only the three-argument constructor allocates children; the other two leave it null.
			 */
			public LinkCartItem(int parent,int position){	this();this.parent=parent;this.position=position; }
			public LinkCartItem(int parent,int position,boolean checked){	this(parent,position);this.checked=checked;
			this.children = new LinkedList<LinkCartItem>();
			}
			
			/**
			 * Adds parent to position unless parent is -1: parent 3 and position 2 give 5, parent
			 * -1 and position 4 give 4.
			 */
			public int getRealPosition(){
				int result = position;
				if(parent != -1){
					result += parent;
				}
				
				return result;
			}
		
		}
		
		
	
	
}
