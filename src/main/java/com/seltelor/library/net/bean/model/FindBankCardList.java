package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 查询用户绑定的银行卡列表
 */
@BeanName("FindBankCardList")
public class FindBankCardList extends FxFdBaseObject {
}
