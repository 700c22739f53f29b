package com.calvazo.layar21;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    /* Called when a notification is opened.
     *
     * @param result - Contains information related to the message
     * that was opened.
     */

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        String launchUrl      = null;
        String message        = null;
        JSONObject data       = result.notification.payload.additionalData;
        Context context = MyApplication.getAppContext();

        // A missing key leaves its value null, and the matching extra is then left off the splash
        // intent.
        if (data != null) {
            if (data.has("body")) {
                try {
                    // The "body" value travels on as the "msg" extra. A parse failure is only
                    // logged and leaves it null.
                    message = data.getString("body");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (data.has("launchURL")) {
                try {
                    launchUrl = data.getString("launchURL");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // Open the launch URL when the app is already initialized
        if(SplashActivity.initialized) {
            // The link is then opened here alone, and the splash activity below is not started.
            if (launchUrl != null) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_REORDER_TO_FRONT);
                viewIntent.setData(Uri.parse(launchUrl));
                context.startActivity(viewIntent);
                return;
            }
        }

        // Launch the splash activity
        Intent intent = new Intent(context, SplashActivity.class);
        if (launchUrl != null) {
            intent.putExtra("url", launchUrl);
        }
        if (message != null) {
            intent.putExtra("msg", message);
        }
        // NEW_TASK is needed when this context is not an Activity. REORDER_TO_FRONT brings an
        // existing SplashActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }
}
