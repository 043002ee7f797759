/*
 * Application base class that installs MultiDex while the base context is attached and creates an
 * empty AppBuildConfig in onCreate.
 */
package com.melnerix.library.net;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public abstract class BaseApplication extends Application {

    private AppBuildConfig config = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        config = new AppBuildConfig();

    }

    /**
     * Call this only after onCreate, because config is null before then; subclasses pass their
     * environment name here to fill the settings.
     */
    protected void globalConfig(String environment) {
        config.globalConfig(this, environment);
    }

    public AppBuildConfig getConfig() {
        return config;
    }

    public void setConfig(AppBuildConfig config) {
        this.config = config;
    }


}
