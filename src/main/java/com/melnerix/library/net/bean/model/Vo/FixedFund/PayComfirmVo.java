package com.melnerix.library.net.bean.model.Vo.FixedFund;

import com.melnerix.library.net.bean.model.base.BaseObject;

/**
 * 投资确认页的确认信息
 */
public class PayComfirmVo extends BaseObject {
}
