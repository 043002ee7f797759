package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * Fieldless request bean tagged getRewardState on the FxFdBaseObject base.
 */
@BeanName(value = "getRewardState")
public class GetRewardState extends FxFdBaseObject {
}
