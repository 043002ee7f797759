package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**
 * 广告位轮播接口实体
 */
@BeanName("getBannerWinningUserInfo")
public class WinnerRequest extends BaseObject {

}
