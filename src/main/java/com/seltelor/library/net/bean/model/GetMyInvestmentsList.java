package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 最近投资记录
 */
@BeanName("GetMyInvestmentsList")
public class GetMyInvestmentsList extends FxFdBaseObject {
}
