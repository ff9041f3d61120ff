package com.dallevex.keke.common.app.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base: holds the one application context that the library and the app read.
 */
public class BaseApp extends Application {

    /**
     * The application context, set in attachBaseContext, before any content provider or
     * onCreate runs.
     */
    public static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
    }
}
