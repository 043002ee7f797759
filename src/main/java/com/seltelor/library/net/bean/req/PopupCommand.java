/*
 * Request bean carrying one popup command string. Protocols turns its BeanName value PopupCommand
 * into the URL method segment popupCommand.
 */
package com.seltelor.library.net.bean.req;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

@BeanName("PopupCommand")
public class PopupCommand extends BaseObject {

    private String commandContent = null;

    public PopupCommand() {

    }

    public String getCommandContent() {
        return commandContent;
    }

    public void setCommandContent(String commandContent) {
        this.commandContent = commandContent;
    }
}
