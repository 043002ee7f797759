// Stand-in for an outside singleton the seller app clears on sign-out (origin unknown, served nowhere): only the members this project calls.
package com.vendor.library.core;

public class ActivedCurrencyTypeToken {

    private static ActivedCurrencyTypeToken instance;

    private boolean actived;

    public static synchronized ActivedCurrencyTypeToken getInstance() {
        if (instance == null) {
            instance = new ActivedCurrencyTypeToken();
        }
        return instance;
    }

    public boolean isActived() {
        return actived;
    }

    public void clear() {
        actived = false;
    }
}
