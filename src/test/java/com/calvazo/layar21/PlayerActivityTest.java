/*
 * Exercises the player screen and its track dialog under Robolectric. start builds a
 * PlayerActivity from an intent shaped like the one the detail screen sends: stream URI, cookie
 * under "roti", extension, title, backup URIs and two captions on the catalog server. rows gathers
 * the checkable rows of the newest dialog, and ok presses its positive button and then drains the
 * main looper, so the choice has taken effect before the next assertion. The last test drives
 * TrackSelectionDialog directly against a bare MappingTrackSelector, with no player involved.
 */
package com.calvazo.layar21;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.calvazo.layar21.stream.Caption;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import catalog.CatalogServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest extends CatalogTest {

    /**
     * Each caption is parsed from JSON with Gson, giving a file URL on the test server and a
     * label. English comes first and Indonesian second.
     */
    private PlayerActivity start(String uri, String cookie, String... backups) {
        ArrayList<Caption> captions = new ArrayList<>();
        for (String label : new String[] {"English", "Indonesian"}) {
            captions.add(new Gson().fromJson("{\"file\":\"" + server.url() + "captions/1-" + label + ".vtt\",\"label\":\"" + label + "\"}", Caption.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).setData(Uri.parse(uri))
                .putExtra("roti", cookie).putExtra("extension", "mp4").putExtra("movie_title", "The Silver Harbor")
                .putExtra("uri_list", backups).putExtra("subtitle", captions);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** The rows of the latest track dialog. */
    private static List<CheckedTextView> rows() {
        // Only CheckedTextView children count, so the indexes the tests use refer to checkable
        // rows alone.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.root);
        List<CheckedTextView> rows = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof CheckedTextView) {
                rows.add((CheckedTextView) root.getChildAt(i));
            }
        }
        return rows;
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsWithTheCookieAndGoesOnToTheNextBackupOnError() throws Exception {
        String stream = server.url() + "stream/1-720.mp4?c=K1x";
        PlayerActivity player = start(stream, "DRIVE_STREAM=stale;domain=.0.0.1;",
                server.url() + "stream/1-dead.mp4", server.url() + "stream/1-backup.mp4");
        // The requests recorded below show the main URI first and then each backup in order.
        // Waiting for the last backup therefore means the earlier ones have been tried.
        waitFor(() -> lastRequest("/stream/1-backup.mp4") != null);

        assertEquals("The Silver Harbor", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        List<String> asked = new ArrayList<>();
        for (CatalogServer.Recorded request : server.requests()) {
            asked.add(request.path);
        }
        assertEquals("[/stream/1-720.mp4, /stream/1-dead.mp4, /stream/1-backup.mp4]", asked.toString());
        // The cookie header is the "roti" extra exactly as given, even though the stream URL's c
        // parameter holds a different value.
        assertEquals("DRIVE_STREAM=stale;domain=.0.0.1;", lastRequest("/stream/1-720.mp4").headers.get("cookie"));
    }

    @Test
    public void tracksButtonListsTheCaptionsAndOkAppliesTheChoice() throws Exception {
        PlayerActivity player = start(server.url() + "stream/1-720.mp4?c=K1x", "DRIVE_STREAM=K1x;");
        player.findViewById(R.id.btn_tracks).performClick();
        // Row 3 is the Indonesian caption. Its text is the label, then "id:" followed by the
        // caption file URL.
        assertEquals("Indonesian, id:" + server.url() + "captions/1-Indonesian.vtt", rows().get(3).getText().toString());
        rows().get(3).performClick();
        ok();

        player.findViewById(R.id.btn_tracks).performClick();
        // Reopening the dialog shows the applied choice: the Indonesian row is checked and row 1
        // is not.
        assertTrue(rows().get(3).isChecked());
        assertFalse(rows().get(1).isChecked());
    }

    @Test
    public void trackDialogChoicesAreAppliedToTheSelectorOnOk() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // One video group of three formats, where only hd has a bitrate. Its 2500000 is shown
        // below as 2.50Mbit.
        TrackGroupArray groups = new TrackGroupArray(new TrackGroup(new Format("hd", 2500000, "video/avc", 1280, 720, -1, -1, null),
                new Format("sd", -1, "video/avc", 640, 360, -1, -1, null), new Format("low", -1, "video/avc", 320, 180, -1, -1, null)));
        MappingTrackSelector.MappedTrackInfo info = new MappingTrackSelector.MappedTrackInfo(groups);
        MappingTrackSelector selector = new MappingTrackSelector();
        TrackSelectionDialog dialog = new TrackSelectionDialog(selector, new AdaptiveTrackSelection.Factory());

        // Row 0 disables the renderer, row 1 resets to no override, rows 2 to 4 are hd, sd and
        // low, and row 5 changes the factory.
        dialog.show(activity, "Video", info, 0);
        List<CheckedTextView> rows = rows();
        // A format row reads width x height, then the bitrate in Mbit with two decimals, then the
        // id.
        assertEquals("1280x720, 2.50Mbit, id:hd", rows.get(2).getText().toString());
        rows.get(2).performClick();
        rows.get(4).performClick();
        rows.get(5).performClick();
        assertTrue(rows.get(5).isEnabled());
        assertTrue(rows.get(2).isChecked() && rows.get(4).isChecked());
        // Clicking hd a second time unchecks it and leaves only low (group index 2). The override
        // then holds that single track with the adaptive factory the dialog was given.
        rows.get(2).performClick();
        ok();
        assertArrayEquals(new int[] {2}, selector.getSelectionOverride(0, groups).tracks);
        assertTrue(selector.getSelectionOverride(0, groups).factory instanceof AdaptiveTrackSelection.Factory);

        dialog.show(activity, "Video", info, 0);
        // The dialog reopens with low still checked. Adding sd (index 1) and clicking row 5 gives
        // the tracks {2, 1} in that order, with a RandomTrackSelection factory.
        rows().get(3).performClick();
        rows().get(5).performClick();
        ok();
        assertArrayEquals(new int[] {2, 1}, selector.getSelectionOverride(0, groups).tracks);
        assertTrue(selector.getSelectionOverride(0, groups).factory instanceof RandomTrackSelection.Factory);

        dialog.show(activity, "Video", info, 0);
        // Row 0 disables the renderer and drops the override.
        rows().get(0).performClick();
        ok();
        assertTrue(selector.getRendererDisabled(0));
        assertNull(selector.getSelectionOverride(0, groups));

        dialog.show(activity, "Video", info, 0);
        // Reopening shows row 0 checked. Row 1 turns the renderer back on and still leaves no
        // override.
        assertTrue(rows().get(0).isChecked());
        rows().get(1).performClick();
        ok();
        assertFalse(selector.getRendererDisabled(0));
        assertNull(selector.getSelectionOverride(0, groups));
    }
}
