package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

/**
 * 用户资产汇总
 */
@BeanName("GetMyAssetSummary")
public class GetMyAssetSummary extends FxFdBaseObject {
}
