/*
 * Base application that installs MultiDex and owns the AppBuildConfig that subclasses fill through
 * globalConfig.
 */
package com.wellatra.seltelor.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public abstract class BaseApplication extends Application {

	private AppBuildConfig config = null;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must run in attachBaseContext, before classes from secondary dex files are loaded.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		config = new AppBuildConfig();
	}

	protected void globalConfig(String environment) {
		// config is created in onCreate, so this must not be called before super.onCreate.
		config.globalConfig(this, environment);
	}

	public AppBuildConfig getConfig() {
		return config;
	}

	public void setConfig(AppBuildConfig config) {
		this.config = config;
	}
}
