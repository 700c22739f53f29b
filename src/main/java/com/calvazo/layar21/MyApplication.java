/*
 * Sets up process-wide state when the application starts: a static application context, the
 * history database manager, and OneSignal with the handler for opened notifications.
 */
package com.calvazo.layar21;

import android.app.Application;
import android.content.Context;

import com.calvazo.layar21.history.DatabaseHelper;
import com.onesignal.OneSignal;

public class MyApplication extends Application {

    private static Context appContext;

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        DatabaseHelper.DatabaseManager.INSTANCE.init(this);
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .init();
    }
}
