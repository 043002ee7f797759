/*
 * Subclass of ActionItem adding no fields or methods of its own.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.ActionItem;

public class OrderActionItem extends ActionItem {
}
