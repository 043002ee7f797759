package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 获取用户可以提现的金额
 */
@BeanName("getAvaliableCash")
public class GetAvaliableCash extends FxFdBaseObject{
}
