// Stand-in for the ShareSDK framework (not served by any registry): a platform's stored account, empty until a sign-in (see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private HashMap<String, String> values = new HashMap<String, String>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    void signIn(String[] account) {
        values.put("userID", account[0]);
        values.put("nickname", account[1]);
        values.put("icon", account[2]);
    }

    void clear() {
        values.clear();
    }
}
