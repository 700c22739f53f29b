/*
 * Checks how an opened notification is routed and how the splash treats the extras it receives.
 * Before the splash has loaded its call info, the handler starts the splash with the
 * notification's link and body as url and msg. Once SplashActivity.initialized is true, it opens
 * the link directly instead. The splash itself opens the link, shows the message in a dialog, and
 * moves to the movie list only after the dialog is confirmed.
 */
package com.calvazo.layar21;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends CatalogTest {

    private static final String LINK = "http://127.0.0.1/new-movies";

    private final Application app = RuntimeEnvironment.getApplication();

    private JSONObject data() throws Exception {
        return new JSONObject().put("body", "New movies this week").put("launchURL", LINK);
    }

    private Intent assertSplashStarted() {
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        return splash;
    }

    @Test
    public void openedNotificationStartsTheSplashOrOpensTheLinkOnceInitialized() throws Exception {
        OneSignal.notificationOpened(data());
        Intent splash = assertSplashStarted();
        assertEquals(LINK, splash.getStringExtra("url"));
        assertEquals("New movies this week", splash.getStringExtra("msg"));
        // Exactly one activity is started per opened notification.
        assertNull(shadowOf(app).getNextStartedActivity());

        SplashActivity.initialized = true;
        OneSignal.notificationOpened(data());
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // initialized is still true here, yet a notification without a body or link still starts
        // the splash, with neither extra.
        OneSignal.notificationOpened(new JSONObject().put("title", "no body"));
        splash = assertSplashStarted();
        assertFalse(splash.hasExtra("url") || splash.hasExtra("msg"));
    }

    @Test
    public void splashStartedByANotificationShowsTheMessageAndOpensTheLink() throws Exception {
        Intent intent = new Intent(app, SplashActivity.class).putExtra("url", LINK).putExtra("msg", "New movies this week");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The dialog appears only after the call info request completes, so the test waits for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals(LINK, shadowOf(splash).getNextStartedActivity().getDataString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New movies this week", shadowOf(dialog).getMessage());
        // The splash stays open while its dialog shows; confirming the dialog finishes it and
        // starts the movie list.
        assertFalse(splash.isFinishing());
        ok(dialog);
        assertEquals(SearchActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
