package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.melnerix.library.net.bean.model.base.BaseObject;

/**
 * 
 * @ClassName:NavigationRequet 我的导航
 
 */
@BeanName("getNavList")
public class NavigationRequet extends BaseObject{

}
