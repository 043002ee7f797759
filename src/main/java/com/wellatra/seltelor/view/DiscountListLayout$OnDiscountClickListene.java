/*
 * Receives the ActionItem of the discount row that was tapped.
 */
package com.wellatra.seltelor.view;

import com.seltelor.library.net.bean.model.ActionItem;

public interface DiscountListLayout$OnDiscountClickListene{
	void OnDiscountClick(ActionItem item);
}
