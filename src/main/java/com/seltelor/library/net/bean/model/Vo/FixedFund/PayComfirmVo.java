/*
 * Empty BaseObject subclass; it declares no fields or methods.
 */
package com.seltelor.library.net.bean.model.Vo.FixedFund;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class PayComfirmVo extends BaseObject {
}
