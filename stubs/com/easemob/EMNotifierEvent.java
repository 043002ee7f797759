// Stand-in for the Easemob IM SDK 2.x (not served by any registry): a chat event and the message it carries.
package com.easemob;

public class EMNotifierEvent {

    private Object data;

    public EMNotifierEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
