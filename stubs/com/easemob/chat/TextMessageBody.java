// Stand-in for the Easemob IM SDK 2.x (not served by any registry): a text body, written as txt:"..." like the SDK's.
package com.easemob.chat;

public class TextMessageBody {

    private String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
