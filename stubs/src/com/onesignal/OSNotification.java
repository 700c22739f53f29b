// Stand-in for a OneSignal notification.
package com.onesignal;

public final class OSNotification {

    public final OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
