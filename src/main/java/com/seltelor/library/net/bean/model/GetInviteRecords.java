package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 邀请记录
 */
@BeanName("GetInviteRecords")
public class GetInviteRecords extends FxFdBaseObject {
}
