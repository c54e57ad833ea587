package com.evbeto.apps.parttime.user.core;

import android.app.Application;

/**
 * The application: a process-wide instance for code that has no Context at hand, and the
 * component that hands out the app's services.
 */
public class App extends Application {

    private static App sInstance;

    private ServiceComponent mServiceComponent;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Created on first use, so the location source starts only once something asks for it.
     */
    public synchronized ServiceComponent getServiceComponent() {
        if (mServiceComponent == null) {
            mServiceComponent = new ServiceComponent(this);
        }
        return mServiceComponent;
    }
}
