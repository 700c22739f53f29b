// Stand-in for the ExoPlayer player (a renderer, not rebuilt here). prepare builds the track
// groups from what it is given (the stream's format from its extension, one text track per
// caption) and hands them to the track selector as the mapped track info; then it opens the stream
// with the given headers on a worker thread and reports a failure to the listener on the main
// thread. It decodes and shows nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class StreamPlayer {

    public interface Listener {
        void onPlayerError(IOException error);
    }

    private final MappingTrackSelector trackSelector;
    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public StreamPlayer(MappingTrackSelector trackSelector, Listener listener) {
        this.trackSelector = trackSelector;
        this.listener = listener;
    }

    /** Plays uri; captions maps each caption file to its label. */
    public void prepare(final String uri, final Map<String, String> headers, String extension,
                        Map<String, String> captions) {
        String mimeType = "m3u8".equals(extension) ? "application/x-mpegURL"
                : "ts".equals(extension) ? "video/mp2t" : "video/mp4";
        TrackGroup[] textGroups = new TrackGroup[captions.size()];
        int index = 0;
        for (Map.Entry<String, String> caption : captions.entrySet()) {
            textGroups[index++] = new TrackGroup(new Format(caption.getKey(), -1, "text/vtt", -1, -1, -1, -1, caption.getValue()));
        }
        trackSelector.setCurrentMappedTrackInfo(new MappingTrackSelector.MappedTrackInfo(
                new TrackGroupArray(new TrackGroup(new Format(uri, -1, mimeType, -1, -1, -1, -1, null))),
                new TrackGroupArray(textGroups)));

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    open(uri, headers);
                } catch (final IOException error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!released) {
                                listener.onPlayerError(error);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private static void open(String uri, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + uri);
            }
            InputStream stream = connection.getInputStream();
            stream.read(new byte[1024]);
            stream.close();
        } finally {
            connection.disconnect();
        }
    }

    public void release() {
        released = true;
    }
}
