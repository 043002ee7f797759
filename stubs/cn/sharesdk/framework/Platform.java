// Stand-in for the ShareSDK framework (not served by any registry): only the members this project calls. No third-party platform can be reached here, so sign-in, user info, friend lists and shares answer through PlatformActionListener.onError; with -Dsharesdk.account=userId,name,icon sign-in and user info complete with that account.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb();

    public Platform(Context context) {
    }

    public abstract String getName();

    public int getSortId() {
        return 0;
    }

    protected boolean checkAuthorize(int action, Object extra) {
        return isAuthValid();
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount() {
        db.clear();
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    public void listFriend(int count, int page, String account) {
        fail(ACTION_GETTING_FRIEND_LIST);
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    /**
     * Unlike ShareSDK, which signs in through the platform itself, this stub only reads the
     * sharesdk.account property. When it is unset, the call reports onError. When it is set, the
     * stub stores the three comma-separated parts and reports onComplete with an empty map.
     */
    private void signIn(int action) {
        String account = System.getProperty("sharesdk.account");
        if (account == null) {
            fail(action);
        } else if (listener != null) {
            db.signIn(account.split(",", 3));
            listener.onComplete(this, action, new HashMap<String, Object>());
        }
    }

    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, new Throwable(getName() + " is not available"));
        }
    }

    public static class ShareParams {

        private HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }

        public String getImageUrl() {
            return (String) params.get("imageUrl");
        }

        public String getText() {
            return (String) params.get("text");
        }

        public String getUrl() {
            return (String) params.get("url");
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
