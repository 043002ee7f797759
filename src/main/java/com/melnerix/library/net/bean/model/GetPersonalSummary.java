package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.FxFdBaseObject;

/**
 * 
 * @ClassName:GetPersonalSummary
 * @Description:个人摘要

 */
@BeanName("GetPersonalSummary")
public class GetPersonalSummary  extends FxFdBaseObject{

}
