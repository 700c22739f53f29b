// Stand-in for the OneSignal result of an opened notification.
package com.onesignal;

public final class aa {

    public final Notification a;

    aa(Notification notification) {
        a = notification;
    }
}
