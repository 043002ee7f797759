package com.seltelor.library.net.bean.model.Business.Coupon;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**
 * 领取时间活动接口
 *
 */
@BeanName("getCrainActivityTime")
public class CrainActivityTime extends BaseObject {

}
