package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.FxFdBaseObject;

/**
 * 
 * @ClassName:GetMyInvestmentsList
 * @Description: 我的投资列表
 * 
 */
@BeanName("GetMyInvestmentsList")
public class GetMyInvestmentsList extends FxFdBaseObject {

}
