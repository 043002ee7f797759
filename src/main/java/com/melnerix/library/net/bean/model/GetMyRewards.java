package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.FxFdBaseObject;

/**
 * 
 * @ClassName:GetMyRewards
 * @Description: 我的奖励
 
 */
@BeanName("GetMyRewards")
public class GetMyRewards extends FxFdBaseObject {

}
