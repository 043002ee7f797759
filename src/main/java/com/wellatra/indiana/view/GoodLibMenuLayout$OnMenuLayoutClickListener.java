/*
 * Callback through which the menu bar reports a clicked entry and option.
 */
package com.wellatra.indiana.view;

public interface GoodLibMenuLayout$OnMenuLayoutClickListener {
	
	public void onClick(int id,int sid);
}
