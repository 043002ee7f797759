/*
 * Declares a BaseRequest subtype that adds no members.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CashierFeedbackTypeObject extends BaseRequest {

}
