package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 查询指定条件的用户协议
 */
@BeanName("FindUserProtocolList")
public class FindUserProtocolList extends FxFdBaseObject {
}
