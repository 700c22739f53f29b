// Stand-in for a OneSignal notification; d is its payload.
package com.onesignal;

public final class Notification {

    public final NotificationPayload d;

    Notification(NotificationPayload payload) {
        d = payload;
    }
}
