/*
 * Declares a BaseRequest subtype that adds no fields or behavior of its own.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CashierStore extends BaseRequest {
}
