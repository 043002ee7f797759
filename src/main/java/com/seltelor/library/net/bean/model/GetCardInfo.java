package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 获取银行卡信息
 */
@BeanName("GetCardInfo")
public class GetCardInfo extends FxFdBaseObject{
}
