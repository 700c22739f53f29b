// Stand-in for the OneSignal push service (not rebuilt): the app registers its handler for opened
// notifications, and an opened notification is handed to it with its additional data.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public final class ah {

    private static i openedHandler;

    private ah() {
    }

    public static void init(Context context, i handler) {
        openedHandler = handler;
    }

    /** Delivers a notification that the user opened. */
    public static void notificationOpened(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.a(new aa(new Notification(new NotificationPayload(additionalData))));
        }
    }

    /** Handler for opened notifications. */
    public interface i {
        void a(aa result);
    }
}
