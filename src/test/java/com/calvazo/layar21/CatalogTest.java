/*
 * Base for the app's Robolectric tests: before each test it starts a CatalogServer from the stubs
 * catalog file and resets the static Constant fields and the splash flag, and after each test it
 * stops the server. Its helpers let tests drive asynchronous screens from the test thread: waitFor
 * polls a condition while advancing the main looper, choose and startedBy build on it for dialogs
 * and started activities, and lastRequest reads what the server recorded.
 */
package com.calvazo.layar21;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calvazo.layar21.api.ApiClient;
import com.calvazo.layar21.api.Movie;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import catalog.CatalogServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the catalog server stand-in on 127.0.0.1 for each test and points the app at it.
 */
public abstract class CatalogTest {

    protected CatalogServer server;

    @Before
    public void startCatalog() throws Exception {
        server = CatalogServer.start(new File("stubs/catalog.json"));
        Constant.BASE_URL = server.url();
        // Constants are static and outlive a test, so each value a test may change is reset here
        // before the next test.
        Constant.MESSAGE_STATUS = "good";
        Constant.GRAB_MODE = "fast";
        Constant.POST_DATA_URL = "lk21v2/parseTest.php";
        Constant.DELAY_MODE = 100;
        Constant.PLAY_TIME = 0;
        Constant.CAST_SUPPORTED = false;
        SplashActivity.initialized = false;
        // Every test starts on a connected Wi-Fi network; a test can call useNetwork again to
        // switch the type.
        useNetwork(ConnectivityManager.TYPE_WIFI);
    }

    protected static void useNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopCatalog() {
        server.stop();
    }

    /** The catalog's movies as the app loads them. */
    protected List<Movie> movies(String type, String query) throws Exception {
        // Unlike SearchActivity, this request leaves the query unencoded and sends no abc
        // parameter; a null body or result throws.
        return ApiClient.createMovieService()
                .getMovies(Constant.SEARCH_URL + type + "&q=" + query + "&page=1").execute().body().getResult();
    }

    /** The last request the catalog server received for the path. */
    protected CatalogServer.Recorded lastRequest(String path) {
        CatalogServer.Recorded last = null;
        // Keeps overwriting last, so the latest match wins; the result is null when the path was
        // never requested.
        for (CatalogServer.Recorded request : server.requests()) {
            if (request.path.equals(path)) {
                last = request;
            }
        }
        return last;
    }

    /** Waits until the latest dialog lists the item, then clicks it. */
    protected static void choose(String item) throws Exception {
        waitFor(() -> items().contains(item));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items().indexOf(item));
    }

    private static List<CharSequence> items() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty list covers both no dialog and a dialog without a list, so waitFor just keeps
        // polling.
        return dialog == null || dialog.getListView() == null ? new ArrayList<>() : Arrays.asList(shadowOf(dialog).getItems());
    }

    protected static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets work posted by the button's handler run before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one, and returns its intent. */
    protected static Intent startedBy(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the intent in place for the check, and get then removes it, so the next call
        // sees the following activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10,000 ms; each pass sleeps 20 ms for other threads, then advances the
        // looper 20 ms so posted and delayed messages run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
