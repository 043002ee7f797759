/*
 * Contract for a page that TaskManager stores under getIdentification and that receives task
 * results through refreshUI.
 */
package com.wellatra.indiana.task;

import com.wellatra.indiana.entities.MSG;

public interface IUIController {
    abstract public void initUI();//初始化UI组件，绑定事件等
    abstract public void refreshUI(int data_code, MSG msg);//刷新所负责的模块界面
    abstract public String getIdentification();//标识该IUIController属于那个模块
}
