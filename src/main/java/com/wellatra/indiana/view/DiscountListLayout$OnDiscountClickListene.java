/*
 * Single-method callback that receives one ActionItem.
 */
package com.wellatra.indiana.view;

import com.melnerix.library.net.bean.model.ActionItem;

public interface DiscountListLayout$OnDiscountClickListene
{

    public abstract void OnDiscountClick(ActionItem actionitem);
}
