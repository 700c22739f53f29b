// Stand-in for a OneSignal notification payload; a() is its additional data.
package com.onesignal;

import org.json.JSONObject;

public final class NotificationPayload {

    private final JSONObject additionalData;

    NotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject a() {
        return additionalData;
    }
}
