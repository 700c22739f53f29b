/*
 * Reads the title, stream extension, backup URIs, optional cookie and caption list from the
 * launching intent, then hands the intent's data URI to a StreamPlayer with those headers and
 * captions. Playback errors come back through onPlayerError, which tries the next backup URI in
 * order until the array runs out and then shows a toast. The player and the subtitle dialog share
 * one MappingTrackSelector, so choices made in the dialog apply to the playing stream.
 */
package com.calvazo.layar21;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvazo.layar21.stream.Caption;
import com.google.android.exoplayer2.StreamPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the intent's stream with its cookie and captions; when it fails, the next backup of
 * uri_list is played.
 */
public class PlayerActivity extends AppCompatActivity implements StreamPlayer.Listener {

    /**
     * Index of the renderer whose tracks the subtitle dialog lists.
     */
    private static final int TEXT_RENDERER = 1;

    private final MappingTrackSelector trackSelector = new MappingTrackSelector();
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Keyed by caption file with its label as value; insertion order keeps the intent's order, and
     * a repeated file keeps its first position but takes the last label.
     */
    private final Map<String, String> captions = new LinkedHashMap<>();
    private StreamPlayer player;
    private String extension;
    private String[] backups;
    /**
     * Index into backups of the next URI to try; it starts at 0 and only grows, so each backup is
     * tried at most once.
     */
    private int nextBackup;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.player_title)).setText(intent.getStringExtra("movie_title"));
        extension = intent.getStringExtra("extension");
        backups = intent.getStringArrayExtra("uri_list");
        String cookie = intent.getStringExtra("roti");
        // An empty cookie adds no header at all.
        if (cookie != null && !cookie.isEmpty()) {
            headers.put("Cookie", cookie);
        }
        List<Caption> subtitles = (List<Caption>) intent.getSerializableExtra("subtitle");
        if (subtitles != null) {
            for (Caption caption : subtitles) {
                captions.put(caption.getFile(), caption.getLabel());
            }
        }

        findViewById(R.id.btn_tracks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TrackSelectionDialog(trackSelector, new AdaptiveTrackSelection.Factory())
                        .show(PlayerActivity.this, "Subtitles",
                                trackSelector.getCurrentMappedTrackInfo(), TEXT_RENDERER);
            }
        });

        player = new StreamPlayer(trackSelector, this);
        // getData must be non-null, since a launch without a data URI throws here.
        player.prepare(intent.getData().toString(), headers, extension, captions);
    }

    @Override
    public void onPlayerError(IOException error) {
        // A missing uri_list sends the first error straight to the toast.
        if (backups != null && nextBackup < backups.length) {
            player.prepare(backups[nextBackup++], headers, extension, captions);
        } else {
            Toast.makeText(this, "Video Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
