/*
 * Covers app start and the search list. SplashActivity loads app settings from the catalog server
 * into static Constant fields and then starts SearchActivity, even when loading fails. openList
 * builds a SearchActivity from an intent and waits until its adapter holds the expected count and
 * at least one row is laid out, since results arrive in the background. titleAt then reads the
 * titles from laid-out rows.
 */
package com.calvazo.layar21;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvazo.layar21.api.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import catalog.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends CatalogTest {

    /**
     * Reads the laid-out child at that index. This matches the adapter position only while the
     * list sits at its top.
     */
    private static String titleAt(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.movTitle)).getText().toString();
    }

    private SearchActivity openList(Intent intent, final int count) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.searchRecyclerView);
        // Both conditions are needed, because the adapter can hold its items before the
        // RecyclerView has laid out any row.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return search;
    }

    @Test
    public void launcherLoadsCallInfoAndOpensTheMovieList() throws Exception {
        // GRAB_MODE starts as "visit", so seeing "fast" below shows that the loaded settings
        // replaced it.
        Constant.GRAB_MODE = "visit";
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself after settings are handled, so waiting for that means
        // Constant is filled and the list intent has been started.
        waitFor(splash::isFinishing);

        assertTrue(SplashActivity.initialized);
        assertEquals("fast", Constant.GRAB_MODE);
        assertEquals(100, Constant.DELAY_MODE);
        assertEquals(10, Constant.PLAY_TIME_TRIGGER);
        assertEquals("source.php", Constant.MOV_TRIGGER);
        assertEquals(server.url() + "lk21v2/download.php?id=", Constant.MOV_DOWN_TRIGGER);

        Intent listIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), listIntent.getComponent().getClassName());
        SearchActivity search = openList(listIntent, 5);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.searchRecyclerView);
        assertEquals("The Silver Harbor", titleAt(list, 0));
        assertEquals("Midnight Orchard", titleAt(list, 1));
        final ImageView poster = (ImageView) list.getChildAt(1).findViewById(R.id.movImage);
        waitFor(() -> poster.getDrawable() instanceof BitmapDrawable);
        // One known pixel of the second poster checks that its decoded bitmap is the image served
        // for that movie.
        assertEquals(0xFFC83C1E, ((BitmapDrawable) poster.getDrawable()).getBitmap().getPixel(10, 15));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), detail.getComponent().getClassName());
        // The movie travels to the detail screen as a Serializable under "movie_data".
        assertEquals("Midnight Orchard", ((Movie) detail.getSerializableExtra("movie_data")).getVideoTitle());
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, detail).setup().get();
        View description = movie.findViewById(R.id.movDescription);
        // A positive height and a visible rect show the description is laid out and on screen, not
        // hidden.
        assertTrue(description.getHeight() > 0);
        assertTrue(description.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void callInfoFailureKeepsTheDefaultsAndStillOpensTheList() throws Exception {
        // With the server down the settings request fails. The splash must keep the defaults,
        // toast the error and still open the list.
        server.stop();
        Constant.GRAB_MODE = "visit";
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);

        assertFalse(SplashActivity.initialized);
        assertEquals("visit", Constant.GRAB_MODE);
        assertEquals("Could not load the app info", ShadowToast.getTextOfLatestToast());
        assertEquals(SearchActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchAsksForItsKindAndQueryAndListsOnlyTheAnswer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("strType", "actor").putExtra("strQuery", "Tom Lee");
        SearchActivity search = openList(intent, 2);

        CatalogServer.Recorded request = lastRequest("/lk21v2/calvazo.php");
        // The query carries the type and text from the intent, a fixed abc=Samsung and page=1. The
        // user agent begins with a fixed app prefix and the Android version.
        assertEquals("type=actor&q=Tom Lee&abc=Samsung&page=1", request.query);
        assertTrue(request.headers.get("user-agent").startsWith("LK21 APP_BORG v201702_1 (Android 15; "));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.searchRecyclerView);
        assertEquals("The Silver Harbor", titleAt(list, 0));
        assertEquals("Paper Comets", titleAt(list, 1));
        // The toolbar title is the capitalized type, a colon, then the query, so "actor" and "Tom
        // Lee" give "Actor: Tom Lee".
        assertEquals("Actor: Tom Lee", ((Toolbar) search.findViewById(R.id.toolbar_search)).getTitle());
    }

    @Test
    public void searchWithoutResultsSaysSo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("strType", "director").putExtra("strQuery", "Nobody");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // With no results the list never lays out a row, so openList would never return. The test
        // waits for the toast instead.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No movies found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.searchRecyclerView)).getAdapter().getItemCount());
    }
}
