// Stand-in for an ExoPlayer track format (ExoPlayer is a renderer, not rebuilt here).
package com.google.android.exoplayer2;

public final class Format {

    public final String id;
    /** -1 when unknown. */
    public final int bitrate;
    public final String sampleMimeType;
    /** Width and height, -1 when unknown. */
    public final int width;
    public final int height;
    /** Channel count and sample rate, -1 when unknown. */
    public final int channelCount;
    public final int sampleRate;
    public final String language;

    public Format(String id, int bitrate, String sampleMimeType, int width, int height, int channelCount,
               int sampleRate, String language) {
        this.id = id;
        this.bitrate = bitrate;
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.language = language;
    }
}
