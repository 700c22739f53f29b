// Stand-in for the OneSignal result of an opened notification.
package com.onesignal;

public final class OSNotificationOpenResult {

    public final OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
