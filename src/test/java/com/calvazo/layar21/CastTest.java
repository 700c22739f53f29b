/*
 * Robolectric tests of the Cast path in the movie screen, run against CatalogTest's catalog server
 * with CAST_SUPPORTED forced on. Each test takes the shared CastContext's SessionManager first and
 * ends any session afterwards, so a session begun by startSession does not carry into the next
 * test. play drives the chooser dialogs from the play button to a quality and returns the intent
 * the screen starts: ExpandedControlsActivity while a session is connected, PlayerActivity
 * otherwise. The options test checks the expanded controller, the notification settings and the
 * image picker without opening a screen.
 */
package com.calvazo.layar21;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvazo.layar21.api.Movie;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.common.images.WebImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CastTest extends CatalogTest {

    private SessionManager sessions;
    private MovieActivity activity;

    @Before
    public void castSupported() {
        // Set after CatalogTest's startCatalog, which runs first as a superclass @Before and
        // resets this flag to false.
        Constant.CAST_SUPPORTED = true;
        sessions = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
    }

    @After
    public void endSession() {
        sessions.endCurrentSession(true);
    }

    /** Play, then the server and quality, until the screen starts another. */
    private Intent play(String server, String quality) throws Exception {
        // choose waits for each dialog, so the chain follows the order the screen presents: Play,
        // then server, then quality.
        activity.findViewById(R.id.fabPlay).performClick();
        choose("Play");
        choose(server);
        choose(quality);
        // Blocks until the activity starts something, up to CatalogTest's ten-second timeout.
        return startedBy(activity);
    }

    private void openComets() throws Exception {
        Movie movie = movies("search", "Comets").get(0);
        activity = MovieActivityTest.open(movie);
    }

    @Test
    public void castScreenSetsUpTheCastButton() throws Exception {
        openComets();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_movie_detail);
        assertTrue(activity.castAvailable);
        assertTrue(toolbar.getMenu().findItem(R.id.media_route_menu_item).isVisible());

        // Cast setup that throws leaves the screen without Cast, as on a device without it
        Field instance = CastContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.clear();
        openComets();
        assertFalse(activity.castAvailable);
        assertFalse(((Toolbar) activity.findViewById(R.id.toolbar_movie_detail)).getMenu().findItem(R.id.media_route_menu_item).isVisible());
    }

    @Test
    public void sessionStartSwitchesToRemoteAndItsEndBackToLocal() throws Exception {
        openComets();
        sessions.startSession();
        Intent remote = play("Server A [720p]", "720p");
        // The play request carries a cast query only while a session is connected.
        assertEquals("?cast", "?" + lastRequest("/lk21v2/parseTest.php").query);
        assertEquals(ExpandedControlsActivity.class.getName(), remote.getComponent().getClassName());

        sessions.endCurrentSession(true);
        // Once the session has ended, the same choice starts the local player instead.
        assertEquals(PlayerActivity.class.getName(), play("Server A [720p]", "720p").getComponent().getClassName());
    }

    @Test
    public void remoteQualityLoadsTheMediaOnTheDevice() throws Exception {
        openComets();
        sessions.startSession();
        play("Server A [720p]", "720p");
        MediaInfo info = sessions.getCurrentCastSession().getRemoteMediaClient().getMediaInfo();
        // The stream URL keeps its c query value on the device, and the HLS playlist gets the
        // mpegurl content type.
        assertEquals(server.url() + "stream/3-720.m3u8?c=K3x", info.getContentId());
        assertEquals("application/x-mpegurl", info.getContentType());
        assertEquals("Paper Comets", info.getMetadata().getString(MediaMetadata.KEY_TITLE));
        // The assertion reads the second image, so the metadata must hold at least two images.
        assertEquals(Uri.parse(server.url() + "img/3.png"), info.getMetadata().getImages().get(1).getUrl());
        // This quality brought no captions, so no media tracks are sent; the Drive choice below
        // does carry one.
        assertTrue(info.getMediaTracks().isEmpty());

        // A second play in the same session replaces the loaded media.
        play("Drive [1080p]", "1080p");
        info = sessions.getCurrentCastSession().getRemoteMediaClient().getMediaInfo();
        assertEquals("video/mp4", info.getContentType());
        assertEquals(server.url() + "captions/3-en.vtt", info.getMediaTracks().get(0).getContentId());

        ExpandedControlsActivity controls = Robolectric.buildActivity(ExpandedControlsActivity.class).setup().get();
        // The title view is the first child of the expanded controls' first content child.
        ViewGroup screen = (ViewGroup) ((ViewGroup) controls.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Paper Comets", ((TextView) screen.getChildAt(0)).getText().toString());
        assertTrue(shadowOf(controls).getOptionsMenu().findItem(R.id.media_route_menu_item).isVisible());
    }

    @Test
    public void optionsComeFromTheManifestProviderAndPickImagesByType() {
        CastMediaOptions options = CastContext.getSharedInstance(RuntimeEnvironment.getApplication())
                .getCastOptions().getCastMediaOptions();
        assertEquals(ExpandedControlsActivity.class.getName(), options.getExpandedControllerActivityClassName());
        assertEquals(ExpandedControlsActivity.class.getName(), options.getNotificationOptions().getTargetActivityClassName());
        assertArrayEquals(new int[] {1, 2}, options.getNotificationOptions().getCompatActionIndices());

        ImagePicker picker = options.getImagePicker();
        WebImage first = new WebImage(Uri.parse("http://127.0.0.1/first.jpg"));
        WebImage second = new WebImage(Uri.parse("http://127.0.0.1/second.jpg"));
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        // The picker returns null for null metadata or metadata with no images, the first image
        // for type 0, and for type 1 the second image when there is one, falling back to the
        // first.
        assertNull(picker.onPickImage(metadata, 0));
        metadata.addImage(first);
        assertEquals(first, picker.onPickImage(metadata, 1));
        metadata.addImage(second);
        assertEquals(first, picker.onPickImage(metadata, 0));
        assertEquals(second, picker.onPickImage(metadata, 1));
        assertNull(picker.onPickImage(null, 0));
    }
}
