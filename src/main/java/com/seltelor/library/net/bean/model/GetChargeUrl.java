package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 获取充值地址
 */
@BeanName("getChargeUrl")
public class GetChargeUrl extends FxFdBaseObject{

}
