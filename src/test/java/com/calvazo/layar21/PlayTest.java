/*
 * Drives the detail screen's play flow end to end against the catalog test server. openSilver
 * takes the first "Silver" search result and opens its detail activity, and play presses the play
 * button and answers the option list. Each test then reads the dialogs that appear and the intent
 * that is started. Tests set static Constant fields before opening the activity or clicking, and
 * those values stay set for the later steps. waitForDialog polls for a dialog by title, because
 * the server list and the error dialogs only appear after background requests finish.
 */
package com.calvazo.layar21;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.calvazo.layar21.api.Movie;
import com.calvazo.layar21.util.CommonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends CatalogTest {

    /**
     * Set by openSilver and read by the later steps of a test, which compare player and browser
     * intents against its URLs and token.
     */
    private Movie movie;
    private MovieActivity activity;

    /**
     * Searches the catalog for "Silver" and opens the detail screen of the first hit. The
     * source-error test builds its activity by hand instead, because it must change the source URL
     * first.
     */
    private void openSilver() throws Exception {
        movie = movies("search", "Silver").get(0);
        activity = MovieActivityTest.open(movie);
    }

    /**
     * Returns the most recently shown AlertDialog, or null if none has been shown.
     */
    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Polls until a dialog exists and its title matches. String.valueOf turns a null title into
     * "null" instead of throwing, so the poll keeps waiting. The method returns that dialog for
     * the caller to read.
     */
    private static AlertDialog waitForDialog(final String title) throws Exception {
        waitFor(() -> latest() != null && title.equals(String.valueOf(shadowOf(latest()).getTitle())));
        return latest();
    }

    /** Play button on Wi-Fi, then the option. */
    private void play(String option) throws Exception {
        activity.findViewById(R.id.fabPlay).performClick();
        choose(option);
    }

    @Test
    public void playFetchesTheSourceServersAndQualityThenStartsThePlayer() throws Exception {
        openSilver();
        // On mobile data the click first asks for confirmation. ok() must answer that prompt
        // before the Play, Download and Trailer list appears.
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        activity.findViewById(R.id.fabPlay).performClick();
        assertEquals("You are using Celullar Network, Continue?", shadowOf(latest()).getMessage());
        ok(latest());
        choose("Play");

        // The server list comes back from a request, so the test waits for its dialog instead of
        // reading latest() at once. Each item shows the server name and its quality in brackets.
        AlertDialog servers = waitForDialog("Choose Server");
        assertEquals("[Server A [480p], Server B [360p]]", Arrays.toString(shadowOf(servers).getItems()));
        choose("Server A [480p]");
        // After the server comes a quality list. Choosing 720p leads to the stream URL with c=K1x,
        // which the player intent below carries.
        choose("720p");

        Intent player = startedBy(activity);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player intent carries the resolved stream URL and the cookie under "roti". It also
        // carries the title, both subtitles and a backup list whose second entry is the backup
        // stream.
        assertEquals(server.url() + "stream/1-720.mp4?c=K1x", player.getDataString());
        assertEquals("mp4", player.getStringExtra("extension"));
        assertEquals("DRIVE_STREAM=K1x;domain=.0.0.1;", player.getStringExtra("roti"));
        assertEquals("The Silver Harbor", player.getStringExtra("movie_title"));
        assertEquals(2, ((List<?>) player.getSerializableExtra("subtitle")).size());
        assertEquals(server.url() + "stream/1-backup.mp4", player.getStringArrayExtra("uri_list")[1]);
        // The server counts one view for movie id 1 after this single play.
        assertEquals(1, server.views("1"));
        // The source request's query is id=1&t=<time>, so stripping the prefix leaves the
        // timestamp. The parse request body must be the JSON string of token-1 and that same time.
        // For example, t=1700000000 must give the body "token-1-1700000000" in quotes.
        String time = lastRequest("/lk21v2/source.php").query.replace("id=1&t=", "");
        assertEquals("\"token-1-" + time + "\"", lastRequest("/lk21v2/parseTest.php").body);
    }

    @Test
    public void playByVisitLoadsTheTokenPageAndFetchesTheCaughtTrigger() throws Exception {
        // In visit mode the activity loads the token page in a WebView and reacts to the resources
        // that page loads. MOV_TRIGGER is the resource name these steps feed it.
        Constant.GRAB_MODE = "visit";
        Constant.MOV_TRIGGER = "source.php";
        openSilver();
        play("Play");
        // The WebView is a private field, so reflection reaches it in order to read its loaded URL
        // and drive its client.
        Field field = MovieActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(activity);
        assertEquals(movie.getVideoToken(), shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An mp4 resource followed by the page finishing starts the player with that resource
        // directly and with an empty backup list.
        client.onLoadResource(webView, server.url() + "playercdn/1.mp4");
        client.onPageFinished(webView, movie.getVideoToken());
        Intent player = startedBy(activity);
        assertEquals(server.url() + "playercdn/1.mp4", player.getDataString());
        assertEquals(0, player.getStringArrayExtra("uri_list").length);

        // Feeding the source URL with a fresh t value leads on to the server list.
        client.onLoadResource(webView, movie.getVideoSource() + "&t=1700000000");
        assertEquals("[Server A [480p], Server B [360p]]", Arrays.toString(shadowOf(waitForDialog("Choose Server")).getItems()));

        // The same source URL with t=expired ends in the Movies Error dialog instead.
        client.onLoadResource(webView, movie.getVideoSource() + "&t=expired");
        assertEquals("Oops! Video Error Please Try Again Later", shadowOf(waitForDialog("Movies Error!")).getMessage());
    }

    @Test
    public void downloadOpensTheBrowserAtTheDownloadLinkOfTheSource() throws Exception {
        // The expected link is MOV_DOWN_TRIGGER, then the title URL-encoded ("The Silver Harbor"
        // becomes The%20Silver%20Harbor), then &code= and the Base64 of token-1-<time>. That is
        // the same token that the play path posts.
        Constant.MOV_DOWN_TRIGGER = server.url() + "lk21v2/download.php?id=";
        openSilver();
        play("Download");

        Intent browser = startedBy(activity);
        String time = lastRequest("/lk21v2/source.php").query.replace("id=1&t=", "");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Constant.MOV_DOWN_TRIGGER + "The%20Silver%20Harbor&code=" + CommonUtils.encodeBase64("token-1-" + time),
                browser.getDataString());
    }

    @Test
    public void trailerOpensTheTrailerAndABlockedStatusOpensTheVideoUrl() throws Exception {
        openSilver();
        play("Trailer");
        // Choosing Trailer starts an activity whose data is the movie's trailer URL.
        assertEquals(movie.getVideoTrailer(), shadowOf(activity).getNextStartedActivity().getDataString());

        // With MESSAGE_STATUS "block", the click starts a view intent for the movie's page URL at
        // once, without showing the options.
        Constant.MESSAGE_STATUS = "block";
        activity.findViewById(R.id.fabPlay).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(movie.getVideoUrl(), video.getDataString());
    }

    @Test
    public void everyTriggerthChoiceAsksToShare() throws Exception {
        // PLAY_TIME sits one below PLAY_TIME_TRIGGER (9 against 10), so this Play choice reaches
        // the trigger and a Share dialog appears. OK then opens a chooser that wraps a text share
        // of SHARE_MSG.
        Constant.PLAY_TIME_TRIGGER = 10;
        Constant.PLAY_TIME = 9;
        Constant.SHARE_MSG = "Watch with me";
        openSilver();
        play("Play");
        assertEquals("Share", shadowOf(latest()).getTitle());
        ok(latest());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch with me", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSourceOrServerListThatCannotBeHadShowsAnError() throws Exception {
        movie = movies("search", "Silver").get(0);
        // The server has no source for id=99, so choosing Play gives the Source Error dialog.
        movie.setVideoSource(server.url() + "lk21v2/source.php?id=99");
        activity = MovieActivityTest.open(movie);
        play("Play");
        assertEquals("Source Movie Errors!, Please try again tummorow!", shadowOf(waitForDialog("Source Error!")).getMessage());

        // Pointing POST_DATA_URL at a path the server does not serve makes the step after the
        // source fail, giving the Movies Error dialog.
        Constant.POST_DATA_URL = "lk21v2/missing.php";
        openSilver();
        play("Play");
        assertEquals("Oops! Video Error Please Try Again Later", shadowOf(waitForDialog("Movies Error!")).getMessage());
    }

    @Test
    public void bannerGoesToTheAdViewAsAdsDetailTypeSays() throws Exception {
        // The banner kind is read when the activity opens, so each ADS_DETAIL_TYPE needs a freshly
        // opened activity.
        Constant.ADS_DETAIL_TYPE = "FB";
        openSilver();
        assertTrue(((LinearLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof com.facebook.ads.AdView);
        Constant.ADS_DETAIL_TYPE = "ADMOB";
        openSilver();
        assertTrue(((LinearLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void resolveRedirectsFollowsWithTheCookieAndStopsWithoutLocationOn4xxOrInACycle() throws Exception {
        // cast.php redirects only when the cookie matches. With K1x the chain ends at the stream
        // URL, and with a wrong cookie the start URL comes back unchanged.
        String cast = server.url() + "lk21v2/cast.php?id=1&q=720&c=K1x";
        assertEquals(server.url() + "stream/1-720.mp4?c=K1x", CommonUtils.resolveRedirects(cast, "K1x"));
        assertEquals(cast, CommonUtils.resolveRedirects(cast, "wrong"));

        // Port 0 lets the system pick a free port, which is then read back to build base.
        HttpServer redirects = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + redirects.getAddress().getPort() + "/";
        AtomicInteger hops = new AtomicInteger();
        redirects.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /a and /b redirect to each other; after 100 hops the loop is let out
            if (!path.equals("/moved") && hops.incrementAndGet() < 100) {
                exchange.getResponseHeaders().set("Location", base + (path.equals("/a") ? "b" : "a"));
            }
            // Every reply is a 302 with no body. Only /moved and the responses after hop 100 lack
            // a Location header.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        redirects.start();
        try {
            // A 302 without Location ends the walk at that URL, after a single request.
            assertEquals(base + "moved", CommonUtils.resolveRedirects(base + "moved", "K1x"));
            assertEquals(base + "a", CommonUtils.resolveRedirects(base + "a", "K1x"));
            // The /a and /b loop ends after 20 requests, well before the server's own release at
            // 100, and resolveRedirects returns base plus "a".
            assertEquals(20, hops.get());
        } finally {
            redirects.stop(0);
        }
    }
}
