package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 *	最近中奖列表
*/
@BeanName("getBannerWinningUserInfo")
public class WinnerRequest extends BaseObject {
}
