// Stand-in for an ExoPlayer track format (ExoPlayer is a renderer, not rebuilt here).
package com.google.android.exoplayer2;

public final class i_2 {

    /** Id. */
    public final String a;
    /** Bitrate, -1 when unknown. */
    public final int b;
    /** Sample MIME type. */
    public final String f;
    /** Width and height, -1 when unknown. */
    public final int j;
    public final int k;
    /** Channel count and sample rate, -1 when unknown. */
    public final int q;
    public final int r;
    /** Language. */
    public final String x;

    public i_2(String id, int bitrate, String sampleMimeType, int width, int height, int channelCount,
               int sampleRate, String language) {
        a = id;
        b = bitrate;
        f = sampleMimeType;
        j = width;
        k = height;
        q = channelCount;
        r = sampleRate;
        x = language;
    }
}
